package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getInvoiceURLResponseWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getInvoiceURLResponseWrapper">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="header" type="header"/>
 *         <element name="response" type="getInvoiceURLResp" minOccurs="0"/>
 *         <element name="status" type="status"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLResponseWrapper", propOrder = {
        "header",
        "response",
        "status"
})
public class GetInvoiceURLResponseWrapper {

    // Header, not Header2, so this response has no TraceID or ChainID. The required flag only
    // shapes the generated schema. Unless schema validation is switched on, a missing header
    // element unmarshals to null.
    @XmlElement(required = true)
    protected Header header;
    // This element is optional and has no annotation, so its name defaults to the field name. It
    // may be null after unmarshalling, and a null value is left out when marshalling.
    protected GetInvoiceURLResp response;
    // This element comes last in propOrder. It directly follows header when response is null.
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
     * Gets the value of the response property.
     *
     * @return
     *     possible object is
     *     {@link GetInvoiceURLResp }
     *
     */
    public GetInvoiceURLResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value
     *     allowed object is
     *     {@link GetInvoiceURLResp }
     *
     */
    public void setResponse(GetInvoiceURLResp value) {
        this.response = value;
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
