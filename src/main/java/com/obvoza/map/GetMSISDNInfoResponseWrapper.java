package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getMSISDNInfoResponseWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getMSISDNInfoResponseWrapper">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="header" type="header2"/>
 *         <element name="response" type="getMSISDNInfoResp" minOccurs="0"/>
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
@XmlType(name = "getMSISDNInfoResponseWrapper", propOrder = {
        "header",
        "response",
        "status"
})
public class GetMSISDNInfoResponseWrapper {

    // This is Header2, matching the request wrapper, so the response type can also carry TraceID
    // and ChainID.
    @XmlElement(required = true)
    protected Header2 header;
    // This element is optional and may be null after unmarshalling. A null value is simply omitted
    // when marshalling.
    protected GetMSISDNInfoResp response;
    // status is required and last in propOrder. It follows response, or directly follows header
    // when response is null.
    @XmlElement(required = true)
    protected Status status;

    /**
     * Gets the value of the header property.
     *
     * @return
     *     possible object is
     *     {@link Header2 }
     *
     */
    public Header2 getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value
     *     allowed object is
     *     {@link Header2 }
     *
     */
    public void setHeader(Header2 value) {
        this.header = value;
    }

    /**
     * Gets the value of the response property.
     *
     * @return
     *     possible object is
     *     {@link GetMSISDNInfoResp }
     *
     */
    public GetMSISDNInfoResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value
     *     allowed object is
     *     {@link GetMSISDNInfoResp }
     *
     */
    public void setResponse(GetMSISDNInfoResp value) {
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
