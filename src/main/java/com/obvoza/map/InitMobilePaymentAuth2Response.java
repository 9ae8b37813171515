package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InitMobilePaymentAuth2Response complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="InitMobilePaymentAuth2Response">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="return" type="initMobilePaymentResponseWrapper" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePaymentAuth2Response", propOrder = {
        "_return"
})
public class InitMobilePaymentAuth2Response {

    // This shares InitMobilePaymentResponseWrapper with the other InitMobilePayment responses.
    // _return avoids the keyword, and name = "return" restores the element name. The element is
    // optional, so the field may be null.
    @XmlElement(name = "return")
    protected InitMobilePaymentResponseWrapper _return;

    /**
     * Gets the value of the return property.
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
     * Sets the value of the return property.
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
