package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response body for SaleInvoice, read from the explicitly named SaleInvoiceResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoiceResult"})
@XmlRootElement(name = "SaleInvoiceResponse")
public class SaleInvoiceResponse {

    // Null when the response has no SaleInvoiceResult element.
    @XmlElement(name = "SaleInvoiceResult")
    protected String saleInvoiceResult;

    /**
     * Gets the value of the saleInvoiceResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleInvoiceResult() {
        return saleInvoiceResult;
    }

    /**
     * Sets the value of the saleInvoiceResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleInvoiceResult(String value) {
        this.saleInvoiceResult = value;
    }

}
