package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cancelAuthRequestWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelAuthRequestWrapper",
  propOrder = {"header", "request", "footer"})
public class CancelAuthRequestWrapper {

  // All three parts are marked required and are written in propOrder order: header, request,
  // footer. Neither these setters nor a plain marshal without a schema rejects a null part.
  @XmlElement(required = true)
  protected Header header;
  @XmlElement(required = true)
  protected CancelAuthRequest request;
  @XmlElement(required = true)
  protected Footer footer;

  /**
   * Gets the value of the header property.
   *
   * @return possible object is {@link Header }
   */
  public Header getHeader() {

    return header;
  }

  /**
   * Sets the value of the header property.
   *
   * @param value allowed object is {@link Header }
   */
  public void setHeader(Header value) {

    this.header = value;
  }

  /**
   * Gets the value of the request property.
   *
   * @return possible object is {@link CancelAuthRequest }
   */
  public CancelAuthRequest getRequest() {

    return request;
  }

  /**
   * Sets the value of the request property.
   *
   * @param value allowed object is {@link CancelAuthRequest }
   */
  public void setRequest(CancelAuthRequest value) {

    // Stores the given reference as is, with no check.
    this.request = value;
  }

  /**
   * Gets the value of the footer property.
   *
   * @return possible object is {@link Footer }
   */
  public Footer getFooter() {

    return footer;
  }

  /**
   * Sets the value of the footer property.
   *
   * @param value allowed object is {@link Footer }
   */
  public void setFooter(Footer value) {

    this.footer = value;
  }
}
