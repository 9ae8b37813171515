package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reversal", propOrder = {
	"arg0"
})
public class Reversal {

	// The element name arg0 is taken from the field name. Required is recorded in the schema, not
	// enforced on binding.
	@XmlElement(required = true)
	protected ReversalRequestWrapper arg0;

	/**
	 * Gets the value of the arg0 property.
	 */
	public ReversalRequestWrapper getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 */
	public void setArg0(ReversalRequestWrapper value) {
		this.arg0 = value;
	}

}
