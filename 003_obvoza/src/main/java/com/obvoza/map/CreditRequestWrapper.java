/*
 * Envelope of a credit request: header, SalesRequest body and footer, written in that fixed order.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creditRequestWrapper", propOrder = { "header", "request", "footer" })
@Getter
@Setter
public class CreditRequestWrapper {

	// It uses Header, like the order check wrappers, not the Header2 of the MSISDN check.
	@XmlElement(required = true)
	protected Header header;
	@XmlElement(required = true)
	protected SalesRequest request;
	@XmlElement(required = true)
	protected Footer footer;

}
