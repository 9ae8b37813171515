/*
 * Request body that names the autopay agreement to delete by its AutopayID string.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Any elements bound from the Request superclass are written before AutopayID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAutopayAgreementRequest", propOrder = { "autopayID" })
public class DeleteAutopayAgreementRequest extends Request
{
	@XmlElement(name = "AutopayID", required = true)
	protected String autopayID;

	public String getAutopayID()
	{
		return autopayID;
	}

	public void setAutopayID(String value)
	{
		this.autopayID = value;
	}
}
