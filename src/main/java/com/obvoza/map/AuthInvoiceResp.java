package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for authInvoiceResp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="authInvoiceResp">
 *   &lt;complexContent>
 *     &lt;extension base="{}salesResp">
 *       &lt;sequence>
 *         &lt;element name="LegalStreetAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalCoAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalPostNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalCity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalCountry" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalFirstName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LegalLastName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authInvoiceResp", propOrder = {
    "legalStreetAddress",
    "legalCoAddress",
    "legalPostNumber",
    "legalCity",
    "legalCountry",
    "legalFirstName",
    "legalLastName"
})
public class AuthInvoiceResp
    extends SalesResp
{

    // These elements follow those inherited from SalesResp, in propOrder order, and the explicit
    // names are needed for the capitalised element names. Every element is optional, so any field
    // can be null even where the matching request field was required.
    @XmlElement(name = "LegalStreetAddress")
    protected String legalStreetAddress;
    @XmlElement(name = "LegalCoAddress")
    protected String legalCoAddress;
    @XmlElement(name = "LegalPostNumber")
    protected String legalPostNumber;
    @XmlElement(name = "LegalCity")
    protected String legalCity;
    // The element is LegalCountry, not LegalCountryCode as in AuthInvoiceRequest. Copying values
    // between the two must map this field by hand.
    @XmlElement(name = "LegalCountry")
    protected String legalCountry;
    // LegalFirstName and LegalLastName come last here, while AuthInvoiceRequest sends them before
    // the address fields. Each side follows its own propOrder.
    @XmlElement(name = "LegalFirstName")
    protected String legalFirstName;
    @XmlElement(name = "LegalLastName")
    protected String legalLastName;

    /**
     * Gets the value of the legalStreetAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLegalStreetAddress() {
        // Returns null when the response omitted LegalStreetAddress.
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
     * Gets the value of the legalCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLegalCountry() {
        // Returns null when the response omitted LegalCountry, which can happen even though the
        // request required LegalCountryCode.
        return legalCountry;
    }

    /**
     * Sets the value of the legalCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLegalCountry(String value) {
        this.legalCountry = value;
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

}
