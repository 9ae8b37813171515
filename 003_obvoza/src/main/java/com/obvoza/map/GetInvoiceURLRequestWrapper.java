package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getInvoiceURLRequestWrapper complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="getInvoiceURLRequestWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}header"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}request"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}footer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLRequestWrapper", propOrder = {
	"header",
	"request",
	"footer"
})
public class GetInvoiceURLRequestWrapper {

    // All three elements are required and written in propOrder sequence: header, request, footer.
    // The header type is Header, not Header2, so TraceID and ChainID are not fields of this
    // wrapper.
    @XmlElement(required = true)
    protected Header header;
    // The element name defaults to "request". The GetInvoiceURLRequest type carries only a
    // TransactionID.
    @XmlElement(required = true)
    protected GetInvoiceURLRequest request;
    // The footer carries the MAC element and is written last, after header and request.
    @XmlElement(required = true)
    protected Footer footer;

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
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link GetInvoiceURLRequest }
     *     
     */
    public GetInvoiceURLRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetInvoiceURLRequest }
     *     
     */
    public void setRequest(GetInvoiceURLRequest value) {
        this.request = value;
    }

    /**
     * Gets the value of the footer property.
     * 
     * @return
     *     possible object is
     *     {@link Footer }
     *     
     */
    public Footer getFooter() {
        return footer;
    }

    /**
     * Sets the value of the footer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Footer }
     *     
     */
    public void setFooter(Footer value) {
        this.footer = value;
    }

}
