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
 *         &lt;element name="PrepareAuthorizeDDResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prepareAuthorizeDDResult"
})
@XmlRootElement(name = "PrepareAuthorizeDDResponse")
public class PrepareAuthorizeDDResponse {

    // The explicit name keeps the capitalised element name of the response. Without it JAXB would
    // expect an element spelled like the field and leave the result null. The element is optional,
    // so the getter may return null even when the response was read without error.
    @XmlElement(name = "PrepareAuthorizeDDResult")
    protected String prepareAuthorizeDDResult;

    /**
     * Gets the value of the prepareAuthorizeDDResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrepareAuthorizeDDResult() {
        return prepareAuthorizeDDResult;
    }

    /**
     * Sets the value of the prepareAuthorizeDDResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrepareAuthorizeDDResult(String value) {
        this.prepareAuthorizeDDResult = value;
    }

}
