/*
 * Declares an abstract XML-bound type, baseWebServiceRequestWrapper, that has no properties of its
 * own.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for baseWebServiceRequestWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "baseWebServiceRequestWrapper")
@XmlSeeAlso({
    // Listing this class here makes JAXB bind it whenever this base type is bound.
    MapPaymentRequestWrapper.class
})
public abstract class BaseWebServiceRequestWrapper {


}
