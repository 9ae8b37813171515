/*
 * Extends SalesRequest2 with a customer's contact, payment and legal identity data as a JAXB-bound
 * type, adding thirteen elements. Under JAXB type extension these follow the elements of
 * SalesRequest2 in the XML. Fields are bound directly, each with an explicit capitalised element
 * name, and propOrder lists them by Java field name in their XML order. The accessors only store
 * and return values, so no validation, trimming or formatting happens here, and the required flags
 * describe the schema rather than checks in this class.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authWithClientInfoRequest", propOrder = { "email", "mediaDistribution", "paymentType", "legalFirstName", "legalLastName",
        "legalStreetAddress", "legalCoAddress", "legalPostNumber", "legalCity", "legalCountryCode", "languageCode", "msisdn", "ipAddress" })
public class AuthWithClientInfoRequest extends SalesRequest2 {

    // Optional and null unless set; JAXB leaves out a null element when marshalling.
    @XmlElement(name = "Email")
    protected String email;

    // Primitive int, so it is never null: an unset value marshals as 0, and the element is always
    // written even if the caller never set it.
    @XmlElement(name = "MediaDistribution")
    protected int mediaDistribution;
    // Like mediaDistribution, an unset payment type is sent as 0 rather than left out, so callers
    // must set it explicitly when 0 is not meant.
    @XmlElement(name = "PaymentType")
    protected int paymentType;

    // Required in the schema along with last name, post number, city and country code, while
    // street and c/o address are optional.
    @XmlElement(name = "LegalFirstName", required = true)
    protected String legalFirstName;
    @XmlElement(name = "LegalLastName", required = true)
    protected String legalLastName;
    @XmlElement(name = "LegalStreetAddress")
    protected String legalStreetAddress;
    @XmlElement(name = "LegalCoAddress")
    protected String legalCoAddress;
    @XmlElement(name = "LegalPostNumber", required = true)
    protected String legalPostNumber;
    @XmlElement(name = "LegalCity", required = true)
    protected String legalCity;
    @XmlElement(name = "LegalCountryCode", required = true)
    protected String legalCountryCode;
    @XmlElement(name = "LanguageCode")
    protected String languageCode;

    // The field is lower case but the element name and the accessors use MSISDN. JAXB binds by
    // field here, so renaming the accessors would not change the XML.
    @XmlElement(name = "MSISDN", required = true)
    protected String msisdn;

    // Required like MSISDN and stored as a plain String, with no format check in this class.
    @XmlElement(name = "IpAddress", required = true)
    protected String ipAddress;

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public int getMediaDistribution() {
        return mediaDistribution;
    }

    public void setMediaDistribution(int value) {
        this.mediaDistribution = value;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int value) {
        this.paymentType = value;
    }

    public String getLegalFirstName() {
        return legalFirstName;
    }

    public void setLegalFirstName(String value) {
        this.legalFirstName = value;
    }

    public String getLegalLastName() {
        return legalLastName;
    }

    public void setLegalLastName(String value) {
        this.legalLastName = value;
    }

    public String getLegalStreetAddress() {
        return legalStreetAddress;
    }

    public void setLegalStreetAddress(String value) {
        this.legalStreetAddress = value;
    }

    public String getLegalCoAddress() {
        return legalCoAddress;
    }

    public void setLegalCoAddress(String value) {
        this.legalCoAddress = value;
    }

    public String getLegalPostNumber() {
        return legalPostNumber;
    }

    public void setLegalPostNumber(String value) {
        this.legalPostNumber = value;
    }

    public String getLegalCity() {
        return legalCity;
    }

    public void setLegalCity(String value) {
        this.legalCity = value;
    }

    public String getLegalCountryCode() {
        return legalCountryCode;
    }

    public void setLegalCountryCode(String value) {
        this.legalCountryCode = value;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String value) {
        this.languageCode = value;
    }

    public String getMSISDN() {
        return msisdn;
    }

    public void setMSISDN(String value) {
        this.msisdn = value;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }
}
