package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tradeInTrancheResp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="tradeInTrancheResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AvailableAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CreditLimit" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CreditedAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tradeInTrancheResp",
    propOrder = {"availableAmount", "creditLimit", "creditedAmount", "customParameters", "transactionID"})
public class TradeInTrancheResp {

  // AvailableAmount, CreditLimit and CreditedAmount are primitive ints: absent elements read as 0
  // and are always written out. No relation among the three values is checked here.
  @XmlElement(name = "AvailableAmount")
  protected int availableAmount;

  @XmlElement(name = "CreditLimit")
  protected int creditLimit;

  @XmlElement(name = "CreditedAmount")
  protected int creditedAmount;

  // CustomParameters is an optional string: null when the element is absent and left out when
  // null.
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

  // TransactionID is optional in this response, unlike in TradeInTrancheRequest, where it is
  // required.
  @XmlElement(name = "TransactionID")
  protected String transactionID;

  /**
   * Gets the value of the availableAmount property.
   *
   */
  public int getAvailableAmount() {
    return availableAmount;
  }

  /** Sets the value of the availableAmount property. */
  public void setAvailableAmount(int value) {
    this.availableAmount = value;
  }

  /**
   * Gets the value of the creditLimit property.
   *
   */
  public int getCreditLimit() {
    return creditLimit;
  }

  /** Sets the value of the creditLimit property. */
  public void setCreditLimit(int value) {
    this.creditLimit = value;
  }

  /**
   * Gets the value of the creditedAmount property.
   *
   */
  public int getCreditedAmount() {
    return creditedAmount;
  }

  /** Sets the value of the creditedAmount property. */
  public void setCreditedAmount(int value) {
    this.creditedAmount = value;
  }

  /**
   * Gets the value of the customParameters property.
   *
   * @return possible object is {@link String }
   */
  public String getCustomParameters() {
    return customParameters;
  }

  /**
   * Sets the value of the customParameters property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCustomParameters(String value) {
    this.customParameters = value;
  }

  /**
   * Gets the value of the transactionID property.
   *
   * @return possible object is {@link String }
   */
  public String getTransactionID() {
    return transactionID;
  }

  /**
   * Sets the value of the transactionID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTransactionID(String value) {
    this.transactionID = value;
  }
}
