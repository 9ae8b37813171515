/*
 * Unmarshalling target for the AuthorizeGCResponse element, holding its single string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authorizeGCResult"})
@XmlRootElement(name = "AuthorizeGCResponse")
public class AuthorizeGCResponse {
    // Binds the capitalised reply element; without this name the field would stay null.
    @XmlElement(name = "AuthorizeGCResult")
    protected String authorizeGCResult;

    public String getAuthorizeGCResult() {
        return authorizeGCResult;
    }

    public void setAuthorizeGCResult(String value) {
        this.authorizeGCResult = value;
    }
}
