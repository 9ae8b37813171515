/*
 * Carries the reply of a CreateAgreement call, the String in its CreateAgreementResult element,
 * which becomes the return value of createAgreement.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"createAgreementResult"})
@XmlRootElement(name = "CreateAgreementResponse")
public class CreateAgreementResponse {

    // The XML name differs from the field name only by case, and that is enough to need this
    // mapping.
    @XmlElement(name = "CreateAgreementResult")
    protected String createAgreementResult;

    /**
     * 获取createAgreementResult属性的值。
     *
     */
    public String getCreateAgreementResult() {
        return createAgreementResult;
    }

    /**
     * 设置createAgreementResult属性的值。
     *
     */
    public void setCreateAgreementResult(String value) {
        this.createAgreementResult = value;
    }

}
