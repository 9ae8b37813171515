package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuthResp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuthResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RedirectURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AuthenticationType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AuthenticationRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalFirstName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalLastName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalAddress" type="ClientAddress" minOccurs="0"/>
 *         &lt;element name="BillingFirstName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BillingLastName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BillingAddress" type="ClientAddress" minOccurs="0"/>
 *         &lt;element name="CurrencyISOString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CreditLimit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="AvailableAmount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuthResp", propOrder = {
    "redirectURL",
    "authenticationType",
    "authenticationRef",
    "legalFirstName",
    "legalLastName",
    "legalAddress",
    "billingFirstName",
    "billingLastName",
    "billingAddress",
    "currencyISOString",
    "creditLimit",
    "availableAmount"
})
@XmlSeeAlso({
    // Listing PreAuthResponse3 puts the subtype into any JAXBContext built from this class. A
    // PreAuthResponse3 held in a PreAuthResp field can then be marshalled with xsi:type and read
    // back as the subtype. Without this entry, the subtype must be registered with the context
    // some other way.
    PreAuthResponse3 .class
})
public class PreAuthResp {

    // Every element is optional, and an absent element leaves its field null. The propOrder
    // entries must match these Java field names exactly, not the capitalised XML names, or
    // creating the JAXBContext fails.
    @XmlElement(name = "RedirectURL")
    protected String redirectURL;
    @XmlElement(name = "AuthenticationType")
    protected String authenticationType;
    @XmlElement(name = "AuthenticationRef")
    protected String authenticationRef;
    // The legal and billing groups use the same types and are independent, so either can be
    // present without the other.
    @XmlElement(name = "LegalFirstName")
    protected String legalFirstName;
    @XmlElement(name = "LegalLastName")
    protected String legalLastName;
    // This is the same ClientAddress type as billingAddress, and one is never copied into the
    // other here.
    @XmlElement(name = "LegalAddress")
    protected ClientAddress legalAddress;
    @XmlElement(name = "BillingFirstName")
    protected String billingFirstName;
    @XmlElement(name = "BillingLastName")
    protected String billingLastName;
    @XmlElement(name = "BillingAddress")
    protected ClientAddress billingAddress;
    // This is free text as far as this class goes, and nothing here checks that it holds a
    // currency code.
    @XmlElement(name = "CurrencyISOString")
    protected String currencyISOString;
    // This is a boxed Integer, so a missing CreditLimit stays null and is not confused with 0.
    // Unboxing the getter result without a null check throws NullPointerException.
    @XmlElement(name = "CreditLimit")
    protected Integer creditLimit;
    // The same null-versus-zero rule as creditLimit applies.
    @XmlElement(name = "AvailableAmount")
    protected Integer availableAmount;

    /**
     * Gets the value of the redirectURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRedirectURL() {
        // The URL is stored as given, with no format check.
        return redirectURL;
    }

    /**
     * Sets the value of the redirectURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRedirectURL(String value) {
        this.redirectURL = value;
    }

    /**
     * Gets the value of the authenticationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Sets the value of the authenticationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthenticationType(String value) {
        this.authenticationType = value;
    }

    /**
     * Gets the value of the authenticationRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthenticationRef() {
        return authenticationRef;
    }

    /**
     * Sets the value of the authenticationRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthenticationRef(String value) {
        this.authenticationRef = value;
    }

    /**
     * Gets the value of the legalFirstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLegalFirstName() {
        return legalFirstName;
    }

    /**
     * Sets the value of the legalFirstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLegalFirstName(String value) {
        this.legalFirstName = value;
    }

    /**
     * Gets the value of the legalLastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLegalLastName() {
        return legalLastName;
    }

    /**
     * Sets the value of the legalLastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLegalLastName(String value) {
        this.legalLastName = value;
    }

    /**
     * Gets the value of the legalAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ClientAddress }
     *     
     */
    public ClientAddress getLegalAddress() {
        return legalAddress;
    }

    /**
     * Sets the value of the legalAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClientAddress }
     *     
     */
    public void setLegalAddress(ClientAddress value) {
        this.legalAddress = value;
    }

    /**
     * Gets the value of the billingFirstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingFirstName() {
        return billingFirstName;
    }

    /**
     * Sets the value of the billingFirstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingFirstName(String value) {
        this.billingFirstName = value;
    }

    /**
     * Gets the value of the billingLastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingLastName() {
        return billingLastName;
    }

    /**
     * Sets the value of the billingLastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingLastName(String value) {
        this.billingLastName = value;
    }

    /**
     * Gets the value of the billingAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ClientAddress }
     *     
     */
    public ClientAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * Sets the value of the billingAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClientAddress }
     *     
     */
    public void setBillingAddress(ClientAddress value) {
        this.billingAddress = value;
    }

    /**
     * Gets the value of the currencyISOString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrencyISOString() {
        return currencyISOString;
    }

    /**
     * Sets the value of the currencyISOString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrencyISOString(String value) {
        this.currencyISOString = value;
    }

    /**
     * Gets the value of the creditLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCreditLimit() {
        // This returns null when CreditLimit was absent from the XML.
        return creditLimit;
    }

    /**
     * Sets the value of the creditLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCreditLimit(Integer value) {
        this.creditLimit = value;
    }

    /**
     * Gets the value of the availableAmount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAvailableAmount() {
        // This returns null when AvailableAmount was absent; check for null before doing
        // arithmetic with it.
        return availableAmount;
    }

    /**
     * Sets the value of the availableAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAvailableAmount(Integer value) {
        this.availableAmount = value;
    }

}
