package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for status complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="status">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TransactionStatus" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TransactionStatusDesc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OperationStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OperationStatusDesc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "status",
    propOrder = {
      "transactionStatus",
      "transactionStatusDesc",
      "operationStatus",
      "operationStatusDesc"
    })
public class Status {

  // TransactionStatus is a primitive int: an absent element reads as 0, which cannot be told apart
  // from a 0 that was actually sent.
  @XmlElement(name = "TransactionStatus")
  protected int transactionStatus;

  // The description is required by the schema, but that is enforced only when a schema is set for
  // validation.
  @XmlElement(name = "TransactionStatusDesc", required = true)
  protected String transactionStatusDesc;

  // OperationStatus and OperationStatusDesc are optional strings. They are null when absent and
  // omitted from the output when null.
  @XmlElement(name = "OperationStatus")
  protected String operationStatus;

  @XmlElement(name = "OperationStatusDesc")
  protected String operationStatusDesc;

  /**
   * Gets the value of the transactionStatus property.
   *
   */
  public int getTransactionStatus() {
    return transactionStatus;
  }

  /** Sets the value of the transactionStatus property. */
  public void setTransactionStatus(int value) {
    this.transactionStatus = value;
  }

  /**
   * Gets the value of the transactionStatusDesc property.
   *
   * @return possible object is {@link String }
   */
  public String getTransactionStatusDesc() {
    return transactionStatusDesc;
  }

  /**
   * Sets the value of the transactionStatusDesc property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTransactionStatusDesc(String value) {
    this.transactionStatusDesc = value;
  }

  /**
   * Gets the value of the operationStatus property.
   *
   * @return possible object is {@link String }
   */
  public String getOperationStatus() {
    return operationStatus;
  }

  /**
   * Sets the value of the operationStatus property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOperationStatus(String value) {
    this.operationStatus = value;
  }

  /**
   * Gets the value of the operationStatusDesc property.
   *
   * @return possible object is {@link String }
   */
  public String getOperationStatusDesc() {
    return operationStatusDesc;
  }

  /**
   * Sets the value of the operationStatusDesc property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOperationStatusDesc(String value) {
    this.operationStatusDesc = value;
  }
}
