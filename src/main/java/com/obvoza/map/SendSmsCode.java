package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SendSmsCode complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="SendSmsCode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sendSmsCode" type="sendSmsCodeRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "SendSmsCode",
    propOrder = {"sendSmsCode"})
public class SendSmsCode {

  // This is the only child. Its element name is the field name, sendSmsCode, because no name= is
  // given. It is required by the schema, but JAXB does not reject a null here without schema
  // validation.
  @XmlElement(required = true)
  protected SendSmsCodeRequestWrapper sendSmsCode;

  /**
   * Gets the value of the sendSmsCode property.
   *
   * @return possible object is {@link SendSmsCodeRequestWrapper }
   */
  public SendSmsCodeRequestWrapper getSendSmsCode() {
    return sendSmsCode;
  }

  /**
   * Sets the value of the sendSmsCode property.
   *
   * @param value allowed object is {@link SendSmsCodeRequestWrapper }
   */
  public void setSendSmsCode(SendSmsCodeRequestWrapper value) {
    this.sendSmsCode = value;
  }
}
