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
 *         &lt;element name="ReserveIVRResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "reserveIVRResult"
})
@XmlRootElement(name = "ReserveIVRResponse")
public class ReserveIVRResponse {

    // The capitalised element name must stay because it differs from the field. Without it the
    // field is null after unmarshalling. The element is optional, so a null result is also legal.
    @XmlElement(name = "ReserveIVRResult")
    protected String reserveIVRResult;

    /**
     * Gets the value of the reserveIVRResult property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getReserveIVRResult() {
        return reserveIVRResult;
    }

    /**
     * Sets the value of the reserveIVRResult property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setReserveIVRResult(String value) {
        this.reserveIVRResult = value;
    }

}
