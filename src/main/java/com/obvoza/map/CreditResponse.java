/*
 * Outer reply element for a credit call, holding the CreditResponseWrapper envelope under a child
 * named return.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditResponse", propOrder = { "_return" })
public class CreditResponse
{
	// The underscore avoids the keyword return, and the element name restores it.
	@XmlElement(name = "return")
	protected CreditResponseWrapper _return;

	public CreditResponseWrapper getReturn()
	{
		return _return;
	}

	public void setReturn(CreditResponseWrapper value)
	{
		this._return = value;
	}
}
