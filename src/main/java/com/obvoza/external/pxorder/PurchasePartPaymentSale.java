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
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="orderRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="socialSecurityNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalFirstName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalLastName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalStreetAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalCoAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalPostNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalCity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="legalCountryCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="msisdn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ipAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "orderRef",
    "socialSecurityNumber",
    "legalFirstName",
    "legalLastName",
    "legalStreetAddress",
    "legalCoAddress",
    "legalPostNumber",
    "legalCity",
    "legalCountryCode",
    "email",
    "msisdn",
    "ipAddress",
    "hash"
})
@XmlRootElement(name = "PurchasePartPaymentSale")
public class PurchasePartPaymentSale {

    // Under FIELD access each field name is the element name sent, and propOrder fixes the order
    // of all fourteen. Adding, removing or renaming a field without updating propOrder makes JAXB
    // reject the class when the context is built. accountNumber is a primitive, so it is always
    // present and defaults to 0.
    protected long accountNumber;
    // Every String field here is optional in the schema. A null value leaves its element out of
    // the message rather than sending an empty one.
    protected String orderRef;
    // Stored and sent exactly as given. No format, length or checksum check is made in this class.
    protected String socialSecurityNumber;
    protected String legalFirstName;
    protected String legalLastName;
    // The legal address fields are independent. Any subset may be null, and each null one is
    // simply omitted.
    protected String legalStreetAddress;
    protected String legalCoAddress;
    protected String legalPostNumber;
    protected String legalCity;
    // Kept as a plain string, so no country code list is enforced here.
    protected String legalCountryCode;
    protected String email;
    // msisdn and email are passed through unchanged. Any normalisation must happen before the
    // setters are called.
    protected String msisdn;
    // ipAddress is a plain string. No parsing or address-family check takes place on set or on
    // marshalling.
    protected String ipAddress;
    // hash comes last in propOrder and is therefore the final element written.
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
        // No range check is made. Any long, including 0 or a negative number, is stored and sent.
        this.accountNumber = value;
    }

    /**
     * Gets the value of the orderRef property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrderRef() {
        return orderRef;
    }

    /**
     * Sets the value of the orderRef property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    /**
     * Gets the value of the socialSecurityNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    /**
     * Sets the value of the socialSecurityNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSocialSecurityNumber(String value) {
        this.socialSecurityNumber = value;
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
     * Gets the value of the legalStreetAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLegalStreetAddress() {
        return legalStreetAddress;
    }

    /**
     * Sets the value of the legalStreetAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLegalStreetAddress(String value) {
        this.legalStreetAddress = value;
    }

    /**
     * Gets the value of the legalCoAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLegalCoAddress() {
        return legalCoAddress;
    }

    /**
     * Sets the value of the legalCoAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLegalCoAddress(String value) {
        this.legalCoAddress = value;
    }

    /**
     * Gets the value of the legalPostNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLegalPostNumber() {
        return legalPostNumber;
    }

    /**
     * Sets the value of the legalPostNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLegalPostNumber(String value) {
        this.legalPostNumber = value;
    }

    /**
     * Gets the value of the legalCity property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLegalCity() {
        return legalCity;
    }

    /**
     * Sets the value of the legalCity property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLegalCity(String value) {
        this.legalCity = value;
    }

    /**
     * Gets the value of the legalCountryCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLegalCountryCode() {
        return legalCountryCode;
    }

    /**
     * Sets the value of the legalCountryCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLegalCountryCode(String value) {
        // The value is stored without trimming or case change, so whatever is set is what goes on
        // the wire.
        this.legalCountryCode = value;
    }

    /**
     * Gets the value of the email property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmail(String value) {
        this.email = value;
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
     * Gets the value of the ipAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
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
