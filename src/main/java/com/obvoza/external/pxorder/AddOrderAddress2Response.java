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
 *         &lt;element name="AddOrderAddress2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "addOrderAddress2Result"
})
@XmlRootElement(name = "AddOrderAddress2Response")
public class AddOrderAddress2Response {

    // The element name is given explicitly because the element name starts with a capital letter
    // and the field name does not. Without it, JAXB would bind the element addOrderAddress2Result
    // and never fill this field.
    @XmlElement(name = "AddOrderAddress2Result")
    protected String addOrderAddress2Result;

    /**
     * Gets the value of the addOrderAddress2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddOrderAddress2Result() {
        // Returns null when the response has no result element, which minOccurs 0 allows.
        return addOrderAddress2Result;
    }

    /**
     * Sets the value of the addOrderAddress2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOrderAddress2Result(String value) {
        this.addOrderAddress2Result = value;
    }

}
