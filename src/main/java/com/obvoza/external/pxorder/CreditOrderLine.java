package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="transactionRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="itemNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accountNumber", "transactionRef", "itemNumber", "hash" })
@XmlRootElement(name = "CreditOrderLine")
public class CreditOrderLine {

	// With field access, JAXB reads and writes these fields directly, so the field names are the
	// XML element names. They must match the entries in propOrder; renaming one without updating
	// propOrder makes JAXB context creation fail.
	protected long accountNumber;
	// The String fields are optional in the schema. A null value leaves the element out of the XML
	// entirely instead of sending an empty one.
	protected String transactionRef;
	protected String itemNumber;
	protected String hash;

	/**
	 * Gets the value of the accountNumber property.
	 * 
	 */
	public long getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Sets the value of the accountNumber property.
	 * 
	 */
	public void setAccountNumber(long value) {
		// accountNumber is a primitive long, so it is always written when marshalling and stays 0
		// if the element is absent on unmarshalling. A real 0 cannot be told apart from a missing
		// value.
		this.accountNumber = value;
	}

	/**
	 * Gets the value of the transactionRef property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getTransactionRef() {
		return transactionRef;
	}

	/**
	 * Sets the value of the transactionRef property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setTransactionRef(String value) {
		this.transactionRef = value;
	}

	/**
	 * Gets the value of the itemNumber property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getItemNumber() {
		return itemNumber;
	}

	/**
	 * Sets the value of the itemNumber property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setItemNumber(String value) {
		this.itemNumber = value;
	}

	/**
	 * Gets the value of the hash property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getHash() {
		return hash;
	}

	/**
	 * Sets the value of the hash property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setHash(String value) {
		this.hash = value;
	}

}
