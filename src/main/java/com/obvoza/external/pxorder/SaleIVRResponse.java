/*
 * Holds the single string result of a SaleIVR call, bound by JAXB to the SaleIVRResponse root
 * element and its SaleIVRResult child.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"saleIVRResult"})
@XmlRootElement(name = "SaleIVRResponse")
public class SaleIVRResponse {

  // The element name is given explicitly because its case differs from the field name; if the
  // element is absent, the field stays null after unmarshalling.
  @XmlElement(name = "SaleIVRResult")
  protected String saleIVRResult;

  /** Gets the value of the saleIVRResult property. */
  public String getSaleIVRResult() {
    return saleIVRResult;
  }

  /** Sets the value of the saleIVRResult property. */
  public void setSaleIVRResult(String value) {
    this.saleIVRResult = value;
  }
}
