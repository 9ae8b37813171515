/*
 * Envelope of the order check reply carrying a CheckOrderResp2 body with delivery name and
 * address, between a header and a status.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResponseWrapper2", propOrder = { "header", "response", "status" })
@Getter
@Setter
public class CheckOrderResponseWrapper2 {

	@XmlElement(required = true)
	protected Header header;
	// Bound as an optional response element, so it is null when the reply has no body.
	protected CheckOrderResp2 response;
	@XmlElement(required = true)
	protected Status status;

}
