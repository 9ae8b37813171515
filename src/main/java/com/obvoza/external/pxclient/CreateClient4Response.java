package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper for CreateClient4. The single result arrives as a plain string, and this class
 * does not parse it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createClient4Result"
})
@XmlRootElement(name = "CreateClient4Response")
public class CreateClient4Response {

    // This element name sets the XML. Renaming the field alone leaves the message unchanged.
    @XmlElement(name = "CreateClient4Result")
    protected String createClient4Result;

    /**
     * Gets the value of the createClient4Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateClient4Result() {
        // Returns null when the response carried no result element.
        return createClient4Result;
    }

    /**
     * Sets the value of the createClient4Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateClient4Result(String value) {
        this.createClient4Result = value;
    }

}
