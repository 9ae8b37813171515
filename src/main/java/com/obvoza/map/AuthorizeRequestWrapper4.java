/*
 * Orders its elements footer, header, request, unlike the other request wrappers, and uses a
 * Header2 header and an AuthorizeRequest4 body. The propOrder list, not the field order, sets that
 * sequence in the XML, so reordering the fields alone leaves the output unchanged.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequestWrapper4", propOrder = { "footer", "header", "request" })
public class AuthorizeRequestWrapper4 {

    @XmlElement(required = true)
    protected Footer footer;
    @XmlElement(required = true)
    protected Header2 header;
    @XmlElement(required = true)
    protected AuthorizeRequest4 request;

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer value) {
        this.footer = value;
    }

    public Header2 getHeader() {
        return header;
    }

    public void setHeader(Header2 value) {
        this.header = value;
    }

    public AuthorizeRequest4 getRequest() {
        return request;
    }

    public void setRequest(AuthorizeRequest4 value) {
        this.request = value;
    }

}
