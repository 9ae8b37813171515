package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckMsisdn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CheckMsisdn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CheckMsisdn" type="checkMsisdnRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMsisdn", propOrder = {
    "checkMsisdn"
})
public class CheckMsisdn {

    // The XML name "CheckMsisdn" is fixed by this annotation and differs in case from the field. A
    // field rename must be matched in propOrder, while the wire name stays the same.
    @XmlElement(name = "CheckMsisdn", required = true)
    protected CheckMsisdnRequestWrapper checkMsisdn;

    /**
     * Gets the value of the checkMsisdn property.
     * 
     * @return
     *     possible object is
     *     {@link CheckMsisdnRequestWrapper }
     *     
     */
    public CheckMsisdnRequestWrapper getCheckMsisdn() {
        return checkMsisdn;
    }

    /**
     * Sets the value of the checkMsisdn property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckMsisdnRequestWrapper }
     *     
     */
    public void setCheckMsisdn(CheckMsisdnRequestWrapper value) {
        this.checkMsisdn = value;
    }

}
