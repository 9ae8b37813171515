/*
 * Receives the reply to a DeleteAgreement call: JAXB fills its one String field, and the proxy
 * hands that value back as the method's result.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"deleteAgreementResult"})
@XmlRootElement(name = "DeleteAgreementResponse")
public class DeleteAgreementResponse {

    // The element is capitalized in the XML; without this name the field would not bind and the
    // result would stay null.
    @XmlElement(name = "DeleteAgreementResult")
    protected String deleteAgreementResult;

    /**
     * 获取deleteAgreementResult属性的值。
     *
     */
    public String getDeleteAgreementResult() {
        return deleteAgreementResult;
    }

    /**
     * 设置deleteAgreementResult属性的值。
     *
     */
    public void setDeleteAgreementResult(String value) {
        this.deleteAgreementResult = value;
    }

}
