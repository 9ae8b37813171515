package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for reAuthorizeResponseWrapper complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="reAuthorizeResponseWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="header" type="header"/>
 *         &lt;element name="status" type="status"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reAuthorizeResponseWrapper", propOrder = { "header", "status" })
public class ReAuthorizeResponseWrapper {

  // This wrapper has only header and status. Unlike the purchase and reversal responses, there is
  // no response payload element between them.
  @XmlElement(required = true)
  protected Header header;
  // Required in the schema, but unvalidated input can still leave status null.
  @XmlElement(required = true)
  protected Status status;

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
   * Gets the value of the status property.
   * 
   * @return possible object is {@link Status }
   * 
   */
  public Status getStatus() {
    // Callers should allow for null despite required=true.
    return status;
  }

  /**
   * Sets the value of the status property.
   * 
   * @param value allowed object is {@link Status }
   * 
   */
  public void setStatus(Status value) {
    this.status = value;
  }

}
