/*
 * Envelope of an MSISDN check request, written as header, request and footer in that fixed order.
 * It uses Header2, whereas the order-check wrappers use Header.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMsisdnRequestWrapper", propOrder = { "header", "request", "footer" })
@Getter
@Setter
public class CheckMsisdnRequestWrapper {

	// With no name attribute, each element takes its field name, so renaming a field changes the
	// XML.
	@XmlElement(required = true)
	protected Header2 header;
	@XmlElement(required = true)
	protected CheckMsisdnRequest request;
	@XmlElement(required = true)
	protected Footer footer;

}
