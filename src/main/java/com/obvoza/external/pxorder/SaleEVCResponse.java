package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response body for SaleEVC. Its element name is given explicitly as SaleEVCResult, unlike the
 * request elements, which take their field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleEVCResult"})
@XmlRootElement(name = "SaleEVCResponse")
public class SaleEVCResponse {

    // Stays null when the response carries no SaleEVCResult element.
    @XmlElement(name = "SaleEVCResult")
    protected String saleEVCResult;

    /**
     * Gets the value of the saleEVCResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleEVCResult() {
        return saleEVCResult;
    }

    /**
     * Sets the value of the saleEVCResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleEVCResult(String value) {
        this.saleEVCResult = value;
    }

}
