package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The order of header, request and footer is fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalInvoiceRequestWrapper", propOrder = {
	"header",
	"request",
	"footer"
})
public class ReversalInvoiceRequestWrapper {

	@XmlElement(required = true)
	protected Header header;
	// Declared as the subclass, so only invoice requests fit here. ReversalRequestWrapper takes
	// the base type, and both share header and footer.
	@XmlElement(required = true)
	protected ReversalInvoiceRequest request;
	@XmlElement(required = true)
	protected Footer footer;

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
	 * Gets the value of the request property.
	 */
	public ReversalInvoiceRequest getRequest() {
		return request;
	}

	/**
	 * Sets the value of the request property.
	 */
	public void setRequest(ReversalInvoiceRequest value) {
		this.request = value;
	}

	/**
	 * Gets the value of the footer property.
	 */
	public Footer getFooter() {
		return footer;
	}

	/**
	 * Sets the value of the footer property.
	 */
	public void setFooter(Footer value) {
		this.footer = value;
	}

}
