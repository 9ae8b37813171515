package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckAutopayAgreementResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CheckAutopayAgreementResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="responseWrapper" type="checkAutopayAgreementResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckAutopayAgreementResponse", propOrder = {
    "responseWrapper"
})
public class CheckAutopayAgreementResponse {

    // There is no @XmlElement, so the element name comes from the field: "responseWrapper". It is
    // optional in the schema, so a response without it unmarshals with this null, and callers must
    // check before using it.
    protected CheckAutopayAgreementResponseWrapper responseWrapper;

    /**
     * Gets the value of the responseWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link CheckAutopayAgreementResponseWrapper }
     *     
     */
    public CheckAutopayAgreementResponseWrapper getResponseWrapper() {
        return responseWrapper;
    }

    /**
     * Sets the value of the responseWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckAutopayAgreementResponseWrapper }
     *     
     */
    public void setResponseWrapper(CheckAutopayAgreementResponseWrapper value) {
        this.responseWrapper = value;
    }

}
