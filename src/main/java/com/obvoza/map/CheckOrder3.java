package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckOrder3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CheckOrder3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="checkOrderRequestWrapper3"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrder3", propOrder = {
    "arg0"
})
public class CheckOrder3 {

    // Element "arg0" comes from the field name. This takes CheckOrderRequestWrapper3, not the
    // CheckOrderRequestWrapper used by CheckOrder and CheckOrder2.
    @XmlElement(required = true)
    protected CheckOrderRequestWrapper3 arg0;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link CheckOrderRequestWrapper3 }
     *     
     */
    public CheckOrderRequestWrapper3 getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckOrderRequestWrapper3 }
     *     
     */
    public void setArg0(CheckOrderRequestWrapper3 value) {
        this.arg0 = value;
    }

}
