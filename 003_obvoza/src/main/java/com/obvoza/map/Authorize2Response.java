package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Authorize2Response complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize2Response", propOrder = {
    "_return"
})
public class Authorize2Response {

    // The field is called _return because return is a Java keyword, and the name attribute keeps
    // the XML element as return. It is not required, so a reply without it leaves this null.
    @XmlElement(name = "return")
    protected AuthorizeResponseWrapper2 _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizeResponseWrapper2 }
     *     
     */
    public AuthorizeResponseWrapper2 getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeResponseWrapper2 }
     *     
     */
    public void setReturn(AuthorizeResponseWrapper2 value) {
        this._return = value;
    }

}
