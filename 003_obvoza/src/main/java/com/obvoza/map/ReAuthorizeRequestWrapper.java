/*
 * Groups a Header, a ReAuthRequest and a Footer in that element order. Unlike
 * PurchaseRequestWrapper4, it uses Header rather than Header2.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reAuthorizeRequestWrapper", propOrder = {
		"header",
		"request",
		"footer"
})
public class ReAuthorizeRequestWrapper {

	@XmlElement(required = true)
	protected Header header;
	// ReAuthRequest carries amount, VAT format and amount, currency, and a transaction ID. Of
	// these, only the currency and the transaction ID are required.
	@XmlElement(required = true)
	protected ReAuthRequest request;
	@XmlElement(required = true)
	protected Footer footer;


	public Header getHeader() {
		return header;
	}

	public void setHeader(Header value) {
		this.header = value;
	}


	public ReAuthRequest getRequest() {
		return request;
	}

	public void setRequest(ReAuthRequest value) {
		this.request = value;
	}


	public Footer getFooter() {
		return footer;
	}

	public void setFooter(Footer value) {
		this.footer = value;
	}

}
