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
 *         &lt;element name="AddOrderAddressResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "addOrderAddressResult"
})
@XmlRootElement(name = "AddOrderAddressResponse")
public class AddOrderAddressResponse {

    // The explicit name maps the capitalised element AddOrderAddressResult onto this lower-case
    // field. Dropping it would leave the field unfilled on read.
    @XmlElement(name = "AddOrderAddressResult")
    protected String addOrderAddressResult;

    /**
     * Gets the value of the addOrderAddressResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddOrderAddressResult() {
        // Returns null when the result element is absent from the response, since the schema marks
        // it optional.
        return addOrderAddressResult;
    }

    /**
     * Sets the value of the addOrderAddressResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOrderAddressResult(String value) {
        this.addOrderAddressResult = value;
    }

}
