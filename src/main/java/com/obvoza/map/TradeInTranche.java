package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TradeInTranche complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="TradeInTranche">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tradeInTranche" type="tradeInTrancheRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "TradeInTranche",
    propOrder = {"tradeInTranche"})
public class TradeInTranche {

  // This is the only child, element tradeInTranche, named after the field because no name= is
  // given. It is required and carries the footer, header and request.
  @XmlElement(required = true)
  protected TradeInTrancheRequestWrapper tradeInTranche;

  /**
   * Gets the value of the tradeInTranche property.
   *
   * @return possible object is {@link TradeInTrancheRequestWrapper }
   */
  public TradeInTrancheRequestWrapper getTradeInTranche() {
    return tradeInTranche;
  }

  /**
   * Sets the value of the tradeInTranche property.
   *
   * @param value allowed object is {@link TradeInTrancheRequestWrapper }
   */
  public void setTradeInTranche(TradeInTrancheRequestWrapper value) {
    this.tradeInTranche = value;
  }
}
