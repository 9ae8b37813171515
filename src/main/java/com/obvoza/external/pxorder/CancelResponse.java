/*
 * Result bean for the CancelResponse element: one string that JAXB fills and this class does not
 * parse.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cancelResult"
})
@XmlRootElement(name = "CancelResponse")
public class CancelResponse {

    // The element name is set explicitly so that the capitalized element maps onto this lower-case
    // field.
    @XmlElement(name = "CancelResult")
    protected String cancelResult;

    public String getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(String value) {
        this.cancelResult = value;
    }

}
