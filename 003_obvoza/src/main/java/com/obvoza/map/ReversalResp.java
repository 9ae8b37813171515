package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalResp", propOrder = {
		"batchID",
		"transactionID"
})
@XmlSeeAlso({
		// Adds ReversalInvoiceResp to any JAXB context built from this class, so it is known when
		// binding.
		ReversalInvoiceResp.class
})
public class ReversalResp {

	// BatchID is a primitive int, so a missing element reads as 0 and cannot be told apart from a
	// real zero.
	@XmlElement(name = "BatchID")
	protected int batchID;
	@XmlElement(name = "TransactionID")
	protected String transactionID;

	/**
	 * Gets the value of the batchID property.
	 */
	public int getBatchID() {
		return batchID;
	}

	/**
	 * Sets the value of the batchID property.
	 */
	public void setBatchID(int value) {
		this.batchID = value;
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
