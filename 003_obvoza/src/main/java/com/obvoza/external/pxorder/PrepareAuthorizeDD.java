/*
 * Request payload for the PrepareAuthorizeDD operation: six plain fields with no logic, which JAXB
 * reads and writes directly and emits as child elements in the propOrder sequence. The getters and
 * setters serve only Java callers.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every propOrder entry must name a field of this class; a misspelt or removed one makes
 * JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "orderRef",
    "userType",
    "userRef",
    "bankName",
    "hash"
})
@XmlRootElement(name = "PrepareAuthorizeDD")
public class PrepareAuthorizeDD {

    // Primitive, so it is always marshalled, and never calling the setter still sends 0.
    protected long accountNumber;
    protected String orderRef;
    protected int userType;
    protected String userRef;
    protected String bankName;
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String value) {
        this.bankName = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
