package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetTransactionDetails2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getTransactionDetails2Result" })
@XmlRootElement(name = "GetTransactionDetails2Response")
public class GetTransactionDetails2Response {

	// The explicit name binds the capitalized GetTransactionDetails2Result element. Without it
	// JAXB would look for getTransactionDetails2Result, and the field would stay null.
	@XmlElement(name = "GetTransactionDetails2Result")
	protected String getTransactionDetails2Result;

	/**
	 * Gets the value of the getTransactionDetails2Result property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getGetTransactionDetails2Result() {
		// Null when the response carried no result element. The content is returned unparsed.
		return getTransactionDetails2Result;
	}

	/**
	 * Sets the value of the getTransactionDetails2Result property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setGetTransactionDetails2Result(String value) {
		this.getTransactionDetails2Result = value;
	}

}
