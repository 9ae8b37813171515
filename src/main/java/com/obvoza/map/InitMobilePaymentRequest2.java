package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for initMobilePaymentRequest2 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="initMobilePaymentRequest2">
 *   <complexContent>
 *     <extension base="initMobilePaymentRequest">
 *       <sequence>
 *         <element name="GetDeliveryAddress" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequest2", propOrder = {
        "getDeliveryAddress"
})
public class InitMobilePaymentRequest2
        extends InitMobilePaymentRequest {

    // This is a primitive int, so an unset value is 0 and the element is always written after the
    // base request elements. An absent element reads back as 0.
    @XmlElement(name = "GetDeliveryAddress")
    protected int getDeliveryAddress;

    /**
     * Gets the value of the getDeliveryAddress property.
     *
     */
    public int getGetDeliveryAddress() {
        return getDeliveryAddress;
    }

    /**
     * Sets the value of the getDeliveryAddress property.
     *
     */
    public void setGetDeliveryAddress(int value) {
        this.getDeliveryAddress = value;
    }

}
