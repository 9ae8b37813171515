package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeleteAutopayAgreement complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DeleteAutopayAgreement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestWrapper" type="{http://obvoza.com/map/}deleteAutopayAgreementRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAutopayAgreement", propOrder = {
    "requestWrapper"
})
public class DeleteAutopayAgreement {

    // Here the element is named requestWrapper, not arg0. The field name is the wire name and must
    // match propOrder. Required is not enforced on unmarshalling.
    @XmlElement(required = true)
    protected DeleteAutopayAgreementRequestWrapper requestWrapper;

    /**
     * Gets the value of the requestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link DeleteAutopayAgreementRequestWrapper }
     *     
     */
    public DeleteAutopayAgreementRequestWrapper getRequestWrapper() {
        // Returns null when the requestWrapper element is missing.
        return requestWrapper;
    }

    /**
     * Sets the value of the requestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteAutopayAgreementRequestWrapper }
     *     
     */
    public void setRequestWrapper(DeleteAutopayAgreementRequestWrapper value) {
        this.requestWrapper = value;
    }

}
