package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Purchase2Response complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Purchase2Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="purchaseResponseWrapper2" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Purchase2Response", propOrder = {
    "_return"
})
public class Purchase2Response {

    // return is a Java keyword, so the field is _return and the XML name is set explicitly. The
    // element is optional, so getReturn() yields null when it is absent.
    @XmlElement(name = "return")
    protected PurchaseResponseWrapper2 _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link PurchaseResponseWrapper2 }
     *     
     */
    public PurchaseResponseWrapper2 getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link PurchaseResponseWrapper2 }
     *     
     */
    public void setReturn(PurchaseResponseWrapper2 value) {
        this._return = value;
    }

}
