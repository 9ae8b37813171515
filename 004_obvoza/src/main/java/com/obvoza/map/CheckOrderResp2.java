package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for checkOrderResp2 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="checkOrderResp2">
 *   &lt;complexContent>
 *     &lt;extension base="{http://obvoza.com/map/}checkOrderResp">
 *       &lt;sequence>
 *         &lt;element name="DeliveryAddressFirstName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeliveryAddressLastName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeliveryAddress" type="{http://obvoza.com/map/}clientAddress" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "checkOrderResp2",
    propOrder = {"deliveryAddressFirstName", "deliveryAddressLastName", "deliveryAddress"})
@XmlSeeAlso({CheckOrderResp3.class})
public class CheckOrderResp2 extends CheckOrderResp {

  // These three elements come after the nine inherited ones in the XML, because a subclass's
  // propOrder lists only its own fields. XmlSeeAlso passes registration on to CheckOrderResp3.
  @XmlElement(name = "DeliveryAddressFirstName")
  protected String deliveryAddressFirstName;
  // The delivery name parts are optional strings: null when absent and left out when marshalling.
  @XmlElement(name = "DeliveryAddressLastName")
  protected String deliveryAddressLastName;
  // Optional nested element. Check for null before reading address fields.
  @XmlElement(name = "DeliveryAddress")
  protected ClientAddress deliveryAddress;

  /**
   * Gets the value of the deliveryAddressFirstName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDeliveryAddressFirstName() {
    return deliveryAddressFirstName;
  }

  /**
   * Sets the value of the deliveryAddressFirstName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDeliveryAddressFirstName(String value) {
    this.deliveryAddressFirstName = value;
  }

  /**
   * Gets the value of the deliveryAddressLastName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDeliveryAddressLastName() {
    return deliveryAddressLastName;
  }

  /**
   * Sets the value of the deliveryAddressLastName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDeliveryAddressLastName(String value) {
    this.deliveryAddressLastName = value;
  }

  /**
   * Gets the value of the deliveryAddress property.
   * 
   * @return possible object is {@link ClientAddress }
   * 
   */
  public ClientAddress getDeliveryAddress() {
    return deliveryAddress;
  }

  /**
   * Sets the value of the deliveryAddress property.
   * 
   * @param value allowed object is {@link ClientAddress }
   * 
   */
  public void setDeliveryAddress(ClientAddress value) {
    // Keeps a reference to the caller's ClientAddress, not a copy.
    this.deliveryAddress = value;
  }

}
