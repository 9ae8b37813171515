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
 *         &lt;element name="Initialize3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "initialize3Result"
})
@XmlRootElement(name = "Initialize3Response")
public class Initialize3Response {

    @XmlElement(name = "Initialize3Result")
    protected String initialize3Result;

    /**
     * Gets the value of the initialize3Result property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInitialize3Result() {
        // Null when the response carried no Initialize3Result element, which minOccurs="0"
        // permits.
        return initialize3Result;
    }

    /**
     * Sets the value of the initialize3Result property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInitialize3Result(String value) {
        this.initialize3Result = value;
    }

}
