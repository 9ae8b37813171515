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
 *         &lt;element name="SaleInvoiceResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoiceResult"})
@XmlRootElement(name = "SaleInvoiceResponse")
public class SaleInvoiceResponse {

    // JAXB matches the element name SaleInvoiceResult exactly, case included. propOrder holds the
    // field name, and a mismatch there fails when the JAXB context is built.
    @XmlElement(name = "SaleInvoiceResult")
    protected String saleInvoiceResult;

    /**
     * Gets the value of the saleInvoiceResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSaleInvoiceResult() {
        // Null if SaleInvoiceResult was absent; the schema lets the element be left out.
        return saleInvoiceResult;
    }

    /**
     * Sets the value of the saleInvoiceResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSaleInvoiceResult(String value) {
        this.saleInvoiceResult = value;
    }

}
