package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetMSISDNInfoResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="GetMSISDNInfoResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="return" type="getMSISDNInfoResponseWrapper" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMSISDNInfoResponse", propOrder = {
        "_return"
})
public class GetMSISDNInfoResponse {

    // return is a Java keyword, so the field is _return, and the name attribute restores the XML
    // element name return. The element is optional, so getReturn can yield null.
    @XmlElement(name = "return")
    protected GetMSISDNInfoResponseWrapper _return;

    /**
     * Gets the value of the return property.
     *
     * @return
     *     possible object is
     *     {@link GetMSISDNInfoResponseWrapper }
     *
     */
    public GetMSISDNInfoResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value
     *     allowed object is
     *     {@link GetMSISDNInfoResponseWrapper }
     *
     */
    public void setReturn(GetMSISDNInfoResponseWrapper value) {
        this._return = value;
    }

}
