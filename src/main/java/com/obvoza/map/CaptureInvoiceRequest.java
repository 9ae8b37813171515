package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for captureInvoiceRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureInvoiceRequest",
  propOrder = {"invoiceXml"})
public class CaptureInvoiceRequest
  extends CaptureRequest {

  // Extends CaptureRequest, so JAXB writes the inherited elements first and InvoiceXml last. The
  // invoice XML travels as escaped text, not as nested elements.
  @XmlElement(name = "InvoiceXml", required = true)
  protected String invoiceXml;

  /**
   * Gets the value of the invoiceXml property.
   *
   * @return possible object is {@link String }
   */
  public String getInvoiceXml() {

    return invoiceXml;
  }

  /**
   * Sets the value of the invoiceXml property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInvoiceXml(String value) {

    this.invoiceXml = value;
  }
}
