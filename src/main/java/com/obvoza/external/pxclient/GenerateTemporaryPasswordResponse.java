package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper for GenerateTemporaryPassword. The single result arrives as a plain string, and
 * this class does not parse it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generateTemporaryPasswordResult"
})
@XmlRootElement(name = "GenerateTemporaryPasswordResponse")
public class GenerateTemporaryPasswordResponse {

    // This element name sets the XML. Renaming the field alone leaves the message unchanged.
    @XmlElement(name = "GenerateTemporaryPasswordResult")
    protected String generateTemporaryPasswordResult;

    /**
     * Gets the value of the generateTemporaryPasswordResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGenerateTemporaryPasswordResult() {
        // Returns null when the response carried no result element.
        return generateTemporaryPasswordResult;
    }

    /**
     * Sets the value of the generateTemporaryPasswordResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGenerateTemporaryPasswordResult(String value) {
        this.generateTemporaryPasswordResult = value;
    }

}
