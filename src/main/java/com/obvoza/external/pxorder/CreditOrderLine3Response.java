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
 *         &lt;element name="CreditOrderLine3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "creditOrderLine3Result" })
@XmlRootElement(name = "CreditOrderLine3Response")
public class CreditOrderLine3Response {

	// The annotation maps the capitalized element CreditOrderLine3Result onto this lower camel
	// case field. Removing it would change the expected element name and leave the field null on
	// every response.
	@XmlElement(name = "CreditOrderLine3Result")
	protected String creditOrderLine3Result;

	/**
	 * Gets the value of the creditOrderLine3Result property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getCreditOrderLine3Result() {
		// Null means the result element was absent from the response.
		return creditOrderLine3Result;
	}

	/**
	 * Sets the value of the creditOrderLine3Result property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setCreditOrderLine3Result(String value) {
		this.creditOrderLine3Result = value;
	}

}
