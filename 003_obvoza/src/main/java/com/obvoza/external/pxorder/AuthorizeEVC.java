/*
 * Request body for AuthorizeEVC, holding seven values: an account, an order reference, a user type
 * and reference, a value code, the client IP address and a hash. JAXB writes them by field access
 * in the propOrder sequence. No value is validated here; callers must fill every field they need
 * before marshalling.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "orderRef", "userType", "userRef", "valueCode", "clientIPAddress", "hash"})
@XmlRootElement(name = "AuthorizeEVC")
public class AuthorizeEVC {
    protected long accountNumber;
    protected String orderRef;
    // A primitive int, so it is always marshalled and defaults to 0 when unset.
    protected int userType;
    protected String userRef;
    // Like the other strings, this is omitted from the XML when null; an empty string is still
    // written as an empty element.
    protected String valueCode;
    protected String clientIPAddress;
    // Last in propOrder, so it is the final child element of the request.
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
     *  allowed object is {@link String }
     */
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

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String value) {
        this.valueCode = value;
    }

    public String getClientIPAddress() {
        return clientIPAddress;
    }

    /**
     * Sets the value of the clientIPAddress property.
     *  allowed object is {@link String }
     */
    public void setClientIPAddress(String value) {
        this.clientIPAddress = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }
}
