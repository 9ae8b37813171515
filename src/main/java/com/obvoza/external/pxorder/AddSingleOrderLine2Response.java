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
 *         &lt;element name="AddSingleOrderLine2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "addSingleOrderLine2Result"
})
@XmlRootElement(name = "AddSingleOrderLine2Response")
public class AddSingleOrderLine2Response {

    // The explicit element name binds the capitalised AddSingleOrderLine2Result to this field.
    // Without it, JAXB would look for a lower-case element and leave the field null.
    @XmlElement(name = "AddSingleOrderLine2Result")
    protected String addSingleOrderLine2Result;

    /**
     * Gets the value of the addSingleOrderLine2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddSingleOrderLine2Result() {
        // Returns null if the response has no result element, since minOccurs 0 lets it be absent.
        return addSingleOrderLine2Result;
    }

    /**
     * Sets the value of the addSingleOrderLine2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddSingleOrderLine2Result(String value) {
        this.addSingleOrderLine2Result = value;
    }

}
