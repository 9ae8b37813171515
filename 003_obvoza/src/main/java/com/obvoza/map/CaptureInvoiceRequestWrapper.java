/*
 * Holds the three parts of an invoice capture request (header, request body and footer) as a
 * JAXB-bound type. With field access, JAXB reads and writes the fields directly, so the accessors
 * below serve Java callers only.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order to header, request, footer, so renaming a field also means
 * updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureInvoiceRequestWrapper", propOrder = {
    "header",
    "request",
    "footer"
})
public class CaptureInvoiceRequestWrapper {

    @XmlElement(required = true)
    protected Header header;
    @XmlElement(required = true)
    protected CaptureInvoiceRequest request;
    @XmlElement(required = true)
    protected Footer footer;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public CaptureInvoiceRequest getRequest() {
        return request;
    }

    public void setRequest(CaptureInvoiceRequest value) {
        this.request = value;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer value) {
        this.footer = value;
    }

}
