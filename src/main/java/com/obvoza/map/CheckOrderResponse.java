/*
 * Wraps an order-check reply envelope in a single child element named return.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrderResponse", propOrder = { "_return" })
public class CheckOrderResponse
{
	// The field carries an underscore because return is a Java keyword. The annotation maps it
	// back to the element name, and propOrder must name the field itself.
	@XmlElement(name = "return")
	protected CheckOrderResponseWrapper _return;

	public CheckOrderResponseWrapper getReturn()
	{
		return _return;
	}

	public void setReturn(CheckOrderResponseWrapper value)
	{
		this._return = value;
	}
}
