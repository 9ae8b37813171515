/*
 * Holds an authorization request for the AuthorizePX XML element: account, order and user
 * identification, a password and a hash. JAXB marshals it straight from the fields, in propOrder
 * order. No value is derived or checked here; callers fill each field, and the long and int fields
 * go out as 0 when left unset.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "orderRef",
    "userType",
    "userRef",
    "password",
    "hash"
})
@XmlRootElement(name = "AuthorizePX")
public class AuthorizePX {

    protected long accountNumber;
    protected String orderRef;
    protected int userType;
    protected String userRef;
    protected String password;
    // The hash is taken exactly as the caller sets it; this class neither computes it nor checks
    // that it matches the other fields.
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
