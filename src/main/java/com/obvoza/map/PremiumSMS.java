package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PremiumSMS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PremiumSMS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PremiumSMSRequestWrapper" type="premiumSMSRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PremiumSMS", propOrder = {
    "premiumSMSRequestWrapper"
})
public class PremiumSMS {

    // The element name is set explicitly to the capitalised PremiumSMSRequestWrapper, while
    // propOrder uses the field name. Renaming the field means updating propOrder, and changing the
    // element name changes the XML. It is required, but a null is only rejected when a schema
    // validates.
    @XmlElement(name = "PremiumSMSRequestWrapper", required = true)
    protected PremiumSMSRequestWrapper premiumSMSRequestWrapper;

    /**
     * Gets the value of the premiumSMSRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link PremiumSMSRequestWrapper }
     *     
     */
    public PremiumSMSRequestWrapper getPremiumSMSRequestWrapper() {
        return premiumSMSRequestWrapper;
    }

    /**
     * Sets the value of the premiumSMSRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link PremiumSMSRequestWrapper }
     *     
     */
    public void setPremiumSMSRequestWrapper(PremiumSMSRequestWrapper value) {
        this.premiumSMSRequestWrapper = value;
    }

}
