package com.obvoza.external.pxagreement;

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
 *         &lt;element name="AutoPay2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "autoPay2Result"
})
@XmlRootElement(name = "AutoPay2Response")
public class AutoPay2Response {

    // The schema element name starts with a capital letter, so it is set explicitly; without it
    // the result would not bind and would stay null.
    @XmlElement(name = "AutoPay2Result")
    protected String autoPay2Result;

    /**
     * Gets the value of the autoPay2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutoPay2Result() {
        // Null when the response had no AutoPay2Result element, which minOccurs 0 allows.
        return autoPay2Result;
    }

    /**
     * Sets the value of the autoPay2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutoPay2Result(String value) {
        this.autoPay2Result = value;
    }

}
