/*
 * Postal address made of six optional string elements: three address lines, a country code, a city
 * and a postal number. Each element takes the name of its field, since none carries an
 * @XmlElement.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientAddress", propOrder = { "addr1", "addr2", "addr3", "countryIso", "city", "postNumber" })
public class ClientAddress
{
	protected String addr1;

	protected String addr2;

	protected String addr3;

	// Stored as given, with no check of the country code format in this class.
	protected String countryIso;

	protected String city;

	protected String postNumber;

	public String getAddr1()
	{
		return addr1;
	}

	public void setAddr1(String value)
	{
		this.addr1 = value;
	}

	public String getAddr2()
	{
		return addr2;
	}

	public void setAddr2(String value)
	{
		this.addr2 = value;
	}

	public String getAddr3()
	{
		return addr3;
	}

	public void setAddr3(String value)
	{
		this.addr3 = value;
	}

	public String getCountryIso()
	{
		return countryIso;
	}

	public void setCountryIso(String value)
	{
		this.countryIso = value;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String value)
	{
		this.city = value;
	}

	public String getPostNumber()
	{
		return postNumber;
	}

	public void setPostNumber(String value)
	{
		this.postNumber = value;
	}
}
