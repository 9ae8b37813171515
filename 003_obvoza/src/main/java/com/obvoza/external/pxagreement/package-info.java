/**
 * Makes JAXB qualify every element of this package's types with the PxAgreement namespace.
 */
@XmlSchema(namespace = "http://external.obvoza.com/PxAgreement/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxagreement;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
