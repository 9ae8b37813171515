package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for creditResp complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="creditResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}TransactionID"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}BatchID"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creditResp", propOrder = {
	"transactionID",
	"batchID"
})
public class CreditResp {

    // FIELD access makes JAXB read and write this field directly, so the element name comes from
    // this annotation and not from the getter. A null value is left out when marshalling.
    @XmlElement(name = "TransactionID")
    protected String transactionID;
    // A primitive int is always written. When BatchID is absent on input it stays 0, which cannot
    // be told apart from an explicit zero.
    @XmlElement(name = "BatchID")
    protected int batchID;

    /**
     * Gets the value of the transactionID property.
     * 
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Sets the value of the transactionID property.
     * 
     */
    public void setTransactionID(String value) {
        this.transactionID = value;
    }

    /**
     * Gets the value of the batchID property.
     * 
     */
    public int getBatchID() {
        return batchID;
    }

    /**
     * Sets the value of the batchID property.
     * 
     */
    public void setBatchID(int value) {
        this.batchID = value;
    }

}
