package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CancelAuthResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelAuthResponse", propOrder = {"_return"})
public class CancelAuthResponse {

  // Named return on the wire, a Java keyword, hence _return. It is optional, so check for null
  // before reading the wrapper.
  @XmlElement(name = "return")
  protected CancelAuthResponseWrapper _return;

  /**
   * Gets the value of the return property.
   *
   * @return possible object is {@link CancelAuthResponseWrapper }
   */
  public CancelAuthResponseWrapper getReturn() {

    return _return;
  }

  /**
   * Sets the value of the return property.
   *
   * @param value allowed object is {@link CancelAuthResponseWrapper }
   */
  public void setReturn(CancelAuthResponseWrapper value) {

    this._return = value;
  }
}
