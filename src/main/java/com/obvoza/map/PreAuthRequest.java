package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preAuthRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ReturnURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SalesRequest" type="{http://map.obvoza.com/}salesRequest2"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthRequest", propOrder = {
    "returnURL",
    "salesRequest"
})
public class PreAuthRequest {

    // The capitalised element name differs from the field name, and propOrder lists field names.
    // ReturnURL is optional, so null leaves it out of the message.
    @XmlElement(name = "ReturnURL")
    protected String returnURL;
    // Required in the schema and typed SalesRequest2. The setter below still accepts null.
    @XmlElement(name = "SalesRequest", required = true)
    protected SalesRequest2 salesRequest;

    /**
     * Gets the value of the returnURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnURL() {
        // Null when the ReturnURL element was absent.
        return returnURL;
    }

    /**
     * Sets the value of the returnURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnURL(String value) {
        // Null is accepted and removes the element from the output.
        this.returnURL = value;
    }

    /**
     * Gets the value of the salesRequest property.
     * 
     * @return
     *     possible object is
     *     {@link SalesRequest2 }
     *     
     */
    public SalesRequest2 getSalesRequest() {
        // Null until set or unmarshalled.
        return salesRequest;
    }

    /**
     * Sets the value of the salesRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest2 }
     *     
     */
    public void setSalesRequest(SalesRequest2 value) {
        // No check on value.
        this.salesRequest = value;
    }

}
