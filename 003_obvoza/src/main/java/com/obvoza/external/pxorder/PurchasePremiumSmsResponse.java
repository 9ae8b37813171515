package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply carrying a single result string. It is null when the element is missing from the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "purchasePremiumSmsResult"
})
@XmlRootElement(name = "PurchasePremiumSmsResponse")
public class PurchasePremiumSmsResponse {

    // The capitalised element name differs from the field name, so this mapping must stay. Without
    // it, unmarshalling would leave the field null.
    @XmlElement(name = "PurchasePremiumSmsResult")
    protected String purchasePremiumSmsResult;

    /**
     * Gets the value of the purchasePremiumSmsResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurchasePremiumSmsResult() {
        return purchasePremiumSmsResult;
    }

    /**
     * Sets the value of the purchasePremiumSmsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurchasePremiumSmsResult(String value) {
        this.purchasePremiumSmsResult = value;
    }

}
