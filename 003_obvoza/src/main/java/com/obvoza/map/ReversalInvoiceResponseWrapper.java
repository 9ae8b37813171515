package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalInvoiceResponseWrapper", propOrder = {
	"header",
	"response",
	"status"
})
public class ReversalInvoiceResponseWrapper {

	@XmlElement(required = true)
	protected Header header;
	// Not required, so the response element may be missing and this stays null; check before use.
	// Its type is the one ReversalResp lists in XmlSeeAlso.
	protected ReversalInvoiceResp response;
	@XmlElement(required = true)
	protected Status status;

	/**
	 * Gets the value of the header property.
	 */
	public Header getHeader() {
		return header;
	}

	/**
	 * Sets the value of the header property.
	 */
	public void setHeader(Header value) {
		this.header = value;
	}

	/**
	 * Gets the value of the response property.
	 */
	public ReversalInvoiceResp getResponse() {
		return response;
	}

	/**
	 * Sets the value of the response property.
	 */
	public void setResponse(ReversalInvoiceResp value) {
		this.response = value;
	}

	/**
	 * Gets the value of the status property.
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 */
	public void setStatus(Status value) {
		this.status = value;
	}

}
