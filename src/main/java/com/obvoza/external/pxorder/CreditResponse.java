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
 *         &lt;element name="CreditResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "creditResult" })
@XmlRootElement(name = "CreditResponse")
public class CreditResponse {

	// The wire element is CreditResult with a capital letter, and the explicit name is what ties
	// it to this lower camel case field. The two must change together.
	@XmlElement(name = "CreditResult")
	protected String creditResult;

	/**
	 * Gets the value of the creditResult property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getCreditResult() {
		// Returns null if the response had no CreditResult element.
		return creditResult;
	}

	/**
	 * Sets the value of the creditResult property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setCreditResult(String value) {
		this.creditResult = value;
	}

}
