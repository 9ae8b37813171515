/*
 * Unmarshalling target for the AuthenticateCpaResponse element, exposing its one string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authenticateCpaResult"})
@XmlRootElement(name = "AuthenticateCpaResponse")
public class AuthenticateCpaResponse {

    // The capitalised element name must match the reply; otherwise JAXB leaves this field null.
    @XmlElement(name = "AuthenticateCpaResult")
    protected String authenticateCpaResult;

    public String getAuthenticateCpaResult() {
        return authenticateCpaResult;
    }


    public void setAuthenticateCpaResult(String value) {
        this.authenticateCpaResult = value;
    }
}
