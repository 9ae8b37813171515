package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuth3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuth3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="preAuthRequestWrapper3" type="{http://map.obvoza.com/}preAuthRequestWrapper3"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuth3", propOrder = {
    "preAuthRequestWrapper3"
})
public class PreAuth3 {

    // The element name comes from the field name, so a rename changes the XML and must also be
    // made in propOrder. Required affects the schema only; the field may still be null.
    @XmlElement(required = true)
    protected PreAuthRequestWrapper3 preAuthRequestWrapper3;

    /**
     * Gets the value of the preAuthRequestWrapper3 property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequestWrapper3 }
     *     
     */
    public PreAuthRequestWrapper3 getPreAuthRequestWrapper3() {
        // Null until set or filled by unmarshalling.
        return preAuthRequestWrapper3;
    }

    /**
     * Sets the value of the preAuthRequestWrapper3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequestWrapper3 }
     *     
     */
    public void setPreAuthRequestWrapper3(PreAuthRequestWrapper3 value) {
        // Null is accepted without a check.
        this.preAuthRequestWrapper3 = value;
    }

}
