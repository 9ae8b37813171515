/*
 * Outer reply of the MSISDN check, holding the reply wrapper under the XML element name return.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMsisdnResponse", propOrder = { "_return" })
public class CheckMsisdnResponse {

	// The field is named _return because return is a Java keyword. The name attribute restores the
	// XML name, and propOrder must keep the field name.
	@XmlElement(name = "return" )
	protected CheckMsisdnResponseWrapper _return;

	// Field access means JAXB reads the field directly and skips this accessor.
	public CheckMsisdnResponseWrapper getReturn() {
		return _return;
	}

	public void setReturn(CheckMsisdnResponseWrapper wrapper) {
		_return = wrapper;
	}
}
