/*
 * Request element for deleting an autopay agreement. Unlike the elements that use an arg0 child,
 * its single child is named requestWrapper.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAutopayAgreement", propOrder = { "requestWrapper" })
public class DeleteAutopayAgreement
{
	// Required only in a generated schema, and the element name comes from the field.
	@XmlElement(required = true)
	protected DeleteAutopayAgreementRequestWrapper requestWrapper;

	public DeleteAutopayAgreementRequestWrapper getRequestWrapper()
	{
		return requestWrapper;
	}

	public void setRequestWrapper(DeleteAutopayAgreementRequestWrapper value)
	{
		this.requestWrapper = value;
	}
}
