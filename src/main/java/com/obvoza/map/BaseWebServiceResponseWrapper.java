package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Abstract base type for response wrappers.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "baseWebServiceResponseWrapper")
@XmlSeeAlso({ com.obvoza.map.MapWebServiceResponseWrapper.class })
public abstract class BaseWebServiceResponseWrapper {
}
