/*
 * Outer reply carrying a CheckOrderResponseWrapper2, whose body type is CheckOrderResp2 with
 * delivery name and address fields.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrder2Response", propOrder = { "_return" })
public class CheckOrder2Response {

	// Named _return because return is a Java keyword, while the XML element stays return.
	@XmlElement(name = "return")
	protected CheckOrderResponseWrapper2 _return;

	public CheckOrderResponseWrapper2 getReturn() {
		return _return;
	}

	public void setReturn(CheckOrderResponseWrapper2 wrapper) {
		_return = wrapper;
	}
}
