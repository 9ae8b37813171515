package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteAgreementResult"
})
@XmlRootElement(name = "DeleteAgreementResponse")
public class DeleteAgreementResponse {

    // The reply element name is capitalised while the field is not, so this name must stay even if
    // the field is renamed. When the element is absent from the reply, the getter returns null.
    @XmlElement(name = "DeleteAgreementResult")
    protected String deleteAgreementResult;

    /**
     * Gets the value of the deleteAgreementResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeleteAgreementResult() {
        return deleteAgreementResult;
    }

    /**
     * Sets the value of the deleteAgreementResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeleteAgreementResult(String value) {
        this.deleteAgreementResult = value;
    }

}
