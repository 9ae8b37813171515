/*
 * Extends SalesResp with legal name and address elements, bound by JAXB through its fields in the
 * propOrder sequence, which puts the address fields before the name fields. None of the seven
 * elements is marked required, so any may be absent and its getter then returns null. The setters
 * store values as given.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authWithClientInfoResp", propOrder = { "legalStreetAddress", "legalCoAddress", "legalPostNumber", "legalCity", "legalCountry",
        "legalFirstName", "legalLastName" })
public class AuthWithClientInfoResp extends SalesResp {

    @XmlElement(name = "LegalStreetAddress")
    protected String legalStreetAddress;
    @XmlElement(name = "LegalCoAddress")
    protected String legalCoAddress;
    @XmlElement(name = "LegalPostNumber")
    protected String legalPostNumber;
    @XmlElement(name = "LegalCity")
    protected String legalCity;
    // The element is LegalCountry, not the LegalCountryCode used by AuthWithClientInfoRequest, so
    // mapping between the two types must translate the name. The class puts no format on the
    // value.
    @XmlElement(name = "LegalCountry")
    protected String legalCountry;
    // The name fields come after the address fields in this type's XML, the reverse of the
    // request's order.
    @XmlElement(name = "LegalFirstName")
    protected String legalFirstName;
    @XmlElement(name = "LegalLastName")
    protected String legalLastName;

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

    public String getLegalCountry() {
        return legalCountry;
    }

    public void setLegalCountry(String value) {
        this.legalCountry = value;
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

}
