package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Purchase2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Purchase2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="purchaseRequestWrapper" type="purchaseRequestWrapper2"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Purchase2", propOrder = {
    "purchaseRequestWrapper"
})
public class Purchase2 {

    // The element name defaults to the field name purchaseRequestWrapper, so a rename changes the
    // XML. Purchase3 and Purchase4 use the same element name with different wrapper types.
    @XmlElement(required = true)
    protected PurchaseRequestWrapper2 purchaseRequestWrapper;

    /**
     * Gets the value of the purchaseRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link PurchaseRequestWrapper2 }
     *     
     */
    public PurchaseRequestWrapper2 getPurchaseRequestWrapper() {
        return purchaseRequestWrapper;
    }

    /**
     * Sets the value of the purchaseRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link PurchaseRequestWrapper2 }
     *     
     */
    public void setPurchaseRequestWrapper(PurchaseRequestWrapper2 value) {
        this.purchaseRequestWrapper = value;
    }

}
