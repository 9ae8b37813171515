/*
 * Unmarshalling target for the AddMultipleOrderLinesResponse element, exposing its single string
 * result through plain accessors.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addMultipleOrderLinesResult"})
@XmlRootElement(name = "AddMultipleOrderLinesResponse")
public class AddMultipleOrderLinesResponse {
    // The explicit name matches the capitalised element in the reply; a field-derived name would
    // not match it, and the result would stay null after unmarshalling.
    @XmlElement(name = "AddMultipleOrderLinesResult")
    protected String addMultipleOrderLinesResult;

    public String getAddMultipleOrderLinesResult() {
        return addMultipleOrderLinesResult;
    }

    /**
     * Sets the value of the addMultipleOrderLinesResult property.
     * @param value allowed object is {@link String }
     */
    public void setAddMultipleOrderLinesResult(String value) {
        this.addMultipleOrderLinesResult = value;
    }
}
