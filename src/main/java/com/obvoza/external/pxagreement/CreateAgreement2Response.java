package com.obvoza.external.pxagreement;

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
 *         &lt;element name="CreateAgreement2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "createAgreement2Result"
})
@XmlRootElement(name = "CreateAgreement2Response")
public class CreateAgreement2Response {

    // The explicit name maps CreateAgreement2Result onto the camel-case field. Without it, JAXB
    // would look for createAgreement2Result, and an actual response would leave this null. The
    // element is optional, so null can also mean it was absent.
    @XmlElement(name = "CreateAgreement2Result")
    protected String createAgreement2Result;

    /**
     * Gets the value of the createAgreement2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateAgreement2Result() {
        return createAgreement2Result;
    }

    /**
     * Sets the value of the createAgreement2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateAgreement2Result(String value) {
        this.createAgreement2Result = value;
    }

}
