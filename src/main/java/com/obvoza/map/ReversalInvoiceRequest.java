package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for reversalInvoiceRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="reversalInvoiceRequest">
 *   &lt;complexContent>
 *     &lt;extension base="reversalRequest">
 *       &lt;sequence>
 *         &lt;element name="InvoiceXml" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalInvoiceRequest", propOrder = { "invoiceXml" })
public class ReversalInvoiceRequest extends ReversalRequest {

  // propOrder lists only this class's own field. The inherited ReversalRequest elements are
  // written first, so InvoiceXml comes after CustomParameters. A null value omits the element.
  @XmlElement(name = "InvoiceXml")
  protected String invoiceXml;

  /**
   * Gets the value of the invoiceXml property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getInvoiceXml() {
    // Null when no InvoiceXml element was sent.
    return invoiceXml;
  }

  /**
   * Sets the value of the invoiceXml property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setInvoiceXml(String value) {
    this.invoiceXml = value;
  }

}
