package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response body for SaleGC, holding one String result read from the SaleGCResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleGCResult"})
@XmlRootElement(name = "SaleGCResponse")
public class SaleGCResponse {

    // Null if that element is absent from the response.
    @XmlElement(name = "SaleGCResult")
    protected String saleGCResult;

    /**
     * Gets the value of the saleGCResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleGCResult() {
        return saleGCResult;
    }

    /**
     * Sets the value of the saleGCResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleGCResult(String value) {
        this.saleGCResult = value;
    }

}
