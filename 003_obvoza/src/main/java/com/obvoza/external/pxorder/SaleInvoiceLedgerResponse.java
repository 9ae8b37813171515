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
 *         &lt;element name="SaleInvoiceLedgerResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleInvoiceLedgerResult"})
@XmlRootElement(name = "SaleInvoiceLedgerResponse")
public class SaleInvoiceLedgerResponse {

    // @XmlElement maps the capitalised SaleInvoiceLedgerResult element onto this field. propOrder
    // refers to the field name, so both must change together on a rename.
    @XmlElement(name = "SaleInvoiceLedgerResult")
    protected String saleInvoiceLedgerResult;

    /**
     * Gets the value of the saleInvoiceLedgerResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSaleInvoiceLedgerResult() {
        // Null when the element was missing from the response. It is an empty string when the
        // element was present but empty.
        return saleInvoiceLedgerResult;
    }

    /**
     * Sets the value of the saleInvoiceLedgerResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSaleInvoiceLedgerResult(String value) {
        this.saleInvoiceLedgerResult = value;
    }

}
