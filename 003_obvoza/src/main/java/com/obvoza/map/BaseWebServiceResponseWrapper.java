/*
 * Declares an abstract XML-bound type, baseWebServiceResponseWrapper, that has no properties of
 * its own.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for baseWebServiceResponseWrapper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "baseWebServiceResponseWrapper")
@XmlSeeAlso({
    // Listing this class here makes JAXB bind it whenever this base type is bound.
    MapWebServiceResponseWrapper.class
})
public abstract class BaseWebServiceResponseWrapper {


}
