package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to PurchaseWyWallet, holding one result string that this class does not parse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "purchaseWyWalletResult"
})
@XmlRootElement(name = "PurchaseWyWalletResponse")
public class PurchaseWyWalletResponse {

    // This annotation maps the capitalised element onto the lowercase field. Removing it would
    // leave the result null after unmarshalling.
    @XmlElement(name = "PurchaseWyWalletResult")
    protected String purchaseWyWalletResult;

    /**
     * Gets the value of the purchaseWyWalletResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurchaseWyWalletResult() {
        return purchaseWyWalletResult;
    }

    /**
     * Sets the value of the purchaseWyWalletResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurchaseWyWalletResult(String value) {
        this.purchaseWyWalletResult = value;
    }

}
