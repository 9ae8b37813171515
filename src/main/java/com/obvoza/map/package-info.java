/**
 * Gives every JAXB-mapped type in this package one shared XML schema namespace.
 */
@XmlSchema(namespace = "http://map.obvoza.com/")
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlSchema;
