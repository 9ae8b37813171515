/*
 * Places a SalesRequest between a Header and a Footer, marshalled by JAXB in the order header,
 * request, footer. All three elements are schema-required, but the accessors only store and return
 * references, so a caller must set each one before marshalling to get a complete envelope.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequestWrapper", propOrder = { "header", "request", "footer" })
public class AuthorizeRequestWrapper {

    @XmlElement(required = true)
    protected Header header;
    @XmlElement(required = true)
    protected SalesRequest request;
    @XmlElement(required = true)
    protected Footer footer;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public SalesRequest getRequest() {
        return request;
    }

    public void setRequest(SalesRequest value) {
        this.request = value;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer value) {
        this.footer = value;
    }

}
