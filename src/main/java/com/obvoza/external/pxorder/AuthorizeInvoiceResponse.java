/*
 * Holds the single string result of an invoice authorization, bound by JAXB to the
 * AuthorizeInvoiceResponse element and not interpreted here.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authorizeInvoiceResult"
})
@XmlRootElement(name = "AuthorizeInvoiceResponse")
public class AuthorizeInvoiceResponse {

    // The explicit capitalized element name is what lets unmarshalling fill this field; the
    // default name would not match.
    @XmlElement(name = "AuthorizeInvoiceResult")
    protected String authorizeInvoiceResult;

    public String getAuthorizeInvoiceResult() {
        return authorizeInvoiceResult;
    }

    public void setAuthorizeInvoiceResult(String value) {
        this.authorizeInvoiceResult = value;
    }

}
