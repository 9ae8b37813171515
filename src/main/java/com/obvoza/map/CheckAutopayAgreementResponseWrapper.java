package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkAutopayAgreementResponseWrapper complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="checkAutopayAgreementResponseWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="MapPaymentResponseWrapper">
 *       &lt;sequence>
 *         &lt;element name="response" type="CheckAutopayAgreementResp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkAutopayAgreementResponseWrapper", propOrder = {
        "response"
})
public class CheckAutopayAgreementResponseWrapper
        extends MapPaymentResponseWrapper {

    // JAXB writes the content of MapPaymentResponseWrapper before this element, as the schema's
    // extension requires. required=true does not stop a null from being unmarshalled unless schema
    // validation is on.
    @XmlElement(required = true)
    protected CheckAutopayAgreementResp response;

    /**
     * Gets the value of the response property.
     *
     * @return possible object is
     * {@link CheckAutopayAgreementResp }
     */
    public CheckAutopayAgreementResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value allowed object is
     *              {@link CheckAutopayAgreementResp }
     */
    public void setResponse(CheckAutopayAgreementResp value) {
        this.response = value;
    }

}
