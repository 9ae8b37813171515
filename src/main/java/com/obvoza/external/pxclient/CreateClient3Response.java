package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper for CreateClient3. The single result arrives as a plain string, and this class
 * does not parse it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createClient3Result"
})
@XmlRootElement(name = "CreateClient3Response")
public class CreateClient3Response {

    // This element name sets the XML. Renaming the field alone leaves the message unchanged.
    @XmlElement(name = "CreateClient3Result")
    protected String createClient3Result;

    /**
     * Gets the value of the createClient3Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateClient3Result() {
        // Returns null when the response carried no result element.
        return createClient3Result;
    }

    /**
     * Sets the value of the createClient3Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateClient3Result(String value) {
        this.createClient3Result = value;
    }

}
