/*
 * Holds the three values of a DeleteAgreement request, which JAXB turns into XML by reading the
 * fields directly. PxAgreementSoap.deleteAgreement fills it from its arguments.
 */
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order as accountNumber, agreementRef, hash, whatever the field
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "agreementRef", "hash"})
@XmlRootElement(name = "DeleteAgreement")
public class DeleteAgreement {

    // This field is a primitive, so it is always written and goes out as 0 when unset, while a
    // null agreementRef or hash is left out.
    protected long accountNumber;
    protected String agreementRef;
    protected String hash;

    /**
     * 获取accountNumber属性的值。
     *
     */
    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * 设置accountNumber属性的值。
     *
     */
    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    /**
     * 获取agreementRef属性的值。
     *
     */
    public String getAgreementRef() {
        return agreementRef;
    }

    /**
     * 设置agreementRef属性的值。
     *
     */
    public void setAgreementRef(String value) {
        this.agreementRef = value;
    }

    /**
     * 获取hash属性的值。
     *
     */
    public String getHash() {
        return hash;
    }

    /**
     * 设置hash属性的值。
     *
     */
    public void setHash(String value) {
        this.hash = value;
    }

}
