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
 *         &lt;element name="SalePXResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "salePXResult"
})
@XmlRootElement(name = "SalePXResponse")
public class SalePXResponse {

    // The explicit name is needed because the element is SalePXResult with a capital S, while the
    // field is salePXResult. Without it the binding would look for a lower-case element and leave
    // this null.
    @XmlElement(name = "SalePXResult")
    protected String salePXResult;

    /**
     * Gets the value of the salePXResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalePXResult() {
        // Null when the response carries no SalePXResult element, which the schema allows.
        return salePXResult;
    }

    /**
     * Sets the value of the salePXResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalePXResult(String value) {
        this.salePXResult = value;
    }

}
