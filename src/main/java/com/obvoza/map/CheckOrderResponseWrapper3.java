/*
 * Header, response and status envelope whose body is CheckOrderResp3, the subtype that also
 * carries the delivery phone number and email.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResponseWrapper3", propOrder = { "header", "response", "status" })
public class CheckOrderResponseWrapper3
{
	@XmlElement(required = true)
	protected Header header;

	// There is no @XmlElement here, so the response element may be omitted, which leaves this
	// field null after unmarshalling.
	protected CheckOrderResp3 response;

	// Status is required in a generated schema, but the setter accepts null.
	@XmlElement(required = true)
	protected Status status;

	public Header getHeader()
	{
		return header;
	}

	public void setHeader(Header value)
	{
		this.header = value;
	}

	public CheckOrderResp3 getResponse()
	{
		return response;
	}

	public void setResponse(CheckOrderResp3 value)
	{
		this.response = value;
	}

	public Status getStatus()
	{
		return status;
	}

	public void setStatus(Status value)
	{
		this.status = value;
	}
}
