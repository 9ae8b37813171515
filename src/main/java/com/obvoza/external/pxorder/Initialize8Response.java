package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding one string result. With FIELD access, JAXB reads and writes the field
 * directly, so any logic added to the getter or setter does not run when a response is
 * unmarshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initialize8Result"
})
@XmlRootElement(name = "Initialize8Response")
public class Initialize8Response {

    @XmlElement(name = "Initialize8Result")
    protected String initialize8Result;

    /**
     * Gets the value of the initialize8Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitialize8Result() {
        // Returns null when the response carried no Initialize8Result element.
        return initialize8Result;
    }

    /**
     * Sets the value of the initialize8Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitialize8Result(String value) {
        this.initialize8Result = value;
    }

}
