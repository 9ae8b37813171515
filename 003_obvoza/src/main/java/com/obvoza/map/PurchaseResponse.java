/*
 * Holds one PurchaseResponseWrapper, which is bound to the XML element named return.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseResponse", propOrder = {
	"_return"
})
public class PurchaseResponse {

	// The field is called _return because return is a Java keyword. The annotation puts the plain
	// element name back.
	@XmlElement(name = "return")
	protected PurchaseResponseWrapper _return;


	public PurchaseResponseWrapper getReturn() {
		return _return;
	}

	public void setReturn(PurchaseResponseWrapper value) {
		this._return = value;
	}

}
