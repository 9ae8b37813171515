package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mapPaymentResponseWrapper complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="mapPaymentResponseWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="{http://map.obvoza.com/}mapWebServiceResponseWrapper">
 *       &lt;sequence>
 *         &lt;element name="header" type="{http://map.obvoza.com/}header"/>
 *         &lt;element name="status" type="{http://map.obvoza.com/}status"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapPaymentResponseWrapper", propOrder = {
    "header",
    "status"
})
@XmlSeeAlso({
    // Subclasses are listed so that a JAXB context built from this abstract type can also bind
    // them. A new concrete response wrapper must be added here, or it won't be known when only the
    // base type is referenced.
    CheckAutopayAgreementResponseWrapper.class,
    DeleteAutopayAgreementResponseWrapper.class
})
public abstract class MapPaymentResponseWrapper
    extends MapWebServiceResponseWrapper
{

    // header is written before status, following propOrder rather than field order. Both elements
    // are marked mandatory in the schema.
    @XmlElement(required = true)
    protected Header header;
    @XmlElement(required = true)
    protected Status status;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link Header }
     *     
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link Header }
     *     
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link Status }
     *     
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link Status }
     *     
     */
    public void setStatus(Status value) {
        this.status = value;
    }

}
