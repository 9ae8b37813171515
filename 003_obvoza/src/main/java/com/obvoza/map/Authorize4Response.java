package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Authorize4Response complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize4Response", propOrder = {
    "_return"
})
public class Authorize4Response {

    // This holds the unnumbered AuthorizeResponseWrapper, not AuthorizeResponseWrapper2. The field
    // is _return because return is a Java keyword, and the name attribute maps it back to the
    // element return.
    @XmlElement(name = "return")
    protected AuthorizeResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizeResponseWrapper }
     *     
     */
    public AuthorizeResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeResponseWrapper }
     *     
     */
    public void setReturn(AuthorizeResponseWrapper value) {
        this._return = value;
    }

}
