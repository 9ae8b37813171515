package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversalInvoiceResponse", propOrder = {
	"_return"
})
public class ReversalInvoiceResponse {

	// Bound to "return"; the underscore avoids the Java keyword. This is null when the return
	// element is absent.
	@XmlElement(name = "return")
	protected ReversalInvoiceResponseWrapper _return;

	/**
	 * Gets the value of the return property.
	 */
	public ReversalInvoiceResponseWrapper getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 */
	public void setReturn(ReversalInvoiceResponseWrapper value) {
		this._return = value;
	}

}
