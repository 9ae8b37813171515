package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends MapPaymentRequestWrapper, whose elements precede request in the XML. This class adds
 * only the request element, which is omitted rather than rejected when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkAutopayAgreementRequestWrapper", propOrder = {
    "request"
})
public class CheckAutopayAgreementRequestWrapper
    extends MapPaymentRequestWrapper
{

    @XmlElement(required = true)
    protected CheckAutopayAgreementRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link CheckAutopayAgreementRequest }
     *     
     */
    public CheckAutopayAgreementRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckAutopayAgreementRequest }
     *     
     */
    public void setRequest(CheckAutopayAgreementRequest value) {
        this.request = value;
    }

}
