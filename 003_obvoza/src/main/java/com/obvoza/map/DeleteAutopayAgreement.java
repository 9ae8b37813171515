package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeleteAutopayAgreement complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteAutopayAgreement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestWrapper" type="{http://responder.map.obvoza.com}deleteAutopayAgreementRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAutopayAgreement", propOrder = {
	"requestWrapper"
})
public class DeleteAutopayAgreement {

    // The element name defaults to the field name requestWrapper, so renaming the field changes
    // the XML as well as propOrder. Required marks it mandatory in a generated schema, but
    // unmarshalling without schema validation still leaves this null when the element is absent.
    @XmlElement(required = true)
    protected DeleteAutopayAgreementRequestWrapper requestWrapper;

    /**
     * Gets the value of the requestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link DeleteAutopayAgreementRequestWrapper }
     *     
     */
    public DeleteAutopayAgreementRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    /**
     * Sets the value of the requestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteAutopayAgreementRequestWrapper }
     *     
     */
    public void setRequestWrapper(DeleteAutopayAgreementRequestWrapper value) {
        this.requestWrapper = value;
    }

}
