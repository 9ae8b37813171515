/*
 * Extends the order-check reply with delivery contact data: a first name and a last name as
 * strings, and a nested ClientAddress element. In the XML these three follow the nine inherited
 * elements, because JAXB writes superclass properties before those of the subclass.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp2", propOrder = { "deliveryAddressFirstName", "deliveryAddressLastName", "deliveryAddress" })
@XmlSeeAlso(
{ CheckOrderResp3.class })
public class CheckOrderResp2 extends CheckOrderResp
{
	@XmlElement(name = "DeliveryAddressFirstName")
	protected String deliveryAddressFirstName;

	@XmlElement(name = "DeliveryAddressLastName")
	protected String deliveryAddressLastName;

	// Marshalled as a nested element that holds the ClientAddress fields, and a null value leaves
	// the element out.
	@XmlElement(name = "DeliveryAddress")
	protected ClientAddress deliveryAddress;

	public String getDeliveryAddressFirstName()
	{
		return deliveryAddressFirstName;
	}

	public void setDeliveryAddressFirstName(String value)
	{
		this.deliveryAddressFirstName = value;
	}

	public String getDeliveryAddressLastName()
	{
		return deliveryAddressLastName;
	}

	public void setDeliveryAddressLastName(String value)
	{
		this.deliveryAddressLastName = value;
	}

	public ClientAddress getDeliveryAddress()
	{
		return deliveryAddress;
	}

	public void setDeliveryAddress(ClientAddress value)
	{
		this.deliveryAddress = value;
	}
}
