package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for captureRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureRequest",
  propOrder = {"transactionID", "orderId", "amount", "vatAmount", "reconciliationTime",
    "releaseRemaining", "vatFormat", "customParameters"})
@XmlSeeAlso({
  // Listing the subclass makes it known to any JAXBContext built from CaptureRequest. A
  // CaptureInvoiceRequest stored in a field declared as CaptureRequest is then written with
  // xsi:type and read back as the subtype.
  CaptureInvoiceRequest.class
})
public class CaptureRequest {

  // TransactionID and OrderId are required. propOrder names all eight fields, and each entry must
  // match a field name exactly or the JAXBContext fails to build.
  @XmlElement(name = "TransactionID", required = true)
  protected String transactionID;
  @XmlElement(name = "OrderId", required = true)
  protected String orderId;
  // Amount, VatAmount and ReleaseRemaining are primitive ints. An absent element reads as 0 and
  // each is always written, so 0 cannot stand for "not given".
  @XmlElement(name = "Amount")
  protected int amount;
  @XmlElement(name = "VatAmount")
  protected int vatAmount;
  // Required, but kept as plain text; no date or time format is checked here.
  @XmlElement(name = "ReconciliationTime", required = true)
  protected String reconciliationTime;
  @XmlElement(name = "ReleaseRemaining")
  protected int releaseRemaining;
  // VatFormat and CustomParameters are optional; null leaves them out of the message.
  @XmlElement(name = "VatFormat")
  protected String vatFormat;
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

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

  /**
   * Gets the value of the orderId property.
   *
   * @return possible object is {@link String }
   */
  public String getOrderId() {

    return orderId;
  }

  /**
   * Sets the value of the orderId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOrderId(String value) {

    this.orderId = value;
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
   */
  public String getReconciliationTime() {

    return reconciliationTime;
  }

  /**
   * Sets the value of the reconciliationTime property.
   *
   * @param value allowed object is {@link String }
   */
  public void setReconciliationTime(String value) {

    this.reconciliationTime = value;
  }

  /**
   * Gets the value of the releaseRemaining property.
   *
   */
  public int getReleaseRemaining() {

    return releaseRemaining;
  }

  /**
   * Sets the value of the releaseRemaining property.
   *
   */
  public void setReleaseRemaining(int value) {

    this.releaseRemaining = value;
  }

  /**
   * Gets the value of the vatFormat property.
   *
   * @return possible object is {@link String }
   */
  public String getVatFormat() {

    return vatFormat;
  }

  /**
   * Sets the value of the vatFormat property.
   *
   * @param value allowed object is {@link String }
   */
  public void setVatFormat(String value) {

    this.vatFormat = value;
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
}
