package com.obvoza.external.pxagreement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="CreateAgreementResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "createAgreementResult"
})
@XmlRootElement(name = "CreateAgreementResponse")
public class CreateAgreementResponse {

    // Without this name, field access would bind the element as createAgreementResult, and the
    // capitalised element in the response would be skipped.
    @XmlElement(name = "CreateAgreementResult")
    protected String createAgreementResult;

    /**
     * Gets the value of the createAgreementResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateAgreementResult() {
        // Returns null when the element is absent, since the schema marks it minOccurs 0, so
        // callers must handle that case.
        return createAgreementResult;
    }

    /**
     * Sets the value of the createAgreementResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateAgreementResult(String value) {
        this.createAgreementResult = value;
    }

}
