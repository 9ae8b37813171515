package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the single string result of InvoiceLinkGet. JAXB fills the field directly on
 * unmarshalling, so code placed in the setter does not run for received responses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "invoiceLinkGetResult"
})
@XmlRootElement(name = "InvoiceLinkGetResponse")
public class InvoiceLinkGetResponse {

    @XmlElement(name = "InvoiceLinkGetResult")
    protected String invoiceLinkGetResult;

    /**
     * Gets the value of the invoiceLinkGetResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvoiceLinkGetResult() {
        // Returns null if InvoiceLinkGetResult was missing from the reply.
        return invoiceLinkGetResult;
    }

    /**
     * Sets the value of the invoiceLinkGetResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvoiceLinkGetResult(String value) {
        this.invoiceLinkGetResult = value;
    }

}
