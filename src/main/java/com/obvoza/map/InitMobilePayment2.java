package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InitMobilePayment2 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="InitMobilePayment2">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="arg0" type="initMobilePaymentRequestWrapper2"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePayment2", propOrder = {
        "arg0"
})
public class InitMobilePayment2 {

    // This takes the second wrapper, whose request is InitMobilePaymentRequest2 with the extra
    // GetDeliveryAddress int. The element is still named arg0 after the field, so renaming the
    // field alters the XML.
    @XmlElement(required = true)
    protected InitMobilePaymentRequestWrapper2 arg0;

    /**
     * Gets the value of the arg0 property.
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
     * Sets the value of the arg0 property.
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
