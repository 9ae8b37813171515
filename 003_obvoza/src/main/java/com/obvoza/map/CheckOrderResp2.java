/*
 * First extension of the order check result, adding the delivery first name, last name and
 * address. The inherited base elements come before these in the XML.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * propOrder lists only the fields declared here; the base class fields keep their own order ahead
 * of them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp2", propOrder = { "deliveryAddressFirstName", "deliveryAddressLastName",
		"deliveryAddress" })
@XmlSeeAlso({ CheckOrderResp3.class })
@Getter
@Setter
public class CheckOrderResp2 extends CheckOrderResp {

	@XmlElement(name = "DeliveryAddressFirstName")
	protected String deliveryAddressFirstName;
	@XmlElement(name = "DeliveryAddressLastName")
	protected String deliveryAddressLastName;
	// ClientAddress is bound as a nested element and is null when absent.
	@XmlElement(name = "DeliveryAddress")
	protected ClientAddress deliveryAddress;

}
