/*
 * Envelope that adds a required request element carrying a DeleteAutopayAgreementRequest.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder names only request, the field declared here, and whatever MapPaymentRequestWrapper
 * binds comes before it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAutopayAgreementRequestWrapper", propOrder = { "request" })
public class DeleteAutopayAgreementRequestWrapper extends MapPaymentRequestWrapper
{
	@XmlElement(required = true)
	protected DeleteAutopayAgreementRequest request;

	public DeleteAutopayAgreementRequest getRequest()
	{
		return request;
	}

	public void setRequest(DeleteAutopayAgreementRequest value)
	{
		this.request = value;
	}
}
