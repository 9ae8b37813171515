package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkAutopayAgreementRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkAutopayAgreementRequest",
  propOrder = {"autopayID", "orderID", "customParameters"})
public class CheckAutopayAgreementRequest
  extends Request {

  // Extends Request, so JAXB writes the inherited elements before AutopayID, OrderID and
  // CustomParameters. None of the three is required; each may be null and is then left out.
  @XmlElement(name = "AutopayID")
  protected String autopayID;
  // Spelled OrderID here but OrderId in CaptureRequest. Element names are case-sensitive, so each
  // must stay exactly as written.
  @XmlElement(name = "OrderID")
  protected String orderID;
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

  /**
   * Gets the value of the autopayID property.
   *
   * @return possible object is {@link String }
   */
  public String getAutopayID() {

    return autopayID;
  }

  /**
   * Sets the value of the autopayID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAutopayID(String value) {

    this.autopayID = value;
  }

  /**
   * Gets the value of the orderID property.
   *
   * @return possible object is {@link String }
   */
  public String getOrderID() {

    return orderID;
  }

  /**
   * Sets the value of the orderID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOrderID(String value) {

    this.orderID = value;
  }

  /**
   * Gets the value of the customParameters property.
   *
   * @return possible object is {@link String }
   */
  public String getCustomParameters() {

    return customParameters;
  }

  /**
   * Sets the value of the customParameters property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCustomParameters(String value) {

    this.customParameters = value;
  }
}
