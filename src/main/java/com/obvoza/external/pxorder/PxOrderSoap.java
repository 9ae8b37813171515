/*
 * Declares the client-side contract for a SOAP order service. Each Java method maps to exactly one
 * remote operation, and its annotations fix the operation name, the SOAP action and the request
 * and response wrapper beans. When a JAX-WS proxy built from this interface is called, the runtime
 * copies the arguments into the named request wrapper class, sends it, and reads the single String
 * result out of the response wrapper. Every operation takes accountNumber first and hash last, and
 * every one returns a plain String, so callers must parse any structure in the result themselves.
 * The interface holds no state, and nothing in it enforces an order between calls.
 */
package com.obvoza.external.pxorder;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

@WebService(name = "PxOrderSoap", targetNamespace = "http://external.obvoza.com/PxOrder/")
@XmlSeeAlso({ com.obvoza.external.pxorder.ObjectFactory.class })
public interface PxOrderSoap {
	
	// price is a long here, while initialize7 takes the same parameter list in the same order with
	// price as an int. A price of 3,000,000,000 fits only this variant, because an int tops out at
	// 2,147,483,647. Narrowing it with (int) 3000000000L would silently send -1,294,967,296
	// through initialize7. The numbered operationName is what selects this parameter set on the
	// wire. A rename must therefore change the Java name, operationName, action and both wrapper
	// class names together.
	@WebMethod(operationName = "Initialize8", action = "http://external.obvoza.com/PxOrder/Initialize8")
	@WebResult(name = "Initialize8Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize8", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize8")
	@ResponseWrapper(localName = "Initialize8Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize8Response")
	public String initialize8(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") long price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "clientIdentifier", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIdentifier,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String agreementRef,
			@WebParam(name = "cancelUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String cancelUrl,
			@WebParam(name = "clientLanguage", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientLanguage,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Among the numbered initialize variants, this is the only one that takes orderType and period
	// and has no currency parameter. price, period, vat and viewType are all ints, so passing two
	// of them in swapped positions compiles without warning and reaches the service as the wrong
	// element. Because these are primitives they cannot be null, so each is always sent with a
	// value, and an unset field goes out as 0 rather than being left out.
	@WebMethod(operationName = "Initialize3", action = "http://external.obvoza.com/PxOrder/Initialize3")
	@WebResult(name = "Initialize3Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize3", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize3")
	@ResponseWrapper(localName = "Initialize3Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize3Response")
	public String initialize3(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "orderType", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderType,
			@WebParam(name = "period", targetNamespace = "http://external.obvoza.com/PxOrder/") int period,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "viewType", targetNamespace = "http://external.obvoza.com/PxOrder/") int viewType,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Compared with initialize3, this drops orderType and period and adds currency, agreementRef
	// and cancelUrl. viewType sits between view and agreementRef. A caller moving between variants
	// has to re-check positions rather than copy an argument list, because many neighbouring
	// parameters are Strings and a shifted argument still type-checks. The request wrapper named
	// here must list the same parameters, since the runtime fills that class from these arguments.
	@WebMethod(operationName = "Initialize4", action = "http://external.obvoza.com/PxOrder/Initialize4")
	@WebResult(name = "Initialize4Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize4", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize4")
	@ResponseWrapper(localName = "Initialize4Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize4Response")
	public String initialize4(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "viewType", targetNamespace = "http://external.obvoza.com/PxOrder/") int viewType,
			@WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String agreementRef,
			@WebParam(name = "cancelUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String cancelUrl,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is initialize4 with clientIdentifier inserted straight after clientIPAddress. Both are
	// Strings, so an argument list written for initialize4 and extended by appending a value at
	// the end would put the wrong value in every later String slot, not just one. price stays an
	// int here, so amounts above 2,147,483,647 cannot be expressed. The response still arrives as
	// one String, like every other operation in this interface.
	@WebMethod(operationName = "Initialize5", action = "http://external.obvoza.com/PxOrder/Initialize5")
	@WebResult(name = "Initialize5Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize5", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize5")
	@ResponseWrapper(localName = "Initialize5Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize5Response")
	public String initialize5(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "clientIdentifier", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIdentifier,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "viewType", targetNamespace = "http://external.obvoza.com/PxOrder/") int viewType,
			@WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String agreementRef,
			@WebParam(name = "cancelUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String cancelUrl,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This has the same parameters as initialize5 plus clientLanguage, placed just before hash.
	// Because hash is last in every operation, adding a parameter here means the argument that
	// used to be last now lands in clientLanguage. The compiler catches that only if the new
	// argument count is wrong, not if a String simply moves. The operation is identified on the
	// wire by the Initialize6 action and element names.
	@WebMethod(operationName = "Initialize6", action = "http://external.obvoza.com/PxOrder/Initialize6")
	@WebResult(name = "Initialize6Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize6", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize6")
	@ResponseWrapper(localName = "Initialize6Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize6Response")
	public String initialize6(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "clientIdentifier", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIdentifier,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "viewType", targetNamespace = "http://external.obvoza.com/PxOrder/") int viewType,
			@WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String agreementRef,
			@WebParam(name = "cancelUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String cancelUrl,
			@WebParam(name = "clientLanguage", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientLanguage,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This matches initialize8 parameter for parameter, except that price is an int here and a
	// long there. Compared with initialize6 it drops viewType and adds additionalValues after
	// clientIdentifier. A caller holding an int price can call either variant, since Java widens
	// int to long for initialize8. Only initialize8 accepts values beyond 2,147,483,647, so price
	// range is what decides between them.
	@WebMethod(operationName = "Initialize7", action = "http://external.obvoza.com/PxOrder/Initialize7")
	@WebResult(name = "Initialize7Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize7", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize7")
	@ResponseWrapper(localName = "Initialize7Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize7Response")
	public String initialize7(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "clientIdentifier", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIdentifier,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String agreementRef,
			@WebParam(name = "cancelUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String cancelUrl,
			@WebParam(name = "clientLanguage", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientLanguage,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The parameter order differs from the numbered variants: orderType comes before
	// purchaseOperation, then autoRenew, view and period. This variant carries subscriptionNumber
	// and checkPeriod, and spells the return address element returnURL rather than returnUrl. XML
	// element names are case-sensitive, so the @WebParam names must stay exactly as written. Only
	// those names, not the Java parameter names, reach the wire.
	@WebMethod(operationName = "Initialize", action = "http://external.obvoza.com/PxOrder/Initialize")
	@WebResult(name = "InitializeResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Initialize", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Initialize")
	@ResponseWrapper(localName = "InitializeResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.InitializeResponse")
	public String initialize(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderType", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderType,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "autoRenew", targetNamespace = "http://external.obvoza.com/PxOrder/") int autoRenew,
			@WebParam(name = "view", targetNamespace = "http://external.obvoza.com/PxOrder/") String view,
			@WebParam(name = "period", targetNamespace = "http://external.obvoza.com/PxOrder/") int period,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "subscriptionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String subscriptionNumber,
			@WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxOrder/") int price,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "vat", targetNamespace = "http://external.obvoza.com/PxOrder/") int vat,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "returnURL", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnURL,
			@WebParam(name = "checkPeriod", targetNamespace = "http://external.obvoza.com/PxOrder/") int checkPeriod,
			@WebParam(name = "externalID", targetNamespace = "http://external.obvoza.com/PxOrder/") String externalID,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is the smallest of the initialize operations. It has no price, vat, currency or view
	// parameter, and carries only priceArgList for pricing. Like initialize, it names the return
	// address element returnURL with capital letters, unlike the numbered variants. All parameters
	// after accountNumber are Strings, so a misordered call compiles and is caught, if at all,
	// only by the service's String reply.
	@WebMethod(operationName = "InitializeBasic", action = "http://external.obvoza.com/PxOrder/InitializeBasic")
	@WebResult(name = "InitializeBasicResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "InitializeBasic", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.InitializeBasic")
	@ResponseWrapper(localName = "InitializeBasicResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.InitializeBasicResponse")
	public String initializeBasic(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxOrder/") String purchaseOperation,
			@WebParam(name = "orderID", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderID,
			@WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String productNumber,
			@WebParam(name = "priceArgList", targetNamespace = "http://external.obvoza.com/PxOrder/") String priceArgList,
			@WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxOrder/") String description,
			@WebParam(name = "returnURL", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnURL,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The operation takes just an orderRef String besides the account number and hash. Nothing in
	// this interface produces a typed orderRef. Any value passed here has to come from the caller,
	// for example pulled out of a String this service returned earlier. An empty or null orderRef
	// is passed through unchanged, and whatever the service makes of it comes back only in the
	// returned String.
	@WebMethod(operationName = "Complete", action = "http://external.obvoza.com/PxOrder/Complete")
	@WebResult(name = "CompleteResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Complete", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Complete")
	@ResponseWrapper(localName = "CompleteResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CompleteResponse")
	public String complete(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The element is named OrderId with a capital O, while the Java parameter is orderId. Only the
	// @WebParam name is serialised, so the Java name can change freely but the annotation value
	// cannot. This is the only operation here whose order identifier element is capitalised that
	// way. Elsewhere the identifiers are orderID in the initialize variants and orderId in the
	// credit and capture variants.
	@WebMethod(operationName = "CheckTransaction", action = "http://external.obvoza.com/PxOrder/CheckTransaction")
	@WebResult(name = "CheckTransactionResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "CheckTransaction", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CheckTransaction")
	@ResponseWrapper(localName = "CheckTransactionResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CheckTransactionResponse")
	public String checkTransaction(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "OrderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This variant identifies the transaction by an int transactionNumber, while check takes a
	// String transactionRef. The same split holds for cancel, credit, creditOrderLine, capture and
	// getTransactionDetails: each numbered variant takes an int transactionNumber and each
	// unnumbered one takes a String transactionRef. Being an int, transactionNumber is always
	// sent, and the default is 0 when the caller has none.
	@WebMethod(operationName = "Check2", action = "http://external.obvoza.com/PxOrder/Check2")
	@WebResult(name = "Check2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Check2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Check2")
	@ResponseWrapper(localName = "Check2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Check2Response")
	public String check2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes the transaction as a String transactionRef rather than the int transactionNumber
	// used by check2. That lets it carry references that are not plain numbers or that exceed the
	// int range. A null reference is still passed to the runtime as it stands, and any error comes
	// back in the returned String or as a fault raised by the runtime.
	@WebMethod(operationName = "Check", action = "http://external.obvoza.com/PxOrder/Check")
	@WebResult(name = "CheckResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Check", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Check")
	@ResponseWrapper(localName = "CheckResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CheckResponse")
	public String check(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// salePX, authorizePX, purchasePX and saleCPA all have the same parameter list: accountNumber,
	// orderRef, the int userType, userRef, password and hash. Since the signatures match, calling
	// the wrong one of the four compiles and runs. Only the operationName and SOAP action here
	// decide which remote operation the service carries out.
	@WebMethod(operationName = "SalePX", action = "http://external.obvoza.com/PxOrder/SalePX")
	@WebResult(name = "SalePXResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SalePX", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SalePX")
	@ResponseWrapper(localName = "SalePXResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SalePXResponse")
	public String salePX(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxOrder/") String password,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The signature is identical to salePX, so switching a call between the two changes only which
	// remote operation runs, not what the caller must supply. userType is a primitive int, so it
	// is always sent and defaults to 0 if the caller does not set it. The password travels as an
	// ordinary String element of the request wrapper, like every other parameter.
	@WebMethod(operationName = "AuthorizePX", action = "http://external.obvoza.com/PxOrder/AuthorizePX")
	@WebResult(name = "AuthorizePXResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthorizePX", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizePX")
	@ResponseWrapper(localName = "AuthorizePXResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizePXResponse")
	public String authorizePX(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxOrder/") String password,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This shares its full parameter list with salePX and authorizePX. The operation is told apart
	// on the wire only by the PurchasePX action and wrapper element names. Renaming the Java
	// method alone leaves the wire contract untouched, while editing operationName or action
	// without matching wrapper classes breaks binding.
	@WebMethod(operationName = "PurchasePX", action = "http://external.obvoza.com/PxOrder/PurchasePX")
	@WebResult(name = "PurchasePXResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchasePX", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePX")
	@ResponseWrapper(localName = "PurchasePXResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePXResponse")
	public String purchasePX(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxOrder/") String password,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The operation takes only an int transactionNumber, with no orderRef. Unlike the check,
	// cancel and credit operations, it has no String transactionRef counterpart in this interface.
	// Values above 2,147,483,647 cannot be passed, and a transactionNumber of 0 is sent as is
	// rather than left out.
	@WebMethod(operationName = "PurchaseActivate", action = "http://external.obvoza.com/PxOrder/PurchaseActivate")
	@WebResult(name = "PurchaseActivateResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseActivate", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseActivate")
	@ResponseWrapper(localName = "PurchaseActivateResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseActivateResponse")
	public String purchaseActivate(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// identifierType is an int and identifierRef a String, a type-plus-reference pair like the
	// userType and userRef pair of the sale and authorize operations. As elsewhere, the int is
	// always sent, so leaving it unset sends 0. The pair is carried in elements named
	// identifierType and identifierRef, not userType and userRef, so the two families cannot share
	// a request wrapper.
	@WebMethod(operationName = "PurchaseOTT", action = "http://external.obvoza.com/PxOrder/PurchaseOTT")
	@WebResult(name = "PurchaseOTTResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseOTT", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseOTT")
	@ResponseWrapper(localName = "PurchaseOTTResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseOTTResponse")
	public String purchaseOTT(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "identifierType", targetNamespace = "http://external.obvoza.com/PxOrder/") int identifierType,
			@WebParam(name = "identifierRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String identifierRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes orderRef and msisdn, two adjacent Strings that a swapped call would exchange
	// without any compile error. preparePurchaseWyWallet has the same shape but puts returnUrl
	// where this one has msisdn, so the third argument has a different meaning depending on which
	// of the two is called.
	@WebMethod(operationName = "PurchaseWyWallet", action = "http://external.obvoza.com/PxOrder/PurchaseWyWallet")
	@WebResult(name = "PurchaseWyWalletResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseWyWallet", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseWyWallet")
	@ResponseWrapper(localName = "PurchaseWyWalletResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseWyWalletResponse")
	public String purchaseWyWallet(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This has the same argument shape as purchaseWyWallet, but the third String is returnUrl
	// rather than msisdn. The type system cannot tell the two apart, so the chosen method alone
	// decides how the service reads that value. Nothing in this interface links the two calls or
	// requires one before the other.
	@WebMethod(operationName = "PreparePurchaseWyWallet", action = "http://external.obvoza.com/PxOrder/PreparePurchaseWyWallet")
	@WebResult(name = "PreparePurchaseWyWalletResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PreparePurchaseWyWallet", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchaseWyWallet")
	@ResponseWrapper(localName = "PreparePurchaseWyWalletResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchaseWyWalletResponse")
	public String preparePurchaseWyWallet(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes orderRef, msisdn and ipAddress as Strings. The element here is named ipAddress,
	// while other operations use clientIPAddress for what the Java code also passes as a String.
	// The wire names differ, so a value cannot be routed through the wrong wrapper by reusing a
	// parameter name.
	@WebMethod(operationName = "PreparePurchaseSwish", action = "http://external.obvoza.com/PxOrder/PreparePurchaseSwish")
	@WebResult(name = "PreparePurchaseSwishResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PreparePurchaseSwish", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchaseSwish")
	@ResponseWrapper(localName = "PreparePurchaseSwishResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchaseSwishResponse")
	public String preparePurchaseSwish(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes no orderRef, so it is not tied to any order reference. Its inputs are an int
	// authenticationType, msisdn, clientIPAddress, moCode and returnUrl. authenticationType is
	// always sent because it is a primitive. Its four String parameters are adjacent, so their
	// order must match exactly, because a swap still compiles.
	@WebMethod(operationName = "AuthenticateCpa", action = "http://external.obvoza.com/PxOrder/AuthenticateCpa")
	@WebResult(name = "AuthenticateCpaResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthenticateCpa", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthenticateCpa")
	@ResponseWrapper(localName = "AuthenticateCpaResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthenticateCpaResponse")
	public String authenticateCpa(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "authenticationType", targetNamespace = "http://external.obvoza.com/PxOrder/") int authenticationType,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "moCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String moCode,
			@WebParam(name = "returnUrl", targetNamespace = "http://external.obvoza.com/PxOrder/") String returnUrl,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The signature matches salePX, authorizePX and purchasePX: orderRef, int userType, userRef,
	// password and hash. Only the SaleCPA operation name, action and wrapper classes separate it
	// from those three. Code that builds the argument list once and chooses a method afterwards
	// must pick this one deliberately.
	@WebMethod(operationName = "SaleCPA", action = "http://external.obvoza.com/PxOrder/SaleCPA")
	@WebResult(name = "SaleCPAResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleCPA", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleCPA")
	@ResponseWrapper(localName = "SaleCPAResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleCPAResponse")
	public String saleCPA(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxOrder/") String password,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This carries five consecutive Strings after accountNumber: orderRef, msisdn,
	// verificationCode, serviceCategory and message. Every neighbouring pair could be swapped
	// without a compile error. Each is sent under its own element name, so the service would read
	// a swapped value as the wrong field rather than reject the call at the binding layer.
	@WebMethod(operationName = "PurchaseCpa", action = "http://external.obvoza.com/PxOrder/PurchaseCpa")
	@WebResult(name = "PurchaseCpaResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseCpa", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseCpa")
	@ResponseWrapper(localName = "PurchaseCpaResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseCpaResponse")
	public String purchaseCpa(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "verificationCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String verificationCode,
			@WebParam(name = "serviceCategory", targetNamespace = "http://external.obvoza.com/PxOrder/") String serviceCategory,
			@WebParam(name = "message", targetNamespace = "http://external.obvoza.com/PxOrder/") String message,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes only orderRef besides account and hash, the same shape as complete,
	// accomplishPremiumSms and getApprovedDeliveryAddress. Those four differ on the wire only by
	// operation name and action, so the method chosen is the whole difference between them. The
	// String result has no declared structure in this interface.
	@WebMethod(operationName = "ReserveIVR", action = "http://external.obvoza.com/PxOrder/ReserveIVR")
	@WebResult(name = "ReserveIVRResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "ReserveIVR", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.ReserveIVR")
	@ResponseWrapper(localName = "ReserveIVRResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.ReserveIVRResponse")
	public String reserveIVR(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// userType and userRef follow the same type-plus-reference pattern as the PX and CPA sale
	// operations, and ivrCode takes the place their password takes. userType is an int and always
	// travels, with 0 sent when unset. reserveIVR takes only orderRef, so nothing in either
	// signature links a reservation to this sale beyond the caller passing the same orderRef.
	@WebMethod(operationName = "SaleIVR", action = "http://external.obvoza.com/PxOrder/SaleIVR")
	@WebResult(name = "SaleIVRResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleIVR", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleIVR")
	@ResponseWrapper(localName = "SaleIVRResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleIVRResponse")
	public String saleIVR(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "ivrCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String ivrCode,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Identifies the transaction by an int transactionNumber, which is always sent and limited to
	// the int range. cancel takes a String transactionRef instead. Choosing between them depends
	// on which form of identifier the caller holds, since this interface converts neither into the
	// other.
	@WebMethod(operationName = "Cancel2", action = "http://external.obvoza.com/PxOrder/Cancel2")
	@WebResult(name = "Cancel2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Cancel2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Cancel2")
	@ResponseWrapper(localName = "Cancel2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Cancel2Response")
	public String cancel2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes the transaction as a String transactionRef, the counterpart of cancel2's int
	// transactionNumber. A numeric identifier held as an int must be turned into a String before
	// it can be passed here, for example 12345 becoming "12345". The reverse only works while the
	// value parses into the int range.
	@WebMethod(operationName = "Cancel", action = "http://external.obvoza.com/PxOrder/Cancel")
	@WebResult(name = "CancelResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Cancel", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Cancel")
	@ResponseWrapper(localName = "CancelResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CancelResponse")
	public String cancel(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes an int transactionNumber and an int amount, two adjacent ints whose positions a caller
	// could swap without any compile error. Neither can be null, so both always travel, and an
	// amount of 0 is sent as 0. Amounts above 2,147,483,647 need credit5, whose amount is a long.
	@WebMethod(operationName = "Credit2", action = "http://external.obvoza.com/PxOrder/Credit2")
	@WebResult(name = "Credit2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Credit2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit2")
	@ResponseWrapper(localName = "Credit2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit2Response")
	public String credit2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is credit2 with an orderId String added after amount. That element is spelled orderId,
	// unlike orderID in the initialize variants and OrderId in checkTransaction. The int amount
	// keeps the same upper limit of 2,147,483,647 as credit2.
	@WebMethod(operationName = "Credit3", action = "http://external.obvoza.com/PxOrder/Credit3")
	@WebResult(name = "Credit3Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Credit3", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit3")
	@ResponseWrapper(localName = "Credit3Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit3Response")
	public String credit3(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This extends credit3 with an int vatAmount and an additionalValues String. amount and
	// vatAmount are both ints separated only by orderId, so a misordered call still type-checks.
	// capture4 has exactly the same parameter list, so choosing between crediting and capturing
	// rests on which method is called.
	@WebMethod(operationName = "Credit4", action = "http://external.obvoza.com/PxOrder/Credit4")
	@WebResult(name = "Credit4Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Credit4", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit4")
	@ResponseWrapper(localName = "Credit4Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit4Response")
	public String credit4(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "vatAmount", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatAmount,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// amount becomes a long, while vatAmount stays an int. An amount of 5,000,000,000 is
	// expressible here, but its VAT part must still fit within 2,147,483,647. capture5 has exactly
	// the same parameter list and types, so the operation is chosen by the method alone.
	@WebMethod(operationName = "Credit5", action = "http://external.obvoza.com/PxOrder/Credit5")
	@WebResult(name = "Credit5Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Credit5", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit5")
	@ResponseWrapper(localName = "Credit5Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit5Response")
	public String credit5(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") long amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "vatAmount", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatAmount,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes the transaction as a String transactionRef and the amount as an int. It is the
	// unnumbered counterpart of credit2 and has no orderId, vatAmount or additionalValues. Amounts
	// beyond the int range cannot be sent through this operation at all.
	@WebMethod(operationName = "Credit", action = "http://external.obvoza.com/PxOrder/Credit")
	@WebResult(name = "CreditResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Credit", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Credit")
	@ResponseWrapper(localName = "CreditResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditResponse")
	public String credit(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes an int transactionNumber and a String itemNumber, with no amount. itemNumber is a
	// String here, while transactionNumber is an int. An item number with leading zeros such as
	// "007" therefore reaches the service unchanged, which an int parameter could not preserve.
	@WebMethod(operationName = "CreditOrderLine2", action = "http://external.obvoza.com/PxOrder/CreditOrderLine2")
	@WebResult(name = "CreditOrderLine2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "CreditOrderLine2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLine2")
	@ResponseWrapper(localName = "CreditOrderLine2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLine2Response")
	public String creditOrderLine2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "itemNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is creditOrderLine2 with an orderId String after itemNumber. Both are Strings and
	// adjacent, so exchanging them compiles. The service sees each value under its own element
	// name and would read a swapped pair as the wrong fields.
	@WebMethod(operationName = "CreditOrderLine3", action = "http://external.obvoza.com/PxOrder/CreditOrderLine3")
	@WebResult(name = "CreditOrderLine3Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "CreditOrderLine3", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLine3")
	@ResponseWrapper(localName = "CreditOrderLine3Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLine3Response")
	public String creditOrderLine3(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "itemNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemNumber,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes the transaction as a String transactionRef together with a String itemNumber. Both are
	// Strings, unlike creditOrderLine2, where the transaction is an int. A swap of the two
	// arguments is therefore invisible to the compiler here, though not in the numbered variant.
	@WebMethod(operationName = "CreditOrderLine", action = "http://external.obvoza.com/PxOrder/CreditOrderLine")
	@WebResult(name = "CreditOrderLineResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "CreditOrderLine", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLine")
	@ResponseWrapper(localName = "CreditOrderLineResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CreditOrderLineResponse")
	public String creditOrderLine(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "itemNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes a String transactionRef and an int amount, with the same shape as credit. Because the
	// signatures match, code that picks between capture and credit at runtime must route to the
	// right method. Nothing in the types separates them, and the remote operation is chosen only
	// by this method's annotations.
	@WebMethod(operationName = "Capture", action = "http://external.obvoza.com/PxOrder/Capture")
	@WebResult(name = "CaptureResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Capture", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture")
	@ResponseWrapper(localName = "CaptureResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CaptureResponse")
	public String capture(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes an int transactionNumber and an int amount, with the same shape as credit2. Both ints
	// are always sent and bounded by 2,147,483,647. Larger amounts must go through capture5.
	@WebMethod(operationName = "Capture2", action = "http://external.obvoza.com/PxOrder/Capture2")
	@WebResult(name = "Capture2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Capture2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture2")
	@ResponseWrapper(localName = "Capture2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture2Response")
	public String capture2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Adds a String orderId after amount, and matches credit3 exactly. The element name orderId is
	// shared with the credit and capture families, so a value prepared for one of them can be
	// passed unchanged to the other.
	@WebMethod(operationName = "Capture3", action = "http://external.obvoza.com/PxOrder/Capture3")
	@WebResult(name = "Capture3Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Capture3", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture3")
	@ResponseWrapper(localName = "Capture3Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture3Response")
	public String capture3(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Adds an int vatAmount and an additionalValues String, and mirrors credit4. The order is
	// amount, orderId, vatAmount, so the two int amounts are separated by a String, which at least
	// makes an amount-for-VAT swap shift a String too and fail to compile in most argument lists.
	@WebMethod(operationName = "Capture4", action = "http://external.obvoza.com/PxOrder/Capture4")
	@WebResult(name = "Capture4Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Capture4", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture4")
	@ResponseWrapper(localName = "Capture4Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture4Response")
	public String capture4(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "vatAmount", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatAmount,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// amount is a long and vatAmount an int, the same as credit5. A caller holding the amount as
	// an int can pass it directly because int widens to long. A caller holding a long VAT value
	// must narrow it first. Narrowing wraps silently above 2,147,483,647: for example (int)
	// 3000000000L is -1,294,967,296.
	@WebMethod(operationName = "Capture5", action = "http://external.obvoza.com/PxOrder/Capture5")
	@WebResult(name = "Capture5Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "Capture5", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture5")
	@ResponseWrapper(localName = "Capture5Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.Capture5Response")
	public String capture5(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") long amount,
			@WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderId,
			@WebParam(name = "vatAmount", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatAmount,
			@WebParam(name = "additionalValues", targetNamespace = "http://external.obvoza.com/PxOrder/") String additionalValues,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// saleEVC and authorizeEVC share this parameter list: orderRef, an int userType, userRef,
	// valueCode and clientIPAddress. Since the signatures are identical, only the operation name
	// and SOAP action set here separate a sale from an authorization.
	@WebMethod(operationName = "SaleEVC", action = "http://external.obvoza.com/PxOrder/SaleEVC")
	@WebResult(name = "SaleEVCResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleEVC", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleEVC")
	@ResponseWrapper(localName = "SaleEVCResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleEVCResponse")
	public String saleEVC(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "valueCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String valueCode,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The signature is identical to saleEVC. userType is an int and always sent, with 0 when the
	// caller leaves it unset. The valueCode travels as an ordinary String element of the request
	// wrapper, like the other parameters.
	@WebMethod(operationName = "AuthorizeEVC", action = "http://external.obvoza.com/PxOrder/AuthorizeEVC")
	@WebResult(name = "AuthorizeEVCResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthorizeEVC", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeEVC")
	@ResponseWrapper(localName = "AuthorizeEVCResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeEVCResponse")
	public String authorizeEVC(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "valueCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String valueCode,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Four ints follow the five item description Strings: quantity, amount, vatPrice and
	// vatPercent. Any two of them can be swapped without a compile error. All four are always
	// sent. amount is an int here, so line amounts above 2,147,483,647 need addSingleOrderLine2.
	// Nothing in the signature ties vatPrice to amount and vatPercent, so keeping them consistent
	// is up to the caller.
	@WebMethod(operationName = "AddSingleOrderLine", action = "http://external.obvoza.com/PxOrder/AddSingleOrderLine")
	@WebResult(name = "AddSingleOrderLineResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AddSingleOrderLine", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddSingleOrderLine")
	@ResponseWrapper(localName = "AddSingleOrderLineResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddSingleOrderLineResponse")
	public String addSingleOrderLine(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "itemNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemNumber,
			@WebParam(name = "itemDescription1", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription1,
			@WebParam(name = "itemDescription2", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription2,
			@WebParam(name = "itemDescription3", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription3,
			@WebParam(name = "itemDescription4", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription4,
			@WebParam(name = "itemDescription5", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription5,
			@WebParam(name = "quantity", targetNamespace = "http://external.obvoza.com/PxOrder/") int quantity,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "vatPrice", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatPrice,
			@WebParam(name = "vatPercent", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatPercent,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is addSingleOrderLine with amount widened to long; quantity, vatPrice and vatPercent
	// stay int. An existing int amount can be passed unchanged, since Java widens it. A line
	// amount of 3,000,000,000 is possible here, though its vatPrice must still fit in an int.
	@WebMethod(operationName = "AddSingleOrderLine2", action = "http://external.obvoza.com/PxOrder/AddSingleOrderLine2")
	@WebResult(name = "AddSingleOrderLine2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AddSingleOrderLine2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddSingleOrderLine2")
	@ResponseWrapper(localName = "AddSingleOrderLine2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddSingleOrderLine2Response")
	public String addSingleOrderLine2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "itemNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemNumber,
			@WebParam(name = "itemDescription1", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription1,
			@WebParam(name = "itemDescription2", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription2,
			@WebParam(name = "itemDescription3", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription3,
			@WebParam(name = "itemDescription4", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription4,
			@WebParam(name = "itemDescription5", targetNamespace = "http://external.obvoza.com/PxOrder/") String itemDescription5,
			@WebParam(name = "quantity", targetNamespace = "http://external.obvoza.com/PxOrder/") int quantity,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") long amount,
			@WebParam(name = "vatPrice", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatPrice,
			@WebParam(name = "vatPercent", targetNamespace = "http://external.obvoza.com/PxOrder/") int vatPercent,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// numberOfItems is sent as a separate int alongside orderDetails. Nothing in this signature
	// checks that it matches the number of entries in orderDetails, so the caller keeps the two in
	// step. orderDetails is the only parameter in this interface whose type is neither a primitive
	// nor a String, so it depends on that type being bound through the JAXB context.
	@WebMethod(operationName = "AddMultipleOrderLines", action = "http://external.obvoza.com/PxOrder/AddMultipleOrderLines")
	@WebResult(name = "AddMultipleOrderLinesResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AddMultipleOrderLines", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddMultipleOrderLines")
	@ResponseWrapper(localName = "AddMultipleOrderLinesResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddMultipleOrderLinesResponse")
	public String addMultipleOrderLines(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "numberOfItems", targetNamespace = "http://external.obvoza.com/PxOrder/") int numberOfItems,
			@WebParam(name = "orderDetails", targetNamespace = "http://external.obvoza.com/PxOrder/") ArrayOfArrayOfString orderDetails,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This carries bankName plus clientIPAddress and clientIdentifier, three adjacent Strings
	// after userRef. prepareSaleDD2 takes the same leading parameters but drops the last two. Both
	// share the userType and userRef pair used by the other sale operations.
	@WebMethod(operationName = "PrepareSaleDD", action = "http://external.obvoza.com/PxOrder/PrepareSaleDD")
	@WebResult(name = "PrepareSaleDDResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PrepareSaleDD", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareSaleDD")
	@ResponseWrapper(localName = "PrepareSaleDDResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareSaleDDResponse")
	public String prepareSaleDD(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "bankName", targetNamespace = "http://external.obvoza.com/PxOrder/") String bankName,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "clientIdentifier", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIdentifier,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The parameter list is identical to prepareAuthorizeDD: orderRef, an int userType, userRef
	// and bankName. Compared with prepareSaleDD it drops clientIPAddress and clientIdentifier, so
	// a call cannot simply move between the two by renaming the method.
	@WebMethod(operationName = "PrepareSaleDD2", action = "http://external.obvoza.com/PxOrder/PrepareSaleDD2")
	@WebResult(name = "PrepareSaleDD2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PrepareSaleDD2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareSaleDD2")
	@ResponseWrapper(localName = "PrepareSaleDD2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareSaleDD2Response")
	public String prepareSaleDD2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "bankName", targetNamespace = "http://external.obvoza.com/PxOrder/") String bankName,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This has the same signature as prepareSaleDD2, so picking between preparing a sale and
	// preparing an authorization is a choice of method, not of arguments. userType is always sent
	// as an int, with 0 when unset.
	@WebMethod(operationName = "PrepareAuthorizeDD", action = "http://external.obvoza.com/PxOrder/PrepareAuthorizeDD")
	@WebResult(name = "PrepareAuthorizeDDResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PrepareAuthorizeDD", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareAuthorizeDD")
	@ResponseWrapper(localName = "PrepareAuthorizeDDResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PrepareAuthorizeDDResponse")
	public String prepareAuthorizeDD(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "bankName", targetNamespace = "http://external.obvoza.com/PxOrder/") String bankName,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// mediaDistribution is an int, while every customer field and dueDateExceeded is a String. The
	// element for the customer's identity number is named customerSosialSecurityNumber, and it
	// must stay spelled exactly that way because the service matches elements by name.
	// saleInvoice2 and authorizeInvoice add creditcheckRef and invoiceLayout after
	// dueDateExceeded.
	@WebMethod(operationName = "SaleInvoice", action = "http://external.obvoza.com/PxOrder/SaleInvoice")
	@WebResult(name = "SaleInvoiceResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleInvoice", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoice")
	@ResponseWrapper(localName = "SaleInvoiceResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoiceResponse")
	public String saleInvoice(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "customerId", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerId,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "customerPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPostNumber,
			@WebParam(name = "customerCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCity,
			@WebParam(name = "customerCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCountry,
			@WebParam(name = "customerSosialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerSosialSecurityNumber,
			@WebParam(name = "customerPhoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPhoneNumber,
			@WebParam(name = "customerEmailAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerEmailAddress,
			@WebParam(name = "customerCOAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCOAddress,
			@WebParam(name = "customerStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerStreetAddress,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "dueDateExceeded", targetNamespace = "http://external.obvoza.com/PxOrder/") String dueDateExceeded,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Identical to authorizeInvoice in parameters and order. It is saleInvoice with creditcheckRef
	// and invoiceLayout appended just before hash. Sixteen Strings follow mediaDistribution in a
	// row, so a single shifted argument moves every later customer field without any compile
	// error.
	@WebMethod(operationName = "SaleInvoice2", action = "http://external.obvoza.com/PxOrder/SaleInvoice2")
	@WebResult(name = "SaleInvoice2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleInvoice2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoice2")
	@ResponseWrapper(localName = "SaleInvoice2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoice2Response")
	public String saleInvoice2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "customerId", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerId,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "customerPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPostNumber,
			@WebParam(name = "customerCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCity,
			@WebParam(name = "customerCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCountry,
			@WebParam(name = "customerSosialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerSosialSecurityNumber,
			@WebParam(name = "customerPhoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPhoneNumber,
			@WebParam(name = "customerEmailAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerEmailAddress,
			@WebParam(name = "customerCOAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCOAddress,
			@WebParam(name = "customerStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerStreetAddress,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "dueDateExceeded", targetNamespace = "http://external.obvoza.com/PxOrder/") String dueDateExceeded,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "invoiceLayout", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceLayout,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Differs from saleInvoice2 in taking dueDate rather than dueDateExceeded and an int
	// invoiceNumber plus a String invoiceDate in place of invoiceLayout. The dates are Strings, so
	// whatever format the caller supplies is sent unchanged. The parameter list matches
	// authorizeInvoiceLedger exactly.
	@WebMethod(operationName = "SaleInvoiceLedger", action = "http://external.obvoza.com/PxOrder/SaleInvoiceLedger")
	@WebResult(name = "SaleInvoiceLedgerResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleInvoiceLedger", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoiceLedger")
	@ResponseWrapper(localName = "SaleInvoiceLedgerResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleInvoiceLedgerResponse")
	public String saleInvoiceLedger(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "customerId", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerId,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "customerPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPostNumber,
			@WebParam(name = "customerCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCity,
			@WebParam(name = "customerCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCountry,
			@WebParam(name = "customerSosialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerSosialSecurityNumber,
			@WebParam(name = "customerPhoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPhoneNumber,
			@WebParam(name = "customerEmailAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerEmailAddress,
			@WebParam(name = "customerCOAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCOAddress,
			@WebParam(name = "customerStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerStreetAddress,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "dueDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String dueDate,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "invoiceNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int invoiceNumber,
			@WebParam(name = "invoiceDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceDate,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// After accountNumber come 25 Strings: orderRef, then twelve billing fields and twelve
	// delivery fields in the same order: first and last name, three address lines, post number,
	// city, state, country, email, phone and gsm. The billing and delivery blocks mirror each
	// other, so placing them in the wrong order still compiles and swaps the addresses.
	@WebMethod(operationName = "AddOrderAddress", action = "http://external.obvoza.com/PxOrder/AddOrderAddress")
	@WebResult(name = "AddOrderAddressResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AddOrderAddress", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddOrderAddress")
	@ResponseWrapper(localName = "AddOrderAddressResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddOrderAddressResponse")
	public String addOrderAddress(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "billingFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingFirstName,
			@WebParam(name = "billingLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingLastName,
			@WebParam(name = "billingAddress1", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress1,
			@WebParam(name = "billingAddress2", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress2,
			@WebParam(name = "billingAddress3", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress3,
			@WebParam(name = "billingPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingPostNumber,
			@WebParam(name = "billingCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingCity,
			@WebParam(name = "billingState", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingState,
			@WebParam(name = "billingCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingCountry,
			@WebParam(name = "billingEmail", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingEmail,
			@WebParam(name = "billingPhone", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingPhone,
			@WebParam(name = "billingGsm", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingGsm,
			@WebParam(name = "deliveryFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryFirstName,
			@WebParam(name = "deliveryLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryLastName,
			@WebParam(name = "deliveryAddress1", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress1,
			@WebParam(name = "deliveryAddress2", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress2,
			@WebParam(name = "deliveryAddress3", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress3,
			@WebParam(name = "deliveryPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryPostNumber,
			@WebParam(name = "deliveryCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryCity,
			@WebParam(name = "deliveryState", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryState,
			@WebParam(name = "deliveryCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryCountry,
			@WebParam(name = "deliveryEmail", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryEmail,
			@WebParam(name = "deliveryPhone", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryPhone,
			@WebParam(name = "deliveryGsm", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryGsm,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This is addOrderAddress with a CountryCode field inserted after Country in both the billing
	// block and the delivery block. Each block therefore has thirteen Strings, giving 27 after
	// accountNumber counting orderRef. Code that built arguments for addOrderAddress must add both
	// codes in those exact positions, not at the end.
	@WebMethod(operationName = "AddOrderAddress2", action = "http://external.obvoza.com/PxOrder/AddOrderAddress2")
	@WebResult(name = "AddOrderAddress2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AddOrderAddress2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddOrderAddress2")
	@ResponseWrapper(localName = "AddOrderAddress2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AddOrderAddress2Response")
	public String addOrderAddress2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "billingFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingFirstName,
			@WebParam(name = "billingLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingLastName,
			@WebParam(name = "billingAddress1", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress1,
			@WebParam(name = "billingAddress2", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress2,
			@WebParam(name = "billingAddress3", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingAddress3,
			@WebParam(name = "billingPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingPostNumber,
			@WebParam(name = "billingCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingCity,
			@WebParam(name = "billingState", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingState,
			@WebParam(name = "billingCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingCountry,
			@WebParam(name = "billingCountryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingCountryCode,
			@WebParam(name = "billingEmail", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingEmail,
			@WebParam(name = "billingPhone", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingPhone,
			@WebParam(name = "billingGsm", targetNamespace = "http://external.obvoza.com/PxOrder/") String billingGsm,
			@WebParam(name = "deliveryFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryFirstName,
			@WebParam(name = "deliveryLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryLastName,
			@WebParam(name = "deliveryAddress1", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress1,
			@WebParam(name = "deliveryAddress2", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress2,
			@WebParam(name = "deliveryAddress3", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryAddress3,
			@WebParam(name = "deliveryPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryPostNumber,
			@WebParam(name = "deliveryCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryCity,
			@WebParam(name = "deliveryState", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryState,
			@WebParam(name = "deliveryCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryCountry,
			@WebParam(name = "deliveryCountryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryCountryCode,
			@WebParam(name = "deliveryEmail", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryEmail,
			@WebParam(name = "deliveryPhone", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryPhone,
			@WebParam(name = "deliveryGsm", targetNamespace = "http://external.obvoza.com/PxOrder/") String deliveryGsm,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// authorizeGC and saleGC share this parameter list. pan, expireMonth, expireYear and cvc are
	// Strings rather than numbers, so a month given as "03" keeps its leading zero and reaches the
	// service exactly as supplied. userType is the only int among them and is always sent.
	@WebMethod(operationName = "AuthorizeGC", action = "http://external.obvoza.com/PxOrder/AuthorizeGC")
	@WebResult(name = "AuthorizeGCResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthorizeGC", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeGC")
	@ResponseWrapper(localName = "AuthorizeGCResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeGCResponse")
	public String authorizeGC(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "pan", targetNamespace = "http://external.obvoza.com/PxOrder/") String pan,
			@WebParam(name = "expireMonth", targetNamespace = "http://external.obvoza.com/PxOrder/") String expireMonth,
			@WebParam(name = "expireYear", targetNamespace = "http://external.obvoza.com/PxOrder/") String expireYear,
			@WebParam(name = "cvc", targetNamespace = "http://external.obvoza.com/PxOrder/") String cvc,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The signature is identical to authorizeGC. Only the operation name and action decide whether
	// the service treats the call as a sale or an authorization. All four card fields are Strings,
	// so nothing here checks their length or format before sending.
	@WebMethod(operationName = "SaleGC", action = "http://external.obvoza.com/PxOrder/SaleGC")
	@WebResult(name = "SaleGCResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SaleGC", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleGC")
	@ResponseWrapper(localName = "SaleGCResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SaleGCResponse")
	public String saleGC(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "pan", targetNamespace = "http://external.obvoza.com/PxOrder/") String pan,
			@WebParam(name = "expireMonth", targetNamespace = "http://external.obvoza.com/PxOrder/") String expireMonth,
			@WebParam(name = "expireYear", targetNamespace = "http://external.obvoza.com/PxOrder/") String expireYear,
			@WebParam(name = "cvc", targetNamespace = "http://external.obvoza.com/PxOrder/") String cvc,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Identifies the transaction by an int transactionNumber. getTransactionDetails takes a String
	// transactionRef instead. As with the other numbered lookups, the int is always sent and
	// limited to 2,147,483,647.
	@WebMethod(operationName = "GetTransactionDetails2", action = "http://external.obvoza.com/PxOrder/GetTransactionDetails2")
	@WebResult(name = "GetTransactionDetails2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "GetTransactionDetails2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetTransactionDetails2")
	@ResponseWrapper(localName = "GetTransactionDetails2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetTransactionDetails2Response")
	public String getTransactionDetails2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes a String transactionRef, so the reference is sent exactly as the caller holds it, with
	// no numeric conversion. The result is a single String, like that of getTransactionDetails2,
	// and this interface does not declare any structure for it.
	@WebMethod(operationName = "GetTransactionDetails", action = "http://external.obvoza.com/PxOrder/GetTransactionDetails")
	@WebResult(name = "GetTransactionDetailsResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "GetTransactionDetails", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetTransactionDetails")
	@ResponseWrapper(localName = "GetTransactionDetailsResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetTransactionDetailsResponse")
	public String getTransactionDetails(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String transactionRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes only an int transactionNumber, like check2 and getTransactionDetails2, and has no
	// String-reference counterpart in this interface. The three operations share an argument shape
	// and differ only in the operation each one invokes.
	@WebMethod(operationName = "TransactionCheck2", action = "http://external.obvoza.com/PxOrder/TransactionCheck2")
	@WebResult(name = "TransactionCheck2Result", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "TransactionCheck2", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.TransactionCheck2")
	@ResponseWrapper(localName = "TransactionCheck2Response", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.TransactionCheck2Response")
	public String transactionCheck2(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Same parameters, in the same order, as saleInvoice2, including creditcheckRef and
	// invoiceLayout after dueDateExceeded. Code that switches between selling and authorizing on
	// an invoice can keep its argument list and change only the method called.
	@WebMethod(operationName = "AuthorizeInvoice", action = "http://external.obvoza.com/PxOrder/AuthorizeInvoice")
	@WebResult(name = "AuthorizeInvoiceResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthorizeInvoice", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeInvoice")
	@ResponseWrapper(localName = "AuthorizeInvoiceResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeInvoiceResponse")
	public String authorizeInvoice(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "customerId", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerId,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "customerPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPostNumber,
			@WebParam(name = "customerCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCity,
			@WebParam(name = "customerCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCountry,
			@WebParam(name = "customerSosialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerSosialSecurityNumber,
			@WebParam(name = "customerPhoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPhoneNumber,
			@WebParam(name = "customerEmailAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerEmailAddress,
			@WebParam(name = "customerCOAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCOAddress,
			@WebParam(name = "customerStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerStreetAddress,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "dueDateExceeded", targetNamespace = "http://external.obvoza.com/PxOrder/") String dueDateExceeded,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "invoiceLayout", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceLayout,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Same parameters as saleInvoiceLedger: dueDate, creditcheckRef, an int invoiceNumber and a
	// String invoiceDate after the customer fields. invoiceNumber and mediaDistribution are the
	// only ints after userType, and both are always sent, with 0 when unset.
	@WebMethod(operationName = "AuthorizeInvoiceLedger", action = "http://external.obvoza.com/PxOrder/AuthorizeInvoiceLedger")
	@WebResult(name = "AuthorizeInvoiceLedgerResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AuthorizeInvoiceLedger", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeInvoiceLedger")
	@ResponseWrapper(localName = "AuthorizeInvoiceLedgerResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AuthorizeInvoiceLedgerResponse")
	public String authorizeInvoiceLedger(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "userType", targetNamespace = "http://external.obvoza.com/PxOrder/") int userType,
			@WebParam(name = "userRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String userRef,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "customerId", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerId,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "customerPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPostNumber,
			@WebParam(name = "customerCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCity,
			@WebParam(name = "customerCountry", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCountry,
			@WebParam(name = "customerSosialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerSosialSecurityNumber,
			@WebParam(name = "customerPhoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerPhoneNumber,
			@WebParam(name = "customerEmailAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerEmailAddress,
			@WebParam(name = "customerCOAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerCOAddress,
			@WebParam(name = "customerStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerStreetAddress,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "dueDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String dueDate,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "invoiceNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int invoiceNumber,
			@WebParam(name = "invoiceDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceDate,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// invoiceDueDays is a short, the only short parameter in the interface, with a range up to
	// 32,767. A literal such as 30 can be passed directly, but a value held in an int needs a cast
	// such as (short) days. Narrowing wraps silently: (short) 40000 becomes -25,536. invoiceNumber
	// is an int and invoiceDate a String sent unchanged.
	@WebMethod(operationName = "PurchaseInvoicePrivate", action = "http://external.obvoza.com/PxOrder/PurchaseInvoicePrivate")
	@WebResult(name = "PurchaseInvoicePrivateResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseInvoicePrivate", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoicePrivate")
	@ResponseWrapper(localName = "PurchaseInvoicePrivateResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoicePrivateResponse")
	public String purchaseInvoicePrivate(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "customerRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerRef,
			@WebParam(name = "customerName", targetNamespace = "http://external.obvoza.com/PxOrder/") String customerName,
			@WebParam(name = "streetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String streetAddress,
			@WebParam(name = "coAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String coAddress,
			@WebParam(name = "postalCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String postalCode,
			@WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxOrder/") String city,
			@WebParam(name = "country", targetNamespace = "http://external.obvoza.com/PxOrder/") String country,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "phoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String phoneNumber,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "invoiceDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceDate,
			@WebParam(name = "invoiceDueDays", targetNamespace = "http://external.obvoza.com/PxOrder/") short invoiceDueDays,
			@WebParam(name = "invoiceNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int invoiceNumber,
			@WebParam(name = "invoiceLayout", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceLayout,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This has the same shape and types as purchaseInvoicePrivate, including the short
	// invoiceDueDays. Three fields differ: companyRef, companyName and organizationNumber take the
	// place of customerRef, customerName and socialSecurityNumber. The element names differ, so
	// the two wrapper beans are not interchangeable even though the Java types line up.
	@WebMethod(operationName = "PurchaseInvoiceCorporate", action = "http://external.obvoza.com/PxOrder/PurchaseInvoiceCorporate")
	@WebResult(name = "PurchaseInvoiceCorporateResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseInvoiceCorporate", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoiceCorporate")
	@ResponseWrapper(localName = "PurchaseInvoiceCorporateResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoiceCorporateResponse")
	public String purchaseInvoiceCorporate(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "companyRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String companyRef,
			@WebParam(name = "companyName", targetNamespace = "http://external.obvoza.com/PxOrder/") String companyName,
			@WebParam(name = "streetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String streetAddress,
			@WebParam(name = "coAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String coAddress,
			@WebParam(name = "postalCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String postalCode,
			@WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxOrder/") String city,
			@WebParam(name = "country", targetNamespace = "http://external.obvoza.com/PxOrder/") String country,
			@WebParam(name = "organizationNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String organizationNumber,
			@WebParam(name = "phoneNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String phoneNumber,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "productCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String productCode,
			@WebParam(name = "creditcheckRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String creditcheckRef,
			@WebParam(name = "mediaDistribution", targetNamespace = "http://external.obvoza.com/PxOrder/") int mediaDistribution,
			@WebParam(name = "invoiceText", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceText,
			@WebParam(name = "invoiceDate", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceDate,
			@WebParam(name = "invoiceDueDays", targetNamespace = "http://external.obvoza.com/PxOrder/") short invoiceDueDays,
			@WebParam(name = "invoiceNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int invoiceNumber,
			@WebParam(name = "invoiceLayout", targetNamespace = "http://external.obvoza.com/PxOrder/") String invoiceLayout,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// purchaseInvoiceSale and purchasePartPaymentSale share this parameter list, twelve Strings
	// after orderRef. The name is split into legalFirstName and legalLastName, and the country is
	// given as legalCountryCode. Only the operation chosen separates an invoice sale from a
	// part-payment sale.
	@WebMethod(operationName = "PurchaseInvoiceSale", action = "http://external.obvoza.com/PxOrder/PurchaseInvoiceSale")
	@WebResult(name = "PurchaseInvoiceSaleResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseInvoiceSale", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoiceSale")
	@ResponseWrapper(localName = "PurchaseInvoiceSaleResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseInvoiceSaleResponse")
	public String purchaseInvoiceSale(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "legalFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalFirstName,
			@WebParam(name = "legalLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalLastName,
			@WebParam(name = "legalStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalStreetAddress,
			@WebParam(name = "legalCoAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCoAddress,
			@WebParam(name = "legalPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalPostNumber,
			@WebParam(name = "legalCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCity,
			@WebParam(name = "legalCountryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCountryCode,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The parameter list is identical to purchaseInvoiceSale. All fields after accountNumber are
	// Strings, so the legal address block can be misordered without a compile error and would
	// reach the service under the wrong element names.
	@WebMethod(operationName = "PurchasePartPaymentSale", action = "http://external.obvoza.com/PxOrder/PurchasePartPaymentSale")
	@WebResult(name = "PurchasePartPaymentSaleResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchasePartPaymentSale", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePartPaymentSale")
	@ResponseWrapper(localName = "PurchasePartPaymentSaleResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePartPaymentSaleResponse")
	public String purchasePartPaymentSale(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "legalFirstName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalFirstName,
			@WebParam(name = "legalLastName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalLastName,
			@WebParam(name = "legalStreetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalStreetAddress,
			@WebParam(name = "legalCoAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCoAddress,
			@WebParam(name = "legalPostNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalPostNumber,
			@WebParam(name = "legalCity", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCity,
			@WebParam(name = "legalCountryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalCountryCode,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes category, socialSecurityNumber, countryCode, email, msisdn and ipAddress, without
	// the legal name and address block that purchasePartPaymentSale needs. Nothing in either
	// signature requires calling this one first, and any link between them rests on the caller
	// passing the same orderRef.
	@WebMethod(operationName = "PreparePartPaymentSale", action = "http://external.obvoza.com/PxOrder/PreparePartPaymentSale")
	@WebResult(name = "PreparePartPaymentSaleResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PreparePartPaymentSale", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePartPaymentSale")
	@ResponseWrapper(localName = "PreparePartPaymentSaleResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePartPaymentSaleResponse")
	public String preparePartPaymentSale(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "category", targetNamespace = "http://external.obvoza.com/PxOrder/") String category,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "countryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String countryCode,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes no orderRef. It uses paymentMethod, ssn, zipcode, countryCode and ipAddress. The
	// elements here are named ssn and zipcode in lower case, while other operations use
	// socialSecurityNumber and zipCode. Those names must stay exactly as written for the service
	// to match them.
	@WebMethod(operationName = "GetAddressByPaymentMethod", action = "http://external.obvoza.com/PxOrder/GetAddressByPaymentMethod")
	@WebResult(name = "GetAddressByPaymentMethodResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "GetAddressByPaymentMethod", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetAddressByPaymentMethod")
	@ResponseWrapper(localName = "GetAddressByPaymentMethodResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetAddressByPaymentMethodResponse")
	public String getAddressByPaymentMethod(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxOrder/") String paymentMethod,
			@WebParam(name = "ssn", targetNamespace = "http://external.obvoza.com/PxOrder/") String ssn,
			@WebParam(name = "zipcode", targetNamespace = "http://external.obvoza.com/PxOrder/") String zipcode,
			@WebParam(name = "countryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String countryCode,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes only an int transactionNumber, so the transaction must be known by number, not by a
	// String reference. The result is a single String, and this interface says nothing about its
	// content.
	@WebMethod(operationName = "InvoiceLinkGet", action = "http://external.obvoza.com/PxOrder/InvoiceLinkGet")
	@WebResult(name = "InvoiceLinkGetResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "InvoiceLinkGet", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.InvoiceLinkGet")
	@ResponseWrapper(localName = "InvoiceLinkGetResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.InvoiceLinkGetResponse")
	public String invoiceLinkGet(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "transactionNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") int transactionNumber,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes no order or transaction, only a long amount and a currency String. Amounts above
	// 2,147,483,647 can therefore be queried here even though the int-amount operations elsewhere
	// could not carry them.
	@WebMethod(operationName = "GetLowestMonthlyPartPaymentAmount", action = "http://external.obvoza.com/PxOrder/GetLowestMonthlyPartPaymentAmount")
	@WebResult(name = "GetLowestMonthlyPartPaymentAmountResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "GetLowestMonthlyPartPaymentAmount", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetLowestMonthlyPartPaymentAmount")
	@ResponseWrapper(localName = "GetLowestMonthlyPartPaymentAmountResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetLowestMonthlyPartPaymentAmountResponse")
	public String getLowestMonthlyPartPaymentAmount(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") long amount,
			@WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxOrder/") String currency,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes accountId, socialSecurityNumber, countryCode and contractType as Strings after
	// orderRef. accountId is a String element distinct from the long accountNumber that every
	// operation takes first. Passing the account number again as accountId requires an explicit
	// conversion to String.
	@WebMethod(operationName = "PurchaseFinancing", action = "http://external.obvoza.com/PxOrder/PurchaseFinancing")
	@WebResult(name = "PurchaseFinancingResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseFinancing", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseFinancing")
	@ResponseWrapper(localName = "PurchaseFinancingResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseFinancingResponse")
	public String purchaseFinancing(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "accountId", targetNamespace = "http://external.obvoza.com/PxOrder/") String accountId,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "countryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String countryCode,
			@WebParam(name = "contractType", targetNamespace = "http://external.obvoza.com/PxOrder/") String contractType,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes only orderRef, the same shape as complete, reserveIVR and accomplishPremiumSms. The
	// result is a single String, so any address in it must be extracted by the caller.
	@WebMethod(operationName = "GetApprovedDeliveryAddress", action = "http://external.obvoza.com/PxOrder/GetApprovedDeliveryAddress")
	@WebResult(name = "GetApprovedDeliveryAddressResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "GetApprovedDeliveryAddress", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetApprovedDeliveryAddress")
	@ResponseWrapper(localName = "GetApprovedDeliveryAddressResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.GetApprovedDeliveryAddressResponse")
	public String getApprovedDeliveryAddress(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// amount and vatAmount are both long here, unlike credit5 and capture5, where vatAmount stays
	// an int. They are adjacent, so exchanging them compiles. An amount of 3,000,000,000 with a
	// VAT of 600,000,000 fits without any narrowing.
	@WebMethod(operationName = "FinalizeTransaction", action = "http://external.obvoza.com/PxOrder/FinalizeTransaction")
	@WebResult(name = "FinalizeTransactionResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "FinalizeTransaction", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.FinalizeTransaction")
	@ResponseWrapper(localName = "FinalizeTransactionResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.FinalizeTransactionResponse")
	public String finalizeTransaction(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") long amount,
			@WebParam(name = "vatAmount", targetNamespace = "http://external.obvoza.com/PxOrder/") long vatAmount,
			@WebParam(name = "clientIPAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String clientIPAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// purchaseFinancingInvoice and purchaseCreditAccount share this parameter list. Unlike the
	// part-payment operations, they take one legalName instead of a first and last name, use
	// zipCode in camel case, and add paymentMethod. All are Strings after accountNumber.
	@WebMethod(operationName = "PurchaseFinancingInvoice", action = "http://external.obvoza.com/PxOrder/PurchaseFinancingInvoice")
	@WebResult(name = "PurchaseFinancingInvoiceResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseFinancingInvoice", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseFinancingInvoice")
	@ResponseWrapper(localName = "PurchaseFinancingInvoiceResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseFinancingInvoiceResponse")
	public String purchaseFinancingInvoice(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "legalName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalName,
			@WebParam(name = "streetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String streetAddress,
			@WebParam(name = "coAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String coAddress,
			@WebParam(name = "zipCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String zipCode,
			@WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxOrder/") String city,
			@WebParam(name = "countryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String countryCode,
			@WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxOrder/") String paymentMethod,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The parameter list is identical to purchaseFinancingInvoice. Switching between the two means
	// changing only the method called. A swap of streetAddress and coAddress, or of zipCode and
	// city, goes unnoticed by the compiler.
	@WebMethod(operationName = "PurchaseCreditAccount", action = "http://external.obvoza.com/PxOrder/PurchaseCreditAccount")
	@WebResult(name = "PurchaseCreditAccountResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchaseCreditAccount", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseCreditAccount")
	@ResponseWrapper(localName = "PurchaseCreditAccountResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchaseCreditAccountResponse")
	public String purchaseCreditAccount(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "socialSecurityNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") String socialSecurityNumber,
			@WebParam(name = "legalName", targetNamespace = "http://external.obvoza.com/PxOrder/") String legalName,
			@WebParam(name = "streetAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String streetAddress,
			@WebParam(name = "coAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String coAddress,
			@WebParam(name = "zipCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String zipCode,
			@WebParam(name = "city", targetNamespace = "http://external.obvoza.com/PxOrder/") String city,
			@WebParam(name = "countryCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String countryCode,
			@WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxOrder/") String paymentMethod,
			@WebParam(name = "email", targetNamespace = "http://external.obvoza.com/PxOrder/") String email,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "ipAddress", targetNamespace = "http://external.obvoza.com/PxOrder/") String ipAddress,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// preparePurchasePremiumSms and purchasePremiumSms take the same orderRef, msisdn and message.
	// accomplishPremiumSms takes only orderRef. Nothing in these signatures requires a prepare
	// call before an accomplish call; any sequencing lies with the caller and the service.
	@WebMethod(operationName = "PreparePurchasePremiumSms", action = "http://external.obvoza.com/PxOrder/PreparePurchasePremiumSms")
	@WebResult(name = "PreparePurchasePremiumSmsResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PreparePurchasePremiumSms", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchasePremiumSms")
	@ResponseWrapper(localName = "PreparePurchasePremiumSmsResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PreparePurchasePremiumSmsResponse")
	public String preparePurchasePremiumSms(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "message", targetNamespace = "http://external.obvoza.com/PxOrder/") String message,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes only orderRef, with no msisdn or message. Any link to an earlier
	// preparePurchasePremiumSms call rests entirely on passing the same orderRef value.
	@WebMethod(operationName = "AccomplishPremiumSms", action = "http://external.obvoza.com/PxOrder/AccomplishPremiumSms")
	@WebResult(name = "AccomplishPremiumSmsResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "AccomplishPremiumSms", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AccomplishPremiumSms")
	@ResponseWrapper(localName = "AccomplishPremiumSmsResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.AccomplishPremiumSmsResponse")
	public String accomplishPremiumSms(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Same parameters as preparePurchasePremiumSms. Only the PurchasePremiumSms action and wrapper
	// names make the service treat the call as the purchase rather than its preparation.
	@WebMethod(operationName = "PurchasePremiumSms", action = "http://external.obvoza.com/PxOrder/PurchasePremiumSms")
	@WebResult(name = "PurchasePremiumSmsResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "PurchasePremiumSms", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePremiumSms")
	@ResponseWrapper(localName = "PurchasePremiumSmsResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.PurchasePremiumSmsResponse")
	public String purchasePremiumSms(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "message", targetNamespace = "http://external.obvoza.com/PxOrder/") String message,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// This takes no orderRef. It uses msisdn, an int amount and a vasAgreementId String. The
	// amount is always sent, including when it is 0, and is bounded by 2,147,483,647. sendSmsCode
	// takes vasAgreementId in the same form.
	@WebMethod(operationName = "CheckMsisdn", action = "http://external.obvoza.com/PxOrder/CheckMsisdn")
	@WebResult(name = "CheckMsisdnResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "CheckMsisdn", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CheckMsisdn")
	@ResponseWrapper(localName = "CheckMsisdnResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.CheckMsisdnResponse")
	public String checkMsisdn(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "msisdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msisdn,
			@WebParam(name = "amount", targetNamespace = "http://external.obvoza.com/PxOrder/") int amount,
			@WebParam(name = "vasAgreementId", targetNamespace = "http://external.obvoza.com/PxOrder/") String vasAgreementId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// The phone number element here is named msIsdn, with a capital I, while every other operation
	// uses msisdn. Element names are case-sensitive, so this spelling must stay as written.
	// sender, msIsdn, customData and vasAgreementId are four adjacent Strings that could be
	// swapped without a compile error.
	@WebMethod(operationName = "SendSmsCode", action = "http://external.obvoza.com/PxOrder/SendSmsCode")
	@WebResult(name = "SendSmsCodeResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "SendSmsCode", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SendSmsCode")
	@ResponseWrapper(localName = "SendSmsCodeResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.SendSmsCodeResponse")
	public String sendSmsCode(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "sender", targetNamespace = "http://external.obvoza.com/PxOrder/") String sender,
			@WebParam(name = "msIsdn", targetNamespace = "http://external.obvoza.com/PxOrder/") String msIsdn,
			@WebParam(name = "customData", targetNamespace = "http://external.obvoza.com/PxOrder/") String customData,
			@WebParam(name = "vasAgreementId", targetNamespace = "http://external.obvoza.com/PxOrder/") String vasAgreementId,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
	// Takes orderRef and smsCode, both Strings, so a code with leading zeros such as "0042" is
	// sent unchanged. sendSmsCode takes no orderRef, so this interface itself does not link a sent
	// code to the orderRef checked here.
	@WebMethod(operationName = "VerifySmsCodeStatus", action = "http://external.obvoza.com/PxOrder/VerifySmsCodeStatus")
	@WebResult(name = "VerifySmsCodeStatusResult", targetNamespace = "http://external.obvoza.com/PxOrder/")
	@RequestWrapper(localName = "VerifySmsCodeStatus", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.VerifySmsCodeStatus")
	@ResponseWrapper(localName = "VerifySmsCodeStatusResponse", targetNamespace = "http://external.obvoza.com/PxOrder/", className = "com.obvoza.external.pxorder.VerifySmsCodeStatusResponse")
	public String verifySmsCodeStatus(
			@WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxOrder/") long accountNumber,
			@WebParam(name = "orderRef", targetNamespace = "http://external.obvoza.com/PxOrder/") String orderRef,
			@WebParam(name = "smsCode", targetNamespace = "http://external.obvoza.com/PxOrder/") String smsCode,
			@WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxOrder/") String hash);
		
	
}
