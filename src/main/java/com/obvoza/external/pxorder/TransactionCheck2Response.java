package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TransactionCheck2Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "transactionCheck2Result"
})
@XmlRootElement(name = "TransactionCheck2Response")
public class TransactionCheck2Response {

    // Without this name the field would bind to transactionCheck2Result and miss the capitalised
    // TransactionCheck2Result element, leaving the value null.
    @XmlElement(name = "TransactionCheck2Result")
    protected String transactionCheck2Result;

    /**
     * Gets the value of the transactionCheck2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionCheck2Result() {
        // Also null when the optional element is simply absent, so callers must handle null either
        // way.
        return transactionCheck2Result;
    }

    /**
     * Sets the value of the transactionCheck2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransactionCheck2Result(String value) {
        this.transactionCheck2Result = value;
    }

}
