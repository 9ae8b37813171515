package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sendSmsCodeRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="sendSmsCodeRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Msisdn" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Sender" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "sendSmsCodeRequest",
    propOrder = {"msisdn", "message", "sender", "customParameters"})
public class SendSmsCodeRequest {

  // Element names are capitalised through name=, while propOrder must use the field names. Msisdn,
  // Message and Sender are all required by the schema, but JAXB only enforces that when a schema
  // is set for validation.
  @XmlElement(name = "Msisdn", required = true)
  protected String msisdn;

  @XmlElement(name = "Message", required = true)
  protected String message;

  @XmlElement(name = "Sender", required = true)
  protected String sender;

  // CustomParameters is optional: null when the element is absent and left out of the output when
  // null.
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

  /**
   * Gets the value of the msisdn property.
   *
   * @return possible object is {@link String }
   */
  public String getMsisdn() {
    return msisdn;
  }

  /**
   * Sets the value of the msisdn property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMsisdn(String value) {
    this.msisdn = value;
  }

  /**
   * Gets the value of the message property.
   *
   * @return possible object is {@link String }
   */
  public String getMessage() {
    return message;
  }

  /**
   * Sets the value of the message property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessage(String value) {
    this.message = value;
  }

  /**
   * Gets the value of the sender property.
   *
   * @return possible object is {@link String }
   */
  public String getSender() {
    return sender;
  }

  /**
   * Sets the value of the sender property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSender(String value) {
    this.sender = value;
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
