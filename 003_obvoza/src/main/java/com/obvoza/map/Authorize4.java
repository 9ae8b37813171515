package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Authorize4 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize4", propOrder = {
    "authorizeRequestWrapper"
})
public class Authorize4 {

    // The element name authorizeRequestWrapper comes from the field. The wrapper type is
    // AuthorizeRequestWrapper4, which orders its parts differently from the other request
    // wrappers. required is not enforced on a null.
    @XmlElement(required = true)
    protected AuthorizeRequestWrapper4 authorizeRequestWrapper;

    /**
     * Gets the value of the authorizeRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizeRequestWrapper4 }
     *     
     */
    public AuthorizeRequestWrapper4 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    /**
     * Sets the value of the authorizeRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeRequestWrapper4 }
     *     
     */
    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper4 value) {
        this.authorizeRequestWrapper = value;
    }

}
