package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper for AddExternalIdLink. The single result arrives as a plain string, and this
 * class does not parse it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "addExternalIdLinkResult"
})
@XmlRootElement(name = "AddExternalIdLinkResponse")
public class AddExternalIdLinkResponse {

    // This element name sets the XML. Renaming the field alone leaves the message unchanged.
    @XmlElement(name = "AddExternalIdLinkResult")
    protected String addExternalIdLinkResult;

    /**
     * Gets the value of the addExternalIdLinkResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddExternalIdLinkResult() {
        // Returns null when the response carried no result element.
        return addExternalIdLinkResult;
    }

    /**
     * Sets the value of the addExternalIdLinkResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddExternalIdLinkResult(String value) {
        this.addExternalIdLinkResult = value;
    }

}
