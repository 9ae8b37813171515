package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SaleInvoice2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoice2Result"})
@XmlRootElement(name = "SaleInvoice2Response")
public class SaleInvoice2Response {

    // The XML name SaleInvoice2Result differs in case from the field, and propOrder uses the field
    // name. Renaming the field means updating both.
    @XmlElement(name = "SaleInvoice2Result")
    protected String saleInvoice2Result;

    /**
     * Gets the value of the saleInvoice2Result property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSaleInvoice2Result() {
        // Null if the response omitted SaleInvoice2Result, which minOccurs="0" permits. An empty
        // element yields an empty string.
        return saleInvoice2Result;
    }

    /**
     * Sets the value of the saleInvoice2Result property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSaleInvoice2Result(String value) {
        this.saleInvoice2Result = value;
    }

}
