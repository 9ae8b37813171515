/*
 * Places an AuthWithClientInfoRequest between a Header and a Footer for JAXB, marshalled in the
 * order header, request, footer. All three elements are marked required in the schema, but the
 * setters accept null and nothing here checks that they are filled before marshalling.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authWithClientInfoRequestWrapper", propOrder = { "header", "request", "footer" })
public class AuthWithClientInfoRequestWrapper {

    @XmlElement(required = true)
    protected Header header;
    @XmlElement(required = true)
    protected AuthWithClientInfoRequest request;
    @XmlElement(required = true)
    protected Footer footer;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public AuthWithClientInfoRequest getRequest() {
        return request;
    }

    public void setRequest(AuthWithClientInfoRequest value) {
        this.request = value;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer value) {
        this.footer = value;
    }

}
