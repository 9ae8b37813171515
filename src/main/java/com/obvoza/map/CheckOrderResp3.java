/*
 * Adds a delivery phone number and an email as two more optional string elements, placed after
 * everything inherited from CheckOrderResp and CheckOrderResp2.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp3", propOrder = { "deliveryMsisdn", "deliveryEmail" })
public class CheckOrderResp3 extends CheckOrderResp2
{
	// Element names are capitalised explicitly here, since the field names alone would give
	// lowercase tags.
	@XmlElement(name = "DeliveryMsisdn")
	protected String deliveryMsisdn;

	@XmlElement(name = "DeliveryEmail")
	protected String deliveryEmail;

	public String getDeliveryMsisdn()
	{
		return deliveryMsisdn;
	}

	public void setDeliveryMsisdn(String value)
	{
		this.deliveryMsisdn = value;
	}

	public String getDeliveryEmail()
	{
		return deliveryEmail;
	}

	public void setDeliveryEmail(String value)
	{
		this.deliveryEmail = value;
	}
}
