package com.pelmelin.securelink.types;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, not the accessors. propOrder alone fixes the element
 * order on the wire, so changing it changes the XML, while moving fields does not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AchMakePaymentResponse", propOrder = {
    "receiptNumber",
    "agreementNumber",
    "bankName",
    "bankAddress",
    "bankCityStateZip",
    "maskedAccountNumber"
})
public class AchMakePaymentResponse {

    // A required element is written only when set. If the field is null, the element is left out,
    // and the XML no longer matches the schema.
    @XmlElement(required = true)
    protected String receiptNumber;
    // Unlike the other fields, a null agreementNumber is still written, as an element marked
    // xsi:nil, because the field is nillable.
    @XmlElement(required = true, nillable = true)
    protected String agreementNumber;
    @XmlElement(required = true)
    protected String bankName;
    @XmlElement(required = true)
    protected String bankAddress;
    @XmlElement(required = true)
    protected String bankCityStateZip;
    // Holds whatever string the service sends. Nothing in this class masks or checks it.
    @XmlElement(required = true)
    protected String maskedAccountNumber;

    /**
     * Gets the value of the receiptNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReceiptNumber() {
        return receiptNumber;
    }

    /**
     * Sets the value of the receiptNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReceiptNumber(String value) {
        this.receiptNumber = value;
    }

    /**
     * Gets the value of the agreementNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAgreementNumber() {
        return agreementNumber;
    }

    /**
     * Sets the value of the agreementNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAgreementNumber(String value) {
        this.agreementNumber = value;
    }

    /**
     * Gets the value of the bankName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * Sets the value of the bankName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBankName(String value) {
        this.bankName = value;
    }

    /**
     * Gets the value of the bankAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBankAddress() {
        return bankAddress;
    }

    /**
     * Sets the value of the bankAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBankAddress(String value) {
        this.bankAddress = value;
    }

    /**
     * Gets the value of the bankCityStateZip property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBankCityStateZip() {
        return bankCityStateZip;
    }

    /**
     * Sets the value of the bankCityStateZip property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBankCityStateZip(String value) {
        this.bankCityStateZip = value;
    }

    /**
     * Gets the value of the maskedAccountNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    /**
     * Sets the value of the maskedAccountNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaskedAccountNumber(String value) {
        this.maskedAccountNumber = value;
    }

}
