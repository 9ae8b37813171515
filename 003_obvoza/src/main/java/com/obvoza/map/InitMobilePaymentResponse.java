package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für InitMobilePaymentResponse complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="InitMobilePaymentResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="initMobilePaymentResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePaymentResponse", propOrder = {
    "_return"
})
public class InitMobilePaymentResponse {

    // Named _return because return is a Java keyword, with the XML name set explicitly and the
    // field name used in propOrder. The element has minOccurs=0, so getReturn can be null and must
    // be checked.
    @XmlElement(name = "return")
    protected InitMobilePaymentResponseWrapper _return;

    /**
     * Ruft den Wert der return-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link InitMobilePaymentResponseWrapper }
     *     
     */
    public InitMobilePaymentResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Legt den Wert der return-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link InitMobilePaymentResponseWrapper }
     *     
     */
    public void setReturn(InitMobilePaymentResponseWrapper value) {
        this._return = value;
    }

}
