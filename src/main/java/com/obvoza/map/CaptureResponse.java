package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaptureResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaptureResponse",
  propOrder = {"_return"})
public class CaptureResponse {

  // The element is named return, a Java keyword, hence _return. It is optional, so this may be
  // null after unmarshal.
  @XmlElement(name = "return")
  protected CaptureResponseWrapper _return;

  /**
   * Gets the value of the return property.
   *
   * @return possible object is {@link CaptureResponseWrapper }
   */
  public CaptureResponseWrapper getReturn() {

    return _return;
  }

  /**
   * Sets the value of the return property.
   *
   * @param value allowed object is {@link CaptureResponseWrapper }
   */
  public void setReturn(CaptureResponseWrapper value) {

    this._return = value;
  }
}
