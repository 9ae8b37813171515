package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds the single string returned for an Initialize call. The annotation on the field binds the
 * capitalised InitializeResult element, so renaming the field alone leaves the XML unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initializeResult"
})
@XmlRootElement(name = "InitializeResponse")
public class InitializeResponse {

    @XmlElement(name = "InitializeResult")
    protected String initializeResult;

    /**
     * Gets the value of the initializeResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitializeResult() {
        // Returns null if the element was absent from the reply.
        return initializeResult;
    }

    /**
     * Sets the value of the initializeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitializeResult(String value) {
        this.initializeResult = value;
    }

}
