/**
 * Puts this package's JAXB types in one XML namespace, where schema references to them resolve.
 */
@XmlSchema(namespace = "http://map.obvoza.com/")
package com.obvoza.map;

import javax.xml.bind.annotation.XmlSchema;
