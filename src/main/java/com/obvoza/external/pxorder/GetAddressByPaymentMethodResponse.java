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
 *         &lt;element name="GetAddressByPaymentMethodResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getAddressByPaymentMethodResult" })
@XmlRootElement(name = "GetAddressByPaymentMethodResponse")
public class GetAddressByPaymentMethodResponse {

	// The explicit element name keeps the capitalized GetAddressByPaymentMethodResult on the wire.
	// The field name alone would map to getAddressByPaymentMethodResult and never match.
	@XmlElement(name = "GetAddressByPaymentMethodResult")
	protected String getAddressByPaymentMethodResult;

	/**
	 * Gets the value of the getAddressByPaymentMethodResult property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getGetAddressByPaymentMethodResult() {
		// The doubled "getGet" accessor name follows from the field name starting with "get". It
		// returns null when the result element was absent.
		return getAddressByPaymentMethodResult;
	}

	/**
	 * Sets the value of the getAddressByPaymentMethodResult property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setGetAddressByPaymentMethodResult(String value) {
		this.getAddressByPaymentMethodResult = value;
	}

}
