package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for reversalRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="reversalRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OrderId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Amount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="VatAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ReconciliationTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="VatFormat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalRequest", propOrder = { "transactionID", "orderId", "amount", "vatAmount",
    "reconciliationTime", "description", "vatFormat", "customParameters" })
@XmlSeeAlso({ ReversalInvoiceRequest.class })
public class ReversalRequest {

  // @XmlSeeAlso registers ReversalInvoiceRequest, so a JAXB context built from this class also
  // knows the subclass. propOrder sets the order of all eight elements. The subclass appends its
  // field after these, so reordering here also changes where InvoiceXml lands.
  @XmlElement(name = "TransactionID", required = true)
  protected String transactionID;
  // Optional element, matching minOccurs="0". A null value is omitted from the output.
  @XmlElement(name = "OrderId")
  protected String orderId;
  // A primitive int: if the Amount element is missing it unmarshals as 0, indistinguishable from a
  // sent 0. It is always written on output because it cannot be null.
  @XmlElement(name = "Amount")
  protected int amount;
  // Same as Amount: an absent VatAmount reads as 0.
  @XmlElement(name = "VatAmount")
  protected int vatAmount;
  // Kept as a plain String. No date parsing or format check happens in this class, so the value
  // passes through as given.
  @XmlElement(name = "ReconciliationTime", required = true)
  protected String reconciliationTime;
  // Required in the schema only. This class does not stop a null description.
  @XmlElement(name = "Description", required = true)
  protected String description;
  // Optional, matching minOccurs="0". VatFormat is stored as a free String.
  @XmlElement(name = "VatFormat")
  protected String vatFormat;
  // Optional, matching minOccurs="0". Stored as one String, with no parsing into separate
  // parameters here.
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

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
   * Gets the value of the orderId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOrderId() {
    return orderId;
  }

  /**
   * Sets the value of the orderId property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOrderId(String value) {
    this.orderId = value;
  }

  /**
   * Gets the value of the amount property.
   * 
   */
  public int getAmount() {
    // Returns 0 when Amount was absent.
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
   * Gets the value of the reconciliationTime property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getReconciliationTime() {
    return reconciliationTime;
  }

  /**
   * Sets the value of the reconciliationTime property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setReconciliationTime(String value) {
    this.reconciliationTime = value;
  }

  /**
   * Gets the value of the description property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDescription(String value) {
    this.description = value;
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
   * Gets the value of the customParameters property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCustomParameters() {
    return customParameters;
  }

  /**
   * Sets the value of the customParameters property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCustomParameters(String value) {
    this.customParameters = value;
  }

}
