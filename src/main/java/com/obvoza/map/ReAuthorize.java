package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReAuthorize complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReAuthorize">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="reAuthorizeRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReAuthorize", propOrder = { "arg0" })
public class ReAuthorize {

  // With no name attribute, the element name arg0 comes from the field name. Renaming the field
  // changes the wire element and must be matched in propOrder.
  @XmlElement(required = true)
  protected ReAuthorizeRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   * 
   * @return possible object is {@link ReAuthorizeRequestWrapper }
   * 
   */
  public ReAuthorizeRequestWrapper getArg0() {
    // Null when the input had no arg0 element.
    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   * 
   * @param value allowed object is {@link ReAuthorizeRequestWrapper }
   * 
   */
  public void setArg0(ReAuthorizeRequestWrapper value) {
    this.arg0 = value;
  }

}
