package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CancelAuth complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelAuth", propOrder = {"arg0"})
public class CancelAuth {

  // The field name is the element name arg0 on the wire. Renaming the field renames the element
  // and must also be mirrored in propOrder.
  @XmlElement(required = true)
  protected CancelAuthRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   *
   * @return possible object is {@link CancelAuthRequestWrapper }
   */
  public CancelAuthRequestWrapper getArg0() {

    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   *
   * @param value allowed object is {@link CancelAuthRequestWrapper }
   */
  public void setArg0(CancelAuthRequestWrapper value) {

    this.arg0 = value;
  }
}
