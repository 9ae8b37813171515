/*
 * Holds a purchase reply as header, response and status, marshalled in the order propOrder gives.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseResponseWrapper", propOrder = {
		"header",
		"response",
		"status"
})
public class PurchaseResponseWrapper {

	@XmlElement(required = true)
	protected Header header;
	// Unlike header and status, response has no required = true. The schema lets it be absent, and
	// getResponse then returns null after unmarshalling.
	protected SalesResp response;
	@XmlElement(required = true)
	protected Status status;


	public Header getHeader() {
		return header;
	}

	public void setHeader(Header value) {
		this.header = value;
	}


	public SalesResp getResponse() {
		return response;
	}

	public void setResponse(SalesResp value) {
		this.response = value;
	}


	public Status getStatus() {
		return status;
	}

	public void setStatus(Status value) {
		this.status = value;
	}

}
