/*
 * Receives the reply to CreateAgreement3: JAXB sets the single String field from the response
 * body, and the proxy returns it from createAgreement3.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"createAgreement3Result"})
@XmlRootElement(name = "CreateAgreement3Response")
public class CreateAgreement3Response {

    // Maps the capitalized CreateAgreement3Result element; a mismatch in this name would leave the
    // field null.
    @XmlElement(name = "CreateAgreement3Result")
    protected String createAgreement3Result;

    /**
     * 获取createAgreement3Result属性的值。
     *
     */
    public String getCreateAgreement3Result() {
        return createAgreement3Result;
    }

    /**
     * 设置createAgreement3Result属性的值。
     *
     */
    public void setCreateAgreement3Result(String value) {
        this.createAgreement3Result = value;
    }

}
