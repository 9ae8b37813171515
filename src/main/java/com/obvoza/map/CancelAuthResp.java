package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cancelAuthResp complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelAuthResp",
  propOrder = {"transactionID", "batchID"})
public class CancelAuthResp {

  // Optional here, although the same element is required in the request.
  @XmlElement(name = "TransactionID")
  protected String transactionID;
  // Primitive int: a reply without BatchID unmarshals to 0, so a missing value and a real 0 look
  // the same. Marshalling always writes the element.
  @XmlElement(name = "BatchID")
  protected int batchID;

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
