/*
 * An abstract, empty JAXB type Response. Its XmlSeeAlso pulls CheckAutopayAgreementResp into any
 * context that binds Response.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Response")
@XmlSeeAlso({
    CheckAutopayAgreementResp.class
})
public abstract class Response {

}
