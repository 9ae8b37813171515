package com.obvoza.external.pxclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AddExternalIdLinkResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "addExternalIdLinkResult"
})
@XmlRootElement(name = "AddExternalIdLinkResponse")
public class AddExternalIdLinkResponse {

    // The element name is capitalised to match the schema, unlike the Java field. Renaming the
    // field is harmless, but changing this name means the result is never filled in. The value
    // stays null when the response omits the element.
    @XmlElement(name = "AddExternalIdLinkResult")
    protected String addExternalIdLinkResult;

    /**
     * Gets the value of the addExternalIdLinkResult property.
     */
    public String getAddExternalIdLinkResult() {
        return addExternalIdLinkResult;
    }

    /**
     * Sets the value of the addExternalIdLinkResult property.
     */
    public void setAddExternalIdLinkResult(String value) {
        this.addExternalIdLinkResult = value;
    }

}
