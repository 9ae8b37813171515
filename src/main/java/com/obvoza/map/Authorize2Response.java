/*
 * Carries an AuthorizeResponseWrapper2 in an element named return. The field is _return because
 * return is a Java keyword, and since the element is not required, getReturn may yield null.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize2Response", propOrder = { "_return" })
public class Authorize2Response {

    @XmlElement(name = "return")
    protected AuthorizeResponseWrapper2 _return;

    public AuthorizeResponseWrapper2 getReturn() {
        return _return;
    }

    public void setReturn(AuthorizeResponseWrapper2 value) {
        this._return = value;
    }

}
