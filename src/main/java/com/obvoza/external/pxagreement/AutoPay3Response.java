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
 *         &lt;element name="AutoPay3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "autoPay3Result"
})
@XmlRootElement(name = "AutoPay3Response")
public class AutoPay3Response {

    // The explicit name keeps the wire element as AutoPay3Result while the field stays camel case.
    // Without it JAXB would look for autoPay3Result, and a real response would unmarshal with this
    // field left null. The element is optional, so null is also possible when it is absent.
    @XmlElement(name = "AutoPay3Result")
    protected String autoPay3Result;

    /**
     * Gets the value of the autoPay3Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutoPay3Result() {
        return autoPay3Result;
    }

    /**
     * Sets the value of the autoPay3Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutoPay3Result(String value) {
        this.autoPay3Result = value;
    }

}
