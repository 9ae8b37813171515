package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Authorize3 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize3", propOrder = {
    "authorizeRequestWrapper"
})
public class Authorize3 {

    // The element name authorizeRequestWrapper comes from the field name. required is schema
    // metadata only: a null is not refused when marshalling, and the element is simply omitted.
    @XmlElement(required = true)
    protected AuthorizeRequestWrapper3 authorizeRequestWrapper;

    /**
     * Gets the value of the authorizeRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizeRequestWrapper3 }
     *     
     */
    public AuthorizeRequestWrapper3 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    /**
     * Sets the value of the authorizeRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeRequestWrapper3 }
     *     
     */
    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper3 value) {
        this.authorizeRequestWrapper = value;
    }

}
