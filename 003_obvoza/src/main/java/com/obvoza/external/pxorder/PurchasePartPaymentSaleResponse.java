package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to PurchasePartPaymentSale. The whole result arrives as one string, and this class does
 * not parse it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "purchasePartPaymentSaleResult"
})
@XmlRootElement(name = "PurchasePartPaymentSaleResponse")
public class PurchasePartPaymentSaleResponse {

    // The explicit name maps the capitalised reply element onto this field. Without it, JAXB would
    // expect a lowercase element name and this field would stay null.
    @XmlElement(name = "PurchasePartPaymentSaleResult")
    protected String purchasePartPaymentSaleResult;

    /**
     * Gets the value of the purchasePartPaymentSaleResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurchasePartPaymentSaleResult() {
        return purchasePartPaymentSaleResult;
    }

    /**
     * Sets the value of the purchasePartPaymentSaleResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurchasePartPaymentSaleResult(String value) {
        this.purchasePartPaymentSaleResult = value;
    }

}
