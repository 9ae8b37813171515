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
 *         &lt;element name="Credit2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "credit2Result"
})
@XmlRootElement(name = "Credit2Response")
public class Credit2Response {

    // The element is Credit2Result and the field is credit2Result. This name keeps them bound;
    // when the element is absent, the field stays null.
    @XmlElement(name = "Credit2Result")
    protected String credit2Result;

    /**
     * Gets the value of the credit2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCredit2Result() {
        return credit2Result;
    }

    /**
     * Sets the value of the credit2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCredit2Result(String value) {
        this.credit2Result = value;
    }

}
