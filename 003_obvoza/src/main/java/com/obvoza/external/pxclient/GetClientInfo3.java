package com.obvoza.external.pxclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="clientType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="validate" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "accountNumber",
        "clientType",
        "clientRef",
        "password",
        "validate",
        "hash"
})
@XmlRootElement(name = "GetClientInfo3")
public class GetClientInfo3 {

    // Fields map one-to-one onto the propOrder entries. Adding or renaming a field without
    // updating propOrder makes the JAXB context fail to build.
    protected long accountNumber;
    protected int clientType;
    protected String clientRef;
    protected String password;
    // The boolean's getter is named isValidate, following the JavaBeans convention. Binding uses
    // the field anyway, so the accessor name does not affect the XML.
    protected boolean validate;
    // hash, like the other strings, is optional, and a null value produces no element.
    protected String hash;

    /**
     * Gets the value of the accountNumber property.
     */
    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     */
    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    /**
     * Gets the value of the clientType property.
     */
    public int getClientType() {
        return clientType;
    }

    /**
     * Sets the value of the clientType property.
     */
    public void setClientType(int value) {
        this.clientType = value;
    }

    /**
     * Gets the value of the clientRef property.
     */
    public String getClientRef() {
        return clientRef;
    }

    /**
     * Sets the value of the clientRef property.
     */
    public void setClientRef(String value) {
        this.clientRef = value;
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the validate property.
     */
    public boolean isValidate() {
        return validate;
    }

    /**
     * Sets the value of the validate property.
     */
    public void setValidate(boolean value) {
        this.validate = value;
    }

    /**
     * Gets the value of the hash property.
     */
    public String getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     */
    public void setHash(String value) {
        this.hash = value;
    }

}
