package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für initMobilePaymentResp complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="initMobilePaymentResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SalesResp" type="salesResp" minOccurs="0"/>
 *         &lt;element name="LaunchUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentResp", propOrder = {
    "salesResp",
    "launchUrl"
})
public class InitMobilePaymentResp {

    // Both elements are optional, so either getter may return null after unmarshalling, and
    // callers check before use. The XML names differ from the fields only in case and are given
    // explicitly. propOrder keeps SalesResp before LaunchUrl.
    @XmlElement(name = "SalesResp")
    protected SalesResp salesResp;
    // Plain string as received; nothing here checks that it is a well-formed URL.
    @XmlElement(name = "LaunchUrl")
    protected String launchUrl;

    /**
     * Ruft den Wert der salesResp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SalesResp }
     *     
     */
    public SalesResp getSalesResp() {
        return salesResp;
    }

    /**
     * Legt den Wert der salesResp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesResp }
     *     
     */
    public void setSalesResp(SalesResp value) {
        this.salesResp = value;
    }

    /**
     * Ruft den Wert der launchUrl-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLaunchUrl() {
        return launchUrl;
    }

    /**
     * Legt den Wert der launchUrl-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLaunchUrl(String value) {
        this.launchUrl = value;
    }

}
