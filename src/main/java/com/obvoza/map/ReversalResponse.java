package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReversalResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReversalResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="reversalResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversalResponse", propOrder = { "_return" })
public class ReversalResponse {

  // _return stands in for the keyword return, and name="return" keeps the element name. It is not
  // required, matching minOccurs="0".
  @XmlElement(name = "return")
  protected ReversalResponseWrapper _return;

  /**
   * Gets the value of the return property.
   * 
   * @return possible object is {@link ReversalResponseWrapper }
   * 
   */
  public ReversalResponseWrapper getReturn() {
    // Null when the response had no return element.
    return _return;
  }

  /**
   * Sets the value of the return property.
   * 
   * @param value allowed object is {@link ReversalResponseWrapper }
   * 
   */
  public void setReturn(ReversalResponseWrapper value) {
    this._return = value;
  }

}
