/**
 * Maps this package's JAXB types into one namespace, qualifying local elements.
 */
@XmlSchema(namespace = "http://external.obvoza.com/PxClient/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxclient;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
