/*
 * Holds a single required AuthorizeRequestWrapper under the element name arg0, bound by field. The
 * setter accepts null, and nothing here enforces the required flag.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize", propOrder = { "arg0" })
public class Authorize {

    @XmlElement(required = true)
    protected AuthorizeRequestWrapper arg0;

    public AuthorizeRequestWrapper getArg0() {
        return arg0;
    }

    public void setArg0(AuthorizeRequestWrapper value) {
        this.arg0 = value;
    }

}
