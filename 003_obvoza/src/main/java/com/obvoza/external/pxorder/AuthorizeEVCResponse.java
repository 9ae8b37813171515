/*
 * Unmarshalling target for the AuthorizeEVCResponse element, holding its single string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authorizeEVCResult"})
@XmlRootElement(name = "AuthorizeEVCResponse")
public class AuthorizeEVCResponse {
    // Maps the capitalised reply element onto this field; a mismatch leaves the result null.
    @XmlElement(name = "AuthorizeEVCResult")
    protected String authorizeEVCResult;

    public String getAuthorizeEVCResult() {
        return authorizeEVCResult;
    }

    public void setAuthorizeEVCResult(String value) {
        this.authorizeEVCResult = value;
    }
}
