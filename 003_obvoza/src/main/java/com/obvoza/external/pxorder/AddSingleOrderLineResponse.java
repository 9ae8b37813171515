/*
 * Unmarshalling target for the AddSingleOrderLineResponse element, holding only the returned
 * string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addSingleOrderLineResult"})
@XmlRootElement(name = "AddSingleOrderLineResponse")
public class AddSingleOrderLineResponse {
    // Binds the capitalised AddSingleOrderLineResult element to this field; without the name, JAXB
    // looks for a lower-case element and leaves the field null.
    @XmlElement(name = "AddSingleOrderLineResult")
    protected String addSingleOrderLineResult;

    public String getAddSingleOrderLineResult() {
        return addSingleOrderLineResult;
    }

    /**
     * Sets the value of the addSingleOrderLineResult property.
     * @param value allowed object is {@link String }
     */
    public void setAddSingleOrderLineResult(String value) {
        this.addSingleOrderLineResult = value;
    }
}
