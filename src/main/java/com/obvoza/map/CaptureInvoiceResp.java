package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for captureInvoiceResp complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureInvoiceResp",
  propOrder = {"invoiceURL"})
public class CaptureInvoiceResp
  extends CaptureResp {

  // Extends CaptureResp, so TransactionID and BatchID come before InvoiceURL. The URL is optional
  // and is null when absent.
  @XmlElement(name = "InvoiceURL")
  protected String invoiceURL;

  /**
   * Gets the value of the invoiceURL property.
   *
   * @return possible object is {@link String }
   */
  public String getInvoiceURL() {

    return invoiceURL;
  }

  /**
   * Sets the value of the invoiceURL property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInvoiceURL(String value) {

    this.invoiceURL = value;
  }
}
