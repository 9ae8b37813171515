package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preAuthRequestWrapper complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthRequestWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="{http://map.obvoza.com/}mapServiceRequestWrapper">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://map.obvoza.com/}preAuthRequest"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthRequestWrapper", propOrder = {
    "request"
})
public class PreAuthRequestWrapper
    extends MapServiceRequestWrapper
{

    // Elements inherited from MapServiceRequestWrapper are written before request, as the schema
    // extension requires. Request is required, but the setter accepts null.
    @XmlElement(required = true)
    protected PreAuthRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequest }
     *     
     */
    public PreAuthRequest getRequest() {
        // Null until set or unmarshalled.
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequest }
     *     
     */
    public void setRequest(PreAuthRequest value) {
        // No check on value.
        this.request = value;
    }

}
