package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for AuthorizeInvoiceResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeInvoiceResponse", propOrder = {
    "_return"
})
public class AuthorizeInvoiceResponse {

    // The field is called _return because return is a Java keyword, and the name attribute keeps
    // the XML element as return. It is optional, so it is null when the reply lacks it.
    @XmlElement(name = "return")
    protected AuthInvoiceResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link AuthInvoiceResponseWrapper }
     *     
     */
    public AuthInvoiceResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthInvoiceResponseWrapper }
     *     
     */
    public void setReturn(AuthInvoiceResponseWrapper value) {
        this._return = value;
    }

}
