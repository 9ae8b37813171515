package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckAutopayAgreement", propOrder = {
    "requestWrapper"
})
public class CheckAutopayAgreement {

    // With no name attribute, the element takes the field name "requestWrapper". Renaming the
    // field changes the XML unless a name is added to the annotation.
    @XmlElement(required = true)
    protected CheckAutopayAgreementRequestWrapper requestWrapper;

    /**
     * Gets the value of the requestWrapper property.
     * 
     * @return
     *     possible object is
     *     {@link CheckAutopayAgreementRequestWrapper }
     *     
     */
    public CheckAutopayAgreementRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    /**
     * Sets the value of the requestWrapper property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckAutopayAgreementRequestWrapper }
     *     
     */
    public void setRequestWrapper(CheckAutopayAgreementRequestWrapper value) {
        this.requestWrapper = value;
    }

}
