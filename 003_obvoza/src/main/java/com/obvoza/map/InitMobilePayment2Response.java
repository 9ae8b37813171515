package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InitMobilePayment2Response complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="InitMobilePayment2Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://responder.map.obvoza.com}initMobilePaymentResponseWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitMobilePayment2Response", propOrder = {
	"_return"
})
public class InitMobilePayment2Response {

    // The reply type is InitMobilePaymentResponseWrapper, the one without the 2 suffix, although
    // the request uses InitMobilePaymentRequestWrapper2. The underscore is there because return is
    // reserved; the element is still "return" and is null when missing.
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
