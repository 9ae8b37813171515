package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaptureInvoice complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaptureInvoice",
  propOrder = {"arg0"})
public class CaptureInvoice {

  // Its wrapper types the request as CaptureInvoiceRequest, so the request here is always that
  // subtype, or null.
  @XmlElement(required = true)
  protected CaptureInvoiceRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   *
   * @return possible object is {@link CaptureInvoiceRequestWrapper }
   */
  public CaptureInvoiceRequestWrapper getArg0() {

    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   *
   * @param value allowed object is {@link CaptureInvoiceRequestWrapper }
   */
  public void setArg0(CaptureInvoiceRequestWrapper value) {

    this.arg0 = value;
  }
}
