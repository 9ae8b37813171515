package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkAutopayAgreementResponseWrapper", propOrder = {
    "response"
})
public class CheckAutopayAgreementResponseWrapper
    extends MapPaymentResponseWrapper
{

    // This field is marked required, but JAXB does not enforce that on unmarshal, so getResponse
    // can still return null. MapPaymentResponseWrapper's elements come before this one.
    @XmlElement(required = true)
    protected CheckAutopayAgreementResp response;

    /**
     * Gets the value of the response property.
     * 
     * @return
     *     possible object is
     *     {@link CheckAutopayAgreementResp }
     *     
     */
    public CheckAutopayAgreementResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckAutopayAgreementResp }
     *     
     */
    public void setResponse(CheckAutopayAgreementResp value) {
        this.response = value;
    }

}
