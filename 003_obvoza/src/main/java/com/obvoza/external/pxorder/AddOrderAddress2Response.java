/*
 * Unmarshalling target for the AddOrderAddress2Response element, holding only the returned string
 * result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addOrderAddress2Result"})
@XmlRootElement(name = "AddOrderAddress2Response")
public class AddOrderAddress2Response {
    // Binds the capitalised AddOrderAddress2Result element to this field; if the name is dropped,
    // JAXB expects the lower-case spelling and finds nothing.
    @XmlElement(name = "AddOrderAddress2Result")
    protected String addOrderAddress2Result;

    public String getAddOrderAddress2Result() {
        return addOrderAddress2Result;
    }

    /**
     * Sets the value of the addOrderAddress2Result property.
     * @param value allowed object is {@link String }
     */
    public void setAddOrderAddress2Result(String value) {
        this.addOrderAddress2Result = value;
    }
}
