/*
 * Outer reply element for an autopay deletion, holding one DeleteAutopayAgreementResponseWrapper
 * child named responseWrapper.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAutopayAgreementResponse", propOrder = { "responseWrapper" })
public class DeleteAutopayAgreementResponse
{
	// Unannotated and therefore optional: a reply without this element leaves the field null.
	protected DeleteAutopayAgreementResponseWrapper responseWrapper;

	public DeleteAutopayAgreementResponseWrapper getResponseWrapper()
	{
		return responseWrapper;
	}

	public void setResponseWrapper(DeleteAutopayAgreementResponseWrapper value)
	{
		this.responseWrapper = value;
	}
}
