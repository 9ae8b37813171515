/*
 * Request bean for the Capture XML element: an account, a string transaction reference, an int
 * amount and a hash. JAXB writes them from the fields in propOrder order, and nothing checks the
 * amount.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "transactionRef",
    "amount",
    "hash"
})
@XmlRootElement(name = "Capture")
public class Capture {

    protected long accountNumber;
    protected String transactionRef;
    // An unset amount is sent as 0 rather than omitted, so a Capture with only transactionRef set
    // marshals an amount element holding 0. Negative values pass through unchanged.
    protected int amount;
    protected String hash;

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String value) {
        this.transactionRef = value;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int value) {
        this.amount = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
