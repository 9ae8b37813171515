package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for checkOrderResp3 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="checkOrderResp3">
 *   &lt;complexContent>
 *     &lt;extension base="{http://obvoza.com/map/}checkOrderResp2">
 *       &lt;sequence>
 *         &lt;element name="DeliveryMsisdn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeliveryEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp3", propOrder = {"deliveryMsisdn", "deliveryEmail"})
public class CheckOrderResp3 extends CheckOrderResp2 {

  // This is the last level of the chain. Both elements come after all CheckOrderResp and
  // CheckOrderResp2 elements. Both are optional, null when absent and omitted on marshalling.
  @XmlElement(name = "DeliveryMsisdn")
  protected String deliveryMsisdn;
  // No format check is made on the email or the msisdn value.
  @XmlElement(name = "DeliveryEmail")
  protected String deliveryEmail;

  /**
   * Gets the value of the deliveryMsisdn property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDeliveryMsisdn() {
    return deliveryMsisdn;
  }

  /**
   * Sets the value of the deliveryMsisdn property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDeliveryMsisdn(String value) {
    this.deliveryMsisdn = value;
  }

  /**
   * Gets the value of the deliveryEmail property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDeliveryEmail() {
    return deliveryEmail;
  }

  /**
   * Sets the value of the deliveryEmail property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDeliveryEmail(String value) {
    this.deliveryEmail = value;
  }

}
