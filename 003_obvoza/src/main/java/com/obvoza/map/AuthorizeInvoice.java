package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for AuthorizeInvoice complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeInvoice", propOrder = {
    "arg0"
})
public class AuthorizeInvoice {

    // The element is named arg0 after the field, so renaming the field renames the XML element
    // unless a name attribute is added. required only marks minOccurs=1.
    @XmlElement(required = true)
    protected AuthInvoiceRequestWrapper arg0;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link AuthInvoiceRequestWrapper }
     *     
     */
    public AuthInvoiceRequestWrapper getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthInvoiceRequestWrapper }
     *     
     */
    public void setArg0(AuthInvoiceRequestWrapper value) {
        this.arg0 = value;
    }

}
