/*
 * Narrower order check body with just the required OrderId and optional CustomParameters, used by
 * CheckOrderRequestWrapper3.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderRequest3", propOrder = { "orderId", "customParameters" })
@Getter
@Setter
public class CheckOrderRequest3 {

	@XmlElement(name = "OrderId", required = true)
	protected String orderId;
	// Not marked required, so it stays null when the element is absent.
	@XmlElement(name = "CustomParameters")
	protected String customParameters;
}
