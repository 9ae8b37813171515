package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for authInvoiceRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="authInvoiceRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}salesRequest">
 *       &lt;sequence>
 *         &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MediaDistribution" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="InvoicePaymentType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="LegalFirstName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LegalLastName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LegalStreetAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalCoAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalPostNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LegalCity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LegalCountryCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LanguageCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MSISDN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IpAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authInvoiceRequest", propOrder = {
    "email",
    "mediaDistribution",
    "invoicePaymentType",
    "legalFirstName",
    "legalLastName",
    "legalStreetAddress",
    "legalCoAddress",
    "legalPostNumber",
    "legalCity",
    "legalCountryCode",
    "languageCode",
    "msisdn",
    "ipAddress"
})
public class AuthInvoiceRequest
    extends SalesRequest
{

    // These elements follow those inherited from SalesRequest, in propOrder order. Every field
    // carries an explicit capitalised name, because the field names alone would bind to lower-case
    // elements such as email instead of Email.
    @XmlElement(name = "Email", required = true)
    protected String email;
    // MediaDistribution and InvoicePaymentType are primitive xs:int values. Both are always
    // written and go out as 0 when the caller never sets them, and nothing here checks which
    // values are accepted.
    @XmlElement(name = "MediaDistribution")
    protected int mediaDistribution;
    @XmlElement(name = "InvoicePaymentType")
    protected int invoicePaymentType;
    // required = true marks Email, LegalFirstName, LegalLastName, LegalPostNumber, LegalCity,
    // LegalCountryCode, MSISDN and IpAddress as mandatory in the schema. The class itself does not
    // stop any of them from being null.
    @XmlElement(name = "LegalFirstName", required = true)
    protected String legalFirstName;
    @XmlElement(name = "LegalLastName", required = true)
    protected String legalLastName;
    // LegalStreetAddress and LegalCoAddress are optional, and null omits the element.
    @XmlElement(name = "LegalStreetAddress")
    protected String legalStreetAddress;
    @XmlElement(name = "LegalCoAddress")
    protected String legalCoAddress;
    // LegalPostNumber is a String, not a number, so a value such as "01234" keeps its leading
    // zero.
    @XmlElement(name = "LegalPostNumber", required = true)
    protected String legalPostNumber;
    @XmlElement(name = "LegalCity", required = true)
    protected String legalCity;
    // The request sends LegalCountryCode, while AuthInvoiceResp returns a differently named
    // LegalCountry element. Values cannot be copied across by matching names.
    @XmlElement(name = "LegalCountryCode", required = true)
    protected String legalCountryCode;
    // LanguageCode is optional and is left out when null.
    @XmlElement(name = "LanguageCode")
    protected String languageCode;
    // The field is msisdn, but the element and accessors use MSISDN. Since the binding reads the
    // field, only the @XmlElement name matters on the wire.
    @XmlElement(name = "MSISDN", required = true)
    protected String msisdn;
    // IpAddress is a free-form String, and nothing here checks its format.
    @XmlElement(name = "IpAddress", required = true)
    protected String ipAddress;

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
     * Gets the value of the mediaDistribution property.
     * 
     */
    public int getMediaDistribution() {
        return mediaDistribution;
    }

    /**
     * Sets the value of the mediaDistribution property.
     * 
     */
    public void setMediaDistribution(int value) {
        this.mediaDistribution = value;
    }

    /**
     * Gets the value of the invoicePaymentType property.
     * 
     */
    public int getInvoicePaymentType() {
        return invoicePaymentType;
    }

    /**
     * Sets the value of the invoicePaymentType property.
     * 
     */
    public void setInvoicePaymentType(int value) {
        this.invoicePaymentType = value;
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
        this.legalCountryCode = value;
    }

    /**
     * Gets the value of the languageCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Sets the value of the languageCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguageCode(String value) {
        this.languageCode = value;
    }

    /**
     * Gets the value of the msisdn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMSISDN() {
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
    public void setMSISDN(String value) {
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

}
