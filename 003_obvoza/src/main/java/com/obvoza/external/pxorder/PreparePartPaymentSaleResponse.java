/*
 * Carries the one String result of PreparePartPaymentSale, bound by field so JAXB sets it during
 * unmarshalling without calling the setter.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preparePartPaymentSaleResult"
})
@XmlRootElement(name = "PreparePartPaymentSaleResponse")
public class PreparePartPaymentSaleResponse {

    // Maps the capitalised PreparePartPaymentSaleResult element to this field. Without the name,
    // JAXB would expect a lower-case element and the result would stay null.
    @XmlElement(name = "PreparePartPaymentSaleResult")
    protected String preparePartPaymentSaleResult;

    public String getPreparePartPaymentSaleResult() {
        return preparePartPaymentSaleResult;
    }

    public void setPreparePartPaymentSaleResult(String value) {
        this.preparePartPaymentSaleResult = value;
    }

}
