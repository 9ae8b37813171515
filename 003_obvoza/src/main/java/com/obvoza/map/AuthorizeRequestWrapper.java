package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for authorizeRequestWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequestWrapper", propOrder = {
    "header",
    "request",
    "footer"
})
public class AuthorizeRequestWrapper {

    // Every bound field must appear in propOrder, or creating the JAXBContext fails. The list also
    // fixes the output order: header, request, footer.
    @XmlElement(required = true)
    protected Header header;
    // Holds SalesRequest. The sibling wrappers carry SalesRequest2 or SalesRequest3 under the same
    // element name, request, so the wrapper type decides which request is read.
    @XmlElement(required = true)
    protected SalesRequest request;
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
     *     {@link SalesRequest }
     *     
     */
    public SalesRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest }
     *     
     */
    public void setRequest(SalesRequest value) {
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
