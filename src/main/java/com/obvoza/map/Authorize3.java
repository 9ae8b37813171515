/*
 * Holds one required AuthorizeRequestWrapper3 under the element authorizeRequestWrapper, the same
 * element name that Authorize2 and Authorize4 use. The XML tag alone therefore does not show which
 * wrapper type it holds; the type name Authorize3 does.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize3", propOrder = { "authorizeRequestWrapper" })
public class Authorize3 {

    @XmlElement(required = true)
    protected AuthorizeRequestWrapper3 authorizeRequestWrapper;

    public AuthorizeRequestWrapper3 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper3 value) {
        this.authorizeRequestWrapper = value;
    }

}
