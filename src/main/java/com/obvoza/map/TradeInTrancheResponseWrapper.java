package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tradeInTrancheResponseWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="tradeInTrancheResponseWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header2"/>
 *         &lt;element name="response" type="tradeInTrancheResp" minOccurs="0"/>
 *         &lt;element name="status" type="status"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tradeInTrancheResponseWrapper",
    propOrder = {"header", "response", "status"})
public class TradeInTrancheResponseWrapper {

  @XmlElement(required = true)
  protected Header2 header;

  // Response has no required flag, matching minOccurs 0. This stays null when the element is
  // absent, while header and status are still expected.
  protected TradeInTrancheResp response;

  // Status comes after response in the schema sequence, and propOrder keeps that order.
  @XmlElement(required = true)
  protected Status status;

  /**
   * Gets the value of the header property.
   *
   * @return possible object is {@link Header2 }
   */
  public Header2 getHeader() {
    return header;
  }

  /**
   * Sets the value of the header property.
   *
   * @param value allowed object is {@link Header2 }
   */
  public void setHeader(Header2 value) {
    this.header = value;
  }

  /**
   * Gets the value of the response property.
   *
   * @return possible object is {@link TradeInTrancheResp }
   */
  public TradeInTrancheResp getResponse() {
    return response;
  }

  /**
   * Sets the value of the response property.
   *
   * @param value allowed object is {@link TradeInTrancheResp }
   */
  public void setResponse(TradeInTrancheResp value) {
    this.response = value;
  }

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link Status }
   */
  public Status getStatus() {
    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link Status }
   */
  public void setStatus(Status value) {
    this.status = value;
  }
}
