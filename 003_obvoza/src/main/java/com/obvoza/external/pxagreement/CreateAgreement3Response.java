package com.obvoza.external.pxagreement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="CreateAgreement3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "createAgreement3Result"
})
@XmlRootElement(name = "CreateAgreement3Response")
public class CreateAgreement3Response {

    // The explicit name keeps the capitalised element name. Field access alone would bind the
    // lowercase field name, and the result in the reply would not be read.
    @XmlElement(name = "CreateAgreement3Result")
    protected String createAgreement3Result;

    /**
     * Gets the value of the createAgreement3Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateAgreement3Result() {
        // Returns null when the response carries no CreateAgreement3Result element, which the
        // schema allows with minOccurs 0.
        return createAgreement3Result;
    }

    /**
     * Sets the value of the createAgreement3Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateAgreement3Result(String value) {
        this.createAgreement3Result = value;
    }

}
