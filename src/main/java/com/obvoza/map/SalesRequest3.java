package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for salesRequest3 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="salesRequest3">
 *   &lt;complexContent>
 *     &lt;extension base="salesRequest2">
 *       &lt;sequence>
 *         &lt;element name="GetDeliveryAddress" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salesRequest3", propOrder = {"getDeliveryAddress"})
public class SalesRequest3 extends SalesRequest2 {

  // GetDeliveryAddress is required in the schema but held as an int, so a missing element reads as
  // 0. It is written after every SalesRequest and SalesRequest2 element. The field keeps its "get"
  // prefix, which is why the getter is named getGetDeliveryAddress.
  @XmlElement(name = "GetDeliveryAddress")
  protected int getDeliveryAddress;

  /**
   * Gets the value of the getDeliveryAddress property.
   *
   */
  public int getGetDeliveryAddress() {
    return getDeliveryAddress;
  }

  /** Sets the value of the getDeliveryAddress property. */
  public void setGetDeliveryAddress(int value) {
    this.getDeliveryAddress = value;
  }
}
