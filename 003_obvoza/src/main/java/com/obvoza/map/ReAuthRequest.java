package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reAuthRequest", propOrder = {
		"amount",
		"vatFormat",
		"vatAmount",
		"currencyISOString",
		"transactionID"
})
public class ReAuthRequest {

	// A primitive int. When the Amount element is absent the field stays 0, so absence and a zero
	// amount look the same. It is always written on output.
	@XmlElement(name = "Amount")
	protected int amount;
	@XmlElement(name = "VatFormat")
	protected String vatFormat;
	// VatAmount follows the same rule as amount.
	@XmlElement(name = "VatAmount")
	protected int vatAmount;
	// Required only in the schema. A missing element still unmarshals as null.
	@XmlElement(name = "CurrencyISOString", required = true)
	protected String currencyISOString;
	@XmlElement(name = "TransactionID", required = true)
	protected String transactionID;

	/**
	 * Gets the value of the amount property.
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * Sets the value of the amount property.
	 */
	public void setAmount(int value) {
		this.amount = value;
	}

	/**
	 * Gets the value of the vatFormat property.
	 */
	public String getVatFormat() {
		return vatFormat;
	}

	/**
	 * Sets the value of the vatFormat property.
	 */
	public void setVatFormat(String value) {
		this.vatFormat = value;
	}

	/**
	 * Gets the value of the vatAmount property.
	 */
	public int getVatAmount() {
		return vatAmount;
	}

	/**
	 * Sets the value of the vatAmount property.
	 */
	public void setVatAmount(int value) {
		this.vatAmount = value;
	}

	/**
	 * Gets the value of the currencyISOString property.
	 */
	public String getCurrencyISOString() {
		return currencyISOString;
	}

	/**
	 * Sets the value of the currencyISOString property.
	 */
	public void setCurrencyISOString(String value) {
		this.currencyISOString = value;
	}

	/**
	 * Gets the value of the transactionID property.
	 */
	public String getTransactionID() {
		return transactionID;
	}

	/**
	 * Sets the value of the transactionID property.
	 */
	public void setTransactionID(String value) {
		this.transactionID = value;
	}

}
