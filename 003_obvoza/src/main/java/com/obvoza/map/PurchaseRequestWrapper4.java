/*
 * Carries one purchase request between a Header2 block and a Footer block. Because of field
 * access, JAXB reads and writes the three protected fields directly, so the accessors serve only
 * Java callers.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseRequestWrapper4", propOrder = {
		"header",
		"request",
		"footer"
})
public class PurchaseRequestWrapper4 {

	// With required = true the element is mandatory in the generated schema. Without schema
	// validation, a missing element only leaves the field null.
	@XmlElement(required = true)
	protected Header2 header;
	@XmlElement(required = true)
	protected PurchaseRequest4 request;
	@XmlElement(required = true)
	protected Footer footer;


	public Header2 getHeader() {
		return header;
	}

	public void setHeader(Header2 value) {
		this.header = value;
	}


	public PurchaseRequest4 getRequest() {
		return request;
	}

	public void setRequest(PurchaseRequest4 value) {
		this.request = value;
	}


	public Footer getFooter() {
		return footer;
	}

	public void setFooter(Footer value) {
		this.footer = value;
	}

}
