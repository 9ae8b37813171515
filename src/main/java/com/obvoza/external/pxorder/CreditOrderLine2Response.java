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
 *         &lt;element name="CreditOrderLine2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "creditOrderLine2Result" })
@XmlRootElement(name = "CreditOrderLine2Response")
public class CreditOrderLine2Response {

	// The explicit name keeps the capitalized wire element CreditOrderLine2Result while the Java
	// field stays lower camel case. Without it JAXB would expect an element named after the field,
	// and the result would never be read.
	@XmlElement(name = "CreditOrderLine2Result")
	protected String creditOrderLine2Result;

	/**
	 * Gets the value of the creditOrderLine2Result property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getCreditOrderLine2Result() {
		// Returns null when the response carried no result element.
		return creditOrderLine2Result;
	}

	/**
	 * Sets the value of the creditOrderLine2Result property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setCreditOrderLine2Result(String value) {
		this.creditOrderLine2Result = value;
	}

}
