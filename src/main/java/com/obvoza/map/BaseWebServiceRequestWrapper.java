package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Abstract base type for request wrappers.
 *
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "baseWebServiceRequestWrapper")
@XmlSeeAlso({ com.obvoza.map.MapPaymentRequestWrapper.class })
public abstract class BaseWebServiceRequestWrapper {
}
