/**
 * Qualifies all JAXB elements in this package with the PxAgreement namespace.
 */
@XmlSchema(namespace = "http://external.obvoza.com/PxAgreement/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxagreement;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
