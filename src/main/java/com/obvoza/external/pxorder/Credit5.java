package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="transactionNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="orderId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vatAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="additionalValues" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "accountNumber",
    "transactionNumber",
    "amount",
    "orderId",
    "vatAmount",
    "additionalValues",
    "hash"
})
@XmlRootElement(name = "Credit5")
public class Credit5 {

    // Access is FIELD, so JAXB reads and writes these fields directly and never calls the
    // accessors. Each field name is also its element name. A renamed field must be renamed in
    // propOrder too, or creating the JAXBContext fails.
    protected long accountNumber;
    // The int and long fields have no null state. An unset transactionNumber, amount or vatAmount
    // is written as 0, since the schema requires these elements. An element absent on
    // unmarshalling also leaves 0.
    protected int transactionNumber;
    // amount is a long but vatAmount is an int, so vatAmount stops at 2147483647 even where amount
    // goes higher.
    protected long amount;
    // This element is orderId with a lower-case d, while the Initialize classes use orderID. The
    // field name is the element name, so keep the spelling as it is.
    protected String orderId;
    protected int vatAmount;
    protected String additionalValues;
    // A null String, such as an unset hash, is left out of the XML, which minOccurs="0" allows.
    // Nothing here computes or checks hash, so it is sent exactly as set.
    protected String hash;

    /**
     * Gets the value of the accountNumber property.
     * 
     */
    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     * 
     */
    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    /**
     * Gets the value of the transactionNumber property.
     * 
     */
    public int getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Sets the value of the transactionNumber property.
     * 
     */
    public void setTransactionNumber(int value) {
        this.transactionNumber = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     */
    public long getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     */
    public void setAmount(long value) {
        this.amount = value;
    }

    /**
     * Gets the value of the orderId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets the value of the orderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderId(String value) {
        this.orderId = value;
    }

    /**
     * Gets the value of the vatAmount property.
     * 
     */
    public int getVatAmount() {
        return vatAmount;
    }

    /**
     * Sets the value of the vatAmount property.
     * 
     */
    public void setVatAmount(int value) {
        this.vatAmount = value;
    }

    /**
     * Gets the value of the additionalValues property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalValues() {
        return additionalValues;
    }

    /**
     * Sets the value of the additionalValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalValues(String value) {
        this.additionalValues = value;
    }

    /**
     * Gets the value of the hash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHash(String value) {
        this.hash = value;
    }

}
