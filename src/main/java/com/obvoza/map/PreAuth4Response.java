package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PreAuth4Response complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreAuth4Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://map.obvoza.com/}preAuthResponseWrapper4" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreAuth4Response", propOrder = {
    "_return"
})
public class PreAuth4Response {

    // Named _return because return is reserved in Java. The element may be absent, so getReturn
    // can return null.
    @XmlElement(name = "return")
    protected PreAuthResponseWrapper4 _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthResponseWrapper4 }
     *     
     */
    public PreAuthResponseWrapper4 getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthResponseWrapper4 }
     *     
     */
    public void setReturn(PreAuthResponseWrapper4 value) {
        this._return = value;
    }

}
