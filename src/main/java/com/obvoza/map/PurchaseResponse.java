package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PurchaseResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PurchaseResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="purchaseResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseResponse", propOrder = { "_return" })
public class PurchaseResponse {

  // return is a Java keyword, so the field is named _return and name="return" restores the element
  // name. With no required flag the element is optional, matching minOccurs="0".
  @XmlElement(name = "return")
  protected PurchaseResponseWrapper _return;

  /**
   * Gets the value of the return property.
   * 
   * @return possible object is {@link PurchaseResponseWrapper }
   * 
   */
  public PurchaseResponseWrapper getReturn() {
    // Null when the response carried no return element.
    return _return;
  }

  /**
   * Sets the value of the return property.
   * 
   * @param value allowed object is {@link PurchaseResponseWrapper }
   * 
   */
  public void setReturn(PurchaseResponseWrapper value) {
    this._return = value;
  }

}
