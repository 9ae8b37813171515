package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper for InitializeBasic with one string result. Field access means JAXB bypasses
 * the setter, so the field is the only place a received value lands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initializeBasicResult"
})
@XmlRootElement(name = "InitializeBasicResponse")
public class InitializeBasicResponse {

    @XmlElement(name = "InitializeBasicResult")
    protected String initializeBasicResult;

    /**
     * Gets the value of the initializeBasicResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitializeBasicResult() {
        // Returns null when the reply had no InitializeBasicResult element.
        return initializeBasicResult;
    }

    /**
     * Sets the value of the initializeBasicResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitializeBasicResult(String value) {
        this.initializeBasicResult = value;
    }

}
