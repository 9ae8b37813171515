/*
 * Carries an AuthorizeResponseWrapper in an element named return, stored in _return because return
 * is a Java keyword. The element is optional, so getReturn returns null when it was absent.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeResponse", propOrder = { "_return" })
public class AuthorizeResponse {

    @XmlElement(name = "return")
    protected AuthorizeResponseWrapper _return;

    public AuthorizeResponseWrapper getReturn() {
        return _return;
    }

    public void setReturn(AuthorizeResponseWrapper value) {
        this._return = value;
    }

}
