package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für InitMobilePaymentAuth2 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="InitMobilePaymentAuth2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="initMobilePaymentRequestWrapper2"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePaymentAuth2", propOrder = {
    "arg0"
})
public class InitMobilePaymentAuth2 {

    // Bound to the element arg0 by field name, since no name is given, so renaming the field
    // renames the XML element and must be matched in propOrder. required only marks it mandatory
    // in the schema and does not stop a null here.
    @XmlElement(required = true)
    protected InitMobilePaymentRequestWrapper2 arg0;

    /**
     * Ruft den Wert der arg0-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link InitMobilePaymentRequestWrapper2 }
     *     
     */
    public InitMobilePaymentRequestWrapper2 getArg0() {
        return arg0;
    }

    /**
     * Legt den Wert der arg0-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link InitMobilePaymentRequestWrapper2 }
     *     
     */
    public void setArg0(InitMobilePaymentRequestWrapper2 value) {
        this.arg0 = value;
    }

}
