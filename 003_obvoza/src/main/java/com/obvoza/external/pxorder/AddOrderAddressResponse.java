/*
 * Unmarshalling target for the AddOrderAddressResponse element, holding only the returned string
 * result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addOrderAddressResult"})
@XmlRootElement(name = "AddOrderAddressResponse")
public class AddOrderAddressResponse {
    // Binds the capitalised AddOrderAddressResult element to this field; if the name is dropped,
    // JAXB expects the lower-case spelling and leaves the field null.
    @XmlElement(name = "AddOrderAddressResult")
    protected String addOrderAddressResult;

    public String getAddOrderAddressResult() {
        return addOrderAddressResult;
    }

    /**
     * Sets the value of the addOrderAddressResult property.
     * @param value allowed object is {@link String }
     */
    public void setAddOrderAddressResult(String value) {
        this.addOrderAddressResult = value;
    }
}
