/*
 * Carries an AuthInvoiceResp payload between a Header and a Status as a JAXB-bound type. With
 * field access JAXB reads and writes the fields directly, and propOrder sets the element order to
 * header, response, status.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authInvoiceResponseWrapper", propOrder = { "header", "response", "status" })
public class AuthInvoiceResponseWrapper {

    @XmlElement(required = true)
    protected Header header;
    // Unlike header and status, response has no required flag, so the schema lets it be absent and
    // getResponse then returns null after unmarshalling.
    protected AuthInvoiceResp response;
    @XmlElement(required = true)
    protected Status status;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public AuthInvoiceResp getResponse() {
        return response;
    }

    public void setResponse(AuthInvoiceResp value) {
        this.response = value;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status value) {
        this.status = value;
    }

}
