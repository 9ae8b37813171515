package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for purchaseRequestWrapper3 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="purchaseRequestWrapper3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header"/>
 *         &lt;element name="request" type="salesRequest3"/>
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
@XmlType(name = "purchaseRequestWrapper3", propOrder = { "header", "request", "footer" })
public class PurchaseRequestWrapper3 {

  // Fields are bound directly, and each field name is also its element name. Renaming one changes
  // the XML and breaks the propOrder entry that must match it.
  @XmlElement(required = true)
  protected Header header;
  // Same "request" element as the other purchase wrappers, but this one carries a SalesRequest3.
  // required=true is only reflected in a generated schema.
  @XmlElement(required = true)
  protected SalesRequest3 request;
  @XmlElement(required = true)
  protected Footer footer;

  /**
   * Gets the value of the header property.
   * 
   * @return possible object is {@link Header }
   * 
   */
  public Header getHeader() {
    return header;
  }

  /**
   * Sets the value of the header property.
   * 
   * @param value allowed object is {@link Header }
   * 
   */
  public void setHeader(Header value) {
    this.header = value;
  }

  /**
   * Gets the value of the request property.
   * 
   * @return possible object is {@link SalesRequest3 }
   * 
   */
  public SalesRequest3 getRequest() {
    // Returns null if the request element was absent and no schema validation ran.
    return request;
  }

  /**
   * Sets the value of the request property.
   * 
   * @param value allowed object is {@link SalesRequest3 }
   * 
   */
  public void setRequest(SalesRequest3 value) {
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
