package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetClientInfo3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getClientInfo3Result"
})
@XmlRootElement(name = "GetClientInfo3Response")
public class GetClientInfo3Response {

    // The element name is capitalised unlike the field. Without this explicit name JAXB would look
    // for getClientInfo3Result, and the result would always read as null.
    @XmlElement(name = "GetClientInfo3Result")
    protected String getClientInfo3Result;

    /**
     * Gets the value of the getClientInfo3Result property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGetClientInfo3Result() {
        // Null when the response had no GetClientInfo3Result element, which the schema allows.
        return getClientInfo3Result;
    }

    /**
     * Sets the value of the getClientInfo3Result property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGetClientInfo3Result(String value) {
        this.getClientInfo3Result = value;
    }

}
