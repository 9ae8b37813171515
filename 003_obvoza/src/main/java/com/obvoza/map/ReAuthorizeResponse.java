/*
 * Wraps the reauthorization reply, a ReAuthorizeResponseWrapper, in the XML element named return.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReAuthorizeResponse", propOrder = {
		"_return"
})
public class ReAuthorizeResponse {

	// The element name is return, which the field cannot use because it is a Java keyword. The
	// leading underscore only dodges that clash.
	@XmlElement(name = "return")
	protected ReAuthorizeResponseWrapper _return;


	public ReAuthorizeResponseWrapper getReturn() {
		return _return;
	}

	public void setReturn(ReAuthorizeResponseWrapper value) {
		this._return = value;
	}

}
