/*
 * Request element for fetching an invoice URL, carrying a GetInvoiceURLRequestWrapper as the child
 * arg0.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInvoiceURL", propOrder = { "arg0" })
public class GetInvoiceURL
{
	// Required only in a generated schema, and the setter accepts a null value.
	@XmlElement(required = true)
	protected GetInvoiceURLRequestWrapper arg0;

	public GetInvoiceURLRequestWrapper getArg0()
	{
		return arg0;
	}

	public void setArg0(GetInvoiceURLRequestWrapper value)
	{
		this.arg0 = value;
	}
}
