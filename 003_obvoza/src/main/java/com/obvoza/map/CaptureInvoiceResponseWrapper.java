/*
 * JAXB-bound reply to an invoice capture, carrying a header, an optional CaptureInvoiceResp body
 * and a status, with the elements written in that order.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureInvoiceResponseWrapper", propOrder = {
    "header",
    "response",
    "status"
})
public class CaptureInvoiceResponseWrapper {

    @XmlElement(required = true)
    protected Header header;
    // Unlike header and status, this element is not marked required, so after unmarshalling it is
    // null when the reply omits it. Check it before reading its invoice URL or transaction fields.
    protected CaptureInvoiceResp response;
    @XmlElement(required = true)
    protected Status status;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public CaptureInvoiceResp getResponse() {
        return response;
    }

    public void setResponse(CaptureInvoiceResp value) {
        this.response = value;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status value) {
        this.status = value;
    }

}
