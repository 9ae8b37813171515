package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tradeInTrancheRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="tradeInTrancheRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CashierRef" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OrderID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TrancheID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tradeInTrancheRequest",
    propOrder = {
      "cashierRef",
      "customParameters",
      "description",
      "orderID",
      "trancheID",
      "transactionID"
    })
public class TradeInTrancheRequest {

  // propOrder follows this type's schema sequence, which runs alphabetically by element name. A
  // new element must take the same position in propOrder as in the schema, or the output no longer
  // matches the sequence.
  @XmlElement(name = "CashierRef", required = true)
  protected String cashierRef;

  // CustomParameters is the only optional element and sits between two required ones. It is null
  // when absent and omitted when null.
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

  @XmlElement(name = "Description", required = true)
  protected String description;

  // The element here is OrderID with a capital D, unlike OrderId in SalesRequest. Binding is by
  // exact element name, so the spelling must match this schema.
  @XmlElement(name = "OrderID", required = true)
  protected String orderID;

  @XmlElement(name = "TrancheID", required = true)
  protected String trancheID;

  // TransactionID is required in this request, while it is optional in TradeInTrancheResp and
  // SalesResp.
  @XmlElement(name = "TransactionID", required = true)
  protected String transactionID;

  /**
   * Gets the value of the cashierRef property.
   *
   * @return possible object is {@link String }
   */
  public String getCashierRef() {
    return cashierRef;
  }

  /**
   * Sets the value of the cashierRef property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCashierRef(String value) {
    this.cashierRef = value;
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
   * Gets the value of the description property.
   *
   * @return possible object is {@link String }
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the orderID property.
   *
   * @return possible object is {@link String }
   */
  public String getOrderID() {
    return orderID;
  }

  /**
   * Sets the value of the orderID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOrderID(String value) {
    this.orderID = value;
  }

  /**
   * Gets the value of the trancheID property.
   *
   * @return possible object is {@link String }
   */
  public String getTrancheID() {
    return trancheID;
  }

  /**
   * Sets the value of the trancheID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTrancheID(String value) {
    this.trancheID = value;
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
