package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for salesRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <p>
 *
 * <pre>
 * &lt;complexType name="salesRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Amount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="VatAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CurrencyISOString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ClientIdType" type="MapClientIdEnum"/>
 *         &lt;element name="ClientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OrderId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ReconciliationTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ProductId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VatFormat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AccountName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "salesRequest",
    propOrder = {
      "amount",
      "vatAmount",
      "currencyISOString",
      "clientIdType",
      "clientId",
      "orderId",
      "reconciliationTime",
      "productId",
      "description",
      "customParameters",
      "vatFormat",
      "accountName"
    })
@XmlSeeAlso({AuthInvoiceRequest.class, SalesRequest2.class})
public class SalesRequest {

  // Element names are capitalised through name=, while propOrder lists the lower-case field names.
  // XmlSeeAlso registers AuthInvoiceRequest and SalesRequest2 with the context, so an xsi:type
  // naming either unmarshals to that subclass. Amount is a primitive int: a missing element
  // unmarshals as 0, and 0 is always written out, so "absent" and "zero" cannot be told apart.
  @XmlElement(name = "Amount")
  protected int amount;

  // Same int behaviour as Amount: an absent VatAmount reads as 0. Nothing here ties it to Amount.
  @XmlElement(name = "VatAmount")
  protected int vatAmount;

  // required=true mirrors the schema. JAXB does not itself reject a null here unless a schema is
  // set for validation.
  @XmlElement(name = "CurrencyISOString", required = true)
  protected String currencyISOString;

  // XmlSchemaType declares the enum as xs:string in the schema. The element text is mapped to and
  // from the constants of MapClientIdEnum.
  @XmlElement(name = "ClientIdType", required = true)
  @XmlSchemaType(name = "string")
  protected MapClientIdEnum clientIdType;

  @XmlElement(name = "ClientId", required = true)
  protected String clientId;

  @XmlElement(name = "OrderId", required = true)
  protected String orderId;

  // Kept as a plain String rather than a date type, so no format is parsed or checked during
  // binding.
  @XmlElement(name = "ReconciliationTime", required = true)
  protected String reconciliationTime;

  @XmlElement(name = "ProductId", required = true)
  protected String productId;

  @XmlElement(name = "Description", required = true)
  protected String description;

  // CustomParameters, VatFormat and AccountName are optional (minOccurs 0). Each is null when its
  // element is absent and is left out of the output when null.
  @XmlElement(name = "CustomParameters")
  protected String customParameters;

  @XmlElement(name = "VatFormat")
  protected String vatFormat;

  @XmlElement(name = "AccountName")
  protected String accountName;

  /**
   * Gets the value of the amount property.
   *
   */
  public int getAmount() {
    return amount;
  }

  /** Sets the value of the amount property. */
  public void setAmount(int value) {
    this.amount = value;
  }

  /**
   * Gets the value of the vatAmount property.
   *
   */
  public int getVatAmount() {
    return vatAmount;
  }

  /** Sets the value of the vatAmount property. */
  public void setVatAmount(int value) {
    this.vatAmount = value;
  }

  /**
   * Gets the value of the currencyISOString property.
   *
   * @return possible object is {@link String }
   */
  public String getCurrencyISOString() {
    return currencyISOString;
  }

  /**
   * Sets the value of the currencyISOString property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCurrencyISOString(String value) {
    this.currencyISOString = value;
  }

  /**
   * Gets the value of the clientIdType property.
   *
   * @return possible object is {@link MapClientIdEnum }
   */
  public MapClientIdEnum getClientIdType() {
    return clientIdType;
  }

  /**
   * Sets the value of the clientIdType property.
   *
   * @param value allowed object is {@link MapClientIdEnum }
   */
  public void setClientIdType(MapClientIdEnum value) {
    this.clientIdType = value;
  }

  /**
   * Gets the value of the clientId property.
   *
   * @return possible object is {@link String }
   */
  public String getClientId() {
    return clientId;
  }

  /**
   * Sets the value of the clientId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientId(String value) {
    this.clientId = value;
  }

  /**
   * Gets the value of the orderId property.
   *
   * @return possible object is {@link String }
   */
  public String getOrderId() {
    return orderId;
  }

  /**
   * Sets the value of the orderId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOrderId(String value) {
    this.orderId = value;
  }

  /**
   * Gets the value of the reconciliationTime property.
   *
   * @return possible object is {@link String }
   */
  public String getReconciliationTime() {
    return reconciliationTime;
  }

  /**
   * Sets the value of the reconciliationTime property.
   *
   * @param value allowed object is {@link String }
   */
  public void setReconciliationTime(String value) {
    this.reconciliationTime = value;
  }

  /**
   * Gets the value of the productId property.
   *
   * @return possible object is {@link String }
   */
  public String getProductId() {
    return productId;
  }

  /**
   * Sets the value of the productId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setProductId(String value) {
    this.productId = value;
  }

  /**
   * Gets the value of the description property.
   *
   * @return possible object is {@link String }
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the customParameters property.
   *
   * @return possible object is {@link String }
   */
  public String getCustomParameters() {
    return customParameters;
  }

  /**
   * Sets the value of the customParameters property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCustomParameters(String value) {
    this.customParameters = value;
  }

  /**
   * Gets the value of the vatFormat property.
   *
   * @return possible object is {@link String }
   */
  public String getVatFormat() {
    return vatFormat;
  }

  /**
   * Sets the value of the vatFormat property.
   *
   * @param value allowed object is {@link String }
   */
  public void setVatFormat(String value) {
    this.vatFormat = value;
  }

  /**
   * Gets the value of the accountName property.
   *
   * @return possible object is {@link String }
   */
  public String getAccountName() {
    return accountName;
  }

  /**
   * Sets the value of the accountName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAccountName(String value) {
    this.accountName = value;
  }
}
