package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckAutopayAgreementResponse", propOrder = {
    "responseWrapper"
})
public class CheckAutopayAgreementResponse {

    // The field is unannotated, so the element name is "responseWrapper". With no required flag,
    // the getter returns null when the element is missing.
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
