package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TradeInTrancheResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="TradeInTrancheResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="tradeInTrancheResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "TradeInTrancheResponse",
    propOrder = {"_return"})
public class TradeInTrancheResponse {

  // The field is named _return because return is a Java keyword. name= maps it to the "return"
  // element, and propOrder must name "_return". It is optional, so it is null when absent.
  @XmlElement(name = "return")
  protected TradeInTrancheResponseWrapper _return;

  /**
   * Gets the value of the return property.
   *
   * @return possible object is {@link TradeInTrancheResponseWrapper }
   */
  public TradeInTrancheResponseWrapper getReturn() {
    return _return;
  }

  /**
   * Sets the value of the return property.
   *
   * @param value allowed object is {@link TradeInTrancheResponseWrapper }
   */
  public void setReturn(TradeInTrancheResponseWrapper value) {
    this._return = value;
  }
}
