package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}accountNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}authenticationType"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}msisdn"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}clientIPAddress"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}moCode"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}returnUrl"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}hash"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "authenticationType",
    "msisdn",
    "clientIPAddress",
    "moCode",
    "returnUrl",
    "hash"
})
@XmlRootElement(name = "AuthenticateCpa")
public class AuthenticateCpa {

    // Each field binds directly to the element of the same name, and the list must match propOrder
    // exactly. accountNumber and authenticationType are primitives, so each goes out as 0 when
    // never set.
    protected long accountNumber;
    // authenticationType is a bare int. No allowed values are listed here, and any int is sent
    // unchanged.
    protected int authenticationType;
    // msisdn is a String, so leading zeros are kept. Its format is not checked.
    protected String msisdn;
    // clientIPAddress is free text, and neither an IPv4 nor an IPv6 form is checked.
    protected String clientIPAddress;
    protected String moCode;
    // returnUrl is a plain String, not a URI. An & in it is escaped to &amp; on marshal and
    // restored on read.
    protected String returnUrl;
    // hash is written last. Nothing ties it to the other fields, so changing one after setting
    // hash leaves hash unchanged.
    protected String hash;

    /**
     * Gets the value of the accountNumber property.
     * 
     */
    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     * 
     */
    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    /**
     * Gets the value of the authenticationType property.
     * 
     */
    public int getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Sets the value of the authenticationType property.
     * 
     */
    public void setAuthenticationType(int value) {
        this.authenticationType = value;
    }

    /**
     * Gets the value of the msisdn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * Sets the value of the msisdn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMsisdn(String value) {
        this.msisdn = value;
    }

    /**
     * Gets the value of the clientIPAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientIPAddress() {
        return clientIPAddress;
    }

    /**
     * Sets the value of the clientIPAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientIPAddress(String value) {
        this.clientIPAddress = value;
    }

    /**
     * Gets the value of the moCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMoCode() {
        return moCode;
    }

    /**
     * Sets the value of the moCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMoCode(String value) {
        this.moCode = value;
    }

    /**
     * Gets the value of the returnUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * Sets the value of the returnUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnUrl(String value) {
        this.returnUrl = value;
    }

    /**
     * Gets the value of the hash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHash(String value) {
        this.hash = value;
    }

}
