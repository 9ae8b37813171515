package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversalResponse", propOrder = {
		"_return"
})
public class ReversalResponse {

	// Element "return" is a Java keyword, hence the field name _return. This is null when the
	// element is missing.
	@XmlElement(name = "return")
	protected ReversalResponseWrapper _return;

	/**
	 * Gets the value of the return property.
	 */
	public ReversalResponseWrapper getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 */
	public void setReturn(ReversalResponseWrapper value) {
		this._return = value;
	}

}
