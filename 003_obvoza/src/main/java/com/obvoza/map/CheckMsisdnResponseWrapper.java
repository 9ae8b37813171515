/*
 * Envelope of an MSISDN check reply: header, response body and status, emitted in that order and
 * each marked required in the generated schema.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMsisdnResponseWrapper",
propOrder = {
	"header",
	"response",
	"status"
})
@Getter
@Setter
public class CheckMsisdnResponseWrapper {
	
	@XmlElement(required = true)
	protected Header2 header;
	// The MSISDN reply body, whose ResponseCode reads 0 when the element is missing.
	@XmlElement(required = true)
	protected CheckMsisdnResp response;
	@XmlElement(required = true)
	protected Status status;

}
