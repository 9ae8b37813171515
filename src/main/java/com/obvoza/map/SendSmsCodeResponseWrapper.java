package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sendSmsCodeResponseWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="sendSmsCodeResponseWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header2"/>
 *         &lt;element name="response" type="sendSmsCodeResp"/>
 *         &lt;element name="status" type="status"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "sendSmsCodeResponseWrapper",
    propOrder = {"header", "response", "status"})
public class SendSmsCodeResponseWrapper {

  // Unlike the reversal and tranche response wrappers, all three children here are required,
  // including response. The header is Header2.
  @XmlElement(required = true)
  protected Header2 header;

  // Marked required, but JAXB does not check this during unmarshalling without a schema, so a
  // reply lacking the element still leaves this null.
  @XmlElement(required = true)
  protected SendSmsCodeResp response;

  // Status is written last, after header and response, following the schema sequence.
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
   * @return possible object is {@link SendSmsCodeResp }
   */
  public SendSmsCodeResp getResponse() {
    return response;
  }

  /**
   * Sets the value of the response property.
   *
   * @param value allowed object is {@link SendSmsCodeResp }
   */
  public void setResponse(SendSmsCodeResp value) {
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
