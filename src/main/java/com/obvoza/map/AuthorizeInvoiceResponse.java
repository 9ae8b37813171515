/*
 * Carries an AuthInvoiceResponseWrapper in an element named return, held in the field _return
 * because return is a Java keyword. The element is optional, so getReturn can be null after
 * unmarshalling.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeInvoiceResponse", propOrder = { "_return" })
public class AuthorizeInvoiceResponse {

    @XmlElement(name = "return")
    protected AuthInvoiceResponseWrapper _return;

    public AuthInvoiceResponseWrapper getReturn() {
        return _return;
    }

    public void setReturn(AuthInvoiceResponseWrapper value) {
        this._return = value;
    }

}
