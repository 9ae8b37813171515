/*
 * Holds one AuthorizeRequestWrapper2 under the element authorizeRequestWrapper, named after the
 * field rather than arg0 as in Authorize. It is schema-required, but the setter takes any value,
 * null included, without checks.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize2", propOrder = { "authorizeRequestWrapper" })
public class Authorize2 {

    @XmlElement(required = true)
    protected AuthorizeRequestWrapper2 authorizeRequestWrapper;

    public AuthorizeRequestWrapper2 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper2 value) {
        this.authorizeRequestWrapper = value;
    }

}
