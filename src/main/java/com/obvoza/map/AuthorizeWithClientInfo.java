package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthorizeWithClientInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizeWithClientInfo", propOrder = {"arg0"})
public class AuthorizeWithClientInfo {

  // Bound by field, so JAXB reads and writes arg0 directly and never calls the accessors below.
  // The required flag is only checked when schema validation is switched on.
  @XmlElement(required = true)
  protected AuthWithClientInfoRequestWrapper arg0;

  /**
   * Gets the value of the arg0 property.
   *
   * @return possible object is {@link AuthWithClientInfoRequestWrapper }
   */
  public AuthWithClientInfoRequestWrapper getArg0() {

    return arg0;
  }

  /**
   * Sets the value of the arg0 property.
   *
   * @param value allowed object is {@link AuthWithClientInfoRequestWrapper }
   */
  public void setArg0(AuthWithClientInfoRequestWrapper value) {

    this.arg0 = value;
  }
}
