package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sendSmsCodeResp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="sendSmsCodeResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SmsCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "sendSmsCodeResp",
    propOrder = {"smsCode"})
public class SendSmsCodeResp {

  // SmsCode is optional in the schema, so this field is null whenever the element is absent from
  // the reply.
  @XmlElement(name = "SmsCode")
  protected String smsCode;

  /**
   * Gets the value of the smsCode property.
   *
   * @return possible object is {@link String }
   */
  public String getSmsCode() {
    return smsCode;
  }

  /**
   * Sets the value of the smsCode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSmsCode(String value) {
    this.smsCode = value;
  }
}
