/*
 * An abstract JAXB type with no fields, so it is never instantiated itself. It only declares the
 * schema type Request for its subclasses.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso adds both subclasses to any JAXB context that binds Request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Request")
@XmlSeeAlso({
    CheckAutopayAgreementRequest.class,
    DeleteAutopayAgreementRequest.class
})
public abstract class Request {
}
