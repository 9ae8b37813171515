/*
 * Request payload for PreparePurchaseWyWallet, marshalled as accountNumber, orderRef, returnUrl
 * and hash in that order. JAXB binds the four fields directly, so the accessors matter only to
 * Java callers.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must list exactly these fields by name; a mismatch makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "orderRef",
    "returnUrl",
    "hash"
})
@XmlRootElement(name = "PreparePurchaseWyWallet")
public class PreparePurchaseWyWallet {

    // A primitive long, so it is always written, as 0 when unset; the three strings below are left
    // out while they are null.
    protected long accountNumber;
    protected String orderRef;
    protected String returnUrl;
    protected String hash;

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String value) {
        this.returnUrl = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
