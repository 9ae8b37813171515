/*
 * Second extension, adding delivery MSISDN and email after all the elements of CheckOrderResp and
 * CheckOrderResp2.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * Only the two new fields are ordered here; the inherited ones precede them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp3", propOrder = { "deliveryMsisdn", "deliveryEmail" })
@Getter
@Setter
public class CheckOrderResp3 extends CheckOrderResp2 {

	@XmlElement(name = "DeliveryMsisdn")
	protected String deliveryMsisdn;
	@XmlElement(name = "DeliveryEmail")
	protected String deliveryEmail;

}
