/**
 * Gives JAXB-bound classes in this package the postback namespace as their default, with their
 * elements namespace-qualified in the XML.
 */
@XmlSchema(namespace = "http://www.officialpayments.com/PaymentPostBack/", elementFormDefault = XmlNsForm.QUALIFIED)
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.officialpayments;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
