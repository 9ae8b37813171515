/**
 * Binds every JAXB-mapped type in this package to the postback XML namespace with qualified
 * elements, and marks members non-null by default.
 */
@XmlSchema(namespace = "http://www.officialpayments.com/PaymentPostBack/", elementFormDefault = XmlNsForm.QUALIFIED)
@EverythingIsNonnullByDefault
package biz.brarorex.pcng.ext.paymentgateway.officialpayments;

import biz.brarorex.pcng.common.annotations.EverythingIsNonnullByDefault;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
