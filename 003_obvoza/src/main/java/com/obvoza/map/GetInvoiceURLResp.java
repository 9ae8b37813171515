package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getInvoiceURLResp complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="getInvoiceURLResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}InvoiceURL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLResp", propOrder = {
	"invoiceURL"
})
public class GetInvoiceURLResp {

    // The element is not marked required, so a null URL is left out when marshalling, and an
    // absent element leaves null after unmarshalling. The URL is a plain String that is neither
    // parsed nor checked.
    @XmlElement(name = "InvoiceURL")
    protected String invoiceURL;

    /**
     * Gets the value of the invoiceURL property.
     * 
     */
    public String getInvoiceURL() {
        return invoiceURL;
    }

    /**
     * Sets the value of the invoiceURL property.
     * 
     */
    public void setInvoiceURL(String value) {
        this.invoiceURL = value;
    }

}
