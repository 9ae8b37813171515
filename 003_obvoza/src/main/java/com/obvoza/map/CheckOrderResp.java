/*
 * Base order check result: transaction id, authorized, captured, cancelled and reversed amounts,
 * and the last batch and transaction details. CheckOrderResp2 and CheckOrderResp3 extend it with
 * delivery data.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * XmlSeeAlso adds CheckOrderResp2 to the JAXB context, and through CheckOrderResp2 also
 * CheckOrderResp3, so a field typed as this class can marshal subclass instances using xsi:type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderResp", propOrder = { "transactionID", "amountAuthorized", "amountCaptured",
		"amountCancelled", "amountReversed", "lastBatchId", "lastTransactionID", "lastTransactionStatus",
		"lastTransactionType" })
@XmlSeeAlso({ CheckOrderResp2.class })
@Getter
@Setter
public class CheckOrderResp {

	@XmlElement(name = "TransactionID")
	protected String transactionID;
	// Primitive int fields read as 0 when their element is missing and are always written, so a
	// real zero amount and an absent amount look the same.
	@XmlElement(name = "AmountAuthorized")
	protected int amountAuthorized;
	@XmlElement(name = "AmountCaptured")
	protected int amountCaptured;
	@XmlElement(name = "AmountCancelled")
	protected int amountCancelled;
	@XmlElement(name = "AmountReversed")
	protected int amountReversed;
	@XmlElement(name = "LastBatchId")
	protected int lastBatchId;
	// Strings, unlike the int fields, stay null when absent.
	@XmlElement(name = "LastTransactionID")
	protected String lastTransactionID;
	@XmlElement(name = "LastTransactionStatus")
	protected int lastTransactionStatus;
	@XmlElement(name = "LastTransactionType")
	protected int lastTransactionType;

}
