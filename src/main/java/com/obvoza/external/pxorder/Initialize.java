package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="orderType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="purchaseOperation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="autoRenew" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="view" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="period" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="orderID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="productNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="subscriptionNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="price" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="priceArgList" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vat" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="returnURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="checkPeriod" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="externalID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accountNumber", "orderType", "purchaseOperation", "autoRenew", "view", "period", "orderID", "productNumber", "subscriptionNumber", "price", "priceArgList", "vat", "description", "returnURL", "checkPeriod", "externalID", "hash" })
@XmlRootElement(name = "Initialize")
public class Initialize {

	// Field access binds all seventeen fields directly, and propOrder fixes their element
	// sequence. Adding, removing or renaming a field here requires the same change in propOrder,
	// or JAXB fails when creating the context.
	protected long accountNumber;
	// All String fields are optional in the schema. Leaving one null omits its element instead of
	// sending an empty value.
	protected String orderType;
	protected String purchaseOperation;
	// autoRenew, period, price, vat and checkPeriod are primitive ints. They are always
	// marshalled, read back as 0 when their element is absent, and cannot exceed 2147483647.
	protected int autoRenew;
	protected String view;
	protected int period;
	// The field and element are orderID with a capital D, unlike orderId in CreditOrderLine3. The
	// exact spelling is what binds the element, so it must not be normalized.
	protected String orderID;
	protected String productNumber;
	protected String subscriptionNumber;
	// price and vat are int here, while amounts in FinalizeTransaction and
	// GetLowestMonthlyPartPaymentAmount are long. A value that fits those requests may not fit
	// this one.
	protected int price;
	// priceArgList is a single String; no list structure or separator is parsed or checked here.
	protected String priceArgList;
	protected int vat;
	protected String description;
	// returnURL is stored as given with no URL validation.
	protected String returnURL;
	protected int checkPeriod;
	// externalID, like the other String identifiers, is optional and stored unchanged.
	protected String externalID;
	// hash is the last element in propOrder. The setters only store values, so every field must
	// hold its final value before the object is marshalled.
	protected String hash;

	/**
	 * Gets the value of the accountNumber property.
	 * 
	 */
	public long getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Sets the value of the accountNumber property.
	 * 
	 */
	public void setAccountNumber(long value) {
		this.accountNumber = value;
	}

	/**
	 * Gets the value of the orderType property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getOrderType() {
		return orderType;
	}

	/**
	 * Sets the value of the orderType property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setOrderType(String value) {
		this.orderType = value;
	}

	/**
	 * Gets the value of the purchaseOperation property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getPurchaseOperation() {
		return purchaseOperation;
	}

	/**
	 * Sets the value of the purchaseOperation property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setPurchaseOperation(String value) {
		this.purchaseOperation = value;
	}

	/**
	 * Gets the value of the autoRenew property.
	 * 
	 */
	public int getAutoRenew() {
		return autoRenew;
	}

	/**
	 * Sets the value of the autoRenew property.
	 * 
	 */
	public void setAutoRenew(int value) {
		this.autoRenew = value;
	}

	/**
	 * Gets the value of the view property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getView() {
		return view;
	}

	/**
	 * Sets the value of the view property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setView(String value) {
		this.view = value;
	}

	/**
	 * Gets the value of the period property.
	 * 
	 */
	public int getPeriod() {
		return period;
	}

	/**
	 * Sets the value of the period property.
	 * 
	 */
	public void setPeriod(int value) {
		this.period = value;
	}

	/**
	 * Gets the value of the orderID property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getOrderID() {
		return orderID;
	}

	/**
	 * Sets the value of the orderID property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setOrderID(String value) {
		this.orderID = value;
	}

	/**
	 * Gets the value of the productNumber property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getProductNumber() {
		return productNumber;
	}

	/**
	 * Sets the value of the productNumber property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setProductNumber(String value) {
		this.productNumber = value;
	}

	/**
	 * Gets the value of the subscriptionNumber property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getSubscriptionNumber() {
		return subscriptionNumber;
	}

	/**
	 * Sets the value of the subscriptionNumber property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setSubscriptionNumber(String value) {
		this.subscriptionNumber = value;
	}

	/**
	 * Gets the value of the price property.
	 * 
	 */
	public int getPrice() {
		return price;
	}

	/**
	 * Sets the value of the price property.
	 * 
	 */
	public void setPrice(int value) {
		// The setter accepts any int, including negatives and 0, without checks.
		this.price = value;
	}

	/**
	 * Gets the value of the priceArgList property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getPriceArgList() {
		return priceArgList;
	}

	/**
	 * Sets the value of the priceArgList property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setPriceArgList(String value) {
		this.priceArgList = value;
	}

	/**
	 * Gets the value of the vat property.
	 * 
	 */
	public int getVat() {
		return vat;
	}

	/**
	 * Sets the value of the vat property.
	 * 
	 */
	public void setVat(int value) {
		this.vat = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the returnURL property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getReturnURL() {
		return returnURL;
	}

	/**
	 * Sets the value of the returnURL property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setReturnURL(String value) {
		this.returnURL = value;
	}

	/**
	 * Gets the value of the checkPeriod property.
	 * 
	 */
	public int getCheckPeriod() {
		return checkPeriod;
	}

	/**
	 * Sets the value of the checkPeriod property.
	 * 
	 */
	public void setCheckPeriod(int value) {
		this.checkPeriod = value;
	}

	/**
	 * Gets the value of the externalID property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getExternalID() {
		return externalID;
	}

	/**
	 * Sets the value of the externalID property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setExternalID(String value) {
		this.externalID = value;
	}

	/**
	 * Gets the value of the hash property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getHash() {
		return hash;
	}

	/**
	 * Sets the value of the hash property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setHash(String value) {
		this.hash = value;
	}

}
