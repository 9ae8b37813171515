package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMnoBillResponse", propOrder = {
    "_return"
})
public class CheckMnoBillResponse {

    // The underscore is there because return is a Java keyword, and the annotation keeps the
    // element name "return". getReturn is null if the parsed XML has no such element.
    @XmlElement(name = "return")
    protected CheckMnoBillResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link CheckMnoBillResponseWrapper }
     *     
     */
    public CheckMnoBillResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckMnoBillResponseWrapper }
     *     
     */
    public void setReturn(CheckMnoBillResponseWrapper value) {
        this._return = value;
    }

}
