package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cancelAuthRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelAuthRequest",
  propOrder = {"transactionID", "customParameters"})
public class CancelAuthRequest {

  // Element names are capitalised on the wire while fields are not. The name attribute keeps the
  // two apart, so a field rename leaves the XML unchanged but must still be mirrored in propOrder.
  @XmlElement(name = "TransactionID", required = true)
  protected String transactionID;
  // Optional and passed through as an opaque string; a null value leaves the element out.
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
