package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB binds the fields directly, so logic added to the getters or setters is
 * bypassed when marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalRequest", propOrder = {
		"transactionID",
		"orderId",
		"amount",
		"vatAmount",
		"reconciliationTime",
		"description",
		"vatFormat",
		"customParameters"
})
@XmlSeeAlso({
		// Registers the subclass with any context built from this class, so a
		// ReversalInvoiceRequest can be bound where a ReversalRequest is expected.
		ReversalInvoiceRequest.class
})
public class ReversalRequest {

	// TransactionID, ReconciliationTime and Description are marked required, but only the schema
	// records it. A missing element still unmarshals as null.
	@XmlElement(name = "TransactionID", required = true)
	protected String transactionID;
	@XmlElement(name = "OrderId")
	protected String orderId;
	// Primitive ints: an absent Amount or VatAmount element leaves 0, and both are always written
	// on output.
	@XmlElement(name = "Amount")
	protected int amount;
	@XmlElement(name = "VatAmount")
	protected int vatAmount;
	@XmlElement(name = "ReconciliationTime", required = true)
	protected String reconciliationTime;
	@XmlElement(name = "Description", required = true)
	protected String description;
	@XmlElement(name = "VatFormat")
	protected String vatFormat;
	@XmlElement(name = "CustomParameters")
	protected String customParameters;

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

	/**
	 * Gets the value of the orderId property.
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * Sets the value of the orderId property.
	 */
	public void setOrderId(String value) {
		this.orderId = value;
	}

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
	 * Gets the value of the reconciliationTime property.
	 */
	public String getReconciliationTime() {
		return reconciliationTime;
	}

	/**
	 * Sets the value of the reconciliationTime property.
	 */
	public void setReconciliationTime(String value) {
		this.reconciliationTime = value;
	}

	/**
	 * Gets the value of the description property.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 */
	public void setDescription(String value) {
		this.description = value;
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
	 * Gets the value of the customParameters property.
	 */
	public String getCustomParameters() {
		return customParameters;
	}

	/**
	 * Sets the value of the customParameters property.
	 */
	public void setCustomParameters(String value) {
		this.customParameters = value;
	}

}
