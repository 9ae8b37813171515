package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMnoBill", propOrder = {
    "checkMnoBill"
})
public class CheckMnoBill {

    // The element name "CheckMnoBill" is set explicitly and differs from the field name. The
    // getter and setter names follow the field, not the element.
    @XmlElement(name = "CheckMnoBill", required = true)
    protected CheckMnoBillRequestWrapper checkMnoBill;

    /**
     * Gets the value of the checkMnoBill property.
     * 
     * @return
     *     possible object is
     *     {@link CheckMnoBillRequestWrapper }
     *     
     */
    public CheckMnoBillRequestWrapper getCheckMnoBill() {
        return checkMnoBill;
    }

    /**
     * Sets the value of the checkMnoBill property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckMnoBillRequestWrapper }
     *     
     */
    public void setCheckMnoBill(CheckMnoBillRequestWrapper value) {
        this.checkMnoBill = value;
    }

}
