package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for captureResponseWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureResponseWrapper",
  propOrder = {"header", "response", "status"})
public class CaptureResponseWrapper {

  @XmlElement(required = true)
  protected Header header;
  // Declared as CaptureResp, so it may come back as a CaptureInvoiceResp. It is optional and null
  // when absent, unlike header and status.
  protected CaptureResp response;
  // The order header, response, status is fixed by propOrder, which must list every bound field.
  @XmlElement(required = true)
  protected Status status;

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
   * Gets the value of the response property.
   *
   * @return possible object is {@link CaptureResp }
   */
  public CaptureResp getResponse() {

    return response;
  }

  /**
   * Sets the value of the response property.
   *
   * @param value allowed object is {@link CaptureResp }
   */
  public void setResponse(CaptureResp value) {

    this.response = value;
  }

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link Status }
   */
  public Status getStatus() {

    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link Status }
   */
  public void setStatus(Status value) {

    this.status = value;
  }
}
