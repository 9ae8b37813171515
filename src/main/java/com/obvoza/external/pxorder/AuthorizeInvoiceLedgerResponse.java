/*
 * Wraps the one string result of an invoice ledger authorization as the JAXB-bound
 * AuthorizeInvoiceLedgerResponse element; the result text is left unparsed.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authorizeInvoiceLedgerResult"
})
@XmlRootElement(name = "AuthorizeInvoiceLedgerResponse")
public class AuthorizeInvoiceLedgerResponse {

    // Without this name the field would bind to a lower-case element and stay null for the
    // capitalized one.
    @XmlElement(name = "AuthorizeInvoiceLedgerResult")
    protected String authorizeInvoiceLedgerResult;

    public String getAuthorizeInvoiceLedgerResult() {
        return authorizeInvoiceLedgerResult;
    }

    public void setAuthorizeInvoiceLedgerResult(String value) {
        this.authorizeInvoiceLedgerResult = value;
    }

}
