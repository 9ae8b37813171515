/*
 * Outer reply of the basic order check, holding CheckOrderResponseWrapper under the XML element
 * name return.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrderResponse", propOrder = { "_return" })
public class CheckOrderResponse {

	// Named _return because return is a Java keyword, while the XML element stays return.
	@XmlElement(name = "return" )
	protected CheckOrderResponseWrapper _return;

	public CheckOrderResponseWrapper getReturn() {
		return _return;
	}

	public void setReturn(CheckOrderResponseWrapper wrapper) {
		_return = wrapper;
	}
}
