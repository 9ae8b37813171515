package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AllowMSISDNInfoResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AllowMSISDNInfoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{}allowMSISDNInfoResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllowMSISDNInfoResponse", propOrder = {
    "_return"
})
public class AllowMSISDNInfoResponse {

    // return is a Java keyword, so the field is named _return and @XmlElement maps it back to the
    // element return. propOrder must therefore use _return. The element is optional, so getReturn
    // can yield null.
    @XmlElement(name = "return")
    protected AllowMSISDNInfoResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link AllowMSISDNInfoResponseWrapper }
     *     
     */
    public AllowMSISDNInfoResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link AllowMSISDNInfoResponseWrapper }
     *     
     */
    public void setReturn(AllowMSISDNInfoResponseWrapper value) {
        this._return = value;
    }

}
