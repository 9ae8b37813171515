package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="Capture3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "capture3Result"
})
@XmlRootElement(name = "Capture3Response")
public class Capture3Response {

    // @XmlElement keeps the capitalized name "Capture3Result". The propOrder entry must match the
    // Java field name, not this XML name.
    @XmlElement(name = "Capture3Result")
    protected String capture3Result;

    /**
     * Gets the value of the capture3Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCapture3Result() {
        // Returns null when the element is absent, as minOccurs="0" permits. An empty element
        // gives an empty string instead.
        return capture3Result;
    }

    /**
     * Sets the value of the capture3Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCapture3Result(String value) {
        this.capture3Result = value;
    }

}
