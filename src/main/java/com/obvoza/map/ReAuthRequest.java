package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for reAuthRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="reAuthRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Amount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="VatFormat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VatAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CurrencyISOString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reAuthRequest", propOrder = { "amount", "vatFormat", "vatAmount", "currencyISOString",
    "transactionID" })
public class ReAuthRequest {

  // name= gives the capitalised element name; the field name alone would give "amount". Because
  // the field is a primitive int, a missing Amount reads as 0, the same as a sent 0, and the
  // element is always written on output.
  @XmlElement(name = "Amount")
  protected int amount;
  // Optional element, matching minOccurs="0". A null value leaves VatFormat out of the output.
  @XmlElement(name = "VatFormat")
  protected String vatFormat;
  // Like Amount, this is a primitive int: an absent VatAmount unmarshals as 0 and cannot be told
  // apart from a real zero.
  @XmlElement(name = "VatAmount")
  protected int vatAmount;
  // The currency code is kept as a plain String with no format check in this class. required=true
  // only marks minOccurs=1 in a generated schema.
  @XmlElement(name = "CurrencyISOString", required = true)
  protected String currencyISOString;
  // Required in the schema, but this class does not check for null, and unvalidated input may
  // leave it null.
  @XmlElement(name = "TransactionID", required = true)
  protected String transactionID;

  /**
   * Gets the value of the amount property.
   * 
   */
  public int getAmount() {
    // Returns 0 when the Amount element was missing.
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
   * Gets the value of the vatFormat property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getVatFormat() {
    return vatFormat;
  }

  /**
   * Sets the value of the vatFormat property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setVatFormat(String value) {
    this.vatFormat = value;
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
   * Gets the value of the currencyISOString property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCurrencyISOString() {
    return currencyISOString;
  }

  /**
   * Sets the value of the currencyISOString property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCurrencyISOString(String value) {
    this.currencyISOString = value;
  }

  /**
   * Gets the value of the transactionID property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTransactionID() {
    return transactionID;
  }

  /**
   * Sets the value of the transactionID property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTransactionID(String value) {
    this.transactionID = value;
  }

}
