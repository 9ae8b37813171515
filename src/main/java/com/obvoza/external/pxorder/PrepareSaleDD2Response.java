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
 *         &lt;element name="PrepareSaleDD2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "prepareSaleDD2Result"
})
@XmlRootElement(name = "PrepareSaleDD2Response")
public class PrepareSaleDD2Response {

    // Maps the field to the capitalised response element. Without this name the value would not be
    // bound and would stay null. The element is optional, so null can also come back when the
    // response omits it.
    @XmlElement(name = "PrepareSaleDD2Result")
    protected String prepareSaleDD2Result;

    /**
     * Gets the value of the prepareSaleDD2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrepareSaleDD2Result() {
        return prepareSaleDD2Result;
    }

    /**
     * Sets the value of the prepareSaleDD2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrepareSaleDD2Result(String value) {
        this.prepareSaleDD2Result = value;
    }

}
