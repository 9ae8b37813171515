/*
 * Holds the single String result of PreparePurchasePremiumSms, filled by JAXB straight into the
 * field and read by callers through the getter.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preparePurchasePremiumSmsResult"
})
@XmlRootElement(name = "PreparePurchasePremiumSmsResponse")
public class PreparePurchasePremiumSmsResponse {

    // The element in the reply starts with a capital letter, while the field does not. This name
    // bridges the two; removing it makes every unmarshalled reply yield a null result.
    @XmlElement(name = "PreparePurchasePremiumSmsResult")
    protected String preparePurchasePremiumSmsResult;

    public String getPreparePurchasePremiumSmsResult() {
        return preparePurchasePremiumSmsResult;
    }

    public void setPreparePurchasePremiumSmsResult(String value) {
        this.preparePurchasePremiumSmsResult = value;
    }

}
