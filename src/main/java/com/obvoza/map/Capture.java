package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Capture complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Capture",
  propOrder = {"arg0"})
public class Capture {

  // Element arg0 holds the whole request wrapper. Its request may be a CaptureInvoiceRequest,
  // which is then sent with an xsi:type marker.
  @XmlElement(required = true)
  protected CaptureRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   *
   * @return possible object is {@link CaptureRequestWrapper }
   */
  public CaptureRequestWrapper getArg0() {

    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   *
   * @param value allowed object is {@link CaptureRequestWrapper }
   */
  public void setArg0(CaptureRequestWrapper value) {

    this.arg0 = value;
  }
}
