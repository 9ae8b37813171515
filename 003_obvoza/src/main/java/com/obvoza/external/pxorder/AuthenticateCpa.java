/*
 * Request body for AuthenticateCpa, holding seven values: an account number, an authentication
 * type, msisdn, client IP address, moCode, return URL and hash. JAXB reads the fields directly and
 * writes them in the propOrder sequence. Element names equal the field names exactly, so renaming
 * a field changes the XML sent.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every name in propOrder must match a field here; renaming only one side makes JAXB context
 * creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "authenticationType", "msisdn", "clientIPAddress", "moCode", "returnUrl", "hash"})
@XmlRootElement(name = "AuthenticateCpa")
public class AuthenticateCpa {
    protected long accountNumber;
    // A plain int with no range check here, so an unset value goes out as 0.
    protected int authenticationType;
    // String fields left null are omitted from the marshalled XML rather than sent empty.
    protected String msisdn;
    protected String clientIPAddress;
    protected String moCode;
    protected String returnUrl;
    protected String hash;

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(int value) {
        this.authenticationType = value;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * Sets the value of the msisdn property.
     * @param value allowed object is {@link String }
     */
    public void setMsisdn(String value) {
        this.msisdn = value;
    }

    public String getClientIPAddress() {
        return clientIPAddress;
    }

    public void setClientIPAddress(String value) {
        this.clientIPAddress = value;
    }

    public String getMoCode() {
        return moCode;
    }

    public void setMoCode(String value) {
        this.moCode = value;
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

    /**
     * Sets the value of the hash property.
     * @param value allowed object is {@link String }
     */
    public void setHash(String value) {
        this.hash = value;
    }
}
