package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for checkOrderResp complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="checkOrderResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AmountAuthorized" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AmountCaptured" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AmountCancelled" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AmountReversed" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="LastBatchId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="LastTransactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LastTransactionStatus" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="LastTransactionType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "checkOrderResp",
    propOrder = {"transactionID", "amountAuthorized", "amountCaptured", "amountCancelled",
                 "amountReversed", "lastBatchId", "lastTransactionID", "lastTransactionStatus",
                 "lastTransactionType"})
@XmlSeeAlso({CheckOrderResp2.class})
public class CheckOrderResp {

  // XmlSeeAlso makes CheckOrderResp2 known to the same JAXB context. A field typed as this class
  // can then hold the subclass when the document names it with xsi:type. TransactionID is optional
  // and is null when absent.
  @XmlElement(name = "TransactionID")
  protected String transactionID;
  // The amounts are primitive ints. A missing element unmarshals to 0, so "absent" and "zero"
  // cannot be told apart. Marshalling always writes a value, 0 included. The range is that of int,
  // which matches xsd:int.
  @XmlElement(name = "AmountAuthorized")
  protected int amountAuthorized;
  @XmlElement(name = "AmountCaptured")
  protected int amountCaptured;
  @XmlElement(name = "AmountCancelled")
  protected int amountCancelled;
  @XmlElement(name = "AmountReversed")
  protected int amountReversed;
  // Also a primitive int. A response without LastBatchId reads as batch 0.
  @XmlElement(name = "LastBatchId")
  protected int lastBatchId;
  // Optional like TransactionID: null when absent and omitted when marshalling.
  @XmlElement(name = "LastTransactionID")
  protected String lastTransactionID;
  // Status and type stay plain ints. Any int is stored here without a range or code check.
  @XmlElement(name = "LastTransactionStatus")
  protected int lastTransactionStatus;
  @XmlElement(name = "LastTransactionType")
  protected int lastTransactionType;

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

  /**
   * Gets the value of the amountAuthorized property.
   * 
   */
  public int getAmountAuthorized() {
    return amountAuthorized;
  }

  /**
   * Sets the value of the amountAuthorized property.
   * 
   */
  public void setAmountAuthorized(int value) {
    // No range check is made, so negative amounts are stored and written as given.
    this.amountAuthorized = value;
  }

  /**
   * Gets the value of the amountCaptured property.
   * 
   */
  public int getAmountCaptured() {
    return amountCaptured;
  }

  /**
   * Sets the value of the amountCaptured property.
   * 
   */
  public void setAmountCaptured(int value) {
    this.amountCaptured = value;
  }

  /**
   * Gets the value of the amountCancelled property.
   * 
   */
  public int getAmountCancelled() {
    return amountCancelled;
  }

  /**
   * Sets the value of the amountCancelled property.
   * 
   */
  public void setAmountCancelled(int value) {
    this.amountCancelled = value;
  }

  /**
   * Gets the value of the amountReversed property.
   * 
   */
  public int getAmountReversed() {
    return amountReversed;
  }

  /**
   * Sets the value of the amountReversed property.
   * 
   */
  public void setAmountReversed(int value) {
    this.amountReversed = value;
  }

  /**
   * Gets the value of the lastBatchId property.
   * 
   */
  public int getLastBatchId() {
    return lastBatchId;
  }

  /**
   * Sets the value of the lastBatchId property.
   * 
   */
  public void setLastBatchId(int value) {
    this.lastBatchId = value;
  }

  /**
   * Gets the value of the lastTransactionID property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLastTransactionID() {
    return lastTransactionID;
  }

  /**
   * Sets the value of the lastTransactionID property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setLastTransactionID(String value) {
    this.lastTransactionID = value;
  }

  /**
   * Gets the value of the lastTransactionStatus property.
   * 
   */
  public int getLastTransactionStatus() {
    return lastTransactionStatus;
  }

  /**
   * Sets the value of the lastTransactionStatus property.
   * 
   */
  public void setLastTransactionStatus(int value) {
    this.lastTransactionStatus = value;
  }

  /**
   * Gets the value of the lastTransactionType property.
   * 
   */
  public int getLastTransactionType() {
    return lastTransactionType;
  }

  /**
   * Sets the value of the lastTransactionType property.
   * 
   */
  public void setLastTransactionType(int value) {
    this.lastTransactionType = value;
  }

}
