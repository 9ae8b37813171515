package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InitMobilePayment complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="InitMobilePayment">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="arg0" type="initMobilePaymentRequestWrapper"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePayment", propOrder = {
        "arg0"
})
public class InitMobilePayment {

    // The element keeps the generic name arg0, taken from the field name. Renaming the field
    // without adding name = "arg0" would change the XML element name. The wrapper type is the same
    // as in InitMobilePaymentAuth.
    @XmlElement(required = true)
    protected InitMobilePaymentRequestWrapper arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * @return
     *     possible object is
     *     {@link InitMobilePaymentRequestWrapper }
     *
     */
    public InitMobilePaymentRequestWrapper getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value
     *     allowed object is
     *     {@link InitMobilePaymentRequestWrapper }
     *
     */
    public void setArg0(InitMobilePaymentRequestWrapper value) {
        this.arg0 = value;
    }

}
