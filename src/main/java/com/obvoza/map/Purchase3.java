package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Purchase3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Purchase3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="purchaseRequestWrapper" type="purchaseRequestWrapper3"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Purchase3", propOrder = {
    "purchaseRequestWrapper"
})
public class Purchase3 {

    // The element name defaults to the field name purchaseRequestWrapper, so a rename changes the
    // XML. This one holds PurchaseRequestWrapper3, and is required but only checked under schema
    // validation.
    @XmlElement(required = true)
    protected PurchaseRequestWrapper3 purchaseRequestWrapper;

    /**
     * Gets the value of the purchaseRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link PurchaseRequestWrapper3 }
     *     
     */
    public PurchaseRequestWrapper3 getPurchaseRequestWrapper() {
        return purchaseRequestWrapper;
    }

    /**
     * Sets the value of the purchaseRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link PurchaseRequestWrapper3 }
     *     
     */
    public void setPurchaseRequestWrapper(PurchaseRequestWrapper3 value) {
        this.purchaseRequestWrapper = value;
    }

}
