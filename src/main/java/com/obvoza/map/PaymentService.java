/*
 * Declares the SOAP endpoint interface through which a Jakarta XML Web Services runtime builds a
 * client proxy, or binds an implementation, for a set of payment operations. Each method maps to
 * one document/literal wrapped operation. The runtime puts the single argument inside the request
 * wrapper bean named in @RequestWrapper and marshals it with JAXB under the service namespace. It
 * then unmarshals the reply through the @ResponseWrapper bean and returns the inner value. The
 * interface holds no state. Several numbered variants share request or response beans with their
 * base operations, so editing one bean changes the wire format of every operation that uses it.
 */
package com.obvoza.map;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://map.obvoza.com/", name = "PaymentService")
@XmlSeeAlso({ObjectFactory.class})
public interface PaymentService {

    // The argument travels as an unqualified child element named arg0 inside the
    // InitMobilePaymentAuth2 wrapper. InitMobilePayment2 takes the same request bean. This
    // response bean is also returned by the other three init operations, so editing either bean
    // affects them too.
    @WebMethod(operationName = "InitMobilePaymentAuth2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "InitMobilePaymentAuth2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePaymentAuth2")
    @ResponseWrapper(localName = "InitMobilePaymentAuth2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePaymentAuth2Response")
    public InitMobilePaymentResponseWrapper initMobilePaymentAuth2(
        @WebParam(name = "arg0", targetNamespace = "")
        InitMobilePaymentRequestWrapper2 arg0
    );

    // Takes the same request bean as InitMobilePayment, so the two methods send identical argument
    // structures and differ on the wire only in their operation and wrapper element names.
    @WebMethod(operationName = "InitMobilePaymentAuth")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "InitMobilePaymentAuth", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePaymentAuth")
    @ResponseWrapper(localName = "InitMobilePaymentAuthResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePaymentAuthResponse")
    public InitMobilePaymentResponseWrapper initMobilePaymentAuth(
        @WebParam(name = "arg0", targetNamespace = "")
        InitMobilePaymentRequestWrapper arg0
    );

    // The parameter element here is preAuthRequestWrapper rather than arg0. Changing the
    // annotation value changes the XML the peer must accept, while renaming the Java parameter has
    // no wire effect. PreAuth2 also returns this response bean.
    @WebMethod(operationName = "PreAuth")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "PreAuth", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth")
    @ResponseWrapper(localName = "PreAuthResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuthResponse")
    public PreAuthResponseWrapper preAuth(
        @WebParam(name = "preAuthRequestWrapper", targetNamespace = "")
        PreAuthRequestWrapper preAuthRequestWrapper
    );

    // The base purchase operation sends its argument as arg0. Purchase2, Purchase3 and Purchase4
    // each use their own beans under the element purchaseRequestWrapper, so these types can change
    // without touching them.
    @WebMethod(operationName = "Purchase")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Purchase", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase")
    @ResponseWrapper(localName = "PurchaseResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PurchaseResponse")
    public PurchaseResponseWrapper purchase(
        @WebParam(name = "arg0", targetNamespace = "")
        PurchaseRequestWrapper arg0
    );

    // The element is named tradeInTranche, matching the Java parameter. Because @WebResult gives
    // no name, the returned bean is read from the default element called return inside
    // TradeInTrancheResponse.
    @WebMethod(operationName = "TradeInTranche")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "TradeInTranche", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.TradeInTranche")
    @ResponseWrapper(localName = "TradeInTrancheResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.TradeInTrancheResponse")
    public TradeInTrancheResponseWrapper tradeInTranche(
        @WebParam(name = "tradeInTranche", targetNamespace = "")
        TradeInTrancheRequestWrapper tradeInTranche
    );

    // The element name AllowMSISDNInfo is capitalised, unlike the Java parameter. XML element
    // names are case-sensitive, so the annotation value, not the Java name, must match what the
    // peer sends and expects.
    @WebMethod(operationName = "AllowMSISDNInfo")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "AllowMSISDNInfo", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AllowMSISDNInfo")
    @ResponseWrapper(localName = "AllowMSISDNInfoResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AllowMSISDNInfoResponse")
    public AllowMSISDNInfoResponseWrapper allowMSISDNInfo(
        @WebParam(name = "AllowMSISDNInfo", targetNamespace = "")
        AllowMSISDNInfoRequestWrapper allowMSISDNInfo
    );

    // Reuses CheckOrderRequestWrapper from CheckOrder but returns CheckOrderResponseWrapper2, so
    // the same request bean yields a different Java result type depending on which of the two
    // methods is called.
    @WebMethod(operationName = "CheckOrder2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CheckOrder2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrder2")
    @ResponseWrapper(localName = "CheckOrder2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrder2Response")
    public CheckOrderResponseWrapper2 checkOrder2(
        @WebParam(name = "arg0", targetNamespace = "")
        CheckOrderRequestWrapper arg0
    );

    // Uses AuthInvoice request and response beans found nowhere else. The three invoice operations
    // here, AuthorizeInvoice, CaptureInvoice and ReversalInvoice, share no bean types among
    // themselves.
    @WebMethod(operationName = "AuthorizeInvoice")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "AuthorizeInvoice", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AuthorizeInvoice")
    @ResponseWrapper(localName = "AuthorizeInvoiceResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AuthorizeInvoiceResponse")
    public AuthInvoiceResponseWrapper authorizeInvoice(
        @WebParam(name = "arg0", targetNamespace = "")
        AuthInvoiceRequestWrapper arg0
    );

    // AuthorizeResponseWrapper is also the return type of Authorize4, while Authorize2 and
    // Authorize3 return AuthorizeResponseWrapper2. A change to this bean therefore reaches two
    // operations.
    @WebMethod(operationName = "Authorize")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Authorize", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize")
    @ResponseWrapper(localName = "AuthorizeResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AuthorizeResponse")
    public AuthorizeResponseWrapper authorize(
        @WebParam(name = "arg0", targetNamespace = "")
        AuthorizeRequestWrapper arg0
    );

    // Unlike CheckOrder2, this variant has its own request bean as well as its own response bean,
    // so it shares no types with CheckOrder or CheckOrder2.
    @WebMethod(operationName = "CheckOrder3")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CheckOrder3", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrder3")
    @ResponseWrapper(localName = "CheckOrder3Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrder3Response")
    public CheckOrderResponseWrapper3 checkOrder3(
        @WebParam(name = "arg0", targetNamespace = "")
        CheckOrderRequestWrapper3 arg0
    );

    // The element name CheckMnoBill is matched exactly. A peer that sends the element in a
    // different case would not bind to this parameter.
    @WebMethod(operationName = "CheckMnoBill")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CheckMnoBill", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckMnoBill")
    @ResponseWrapper(localName = "CheckMnoBillResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckMnoBillResponse")
    public CheckMnoBillResponseWrapper checkMnoBill(
        @WebParam(name = "CheckMnoBill", targetNamespace = "")
        CheckMnoBillRequestWrapper checkMnoBill
    );

    // Shares InitMobilePaymentRequestWrapper with InitMobilePaymentAuth and uses the common init
    // response bean. The SOAP body wrapper carries the operation name InitMobilePayment, not the
    // lowercase Java method name.
    @WebMethod(operationName = "InitMobilePayment")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "InitMobilePayment", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePayment")
    @ResponseWrapper(localName = "InitMobilePaymentResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePaymentResponse")
    public InitMobilePaymentResponseWrapper initMobilePayment(
        @WebParam(name = "arg0", targetNamespace = "")
        InitMobilePaymentRequestWrapper arg0
    );

    // Like every method here, it declares no checked exceptions. A fault returned by the server,
    // or a transport failure, surfaces as an unchecked jakarta.xml.ws WebServiceException (a
    // SOAPFaultException for faults), which callers must catch themselves.
    @WebMethod(operationName = "Ping")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Ping", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Ping")
    @ResponseWrapper(localName = "PingResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PingResponse")
    public PingResponseWrapper ping(
        @WebParam(name = "arg0", targetNamespace = "")
        PingRequestWrapper arg0
    );

    // ReAuthorize has its own request and response beans and shares no type with Authorize or its
    // numbered variants.
    @WebMethod(operationName = "ReAuthorize")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "ReAuthorize", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.ReAuthorize")
    @ResponseWrapper(localName = "ReAuthorizeResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.ReAuthorizeResponse")
    public ReAuthorizeResponseWrapper reAuthorize(
        @WebParam(name = "arg0", targetNamespace = "")
        ReAuthorizeRequestWrapper arg0
    );

    // Sends its bean as arg0 inside CancelAuth. The result is unmarshalled from the return element
    // of CancelAuthResponse.
    @WebMethod(operationName = "CancelAuth")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CancelAuth", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CancelAuth")
    @ResponseWrapper(localName = "CancelAuthResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CancelAuthResponse")
    public CancelAuthResponseWrapper cancelAuth(
        @WebParam(name = "arg0", targetNamespace = "")
        CancelAuthRequestWrapper arg0
    );

    // The parameter element GetMSISDNInfo is capitalised, like AllowMSISDNInfo. The two operations
    // are linked only by naming; each uses separate request and response beans.
    @WebMethod(operationName = "GetMSISDNInfo")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "GetMSISDNInfo", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.GetMSISDNInfo")
    @ResponseWrapper(localName = "GetMSISDNInfoResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.GetMSISDNInfoResponse")
    public GetMSISDNInfoResponseWrapper getMSISDNInfo(
        @WebParam(name = "GetMSISDNInfo", targetNamespace = "")
        GetMSISDNInfoRequestWrapper getMSISDNInfo
    );

    // The element is named PremiumSMSRequestWrapper, while the Java parameter is premiumSMS. Only
    // the annotation's name reaches the wire, so the two can differ without affecting callers.
    @WebMethod(operationName = "PremiumSMS")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "PremiumSMS", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PremiumSMS")
    @ResponseWrapper(localName = "PremiumSMSResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PremiumSMSResponse")
    public PremiumSMSResponseWrapper premiumSMS(
        @WebParam(name = "PremiumSMSRequestWrapper", targetNamespace = "")
        PremiumSMSRequestWrapper premiumSMS
    );

    // Reversal and ReversalInvoice use unrelated bean types, so a request bean built for one
    // cannot be passed to the other.
    @WebMethod(operationName = "Reversal")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Reversal", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Reversal")
    @ResponseWrapper(localName = "ReversalResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.ReversalResponse")
    public ReversalResponseWrapper reversal(
        @WebParam(name = "arg0", targetNamespace = "")
        ReversalRequestWrapper arg0
    );

    // This is one of only two operations whose @WebResult sets a name. The result is read from an
    // element called responseWrapper rather than return, and the argument is sent as
    // requestWrapper; both names must match the server's schema.
    @WebMethod(operationName = "CheckAutopayAgreement")
    @WebResult(name = "responseWrapper", targetNamespace = "")
    @RequestWrapper(localName = "CheckAutopayAgreement", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckAutopayAgreement")
    @ResponseWrapper(localName = "CheckAutopayAgreementResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckAutopayAgreementResponse")
    public CheckAutopayAgreementResponseWrapper checkAutopayAgreement(
        @WebParam(name = "requestWrapper", targetNamespace = "")
        CheckAutopayAgreementRequestWrapper requestWrapper
    );

    // PreAuth4 has its own numbered request and response beans, unlike PreAuth2, which still
    // returns the original PreAuthResponseWrapper.
    @WebMethod(operationName = "PreAuth4")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "PreAuth4", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth4")
    @ResponseWrapper(localName = "PreAuth4Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth4Response")
    public PreAuthResponseWrapper4 preAuth4(
        @WebParam(name = "preAuthRequestWrapper4", targetNamespace = "")
        PreAuthRequestWrapper4 preAuthRequestWrapper4
    );

    // Follows the PreAuth4 pattern, with numbered beans of its own. Its parameter element
    // preAuthRequestWrapper3 carries the variant number, as do the elements of PreAuth2 and
    // PreAuth4.
    @WebMethod(operationName = "PreAuth3")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "PreAuth3", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth3")
    @ResponseWrapper(localName = "PreAuth3Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth3Response")
    public PreAuthResponseWrapper3 preAuth3(
        @WebParam(name = "preAuthRequestWrapper3", targetNamespace = "")
        PreAuthRequestWrapper3 preAuthRequestWrapper3
    );

    // CheckOrderResponseWrapper is returned only here, while its request bean is shared with
    // CheckOrder2, so changing the request bean alters both operations.
    @WebMethod(operationName = "CheckOrder")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CheckOrder", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrder")
    @ResponseWrapper(localName = "CheckOrderResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckOrderResponse")
    public CheckOrderResponseWrapper checkOrder(
        @WebParam(name = "arg0", targetNamespace = "")
        CheckOrderRequestWrapper arg0
    );

    // Sends its own request bean as arg0. The returned object is whatever JAXB unmarshals from the
    // return element inside GetInvoiceURLResponse.
    @WebMethod(operationName = "GetInvoiceURL")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "GetInvoiceURL", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.GetInvoiceURL")
    @ResponseWrapper(localName = "GetInvoiceURLResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.GetInvoiceURLResponse")
    public GetInvoiceURLResponseWrapper getInvoiceURL(
        @WebParam(name = "arg0", targetNamespace = "")
        GetInvoiceURLRequestWrapper arg0
    );

    // Takes the numbered PreAuthRequestWrapper2 but returns the unnumbered PreAuthResponseWrapper
    // shared with PreAuth, so the same result-handling code can serve both operations.
    @WebMethod(operationName = "PreAuth2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "PreAuth2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth2")
    @ResponseWrapper(localName = "PreAuth2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.PreAuth2Response")
    public PreAuthResponseWrapper preAuth2(
        @WebParam(name = "preAuthRequestWrapper2", targetNamespace = "")
        PreAuthRequestWrapper2 preAuthRequestWrapper2
    );

    // Capture and CaptureInvoice use separate bean types, and both send their argument as arg0.
    @WebMethod(operationName = "Capture")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Capture", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Capture")
    @ResponseWrapper(localName = "CaptureResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CaptureResponse")
    public CaptureResponseWrapper capture(
        @WebParam(name = "arg0", targetNamespace = "")
        CaptureRequestWrapper arg0
    );

    // The element name CheckMsisdn is capitalised and matched exactly. Its beans are separate from
    // those of the two MSISDNInfo operations despite the similar names.
    @WebMethod(operationName = "CheckMsisdn")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CheckMsisdn", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckMsisdn")
    @ResponseWrapper(localName = "CheckMsisdnResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CheckMsisdnResponse")
    public CheckMsisdnResponseWrapper checkMsisdn(
        @WebParam(name = "CheckMsisdn", targetNamespace = "")
        CheckMsisdnRequestWrapper checkMsisdn
    );

    // The element sendSmsCode starts lowercase, unlike the capitalised elements of CheckMsisdn and
    // CheckMnoBill, so the element case cannot be inferred from the operation name.
    @WebMethod(operationName = "SendSmsCode")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "SendSmsCode", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.SendSmsCode")
    @ResponseWrapper(localName = "SendSmsCodeResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.SendSmsCodeResponse")
    public SendSmsCodeResponseWrapper sendSmsCode(
        @WebParam(name = "sendSmsCode", targetNamespace = "")
        SendSmsCodeRequestWrapper sendSmsCode
    );

    // The AuthWithClientInfo request and response beans are used only by this operation, with the
    // argument sent as arg0.
    @WebMethod(operationName = "AuthorizeWithClientInfo")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "AuthorizeWithClientInfo", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AuthorizeWithClientInfo")
    @ResponseWrapper(localName = "AuthorizeWithClientInfoResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.AuthorizeWithClientInfoResponse")
    public AuthWithClientInfoResponseWrapper authorizeWithClientInfo(
        @WebParam(name = "arg0", targetNamespace = "")
        AuthWithClientInfoRequestWrapper arg0
    );

    // Uses its own ReversalInvoice beans under arg0, separate from both Reversal and the other
    // invoice operations.
    @WebMethod(operationName = "ReversalInvoice")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "ReversalInvoice", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.ReversalInvoice")
    @ResponseWrapper(localName = "ReversalInvoiceResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.ReversalInvoiceResponse")
    public ReversalInvoiceResponseWrapper reversalInvoice(
        @WebParam(name = "arg0", targetNamespace = "")
        ReversalInvoiceRequestWrapper arg0
    );

    // Takes AuthorizeRequestWrapper4 but returns the unnumbered AuthorizeResponseWrapper, like
    // Authorize. Its element name authorizeRequestWrapper is also used by Authorize2 and
    // Authorize3, so the operation wrapper, not the element name, decides which bean type is
    // unmarshalled.
    @WebMethod(operationName = "Authorize4")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Authorize4", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize4")
    @ResponseWrapper(localName = "Authorize4Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize4Response")
    public AuthorizeResponseWrapper authorize4(
        @WebParam(name = "authorizeRequestWrapper", targetNamespace = "")
        AuthorizeRequestWrapper4 authorizeRequestWrapper
    );

    // Takes the same request bean as InitMobilePaymentAuth2 and returns the response bean common
    // to all four init operations, so those four share a single result type.
    @WebMethod(operationName = "InitMobilePayment2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "InitMobilePayment2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePayment2")
    @ResponseWrapper(localName = "InitMobilePayment2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.InitMobilePayment2Response")
    public InitMobilePaymentResponseWrapper initMobilePayment2(
        @WebParam(name = "arg0", targetNamespace = "")
        InitMobilePaymentRequestWrapper2 arg0
    );

    // Authorize3 and Authorize2 both return AuthorizeResponseWrapper2 but take different numbered
    // request beans under the same element name.
    @WebMethod(operationName = "Authorize3")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Authorize3", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize3")
    @ResponseWrapper(localName = "Authorize3Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize3Response")
    public AuthorizeResponseWrapper2 authorize3(
        @WebParam(name = "authorizeRequestWrapper", targetNamespace = "")
        AuthorizeRequestWrapper3 authorizeRequestWrapper
    );

    // Shares its response bean with Authorize3, so a change there alters both operations' results,
    // while its request bean AuthorizeRequestWrapper2 is used only here.
    @WebMethod(operationName = "Authorize2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Authorize2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize2")
    @ResponseWrapper(localName = "Authorize2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Authorize2Response")
    public AuthorizeResponseWrapper2 authorize2(
        @WebParam(name = "authorizeRequestWrapper", targetNamespace = "")
        AuthorizeRequestWrapper2 authorizeRequestWrapper
    );

    // Credit sends its own request bean as arg0 and reads its own response bean from the return
    // element.
    @WebMethod(operationName = "Credit")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Credit", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Credit")
    @ResponseWrapper(localName = "CreditResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CreditResponse")
    public CreditResponseWrapper credit(
        @WebParam(name = "arg0", targetNamespace = "")
        CreditRequestWrapper arg0
    );

    // Like CheckAutopayAgreement, it names its result element responseWrapper and its argument
    // requestWrapper, though each of the two autopay operations has its own beans.
    @WebMethod(operationName = "DeleteAutopayAgreement")
    @WebResult(name = "responseWrapper", targetNamespace = "")
    @RequestWrapper(localName = "DeleteAutopayAgreement", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.DeleteAutopayAgreement")
    @ResponseWrapper(localName = "DeleteAutopayAgreementResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.DeleteAutopayAgreementResponse")
    public DeleteAutopayAgreementResponseWrapper deleteAutopayAgreement(
        @WebParam(name = "requestWrapper", targetNamespace = "")
        DeleteAutopayAgreementRequestWrapper requestWrapper
    );

    // CaptureInvoice has its own request and response beans and shares none with Capture.
    @WebMethod(operationName = "CaptureInvoice")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "CaptureInvoice", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CaptureInvoice")
    @ResponseWrapper(localName = "CaptureInvoiceResponse", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.CaptureInvoiceResponse")
    public CaptureInvoiceResponseWrapper captureInvoice(
        @WebParam(name = "arg0", targetNamespace = "")
        CaptureInvoiceRequestWrapper arg0
    );

    // Purchase2 uses numbered beans of its own, with the argument sent under the element
    // purchaseRequestWrapper rather than the arg0 of Purchase.
    @WebMethod(operationName = "Purchase2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Purchase2", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase2")
    @ResponseWrapper(localName = "Purchase2Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase2Response")
    public PurchaseResponseWrapper2 purchase2(
        @WebParam(name = "purchaseRequestWrapper", targetNamespace = "")
        PurchaseRequestWrapper2 purchaseRequestWrapper
    );

    // Purchase3 follows the Purchase2 pattern with its own numbered beans and the same element
    // name purchaseRequestWrapper.
    @WebMethod(operationName = "Purchase3")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Purchase3", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase3")
    @ResponseWrapper(localName = "Purchase3Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase3Response")
    public PurchaseResponseWrapper3 purchase3(
        @WebParam(name = "purchaseRequestWrapper", targetNamespace = "")
        PurchaseRequestWrapper3 purchaseRequestWrapper
    );

    // Purchase4 also keeps the element purchaseRequestWrapper, so Purchase2, 3 and 4 share a
    // parameter element name while each binds it to a different bean type.
    @WebMethod(operationName = "Purchase4")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "Purchase4", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase4")
    @ResponseWrapper(localName = "Purchase4Response", targetNamespace = "http://map.obvoza.com/", className = "com.obvoza.map.Purchase4Response")
    public PurchaseResponseWrapper4 purchase4(
        @WebParam(name = "purchaseRequestWrapper", targetNamespace = "")
        PurchaseRequestWrapper4 purchaseRequestWrapper
    );
}
