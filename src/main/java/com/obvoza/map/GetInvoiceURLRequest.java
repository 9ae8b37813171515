/*
 * Request body that names the transaction whose invoice URL is wanted, as a required TransactionID
 * element.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLRequest", propOrder = { "transactionID" })
public class GetInvoiceURLRequest
{
	// The element name is capitalised, unlike the field name.
	@XmlElement(name = "TransactionID", required = true)
	protected String transactionID;

	public String getTransactionID()
	{
		return transactionID;
	}

	public void setTransactionID(String value)
	{
		this.transactionID = value;
	}
}
