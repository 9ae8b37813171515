/*
 * Adds no fields and inherits BatchID and TransactionID from ReversalResp. It only gives replies
 * the schema type reversalInvoiceResp.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalInvoiceResp")
public class ReversalInvoiceResp extends ReversalResp {

}
