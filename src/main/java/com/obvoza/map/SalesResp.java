package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for salesResp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="salesResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TransactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BatchID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salesResp", propOrder = {"transactionID", "batchID"})
@XmlSeeAlso({AuthInvoiceResp.class, AuthWithClientInfoResp.class})
public class SalesResp {

  // XmlSeeAlso registers AuthInvoiceResp and AuthWithClientInfoResp, so an xsi:type naming either
  // unmarshals to that subclass. TransactionID is optional and stays null when absent.
  @XmlElement(name = "TransactionID")
  protected String transactionID;

  // BatchID is a primitive int, so a missing element reads as 0 and cannot be told apart from a
  // sent 0.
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

  /** Sets the value of the batchID property. */
  public void setBatchID(int value) {
    this.batchID = value;
  }
}
