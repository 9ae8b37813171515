package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for authorizeRequestWrapper4 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequestWrapper4", propOrder = {
    "footer",
    "header",
    "request"
})
public class AuthorizeRequestWrapper4 {

    // Unlike the other request wrappers, propOrder puts footer first, then header, then request,
    // and the XML follows that order. Reordering fields in source changes nothing; only propOrder
    // does.
    @XmlElement(required = true)
    protected Footer footer;
    // Uses Header2, not Header as the other wrappers do. required is only schema metadata, so a
    // null header is silently omitted.
    @XmlElement(required = true)
    protected Header2 header;
    // The request is an AuthorizeRequest4, which nests SalesRequest3 under SalesReq plus repeated
    // UserAuth entries, rather than a bare sales request.
    @XmlElement(required = true)
    protected AuthorizeRequest4 request;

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
     *     {@link AuthorizeRequest4 }
     *     
     */
    public AuthorizeRequest4 getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeRequest4 }
     *     
     */
    public void setRequest(AuthorizeRequest4 value) {
        this.request = value;
    }

}
