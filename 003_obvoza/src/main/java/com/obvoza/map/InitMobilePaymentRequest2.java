package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für initMobilePaymentRequest2 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="initMobilePaymentRequest2">
 *   &lt;complexContent>
 *     &lt;extension base="initMobilePaymentRequest">
 *       &lt;sequence>
 *         &lt;element name="GetDeliveryAddress" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequest2", propOrder = {
    "getDeliveryAddress"
})
public class InitMobilePaymentRequest2
    extends InitMobilePaymentRequest
{

    // Primitive int, so an absent element unmarshals to 0 and the element is always written, as 0
    // if never set. In XML it follows the three inherited elements, since base-class content comes
    // first.
    @XmlElement(name = "GetDeliveryAddress")
    protected int getDeliveryAddress;

    /**
     * Ruft den Wert der getDeliveryAddress-Eigenschaft ab.
     * 
     */
    public int getGetDeliveryAddress() {
        return getDeliveryAddress;
    }

    /**
     * Legt den Wert der getDeliveryAddress-Eigenschaft fest.
     * 
     */
    public void setGetDeliveryAddress(int value) {
        this.getDeliveryAddress = value;
    }

}
