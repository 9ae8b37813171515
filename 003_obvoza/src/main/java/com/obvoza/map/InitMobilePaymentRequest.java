package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für initMobilePaymentRequest complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="initMobilePaymentRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SalesReq" type="salesRequest"/>
 *         &lt;element name="BackUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequest", propOrder = {
    "salesReq",
    "backUrl",
    "customParameters"
})
@XmlSeeAlso({
    // Lets a JAXB context built from this class also know the subclass. An element of this type
    // carrying xsi:type initMobilePaymentRequest2 then unmarshals into InitMobilePaymentRequest2.
    InitMobilePaymentRequest2 .class
})
public class InitMobilePaymentRequest {

    // XML names are capitalised while the fields are not, so each name is given explicitly.
    // propOrder lists the field names and fixes the element order SalesReq, BackUrl,
    // CustomParameters.
    @XmlElement(name = "SalesReq", required = true)
    protected SalesRequest salesReq;
    // Required in the schema but not enforced by JAXB, so callers must set it.
    @XmlElement(name = "BackUrl", required = true)
    protected String backUrl;
    // Optional element: null when absent, and left out of the output when null.
    @XmlElement(name = "CustomParameters")
    protected String customParameters;

    /**
     * Ruft den Wert der salesReq-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SalesRequest }
     *     
     */
    public SalesRequest getSalesReq() {
        return salesReq;
    }

    /**
     * Legt den Wert der salesReq-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest }
     *     
     */
    public void setSalesReq(SalesRequest value) {
        this.salesReq = value;
    }

    /**
     * Ruft den Wert der backUrl-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackUrl() {
        return backUrl;
    }

    /**
     * Legt den Wert der backUrl-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackUrl(String value) {
        this.backUrl = value;
    }

    /**
     * Ruft den Wert der customParameters-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomParameters() {
        return customParameters;
    }

    /**
     * Legt den Wert der customParameters-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomParameters(String value) {
        this.customParameters = value;
    }

}
