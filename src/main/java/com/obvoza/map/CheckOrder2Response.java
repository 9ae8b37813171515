package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckOrder2Response complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CheckOrder2Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="checkOrderResponseWrapper2" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrder2Response", propOrder = {
        "_return"
})
public class CheckOrder2Response {

    // The field is _return because return is a Java keyword, and the annotation gives the XML name
    // "return". The element is optional, so this is null when absent.
    @XmlElement(name = "return")
    protected CheckOrderResponseWrapper2 _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is
     * {@link CheckOrderResponseWrapper2 }
     */
    public CheckOrderResponseWrapper2 getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is
     *              {@link CheckOrderResponseWrapper2 }
     */
    public void setReturn(CheckOrderResponseWrapper2 value) {
        this._return = value;
    }

}
