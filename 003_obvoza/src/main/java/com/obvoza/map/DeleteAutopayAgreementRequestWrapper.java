package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for deleteAutopayAgreementRequestWrapper complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="deleteAutopayAgreementRequestWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="{http://responder.map.obvoza.com}MapPaymentRequestWrapper">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}request"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAutopayAgreementRequestWrapper", propOrder = {
	"request"
})
public class DeleteAutopayAgreementRequestWrapper extends MapPaymentRequestWrapper {

    // Elements inherited from MapPaymentRequestWrapper are written before this request element.
    // The request type extends Request, so the element carries the Request content followed by
    // AutopayID.
    @XmlElement(required = true)
    protected DeleteAutopayAgreementRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link DeleteAutopayAgreementRequest }
     *     
     */
    public DeleteAutopayAgreementRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteAutopayAgreementRequest }
     *     
     */
    public void setRequest(DeleteAutopayAgreementRequest value) {
        this.request = value;
    }

}
