/*
 * Closing block of a request envelope, holding one required string element named MAC.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "footer", propOrder = { "mac" })
public class Footer
{
	@XmlElement(name = "MAC", required = true)
	protected String mac;

	// Binding goes through the field, so these accessor names have no effect on the element name.
	public String getMAC()
	{
		return mac;
	}

	public void setMAC(String value)
	{
		this.mac = value;
	}
}
