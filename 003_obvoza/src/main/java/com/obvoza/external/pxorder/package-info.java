@XmlSchema(namespace = "http://external.obvoza.com/PxOrder/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
