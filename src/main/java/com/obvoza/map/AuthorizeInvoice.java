/*
 * Holds one required AuthInvoiceRequestWrapper under the element arg0, bound by field like
 * Authorize. The setter performs no null or content check, so nothing here enforces the required
 * flag.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeInvoice", propOrder = { "arg0" })
public class AuthorizeInvoice {

    @XmlElement(required = true)
    protected AuthInvoiceRequestWrapper arg0;

    public AuthInvoiceRequestWrapper getArg0() {
        return arg0;
    }

    public void setArg0(AuthInvoiceRequestWrapper value) {
        this.arg0 = value;
    }

}
