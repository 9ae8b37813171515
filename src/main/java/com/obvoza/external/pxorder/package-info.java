/**
 * Binds this package's XML elements to one namespace, qualifying every element name.
 */
@XmlSchema(namespace = "http://external.obvoza.com/PxOrder/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
