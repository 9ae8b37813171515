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
 *         &lt;element name="DeleteAgreementResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "deleteAgreementResult"
})
@XmlRootElement(name = "DeleteAgreementResponse")
public class DeleteAgreementResponse {

    // The capitalised name must match the element sent back, because the lowercase field name
    // would not bind it.
    @XmlElement(name = "DeleteAgreementResult")
    protected String deleteAgreementResult;

    /**
     * Gets the value of the deleteAgreementResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeleteAgreementResult() {
        // Returns null when the reply has no DeleteAgreementResult element, which minOccurs 0
        // allows.
        return deleteAgreementResult;
    }

    /**
     * Sets the value of the deleteAgreementResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeleteAgreementResult(String value) {
        this.deleteAgreementResult = value;
    }

}
