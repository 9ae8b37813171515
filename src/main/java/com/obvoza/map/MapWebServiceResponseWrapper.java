package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

 /**
   * Base class usable for all types of MAP responses, except for the most basic ones as represented by BaseWebServiceResponseWrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapWebServiceResponseWrapper")
@XmlSeeAlso({
    // Listing the subclass lets JAXB bind it and emit xsi:type when an instance is marshalled
    // through this base type.
    MapPaymentResponseWrapper.class
})
public abstract class MapWebServiceResponseWrapper extends BaseWebServiceResponseWrapper
{

}
