/*
 * Result bean for the AuthorizePXResponse element, holding one unparsed string that JAXB fills
 * from the response XML.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authorizePXResult"
})
@XmlRootElement(name = "AuthorizePXResponse")
public class AuthorizePXResponse {

    // The element name must be given explicitly because the lower-case field name would not match
    // the capitalized element.
    @XmlElement(name = "AuthorizePXResult")
    protected String authorizePXResult;

    public String getAuthorizePXResult() {
        return authorizePXResult;
    }

    public void setAuthorizePXResult(String value) {
        this.authorizePXResult = value;
    }

}
