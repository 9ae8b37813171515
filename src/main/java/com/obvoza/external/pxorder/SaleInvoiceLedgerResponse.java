package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response body for SaleInvoiceLedger, holding one String read from the explicitly named
 * SaleInvoiceLedgerResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoiceLedgerResult"})
@XmlRootElement(name = "SaleInvoiceLedgerResponse")
public class SaleInvoiceLedgerResponse {

    // Remains null when the response contains no such element.
    @XmlElement(name = "SaleInvoiceLedgerResult")
    protected String saleInvoiceLedgerResult;

    /**
     * Gets the value of the saleInvoiceLedgerResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleInvoiceLedgerResult() {
        return saleInvoiceLedgerResult;
    }

    /**
     * Sets the value of the saleInvoiceLedgerResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleInvoiceLedgerResult(String value) {
        this.saleInvoiceLedgerResult = value;
    }

}
