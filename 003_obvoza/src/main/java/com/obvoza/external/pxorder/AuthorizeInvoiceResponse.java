package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AuthorizeInvoiceResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authorizeInvoiceResult"
})
@XmlRootElement(name = "AuthorizeInvoiceResponse")
public class AuthorizeInvoiceResponse {

    // Field access binds this field directly, so the XML name comes from @XmlElement and keeps the
    // capital "AuthorizeInvoiceResult". The Java field name must match the entry in propOrder, or
    // the JAXB context fails to build.
    @XmlElement(name = "AuthorizeInvoiceResult")
    protected String authorizeInvoiceResult;

    /**
     * Gets the value of the authorizeInvoiceResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorizeInvoiceResult() {
        // Returns null when the response leaves the element out, which minOccurs="0" allows.
        // Callers must handle that case.
        return authorizeInvoiceResult;
    }

    /**
     * Sets the value of the authorizeInvoiceResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorizeInvoiceResult(String value) {
        this.authorizeInvoiceResult = value;
    }

}
