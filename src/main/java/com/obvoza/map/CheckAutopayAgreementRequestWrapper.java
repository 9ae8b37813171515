package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkAutopayAgreementRequestWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkAutopayAgreementRequestWrapper",
  propOrder = {"request"})
public class CheckAutopayAgreementRequestWrapper
  extends MapPaymentRequestWrapper {

  // Extends MapPaymentRequestWrapper, so the inherited elements are written before request.
  // propOrder lists only this class's own field.
  @XmlElement(required = true)
  protected CheckAutopayAgreementRequest request;

  /**
   * Gets the value of the request property.
   *
   * @return possible object is {@link CheckAutopayAgreementRequest }
   */
  public CheckAutopayAgreementRequest getRequest() {

    return request;
  }

  /**
   * Sets the value of the request property.
   *
   * @param value allowed object is {@link CheckAutopayAgreementRequest }
   */
  public void setRequest(CheckAutopayAgreementRequest value) {

    this.request = value;
  }
}
