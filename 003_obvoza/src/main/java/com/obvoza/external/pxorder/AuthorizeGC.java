/*
 * Request body for AuthorizeGC, holding nine values: an account, an order reference, a user type
 * and reference, pan, expiry month and year, cvc and a hash. JAXB writes them by field access in
 * the propOrder order. Card-style values are held as plain strings with no checking here.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "orderRef", "userType", "userRef", "pan", "expireMonth", "expireYear", "cvc", "hash"})
@XmlRootElement(name = "AuthorizeGC")
public class AuthorizeGC {
    // A primitive long, so it is always written and is 0 when never set.
    protected long accountNumber;
    protected String orderRef;
    protected int userType;
    protected String userRef;
    protected String pan;
    // The expiry month and year are strings, so a value such as "07" keeps its leading zero
    // exactly as given.
    protected String expireMonth;
    protected String expireYear;
    protected String cvc;
    // String fields that stay null are left out of the marshalled request.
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int value) {
        this.userType = value;
    }

    public String getUserRef() {
        return userRef;
    }

    public void setUserRef(String value) {
        this.userRef = value;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String value) {
        this.pan = value;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(String value) {
        this.expireMonth = value;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(String value) {
        this.expireYear = value;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String value) {
        this.cvc = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }
}
