/*
 * Holds one required AuthorizeRequestWrapper4 under the element authorizeRequestWrapper; that
 * wrapper differs from the others by using Header2 and an AuthorizeRequest4 body. The setter
 * stores whatever it is given, null included.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize4", propOrder = { "authorizeRequestWrapper" })
public class Authorize4 {

    @XmlElement(required = true)
    protected AuthorizeRequestWrapper4 authorizeRequestWrapper;

    public AuthorizeRequestWrapper4 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper4 value) {
        this.authorizeRequestWrapper = value;
    }

}
