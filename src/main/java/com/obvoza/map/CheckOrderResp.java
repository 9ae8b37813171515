/*
 * Holds the body of an order-check reply as nine XML elements, with the capitalised element names
 * set per field and JAXB binding the fields directly. It is the root of a chain of subtypes,
 * CheckOrderResp2 and then CheckOrderResp3, and each subtype appends its own elements after these
 * nine.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder lists field names, not element names, and a newly bound field must be added here or
 * building the JAXBContext fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp", propOrder = { "transactionID", "amountAuthorized", "amountCaptured", "amountCancelled", "amountReversed",
		"lastBatchId", "lastTransactionID", "lastTransactionStatus", "lastTransactionType" })
@XmlSeeAlso(
{ CheckOrderResp2.class })
public class CheckOrderResp
{
	// Optional by default: a null ID is left out of the output, and a missing element leaves the
	// field null.
	@XmlElement(name = "TransactionID")
	protected String transactionID;

	// This and the other int fields are primitives, so an absent element unmarshals as 0 and
	// marshalling always writes a value. A zero and a missing element cannot be told apart.
	@XmlElement(name = "AmountAuthorized")
	protected int amountAuthorized;

	@XmlElement(name = "AmountCaptured")
	protected int amountCaptured;

	@XmlElement(name = "AmountCancelled")
	protected int amountCancelled;

	@XmlElement(name = "AmountReversed")
	protected int amountReversed;

	@XmlElement(name = "LastBatchId")
	protected int lastBatchId;

	// Unlike the neighbouring int fields, this string can be null and is then omitted from the
	// output.
	@XmlElement(name = "LastTransactionID")
	protected String lastTransactionID;

	@XmlElement(name = "LastTransactionStatus")
	protected int lastTransactionStatus;

	@XmlElement(name = "LastTransactionType")
	protected int lastTransactionType;

	public String getTransactionID()
	{
		return transactionID;
	}

	public void setTransactionID(String value)
	{
		this.transactionID = value;
	}

	public int getAmountAuthorized()
	{
		return amountAuthorized;
	}

	public void setAmountAuthorized(int value)
	{
		this.amountAuthorized = value;
	}

	public int getAmountCaptured()
	{
		return amountCaptured;
	}

	public void setAmountCaptured(int value)
	{
		this.amountCaptured = value;
	}

	public int getAmountCancelled()
	{
		return amountCancelled;
	}

	public void setAmountCancelled(int value)
	{
		this.amountCancelled = value;
	}

	public int getAmountReversed()
	{
		return amountReversed;
	}

	public void setAmountReversed(int value)
	{
		this.amountReversed = value;
	}

	public int getLastBatchId()
	{
		return lastBatchId;
	}

	public void setLastBatchId(int value)
	{
		this.lastBatchId = value;
	}

	public String getLastTransactionID()
	{
		return lastTransactionID;
	}

	public void setLastTransactionID(String value)
	{
		this.lastTransactionID = value;
	}

	public int getLastTransactionStatus()
	{
		return lastTransactionStatus;
	}

	public void setLastTransactionStatus(int value)
	{
		this.lastTransactionStatus = value;
	}

	public int getLastTransactionType()
	{
		return lastTransactionType;
	}

	public void setLastTransactionType(int value)
	{
		this.lastTransactionType = value;
	}
}
