package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuth2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuth2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="preAuthRequestWrapper2" type="{http://map.obvoza.com/}preAuthRequestWrapper2"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuth2", propOrder = {
    "preAuthRequestWrapper2"
})
public class PreAuth2 {

    // The element name comes from the field name, so a rename changes the XML and must also be
    // made in propOrder. Required affects the schema only; the field may still be null.
    @XmlElement(required = true)
    protected PreAuthRequestWrapper2 preAuthRequestWrapper2;

    /**
     * Gets the value of the preAuthRequestWrapper2 property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequestWrapper2 }
     *     
     */
    public PreAuthRequestWrapper2 getPreAuthRequestWrapper2() {
        // Null until set or filled by unmarshalling.
        return preAuthRequestWrapper2;
    }

    /**
     * Sets the value of the preAuthRequestWrapper2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequestWrapper2 }
     *     
     */
    public void setPreAuthRequestWrapper2(PreAuthRequestWrapper2 value) {
        // Null is accepted without a check.
        this.preAuthRequestWrapper2 = value;
    }

}
