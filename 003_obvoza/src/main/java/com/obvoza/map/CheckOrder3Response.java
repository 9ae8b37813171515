/*
 * Outer reply carrying a CheckOrderResponseWrapper3, whose body type is CheckOrderResp3 with
 * delivery contact fields.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrder3Response", propOrder = { "_return" })
public class CheckOrder3Response {

	// Named _return because return is a Java keyword, while the XML element stays return.
	@XmlElement(name = "return")
	protected CheckOrderResponseWrapper3 _return;

	public CheckOrderResponseWrapper3 getReturn() {
		return _return;
	}

	public void setReturn(CheckOrderResponseWrapper3 wrapper) {
		_return = wrapper;
	}
}
