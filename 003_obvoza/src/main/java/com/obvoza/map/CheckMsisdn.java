/*
 * Root payload of the MSISDN check call. It holds one required element, named CheckMsisdn, which
 * carries the header, request and footer wrapper.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMsisdn", propOrder = { "checkMsisdn" })
@Getter
@Setter
public class CheckMsisdn {

	// propOrder lists the Java field name checkMsisdn, and this attribute sets the XML element
	// name, so renaming one side breaks the binding.
	@XmlElement(name="CheckMsisdn", required=true)
	protected CheckMsisdnRequestWrapper checkMsisdn;

}
