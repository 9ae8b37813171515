/*
 * Unmarshalling target for the AddSingleOrderLine2Response element, holding only the returned
 * string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addSingleOrderLine2Result"})
@XmlRootElement(name = "AddSingleOrderLine2Response")
public class AddSingleOrderLine2Response {
    // The element name must match the reply exactly, including the capital letter and the 2;
    // otherwise JAXB skips the element and the result stays null.
    @XmlElement(name = "AddSingleOrderLine2Result")
    protected String addSingleOrderLine2Result;

    public String getAddSingleOrderLine2Result() {
        return addSingleOrderLine2Result;
    }

    /**
     * Sets the value of the addSingleOrderLine2Result property.
     * @param value allowed object is {@link String }
     */
    public void setAddSingleOrderLine2Result(String value) {
        this.addSingleOrderLine2Result = value;
    }
}
