package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for accountInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="accountInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PAN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Amount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CurrencyISOString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AccountName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AccountType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountInfo", propOrder = {
    "pan",
    "amount",
    "currencyISOString",
    "accountName",
    "accountType"
})
@XmlSeeAlso({
    // Listing the subclass lets a context built for AccountInfo also handle AccountInfo2
    // instances, which are then written with an xsi:type marker. Without it, a context that knows
    // only AccountInfo could not marshal AccountInfo2 values.
    AccountInfo2 .class
})
public class AccountInfo {

    // The element names are capitalised and differ from the field names, so each @XmlElement name
    // must stay. required = true marks PAN, CurrencyISOString and AccountType as mandatory in the
    // schema. Nothing here fills them in, so callers must set them.
    @XmlElement(name = "PAN", required = true)
    protected String pan;
    // Amount is xs:int, so it is always written, is 0 when unset, and is limited to 2147483647.
    @XmlElement(name = "Amount")
    protected int amount;
    @XmlElement(name = "CurrencyISOString", required = true)
    protected String currencyISOString;
    // AccountName is the only optional element here, and null omits it.
    @XmlElement(name = "AccountName")
    protected String accountName;
    @XmlElement(name = "AccountType", required = true)
    protected String accountType;

    /**
     * Gets the value of the pan property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPAN() {
        // The accessors are named getPAN and setPAN, but the binding uses the field pan directly.
        // Renaming the accessors therefore does not change the XML.
        return pan;
    }

    /**
     * Sets the value of the pan property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPAN(String value) {
        this.pan = value;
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
        this.amount = value;
    }

    /**
     * Gets the value of the currencyISOString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrencyISOString() {
        return currencyISOString;
    }

    /**
     * Sets the value of the currencyISOString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrencyISOString(String value) {
        this.currencyISOString = value;
    }

    /**
     * Gets the value of the accountName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Sets the value of the accountName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountName(String value) {
        this.accountName = value;
    }

    /**
     * Gets the value of the accountType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * Sets the value of the accountType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountType(String value) {
        this.accountType = value;
    }

}
