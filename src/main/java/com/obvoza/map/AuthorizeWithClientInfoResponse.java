package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthorizeWithClientInfoResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeWithClientInfoResponse", propOrder = {"_return"})
public class AuthorizeWithClientInfoResponse {

  // The element is named return, which is a Java keyword, hence the underscore. It is not
  // required, so a reply without it unmarshals with this field left null.
  @XmlElement(name = "return")
  protected AuthWithClientInfoResponseWrapper _return;

  /**
   * Gets the value of the return property.
   *
   * @return possible object is {@link AuthWithClientInfoResponseWrapper }
   */
  public AuthWithClientInfoResponseWrapper getReturn() {

    return _return;
  }

  /**
   * Sets the value of the return property.
   *
   * @param value allowed object is {@link AuthWithClientInfoResponseWrapper }
   */
  public void setReturn(AuthWithClientInfoResponseWrapper value) {

    this._return = value;
  }
}
