package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReversalInvoice complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReversalInvoice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="reversalInvoiceRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversalInvoice", propOrder = { "arg0" })
public class ReversalInvoice {

  // The field name is the element name arg0. A rename must be mirrored in propOrder or the JAXB
  // context fails to build.
  @XmlElement(required = true)
  protected ReversalInvoiceRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   * 
   * @return possible object is {@link ReversalInvoiceRequestWrapper }
   * 
   */
  public ReversalInvoiceRequestWrapper getArg0() {
    // Returns null when arg0 was missing.
    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   * 
   * @param value allowed object is {@link ReversalInvoiceRequestWrapper }
   * 
   */
  public void setArg0(ReversalInvoiceRequestWrapper value) {
    this.arg0 = value;
  }

}
