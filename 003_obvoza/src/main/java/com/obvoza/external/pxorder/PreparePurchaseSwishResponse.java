/*
 * Reply wrapper for PreparePurchaseSwish with one String result that JAXB writes directly into the
 * field during unmarshalling.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preparePurchaseSwishResult"
})
@XmlRootElement(name = "PreparePurchaseSwishResponse")
public class PreparePurchaseSwishResponse {

    // Binds the capitalised PreparePurchaseSwishResult element; the default lower-case name would
    // never match the reply, so the result would stay null.
    @XmlElement(name = "PreparePurchaseSwishResult")
    protected String preparePurchaseSwishResult;

    public String getPreparePurchaseSwishResult() {
        return preparePurchaseSwishResult;
    }

    public void setPreparePurchaseSwishResult(String value) {
        this.preparePurchaseSwishResult = value;
    }

}
