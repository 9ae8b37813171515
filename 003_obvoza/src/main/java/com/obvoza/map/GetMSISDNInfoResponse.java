package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetMSISDNInfoResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="GetMSISDNInfoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://responder.map.obvoza.com}getMSISDNInfoResponseWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMSISDNInfoResponse", propOrder = {
	"_return"
})
public class GetMSISDNInfoResponse {

    // The underscore is needed because return is a Java keyword, and the element is still named
    // "return". It is not marked required, so a missing element leaves this null. The wrapper
    // pairs a Header2 header with response and status.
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
