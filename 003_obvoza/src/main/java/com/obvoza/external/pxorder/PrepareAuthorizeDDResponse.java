/*
 * Reply holder for PrepareAuthorizeDD: one String result that JAXB fills directly from the reply's
 * PrepareAuthorizeDDResult element and that callers read back through the getter.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prepareAuthorizeDDResult"
})
@XmlRootElement(name = "PrepareAuthorizeDDResponse")
public class PrepareAuthorizeDDResponse {

    // The explicit name is needed because the element is capitalised; the default would be
    // prepareAuthorizeDDResult, which would leave this field null.
    @XmlElement(name = "PrepareAuthorizeDDResult")
    protected String prepareAuthorizeDDResult;

    public String getPrepareAuthorizeDDResult() {
        return prepareAuthorizeDDResult;
    }

    public void setPrepareAuthorizeDDResult(String value) {
        this.prepareAuthorizeDDResult = value;
    }

}
