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
 *         &lt;element name="Capture4Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "capture4Result"
})
@XmlRootElement(name = "Capture4Response")
public class Capture4Response {

    // The explicit name binds the capitalised Capture4Result element to this field. With field
    // access this annotation, not the field name, decides the wire name. The element is optional,
    // so the field stays null when the reply omits it.
    @XmlElement(name = "Capture4Result")
    protected String capture4Result;

    /**
     * Gets the value of the capture4Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCapture4Result() {
        // Null means the reply carried no Capture4Result element.
        return capture4Result;
    }

    /**
     * Sets the value of the capture4Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCapture4Result(String value) {
        this.capture4Result = value;
    }

}
