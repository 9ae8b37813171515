/*
 * Unmarshalling target for the AuthorizeInvoiceLedgerResponse element, exposing one string result
 * through plain accessors.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authorizeInvoiceLedgerResult"})
@XmlRootElement(name = "AuthorizeInvoiceLedgerResponse")

public class AuthorizeInvoiceLedgerResponse
{	
	// The capitalised element name must match the reply exactly, or JAXB leaves this field null.
	@XmlElement(name = "AuthorizeInvoiceLedgerResult")
	protected String authorizeInvoiceLedgerResult;
	
	public String getAuthorizeInvoiceLedgerResult()
	{
		return authorizeInvoiceLedgerResult;
	}	
	
	public void setAuthorizeInvoiceLedgerResult(String value)
	{
		this.authorizeInvoiceLedgerResult = value;
	}
}
