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
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}accountNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}orderRef"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemDescription1"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemDescription2"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemDescription3"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemDescription4"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}itemDescription5"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}quantity"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}amount"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}vatPrice"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}vatPercent"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}hash"/>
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
    "orderRef",
    "itemNumber",
    "itemDescription1",
    "itemDescription2",
    "itemDescription3",
    "itemDescription4",
    "itemDescription5",
    "quantity",
    "amount",
    "vatPrice",
    "vatPercent",
    "hash"
})
@XmlRootElement(name = "AddSingleOrderLine")
public class AddSingleOrderLine {

    // Field access binds each field to the element of the same name, and the list must match
    // propOrder entry for entry. Renaming or adding a field requires the same edit there.
    // accountNumber is a primitive, so it is always written and is 0 when unset.
    protected long accountNumber;
    // Each String element is required by the schema, yet a null field is dropped on marshal rather
    // than sent empty.
    protected String orderRef;
    // itemNumber is a String, so a value such as "007" keeps its leading zeros.
    protected String itemNumber;
    // The five description lines are separate required elements. They are written in order 1 to 5
    // whatever order the setters were called in.
    protected String itemDescription1;
    protected String itemDescription2;
    protected String itemDescription3;
    protected String itemDescription4;
    protected String itemDescription5;
    // quantity, amount, vatPrice and vatPercent are primitives. Each is always sent, and one left
    // unset goes out as 0 rather than being omitted.
    protected int quantity;
    // amount is an int here, so it holds at most 2,147,483,647. AddSingleOrderLine2 carries the
    // same element as a long, which reaches 9,223,372,036,854,775,807.
    protected int amount;
    protected int vatPrice;
    // vatPercent is an int, so a fractional rate such as 12.5 cannot be held here.
    protected int vatPercent;
    // hash is written last. Nothing here derives it from the other fields, so changing a field
    // afterwards leaves hash unchanged.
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
     * Gets the value of the orderRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderRef() {
        return orderRef;
    }

    /**
     * Sets the value of the orderRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    /**
     * Gets the value of the itemNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * Sets the value of the itemNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemNumber(String value) {
        this.itemNumber = value;
    }

    /**
     * Gets the value of the itemDescription1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemDescription1() {
        return itemDescription1;
    }

    /**
     * Sets the value of the itemDescription1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemDescription1(String value) {
        this.itemDescription1 = value;
    }

    /**
     * Gets the value of the itemDescription2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemDescription2() {
        return itemDescription2;
    }

    /**
     * Sets the value of the itemDescription2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemDescription2(String value) {
        this.itemDescription2 = value;
    }

    /**
     * Gets the value of the itemDescription3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemDescription3() {
        return itemDescription3;
    }

    /**
     * Sets the value of the itemDescription3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemDescription3(String value) {
        this.itemDescription3 = value;
    }

    /**
     * Gets the value of the itemDescription4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemDescription4() {
        return itemDescription4;
    }

    /**
     * Sets the value of the itemDescription4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemDescription4(String value) {
        this.itemDescription4 = value;
    }

    /**
     * Gets the value of the itemDescription5 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemDescription5() {
        return itemDescription5;
    }

    /**
     * Sets the value of the itemDescription5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemDescription5(String value) {
        this.itemDescription5 = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     */
    public void setQuantity(int value) {
        // No range check is made, so 0 and negative quantities are stored and sent as given.
        this.quantity = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     */
    public void setAmount(int value) {
        // A long value narrowed to int by a cast wraps. For example, 2,147,483,648 becomes
        // -2,147,483,648.
        this.amount = value;
    }

    /**
     * Gets the value of the vatPrice property.
     * 
     */
    public int getVatPrice() {
        return vatPrice;
    }

    /**
     * Sets the value of the vatPrice property.
     * 
     */
    public void setVatPrice(int value) {
        this.vatPrice = value;
    }

    /**
     * Gets the value of the vatPercent property.
     * 
     */
    public int getVatPercent() {
        return vatPercent;
    }

    /**
     * Sets the value of the vatPercent property.
     * 
     */
    public void setVatPercent(int value) {
        this.vatPercent = value;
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
