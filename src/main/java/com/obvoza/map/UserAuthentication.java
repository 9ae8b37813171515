package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for userAuthentication complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="userAuthentication">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UserAuthenticationRef" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserAuthenticationType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserCountryISO" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserSSN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "userAuthentication",
    propOrder = {
      "userAuthenticationRef",
      "userAuthenticationType",
      "userCountryISO",
      "userSSN",
      "userType"
    })
public class UserAuthentication {

  // Elements are written in propOrder order. The first four are required by the schema, which JAXB
  // enforces only when a schema is set for validation.
  @XmlElement(name = "UserAuthenticationRef", required = true)
  protected String userAuthenticationRef;

  @XmlElement(name = "UserAuthenticationType", required = true)
  protected String userAuthenticationType;

  // The country is kept as a plain String, so no code format is checked during binding.
  @XmlElement(name = "UserCountryISO", required = true)
  protected String userCountryISO;

  // UserSSN is held as a plain String. No format is parsed or validated during binding.
  @XmlElement(name = "UserSSN", required = true)
  protected String userSSN;

  // UserType is the only optional element: null when absent and omitted from the output when null.
  @XmlElement(name = "UserType")
  protected String userType;

  /**
   * Gets the value of the userAuthenticationRef property.
   *
   * @return possible object is {@link String }
   */
  public String getUserAuthenticationRef() {
    return userAuthenticationRef;
  }

  /**
   * Sets the value of the userAuthenticationRef property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserAuthenticationRef(String value) {
    this.userAuthenticationRef = value;
  }

  /**
   * Gets the value of the userAuthenticationType property.
   *
   * @return possible object is {@link String }
   */
  public String getUserAuthenticationType() {
    return userAuthenticationType;
  }

  /**
   * Sets the value of the userAuthenticationType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserAuthenticationType(String value) {
    this.userAuthenticationType = value;
  }

  /**
   * Gets the value of the userCountryISO property.
   *
   * @return possible object is {@link String }
   */
  public String getUserCountryISO() {
    return userCountryISO;
  }

  /**
   * Sets the value of the userCountryISO property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserCountryISO(String value) {
    this.userCountryISO = value;
  }

  /**
   * Gets the value of the userSSN property.
   *
   * @return possible object is {@link String }
   */
  public String getUserSSN() {
    return userSSN;
  }

  /**
   * Sets the value of the userSSN property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserSSN(String value) {
    this.userSSN = value;
  }

  /**
   * Gets the value of the userType property.
   *
   * @return possible object is {@link String }
   */
  public String getUserType() {
    return userType;
  }

  /**
   * Sets the value of the userType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserType(String value) {
    this.userType = value;
  }
}
