/*
 * Holds the single argument of a reauthorization call, a ReAuthorizeRequestWrapper, in the element
 * arg0.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReAuthorize", propOrder = {
		"arg0"
})
public class ReAuthorize {

	// No name is given, so the element takes the field name arg0. It is marked mandatory in the
	// schema.
	@XmlElement(required = true)
	protected ReAuthorizeRequestWrapper arg0;


	public ReAuthorizeRequestWrapper getArg0() {
		return arg0;
	}

	public void setArg0(ReAuthorizeRequestWrapper value) {
		this.arg0 = value;
	}

}
