package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaptureInvoiceResponse", propOrder = {
    "_return"
})
public class CaptureInvoiceResponse {

    // The leading underscore is there because return is a Java keyword. The name attribute keeps
    // the XML element as "return", and propOrder must use the field name "_return".
    @XmlElement(name = "return")
    protected CaptureInvoiceResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link CaptureInvoiceResponseWrapper }
     *     
     */
    public CaptureInvoiceResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link CaptureInvoiceResponseWrapper }
     *     
     */
    public void setReturn(CaptureInvoiceResponseWrapper value) {
        this._return = value;
    }

}
