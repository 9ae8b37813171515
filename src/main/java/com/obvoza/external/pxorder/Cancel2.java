/*
 * Has the same shape as Cancel, but names the transaction by an int transactionNumber instead of a
 * string reference, and binds to the Cancel2 element.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "transactionNumber",
    "hash"
})
@XmlRootElement(name = "Cancel2")
public class Cancel2 {

    protected long accountNumber;
    // As a primitive it is always written, so an unset bean sends transactionNumber 0. Numbers
    // above 2147483647 cannot be held.
    protected int transactionNumber;
    protected String hash;

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(int value) {
        this.transactionNumber = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
