/*
 * Request element for a credit operation, holding a single CreditRequestWrapper under the child
 * name arg0.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credit", propOrder = { "arg0" })
public class Credit
{
	// With no name given, the element is called arg0 after the field.
	@XmlElement(required = true)
	protected CreditRequestWrapper arg0;

	public CreditRequestWrapper getArg0()
	{
		return arg0;
	}

	public void setArg0(CreditRequestWrapper value)
	{
		this.arg0 = value;
	}
}
