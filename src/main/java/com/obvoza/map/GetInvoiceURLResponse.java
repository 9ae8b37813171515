/*
 * Outer reply element for an invoice URL call, holding the GetInvoiceURLResponseWrapper envelope
 * as a child named return.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInvoiceURLResponse", propOrder = { "_return" })
public class GetInvoiceURLResponse
{
	// The field name avoids the return keyword, so propOrder refers to _return.
	@XmlElement(name = "return")
	protected GetInvoiceURLResponseWrapper _return;

	public GetInvoiceURLResponseWrapper getReturn()
	{
		return _return;
	}

	public void setReturn(GetInvoiceURLResponseWrapper value)
	{
		this._return = value;
	}
}
