package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaptureInvoiceResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaptureInvoiceResponse",
  propOrder = {"_return"})
public class CaptureInvoiceResponse {

  // The element is named return, a Java keyword, hence _return. It is not required, so a reply
  // lacking it leaves this null and getReturn must be null-checked.
  @XmlElement(name = "return")
  protected CaptureInvoiceResponseWrapper _return;

  /**
   * Gets the value of the return property.
   *
   * @return possible object is {@link CaptureInvoiceResponseWrapper }
   */
  public CaptureInvoiceResponseWrapper getReturn() {

    return _return;
  }

  /**
   * Sets the value of the return property.
   *
   * @param value allowed object is {@link CaptureInvoiceResponseWrapper }
   */
  public void setReturn(CaptureInvoiceResponseWrapper value) {

    this._return = value;
  }
}
