/*
 * Reply body carrying the invoice URL as one optional string element named InvoiceURL.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInvoiceURLResp", propOrder = { "invoiceURL" })
public class GetInvoiceURLResp
{
	// Kept as a plain String, and nothing in this class parses or checks it as a URL.
	@XmlElement(name = "InvoiceURL")
	protected String invoiceURL;

	public String getInvoiceURL()
	{
		return invoiceURL;
	}

	public void setInvoiceURL(String value)
	{
		this.invoiceURL = value;
	}
}
