package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für initMobilePaymentRequestWrapper complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="initMobilePaymentRequestWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header"/>
 *         &lt;element name="request" type="initMobilePaymentRequest"/>
 *         &lt;element name="footer" type="footer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequestWrapper", propOrder = {
    "header",
    "request",
    "footer"
})
public class InitMobilePaymentRequestWrapper {

    // Fields are bound directly, so the getters and setters play no part in marshalling. The order
    // header, request, footer comes from propOrder and must keep matching the field names.
    @XmlElement(required = true)
    protected Header header;
    // Typed as the base class. An InitMobilePaymentRequest2 set here is written with xsi:type, and
    // the @XmlSeeAlso on the base class lets it read back as the subclass.
    @XmlElement(required = true)
    protected InitMobilePaymentRequest request;
    // All three are required in the schema only, and JAXB does not reject a null.
    @XmlElement(required = true)
    protected Footer footer;

    /**
     * Ruft den Wert der header-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Header }
     *     
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Legt den Wert der header-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Header }
     *     
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Ruft den Wert der request-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link InitMobilePaymentRequest }
     *     
     */
    public InitMobilePaymentRequest getRequest() {
        return request;
    }

    /**
     * Legt den Wert der request-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link InitMobilePaymentRequest }
     *     
     */
    public void setRequest(InitMobilePaymentRequest value) {
        this.request = value;
    }

    /**
     * Ruft den Wert der footer-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Footer }
     *     
     */
    public Footer getFooter() {
        return footer;
    }

    /**
     * Legt den Wert der footer-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Footer }
     *     
     */
    public void setFooter(Footer value) {
        this.footer = value;
    }

}
