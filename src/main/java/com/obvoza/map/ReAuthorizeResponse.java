package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReAuthorizeResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReAuthorizeResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="reAuthorizeResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReAuthorizeResponse", propOrder = { "_return" })
public class ReAuthorizeResponse {

  // return is a Java keyword, hence _return with name="return". It is not required, matching
  // minOccurs="0".
  @XmlElement(name = "return")
  protected ReAuthorizeResponseWrapper _return;

  /**
   * Gets the value of the return property.
   * 
   * @return possible object is {@link ReAuthorizeResponseWrapper }
   * 
   */
  public ReAuthorizeResponseWrapper getReturn() {
    // Null when the response had no return element.
    return _return;
  }

  /**
   * Sets the value of the return property.
   * 
   * @param value allowed object is {@link ReAuthorizeResponseWrapper }
   * 
   */
  public void setReturn(ReAuthorizeResponseWrapper value) {
    this._return = value;
  }

}
