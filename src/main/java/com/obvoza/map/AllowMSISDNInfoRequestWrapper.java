package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for allowMSISDNInfoRequestWrapper complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="allowMSISDNInfoRequestWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}footer"/>
 *         &lt;element ref="{}header"/>
 *         &lt;element name="request" type="{}allowMSISDNInfoRequest"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allowMSISDNInfoRequestWrapper", propOrder = {
    "footer",
    "header",
    "request"
})
public class AllowMSISDNInfoRequestWrapper {

    // propOrder puts footer before header, then request, matching the schema sequence. Reordering
    // these declarations does not change the XML, but editing propOrder does. All three are
    // required, and none is filled in here.
    @XmlElement(required = true)
    protected Footer footer;
    // header uses Header2, a different class from the Header in AuthInvoiceRequestWrapper. Both
    // bind to an element named header.
    @XmlElement(required = true)
    protected Header2 header;
    // The element name comes from the field name, request, not from the AllowMSISDNInfoRequest
    // type.
    @XmlElement(required = true)
    protected AllowMSISDNInfoRequest request;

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
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link AllowMSISDNInfoRequest }
     *     
     */
    public AllowMSISDNInfoRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link AllowMSISDNInfoRequest }
     *     
     */
    public void setRequest(AllowMSISDNInfoRequest value) {
        this.request = value;
    }

}
