package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for salesRequest2 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="salesRequest2">
 *   &lt;complexContent>
 *     &lt;extension base="salesRequest">
 *       &lt;sequence>
 *         &lt;element name="CountryISO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PaymentTerms" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="AuthenticationType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AuthenticationRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CashierRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "salesRequest2",
    propOrder = {
      "countryISO",
      "paymentTerms",
      "authenticationType",
      "authenticationRef",
      "cashierRef"
    })
@XmlSeeAlso({SalesRequest3.class, AuthWithClientInfoRequest.class})
public class SalesRequest2 extends SalesRequest {

  // This propOrder lists only the subclass's own fields. On the wire, all twelve inherited
  // SalesRequest elements come first, then these five, following the extension sequence.
  // XmlSeeAlso registers SalesRequest3 and AuthWithClientInfoRequest the same way the base class
  // registers this type.
  @XmlElement(name = "CountryISO")
  protected String countryISO;

  // Integer rather than int because PaymentTerms is optional: null means the element was absent.
  // The base class's int amounts instead fall back to 0.
  @XmlElement(name = "PaymentTerms")
  protected Integer paymentTerms;

  // Like every field added here, this is optional: null when the element is missing and omitted
  // from the output when null.
  @XmlElement(name = "AuthenticationType")
  protected String authenticationType;

  @XmlElement(name = "AuthenticationRef")
  protected String authenticationRef;

  @XmlElement(name = "CashierRef")
  protected String cashierRef;

  /**
   * Gets the value of the countryISO property.
   *
   * @return possible object is {@link String }
   */
  public String getCountryISO() {
    return countryISO;
  }

  /**
   * Sets the value of the countryISO property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCountryISO(String value) {
    this.countryISO = value;
  }

  /**
   * Gets the value of the paymentTerms property.
   *
   * @return possible object is {@link Integer }
   */
  public Integer getPaymentTerms() {
    return paymentTerms;
  }

  /**
   * Sets the value of the paymentTerms property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setPaymentTerms(Integer value) {
    this.paymentTerms = value;
  }

  /**
   * Gets the value of the authenticationType property.
   *
   * @return possible object is {@link String }
   */
  public String getAuthenticationType() {
    return authenticationType;
  }

  /**
   * Sets the value of the authenticationType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAuthenticationType(String value) {
    this.authenticationType = value;
  }

  /**
   * Gets the value of the authenticationRef property.
   *
   * @return possible object is {@link String }
   */
  public String getAuthenticationRef() {
    return authenticationRef;
  }

  /**
   * Sets the value of the authenticationRef property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAuthenticationRef(String value) {
    this.authenticationRef = value;
  }

  /**
   * Gets the value of the cashierRef property.
   *
   * @return possible object is {@link String }
   */
  public String getCashierRef() {
    return cashierRef;
  }

  /**
   * Sets the value of the cashierRef property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCashierRef(String value) {
    this.cashierRef = value;
  }
}
