package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response body for SaleInvoice2. The result is read from the SaleInvoice2Result element, whose
 * name is set explicitly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoice2Result"})
@XmlRootElement(name = "SaleInvoice2Response")
public class SaleInvoice2Response {

    // Null when that element is absent from the response.
    @XmlElement(name = "SaleInvoice2Result")
    protected String saleInvoice2Result;

    /**
     * Gets the value of the saleInvoice2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleInvoice2Result() {
        return saleInvoice2Result;
    }

    /**
     * Sets the value of the saleInvoice2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleInvoice2Result(String value) {
        this.saleInvoice2Result = value;
    }

}
