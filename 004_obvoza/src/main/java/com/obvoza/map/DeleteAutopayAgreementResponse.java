package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeleteAutopayAgreementResponse complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DeleteAutopayAgreementResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="responseWrapper" type="{http://obvoza.com/map/}deleteAutopayAgreementResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAutopayAgreementResponse", propOrder = {
    "responseWrapper"
})
public class DeleteAutopayAgreementResponse {

    // With no annotation, the element name defaults to "responseWrapper" and the element is
    // optional. An absent element leaves this null, and a null field is omitted on marshalling.
    protected DeleteAutopayAgreementResponseWrapper responseWrapper;

    /**
     * Gets the value of the responseWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link DeleteAutopayAgreementResponseWrapper }
     *     
     */
    public DeleteAutopayAgreementResponseWrapper getResponseWrapper() {
        // May return null; check before reading the wrapper.
        return responseWrapper;
    }

    /**
     * Sets the value of the responseWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteAutopayAgreementResponseWrapper }
     *     
     */
    public void setResponseWrapper(DeleteAutopayAgreementResponseWrapper value) {
        this.responseWrapper = value;
    }

}
