package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for authorizeRequestWrapper3 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequestWrapper3", propOrder = {
    "header",
    "request",
    "footer"
})
public class AuthorizeRequestWrapper3 {

    // propOrder fixes the XML order as header, request, footer. A bound field missing from
    // propOrder makes JAXBContext creation fail, and source order is ignored.
    @XmlElement(required = true)
    protected Header header;
    // Holds SalesRequest3, the same type that AuthorizeRequest4 carries as SalesReq. The element
    // name stays request, and only the wrapper type decides which class it is read into.
    @XmlElement(required = true)
    protected SalesRequest3 request;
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
     *     {@link SalesRequest3 }
     *     
     */
    public SalesRequest3 getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest3 }
     *     
     */
    public void setRequest(SalesRequest3 value) {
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
