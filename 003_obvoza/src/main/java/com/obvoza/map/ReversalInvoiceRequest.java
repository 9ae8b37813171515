package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherited ReversalRequest elements are written first, then InvoiceXml. propOrder lists only the
 * field declared here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalInvoiceRequest", propOrder = {
	"invoiceXml"
})
public class ReversalInvoiceRequest extends ReversalRequest {

	// Held as a plain string, so any markup in it is escaped as text when marshalled.
	@XmlElement(name = "InvoiceXml")
	protected String invoiceXml;

	/**
	 * Gets the value of the invoiceXml property.
	 */
	public String getInvoiceXml() {
		return invoiceXml;
	}

	/**
	 * Sets the value of the invoiceXml property.
	 */
	public void setInvoiceXml(String value) {
		this.invoiceXml = value;
	}

}
