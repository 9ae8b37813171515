package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckMnoBill complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CheckMnoBill">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CheckMnoBill" type="checkMnoBillRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMnoBill", propOrder = {
    "checkMnoBill"
})
public class CheckMnoBill {

    // The XML name "CheckMnoBill" is fixed by this annotation and differs in case from the field.
    // Renaming the field means changing the propOrder entry with it, while the wire name stays the
    // same.
    @XmlElement(name = "CheckMnoBill", required = true)
    protected CheckMnoBillRequestWrapper checkMnoBill;

    /**
     * Gets the value of the checkMnoBill property.
     * 
     * @return
     *     possible object is
     *     {@link CheckMnoBillRequestWrapper }
     *     
     */
    public CheckMnoBillRequestWrapper getCheckMnoBill() {
        return checkMnoBill;
    }

    /**
     * Sets the value of the checkMnoBill property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckMnoBillRequestWrapper }
     *     
     */
    public void setCheckMnoBill(CheckMnoBillRequestWrapper value) {
        this.checkMnoBill = value;
    }

}
