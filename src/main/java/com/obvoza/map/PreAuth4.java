package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuth4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuth4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="preAuthRequestWrapper4" type="{http://map.obvoza.com/}preAuthRequestWrapper4"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuth4", propOrder = {
    "preAuthRequestWrapper4"
})
public class PreAuth4 {

    // The element name comes from this field, so it is preAuthRequestWrapper4 rather than arg0 as
    // in Ping. Renaming the field changes the wire format.
    @XmlElement(required = true)
    protected PreAuthRequestWrapper4 preAuthRequestWrapper4;

    /**
     * Gets the value of the preAuthRequestWrapper4 property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequestWrapper4 }
     *     
     */
    public PreAuthRequestWrapper4 getPreAuthRequestWrapper4() {
        return preAuthRequestWrapper4;
    }

    /**
     * Sets the value of the preAuthRequestWrapper4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequestWrapper4 }
     *     
     */
    public void setPreAuthRequestWrapper4(PreAuthRequestWrapper4 value) {
        this.preAuthRequestWrapper4 = value;
    }

}
