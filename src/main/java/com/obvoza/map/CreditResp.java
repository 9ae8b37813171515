/*
 * Credit reply body holding a transaction ID string and a batch number, bound to capitalised
 * element names.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creditResp", propOrder = { "transactionID", "batchID" })
public class CreditResp
{
	@XmlElement(name = "TransactionID")
	protected String transactionID;

	// As a primitive int, an omitted BatchID unmarshals as 0, and marshalling always emits the
	// element.
	@XmlElement(name = "BatchID")
	protected int batchID;

	public String getTransactionID()
	{
		return transactionID;
	}

	public void setTransactionID(String value)
	{
		this.transactionID = value;
	}

	public int getBatchID()
	{
		return batchID;
	}

	public void setBatchID(int value)
	{
		this.batchID = value;
	}
}
