/*
 * Body of an order check request. It identifies the order by OrderId and optionally by a client
 * identifier with its type, plus free-form custom parameters.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderRequest", propOrder = { "orderId", "clientIdType", "clientId", "customParameters" })
@Getter
@Setter
public class CheckOrderRequest {

	// This is the only element marked required; the other three may be absent and then stay null.
	@XmlElement(name = "OrderId", required = true)
	protected String orderId;
	// The schema type is forced to xs:string, so the values of MapClientIdEnum appear as plain
	// strings in the XML.
	@XmlElement(name = "ClientIdType")
	@XmlSchemaType(name = "string")
	protected MapClientIdEnum clientIdType;
	@XmlElement(name = "ClientId")
	protected String clientId;
	@XmlElement(name = "CustomParameters")
	protected String customParameters;
}
