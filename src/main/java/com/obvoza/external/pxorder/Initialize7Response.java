package com.obvoza.external.pxorder;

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
 *         &lt;element name="Initialize7Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initialize7Result"
})
@XmlRootElement(name = "Initialize7Response")
public class Initialize7Response {

    // The explicit name is needed because the schema element starts with a capital letter. Without
    // it JAXB would expect "initialize7Result", and the field would stay null after unmarshalling.
    @XmlElement(name = "Initialize7Result")
    protected String initialize7Result;

    /**
     * Gets the value of the initialize7Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitialize7Result() {
        // Returns null when the response had no Initialize7Result element, which the schema allows
        // through minOccurs="0".
        return initialize7Result;
    }

    /**
     * Sets the value of the initialize7Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitialize7Result(String value) {
        this.initialize7Result = value;
    }

}
