package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preAuthRequestWrapper3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthRequestWrapper3">
 *   &lt;complexContent>
 *     &lt;extension base="mapServiceRequestWrapper">
 *       &lt;sequence>
 *         &lt;element name="request" type="preAuthRequest3"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthRequestWrapper3", propOrder = {
    "request"
})
public class PreAuthRequestWrapper3
    extends MapServiceRequestWrapper
{

    // Only the request element is declared here. Elements inherited from MapServiceRequestWrapper
    // are written before it, so propOrder lists just this field. Marked required, yet JAXB does
    // not stop a null from being marshalled unless a schema is set on the marshaller.
    @XmlElement(required = true)
    protected PreAuthRequest3 request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link PreAuthRequest3 }
     *     
     */
    public PreAuthRequest3 getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreAuthRequest3 }
     *     
     */
    public void setRequest(PreAuthRequest3 value) {
        this.request = value;
    }

}
