/*
 * Envelope of an order check request: header, request body and footer, written in that order and
 * each marked required in the schema.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderRequestWrapper", propOrder = { "header", "request", "footer" })
@Getter
@Setter
public class CheckOrderRequestWrapper {

	@XmlElement(required = true)
	protected Header header;
	// Carries the full CheckOrderRequest, including the client identifier fields.
	@XmlElement(required = true)
	protected CheckOrderRequest request;
	@XmlElement(required = true)
	protected Footer footer;
}
