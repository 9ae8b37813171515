package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for purchaseRequestWrapper4 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="purchaseRequestWrapper4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header2"/>
 *         &lt;element name="request" type="purchaseRequest4"/>
 *         &lt;element name="footer" type="footer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseRequestWrapper4", propOrder = { "header", "request", "footer" })
public class PurchaseRequestWrapper4 {

  // The header is Header2 here, whereas the other wrappers in this package use Header. The element
  // is still named "header" because it comes from the field name.
  @XmlElement(required = true)
  protected Header2 header;
  // The payload type is PurchaseRequest4, not a SalesRequest variant. With FIELD access this
  // field, not the setter, is what JAXB fills.
  @XmlElement(required = true)
  protected PurchaseRequest4 request;
  // The footer keeps the shared Footer type. required=true only shapes a generated schema; nothing
  // here checks for null.
  @XmlElement(required = true)
  protected Footer footer;

  /**
   * Gets the value of the header property.
   * 
   * @return possible object is {@link Header2 }
   * 
   */
  public Header2 getHeader() {
    return header;
  }

  /**
   * Sets the value of the header property.
   * 
   * @param value allowed object is {@link Header2 }
   * 
   */
  public void setHeader(Header2 value) {
    this.header = value;
  }

  /**
   * Gets the value of the request property.
   * 
   * @return possible object is {@link PurchaseRequest4 }
   * 
   */
  public PurchaseRequest4 getRequest() {
    return request;
  }

  /**
   * Sets the value of the request property.
   * 
   * @param value allowed object is {@link PurchaseRequest4 }
   * 
   */
  public void setRequest(PurchaseRequest4 value) {
    this.request = value;
  }

  /**
   * Gets the value of the footer property.
   * 
   * @return possible object is {@link Footer }
   * 
   */
  public Footer getFooter() {
    return footer;
  }

  /**
   * Sets the value of the footer property.
   * 
   * @param value allowed object is {@link Footer }
   * 
   */
  public void setFooter(Footer value) {
    this.footer = value;
  }

}
