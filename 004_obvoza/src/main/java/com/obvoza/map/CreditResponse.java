package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CreditResponse complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CreditResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://obvoza.com/map/}creditResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditResponse", propOrder = {"_return"})
public class CreditResponse {

  // "return" is a Java keyword, so the field is _return. propOrder uses the field name, while the
  // XML uses the element name.
  @XmlElement(name = "return")
  protected CreditResponseWrapper _return;

  /**
   * Gets the value of the return property.
   * 
   * @return possible object is {@link CreditResponseWrapper }
   * 
   */
  public CreditResponseWrapper getReturn() {
    // Returns null when the return element is absent.
    return _return;
  }

  /**
   * Sets the value of the return property.
   * 
   * @param value allowed object is {@link CreditResponseWrapper }
   * 
   */
  public void setReturn(CreditResponseWrapper value) {
    this._return = value;
  }

}
