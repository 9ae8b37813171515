package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuth complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuth">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="preAuthRequestWrapper" type="{http://map.obvoza.com/}preAuthRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuth", propOrder = {
    "preAuthRequestWrapper"
})
public class PreAuth {

    // The element name comes from the field name, so a rename changes the XML and must also be
    // made in propOrder. Required affects the schema only; the field may still be null.
    @XmlElement(required = true)
    protected PreAuthRequestWrapper preAuthRequestWrapper;

    /**
     * Gets the value of the preAuthRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequestWrapper }
     *     
     */
    public PreAuthRequestWrapper getPreAuthRequestWrapper() {
        // Null until set or filled by unmarshalling.
        return preAuthRequestWrapper;
    }

    /**
     * Sets the value of the preAuthRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequestWrapper }
     *     
     */
    public void setPreAuthRequestWrapper(PreAuthRequestWrapper value) {
        // Null is accepted without a check.
        this.preAuthRequestWrapper = value;
    }

}
