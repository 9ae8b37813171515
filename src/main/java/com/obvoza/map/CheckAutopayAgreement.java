package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckAutopayAgreement complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckAutopayAgreement",
  propOrder = {"requestWrapper"})
public class CheckAutopayAgreement {

  // Unlike the other operations, this element is named requestWrapper, not arg0. The field name is
  // the element name, so renaming it changes the message.
  @XmlElement(required = true)
  protected CheckAutopayAgreementRequestWrapper requestWrapper;

  /**
   * Gets the value of the requestWrapper property.
   *
   * @return possible object is {@link CheckAutopayAgreementRequestWrapper }
   */
  public CheckAutopayAgreementRequestWrapper getRequestWrapper() {

    return requestWrapper;
  }

  /**
   * Sets the value of the requestWrapper property.
   *
   * @param value allowed object is {@link CheckAutopayAgreementRequestWrapper }
   */
  public void setRequestWrapper(CheckAutopayAgreementRequestWrapper value) {

    this.requestWrapper = value;
  }
}
