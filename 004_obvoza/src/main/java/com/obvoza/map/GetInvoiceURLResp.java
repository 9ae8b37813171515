package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getInvoiceURLResp complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="getInvoiceURLResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="InvoiceURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLResp", propOrder = {"invoiceURL"})
public class GetInvoiceURLResp {

  // InvoiceURL is optional: null when absent. The string is stored as received, with no check that
  // it is a well-formed URL.
  @XmlElement(name = "InvoiceURL")
  protected String invoiceURL;

  /**
   * Gets the value of the invoiceURL property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getInvoiceURL() {
    // May return null; check before use.
    return invoiceURL;
  }

  /**
   * Sets the value of the invoiceURL property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setInvoiceURL(String value) {
    this.invoiceURL = value;
  }

}
