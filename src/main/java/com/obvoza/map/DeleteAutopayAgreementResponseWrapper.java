package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for deleteAutopayAgreementResponseWrapper complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="deleteAutopayAgreementResponseWrapper">
 *   &lt;complexContent>
 *     &lt;extension base="{http://obvoza.com/map/}mapPaymentResponseWrapper">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAutopayAgreementResponseWrapper")
public class DeleteAutopayAgreementResponseWrapper
    extends MapPaymentResponseWrapper
{


}
