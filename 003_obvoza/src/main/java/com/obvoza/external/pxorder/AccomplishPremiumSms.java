/*
 * Request body for an AccomplishPremiumSms call, carrying an account number, an order reference
 * and a hash. JAXB writes them as child elements in the propOrder sequence. Because access is by
 * field, JAXB reads the fields directly and the accessors serve only application code.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "orderRef", "hash"})
@XmlRootElement(name = "AccomplishPremiumSms")
public class AccomplishPremiumSms {
    // A primitive, so it is always written and reads back as 0 when the element is absent.
    protected long accountNumber;
    protected String orderRef;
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

    /**
     * Sets the value of the orderRef property.
     * @param value allowed object is {@link String }
     */
    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }
}
