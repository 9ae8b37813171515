package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for deleteAutopayAgreementRequestWrapper complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="deleteAutopayAgreementRequestWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="{http://obvoza.com/map/}mapPaymentRequestWrapper">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://obvoza.com/map/}deleteAutopayAgreementRequest"/>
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
public class DeleteAutopayAgreementRequestWrapper
    extends MapPaymentRequestWrapper
{

    // Only request is declared here; it follows the elements inherited from
    // MapPaymentRequestWrapper in the XML. Required does not stop a missing element from
    // unmarshalling to null.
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
        // Stores the caller's object itself, not a copy.
        this.request = value;
    }

}
