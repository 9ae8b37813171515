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
 *         &lt;element name="Capture5Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "capture5Result"
})
@XmlRootElement(name = "Capture5Response")
public class Capture5Response {

    // The explicit name maps the capitalised Capture5Result element onto this field. Renaming the
    // field alone does not change the wire name. The element is optional, so the field is null
    // when it is absent.
    @XmlElement(name = "Capture5Result")
    protected String capture5Result;

    /**
     * Gets the value of the capture5Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCapture5Result() {
        // Null means the reply had no Capture5Result element.
        return capture5Result;
    }

    /**
     * Sets the value of the capture5Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCapture5Result(String value) {
        this.capture5Result = value;
    }

}
