/*
 * Envelope of the basic order check reply: header, response and status, in that fixed order.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResponseWrapper", propOrder = { "header", "response", "status" })
@Getter
@Setter
public class CheckOrderResponseWrapper {

	@XmlElement(required = true)
	protected Header header;
	// Although it has no annotation, field access still binds it as element response. It is not
	// required, so it can be null, and subclass instances marshal with xsi:type.
	protected CheckOrderResp response;
	@XmlElement(required = true)
	protected Status status;

}
