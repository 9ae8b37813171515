package com.pelmelin.securelink.types;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A plain bean carrying the fault detail, not a Throwable. message is its only content, and
 * getMessage here is not inherited from Exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecureLinkException", propOrder = {
    "message"
})
public class SecureLinkException {

    protected String message;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
