package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for Authorize2 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorize2", propOrder = {
    "authorizeRequestWrapper"
})
public class Authorize2 {

    // Bound by field, so the element is named authorizeRequestWrapper after the field. required
    // only marks the schema as minOccurs=1: with no schema set on the marshaller, a null is not
    // rejected and the element is left out.
    @XmlElement(required = true)
    protected AuthorizeRequestWrapper2 authorizeRequestWrapper;

    /**
     * Gets the value of the authorizeRequestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizeRequestWrapper2 }
     *     
     */
    public AuthorizeRequestWrapper2 getAuthorizeRequestWrapper() {
        return authorizeRequestWrapper;
    }

    /**
     * Sets the value of the authorizeRequestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizeRequestWrapper2 }
     *     
     */
    public void setAuthorizeRequestWrapper(AuthorizeRequestWrapper2 value) {
        this.authorizeRequestWrapper = value;
    }

}
