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
 *         &lt;element name="orderRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="vatAmount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="clientIPAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "accountNumber", "orderRef", "amount", "vatAmount", "clientIPAddress", "hash" })
@XmlRootElement(name = "FinalizeTransaction")
public class FinalizeTransaction {

	// Field access binds these fields directly as elements, in the order given by propOrder. A
	// renamed or reordered field must be mirrored there, or JAXB rejects the class when building
	// its context.
	protected long accountNumber;
	protected String orderRef;
	// amount and vatAmount are primitive longs, so they are always sent and a missing element
	// leaves them at 0. No unit and no relation between the two is enforced here, and the setters
	// accept any long, including negatives.
	protected long amount;
	protected long vatAmount;
	// clientIPAddress is a free-form optional String. It is not parsed or checked, and null omits
	// the element.
	protected String clientIPAddress;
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
		this.accountNumber = value;
	}

	/**
	 * Gets the value of the orderRef property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getOrderRef() {
		return orderRef;
	}

	/**
	 * Sets the value of the orderRef property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setOrderRef(String value) {
		this.orderRef = value;
	}

	/**
	 * Gets the value of the amount property.
	 * 
	 */
	public long getAmount() {
		return amount;
	}

	/**
	 * Sets the value of the amount property.
	 * 
	 */
	public void setAmount(long value) {
		this.amount = value;
	}

	/**
	 * Gets the value of the vatAmount property.
	 * 
	 */
	public long getVatAmount() {
		return vatAmount;
	}

	/**
	 * Sets the value of the vatAmount property.
	 * 
	 */
	public void setVatAmount(long value) {
		this.vatAmount = value;
	}

	/**
	 * Gets the value of the clientIPAddress property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getClientIPAddress() {
		return clientIPAddress;
	}

	/**
	 * Sets the value of the clientIPAddress property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setClientIPAddress(String value) {
		this.clientIPAddress = value;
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
