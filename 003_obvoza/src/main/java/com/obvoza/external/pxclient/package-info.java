@XmlSchema(namespace = "http://external.obvoza.com/PxClient/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxclient;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
