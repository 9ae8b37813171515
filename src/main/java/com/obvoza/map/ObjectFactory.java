/*
 * Maps the global elements of a single service namespace to the classes that carry them, and
 * creates those objects on request. Static QName constants hold each element name. Plain create
 * methods return new empty message and body objects, and @XmlElementDecl methods wrap a supplied
 * object in a JAXBElement that bears the matching name. A JAXB context built from this class reads
 * the annotations to resolve names when reading and writing XML. Callers build and fill an object
 * first, then wrap it if it must go out as a named element. Nothing is stored per instance.
 */
package com.obvoza.map;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The constants all share one namespace string and differ only in local part. The local part
     * is spelled exactly as the constant's name between the leading underscore and _QNAME:
     * _AllowMSISDNInfo_QNAME has local part AllowMSISDNInfo.
     */
    private static final QName _AllowMSISDNInfo_QNAME = new QName("http://map.obvoza.com/", "AllowMSISDNInfo");
    private static final QName _AllowMSISDNInfoResponse_QNAME = new QName("http://map.obvoza.com/", "AllowMSISDNInfoResponse");
    /**
     * The listing follows string order of the local parts. Authorize2, Authorize3 and Authorize4
     * precede AuthorizeInvoice because a digit sorts before a capital letter.
     */
    private static final QName _Authorize_QNAME = new QName("http://map.obvoza.com/", "Authorize");
    private static final QName _Authorize2_QNAME = new QName("http://map.obvoza.com/", "Authorize2");
    private static final QName _Authorize2Response_QNAME = new QName("http://map.obvoza.com/", "Authorize2Response");
    private static final QName _Authorize3_QNAME = new QName("http://map.obvoza.com/", "Authorize3");
    private static final QName _Authorize3Response_QNAME = new QName("http://map.obvoza.com/", "Authorize3Response");
    private static final QName _Authorize4_QNAME = new QName("http://map.obvoza.com/", "Authorize4");
    private static final QName _Authorize4Response_QNAME = new QName("http://map.obvoza.com/", "Authorize4Response");
    private static final QName _AuthorizeInvoice_QNAME = new QName("http://map.obvoza.com/", "AuthorizeInvoice");
    private static final QName _AuthorizeInvoiceResponse_QNAME = new QName("http://map.obvoza.com/", "AuthorizeInvoiceResponse");
    /**
     * AuthorizeResponse lands here, after AuthorizeInvoiceResponse and away from Authorize,
     * because 'I' sorts before 'R'. The same rule puts CaptureResponse after
     * CaptureInvoiceResponse.
     */
    private static final QName _AuthorizeResponse_QNAME = new QName("http://map.obvoza.com/", "AuthorizeResponse");
    private static final QName _AuthorizeWithClientInfo_QNAME = new QName("http://map.obvoza.com/", "AuthorizeWithClientInfo");
    private static final QName _AuthorizeWithClientInfoResponse_QNAME = new QName("http://map.obvoza.com/", "AuthorizeWithClientInfoResponse");
    /**
     * Every request name has a Response partner: 39 pairs and 78 constants in all. Each constant
     * feeds exactly one of the element methods below.
     */
    private static final QName _CancelAuth_QNAME = new QName("http://map.obvoza.com/", "CancelAuth");
    private static final QName _CancelAuthResponse_QNAME = new QName("http://map.obvoza.com/", "CancelAuthResponse");
    private static final QName _Capture_QNAME = new QName("http://map.obvoza.com/", "Capture");
    private static final QName _CaptureInvoice_QNAME = new QName("http://map.obvoza.com/", "CaptureInvoice");
    private static final QName _CaptureInvoiceResponse_QNAME = new QName("http://map.obvoza.com/", "CaptureInvoiceResponse");
    private static final QName _CaptureResponse_QNAME = new QName("http://map.obvoza.com/", "CaptureResponse");
    private static final QName _CheckAutopayAgreement_QNAME = new QName("http://map.obvoza.com/", "CheckAutopayAgreement");
    private static final QName _CheckAutopayAgreementResponse_QNAME = new QName("http://map.obvoza.com/", "CheckAutopayAgreementResponse");
    private static final QName _CheckMnoBill_QNAME = new QName("http://map.obvoza.com/", "CheckMnoBill");
    private static final QName _CheckMnoBillResponse_QNAME = new QName("http://map.obvoza.com/", "CheckMnoBillResponse");
    private static final QName _CheckMsisdn_QNAME = new QName("http://map.obvoza.com/", "CheckMsisdn");
    private static final QName _CheckMsisdnResponse_QNAME = new QName("http://map.obvoza.com/", "CheckMsisdnResponse");
    /**
     * QName equality needs both the namespace and the full local part to match. CheckOrder,
     * CheckOrder2 and CheckOrder3 are therefore distinct keys, and so is any case variant of them.
     */
    private static final QName _CheckOrder_QNAME = new QName("http://map.obvoza.com/", "CheckOrder");
    private static final QName _CheckOrder2_QNAME = new QName("http://map.obvoza.com/", "CheckOrder2");
    private static final QName _CheckOrder2Response_QNAME = new QName("http://map.obvoza.com/", "CheckOrder2Response");
    private static final QName _CheckOrder3_QNAME = new QName("http://map.obvoza.com/", "CheckOrder3");
    private static final QName _CheckOrder3Response_QNAME = new QName("http://map.obvoza.com/", "CheckOrder3Response");
    private static final QName _CheckOrderResponse_QNAME = new QName("http://map.obvoza.com/", "CheckOrderResponse");
    private static final QName _Credit_QNAME = new QName("http://map.obvoza.com/", "Credit");
    private static final QName _CreditResponse_QNAME = new QName("http://map.obvoza.com/", "CreditResponse");
    private static final QName _DeleteAutopayAgreement_QNAME = new QName("http://map.obvoza.com/", "DeleteAutopayAgreement");
    private static final QName _DeleteAutopayAgreementResponse_QNAME = new QName("http://map.obvoza.com/", "DeleteAutopayAgreementResponse");
    private static final QName _GetInvoiceURL_QNAME = new QName("http://map.obvoza.com/", "GetInvoiceURL");
    private static final QName _GetInvoiceURLResponse_QNAME = new QName("http://map.obvoza.com/", "GetInvoiceURLResponse");
    private static final QName _GetMSISDNInfo_QNAME = new QName("http://map.obvoza.com/", "GetMSISDNInfo");
    private static final QName _GetMSISDNInfoResponse_QNAME = new QName("http://map.obvoza.com/", "GetMSISDNInfoResponse");
    private static final QName _InitMobilePayment_QNAME = new QName("http://map.obvoza.com/", "InitMobilePayment");
    private static final QName _InitMobilePayment2_QNAME = new QName("http://map.obvoza.com/", "InitMobilePayment2");
    private static final QName _InitMobilePayment2Response_QNAME = new QName("http://map.obvoza.com/", "InitMobilePayment2Response");
    /**
     * InitMobilePaymentAuth starts with InitMobilePayment but is a separate name. Nothing here
     * matches on prefixes, only on whole local parts.
     */
    private static final QName _InitMobilePaymentAuth_QNAME = new QName("http://map.obvoza.com/", "InitMobilePaymentAuth");
    private static final QName _InitMobilePaymentAuth2_QNAME = new QName("http://map.obvoza.com/", "InitMobilePaymentAuth2");
    private static final QName _InitMobilePaymentAuth2Response_QNAME = new QName("http://map.obvoza.com/", "InitMobilePaymentAuth2Response");
    private static final QName _InitMobilePaymentAuthResponse_QNAME = new QName("http://map.obvoza.com/", "InitMobilePaymentAuthResponse");
    private static final QName _InitMobilePaymentResponse_QNAME = new QName("http://map.obvoza.com/", "InitMobilePaymentResponse");
    /**
     * The prefix stays empty with this constructor, so the marshaller chooses the namespace prefix
     * in its output. Documents must still use the same namespace URI and local part to match.
     */
    private static final QName _Ping_QNAME = new QName("http://map.obvoza.com/", "Ping");
    private static final QName _PingResponse_QNAME = new QName("http://map.obvoza.com/", "PingResponse");
    private static final QName _PreAuth_QNAME = new QName("http://map.obvoza.com/", "PreAuth");
    private static final QName _PreAuth2_QNAME = new QName("http://map.obvoza.com/", "PreAuth2");
    private static final QName _PreAuth2Response_QNAME = new QName("http://map.obvoza.com/", "PreAuth2Response");
    private static final QName _PreAuth3_QNAME = new QName("http://map.obvoza.com/", "PreAuth3");
    private static final QName _PreAuth3Response_QNAME = new QName("http://map.obvoza.com/", "PreAuth3Response");
    private static final QName _PreAuth4_QNAME = new QName("http://map.obvoza.com/", "PreAuth4");
    private static final QName _PreAuth4Response_QNAME = new QName("http://map.obvoza.com/", "PreAuth4Response");
    private static final QName _PreAuthResponse_QNAME = new QName("http://map.obvoza.com/", "PreAuthResponse");
    private static final QName _PremiumSMS_QNAME = new QName("http://map.obvoza.com/", "PremiumSMS");
    private static final QName _PremiumSMSResponse_QNAME = new QName("http://map.obvoza.com/", "PremiumSMSResponse");
    /**
     * Purchase2 through Purchase4Response come before PurchaseResponse, since '2' sorts before
     * 'R'.
     */
    private static final QName _Purchase_QNAME = new QName("http://map.obvoza.com/", "Purchase");
    private static final QName _Purchase2_QNAME = new QName("http://map.obvoza.com/", "Purchase2");
    private static final QName _Purchase2Response_QNAME = new QName("http://map.obvoza.com/", "Purchase2Response");
    private static final QName _Purchase3_QNAME = new QName("http://map.obvoza.com/", "Purchase3");
    private static final QName _Purchase3Response_QNAME = new QName("http://map.obvoza.com/", "Purchase3Response");
    private static final QName _Purchase4_QNAME = new QName("http://map.obvoza.com/", "Purchase4");
    private static final QName _Purchase4Response_QNAME = new QName("http://map.obvoza.com/", "Purchase4Response");
    private static final QName _PurchaseResponse_QNAME = new QName("http://map.obvoza.com/", "PurchaseResponse");
    private static final QName _ReAuthorize_QNAME = new QName("http://map.obvoza.com/", "ReAuthorize");
    private static final QName _ReAuthorizeResponse_QNAME = new QName("http://map.obvoza.com/", "ReAuthorizeResponse");
    private static final QName _Reversal_QNAME = new QName("http://map.obvoza.com/", "Reversal");
    private static final QName _ReversalInvoice_QNAME = new QName("http://map.obvoza.com/", "ReversalInvoice");
    private static final QName _ReversalInvoiceResponse_QNAME = new QName("http://map.obvoza.com/", "ReversalInvoiceResponse");
    private static final QName _ReversalResponse_QNAME = new QName("http://map.obvoza.com/", "ReversalResponse");
    private static final QName _SendSmsCode_QNAME = new QName("http://map.obvoza.com/", "SendSmsCode");
    private static final QName _SendSmsCodeResponse_QNAME = new QName("http://map.obvoza.com/", "SendSmsCodeResponse");
    private static final QName _TradeInTranche_QNAME = new QName("http://map.obvoza.com/", "TradeInTranche");
    private static final QName _TradeInTrancheResponse_QNAME = new QName("http://map.obvoza.com/", "TradeInTrancheResponse");

    /**
     * The empty constructor sets nothing. Instances are interchangeable, so one can be kept and
     * shared or a new one made per use.
     */
    public ObjectFactory() {
    }

    /**
     * A fresh object comes back on every call and nothing is cached. Its fields hold only what its
     * own class's constructor assigns.
     */
    public AllowMSISDNInfo createAllowMSISDNInfo() {
        return new AllowMSISDNInfo();
    }

    public AllowMSISDNInfoResponse createAllowMSISDNInfoResponse() {
        return new AllowMSISDNInfoResponse();
    }

    /**
     * This createAuthorize takes no argument and builds content. The createAuthorize(Authorize)
     * overload below takes that content and names it as an Authorize element; Java picks between
     * them by the number of arguments.
     */
    public Authorize createAuthorize() {
        return new Authorize();
    }

    public Authorize2 createAuthorize2() {
        return new Authorize2();
    }

    public Authorize2Response createAuthorize2Response() {
        return new Authorize2Response();
    }

    public Authorize3 createAuthorize3() {
        return new Authorize3();
    }

    public Authorize3Response createAuthorize3Response() {
        return new Authorize3Response();
    }

    public Authorize4 createAuthorize4() {
        return new Authorize4();
    }

    public Authorize4Response createAuthorize4Response() {
        return new Authorize4Response();
    }

    public AuthorizeInvoice createAuthorizeInvoice() {
        return new AuthorizeInvoice();
    }

    public AuthorizeInvoiceResponse createAuthorizeInvoiceResponse() {
        return new AuthorizeInvoiceResponse();
    }

    public AuthorizeResponse createAuthorizeResponse() {
        return new AuthorizeResponse();
    }

    public AuthorizeWithClientInfo createAuthorizeWithClientInfo() {
        return new AuthorizeWithClientInfo();
    }

    public AuthorizeWithClientInfoResponse createAuthorizeWithClientInfoResponse() {
        return new AuthorizeWithClientInfoResponse();
    }

    /**
     * Usage order: call this, set the fields of the CancelAuth, then hand it to
     * createCancelAuth(CancelAuth) when it must be written as a top-level element.
     */
    public CancelAuth createCancelAuth() {
        return new CancelAuth();
    }

    public CancelAuthResponse createCancelAuthResponse() {
        return new CancelAuthResponse();
    }

    public Capture createCapture() {
        return new Capture();
    }

    public CaptureInvoice createCaptureInvoice() {
        return new CaptureInvoice();
    }

    public CaptureInvoiceResponse createCaptureInvoiceResponse() {
        return new CaptureInvoiceResponse();
    }

    public CaptureResponse createCaptureResponse() {
        return new CaptureResponse();
    }

    public CheckAutopayAgreement createCheckAutopayAgreement() {
        return new CheckAutopayAgreement();
    }

    public CheckAutopayAgreementResponse createCheckAutopayAgreementResponse() {
        return new CheckAutopayAgreementResponse();
    }

    public CheckMnoBill createCheckMnoBill() {
        return new CheckMnoBill();
    }

    public CheckMnoBillResponse createCheckMnoBillResponse() {
        return new CheckMnoBillResponse();
    }

    public CheckMsisdn createCheckMsisdn() {
        return new CheckMsisdn();
    }

    public CheckMsisdnResponse createCheckMsisdnResponse() {
        return new CheckMsisdnResponse();
    }

    /**
     * Each numbered CheckOrder form has its own class and its own creator. createCheckOrder
     * returns only a CheckOrder.
     */
    public CheckOrder createCheckOrder() {
        return new CheckOrder();
    }

    public CheckOrder2 createCheckOrder2() {
        return new CheckOrder2();
    }

    public CheckOrder2Response createCheckOrder2Response() {
        return new CheckOrder2Response();
    }

    public CheckOrder3 createCheckOrder3() {
        return new CheckOrder3();
    }

    public CheckOrder3Response createCheckOrder3Response() {
        return new CheckOrder3Response();
    }

    public CheckOrderResponse createCheckOrderResponse() {
        return new CheckOrderResponse();
    }

    public Credit createCredit() {
        return new Credit();
    }

    public CreditResponse createCreditResponse() {
        return new CreditResponse();
    }

    public DeleteAutopayAgreement createDeleteAutopayAgreement() {
        return new DeleteAutopayAgreement();
    }

    public DeleteAutopayAgreementResponse createDeleteAutopayAgreementResponse() {
        return new DeleteAutopayAgreementResponse();
    }

    public GetInvoiceURL createGetInvoiceURL() {
        return new GetInvoiceURL();
    }

    public GetInvoiceURLResponse createGetInvoiceURLResponse() {
        return new GetInvoiceURLResponse();
    }

    public GetMSISDNInfo createGetMSISDNInfo() {
        return new GetMSISDNInfo();
    }

    public GetMSISDNInfoResponse createGetMSISDNInfoResponse() {
        return new GetMSISDNInfoResponse();
    }

    public InitMobilePayment createInitMobilePayment() {
        return new InitMobilePayment();
    }

    public InitMobilePayment2 createInitMobilePayment2() {
        return new InitMobilePayment2();
    }

    public InitMobilePayment2Response createInitMobilePayment2Response() {
        return new InitMobilePayment2Response();
    }

    public InitMobilePaymentAuth createInitMobilePaymentAuth() {
        return new InitMobilePaymentAuth();
    }

    public InitMobilePaymentAuth2 createInitMobilePaymentAuth2() {
        return new InitMobilePaymentAuth2();
    }

    public InitMobilePaymentAuth2Response createInitMobilePaymentAuth2Response() {
        return new InitMobilePaymentAuth2Response();
    }

    public InitMobilePaymentAuthResponse createInitMobilePaymentAuthResponse() {
        return new InitMobilePaymentAuthResponse();
    }

    public InitMobilePaymentResponse createInitMobilePaymentResponse() {
        return new InitMobilePaymentResponse();
    }

    public Ping createPing() {
        return new Ping();
    }

    public PingResponse createPingResponse() {
        return new PingResponse();
    }

    public PreAuth createPreAuth() {
        return new PreAuth();
    }

    public PreAuth2 createPreAuth2() {
        return new PreAuth2();
    }

    public PreAuth2Response createPreAuth2Response() {
        return new PreAuth2Response();
    }

    public PreAuth3 createPreAuth3() {
        return new PreAuth3();
    }

    public PreAuth3Response createPreAuth3Response() {
        return new PreAuth3Response();
    }

    public PreAuth4 createPreAuth4() {
        return new PreAuth4();
    }

    public PreAuth4Response createPreAuth4Response() {
        return new PreAuth4Response();
    }

    public PreAuthResponse createPreAuthResponse() {
        return new PreAuthResponse();
    }

    public PremiumSMS createPremiumSMS() {
        return new PremiumSMS();
    }

    public PremiumSMSResponse createPremiumSMSResponse() {
        return new PremiumSMSResponse();
    }

    public Purchase createPurchase() {
        return new Purchase();
    }

    public Purchase2 createPurchase2() {
        return new Purchase2();
    }

    public Purchase2Response createPurchase2Response() {
        return new Purchase2Response();
    }

    public Purchase3 createPurchase3() {
        return new Purchase3();
    }

    public Purchase3Response createPurchase3Response() {
        return new Purchase3Response();
    }

    public Purchase4 createPurchase4() {
        return new Purchase4();
    }

    public Purchase4Response createPurchase4Response() {
        return new Purchase4Response();
    }

    public PurchaseResponse createPurchaseResponse() {
        return new PurchaseResponse();
    }

    public ReAuthorize createReAuthorize() {
        return new ReAuthorize();
    }

    public ReAuthorizeResponse createReAuthorizeResponse() {
        return new ReAuthorizeResponse();
    }

    public Reversal createReversal() {
        return new Reversal();
    }

    public ReversalInvoice createReversalInvoice() {
        return new ReversalInvoice();
    }

    public ReversalInvoiceResponse createReversalInvoiceResponse() {
        return new ReversalInvoiceResponse();
    }

    public ReversalResponse createReversalResponse() {
        return new ReversalResponse();
    }

    public SendSmsCode createSendSmsCode() {
        return new SendSmsCode();
    }

    public SendSmsCodeResponse createSendSmsCodeResponse() {
        return new SendSmsCodeResponse();
    }

    public TradeInTranche createTradeInTranche() {
        return new TradeInTranche();
    }

    /**
     * The 78 creators ending here line up one for one, in the same order, with the QName constants
     * and with the element methods at the end of the class.
     */
    public TradeInTrancheResponse createTradeInTrancheResponse() {
        return new TradeInTrancheResponse();
    }

    /**
     * The types created from here have no QName constant and no element method in this class,
     * InitMobilePaymentRequestWrapper2 first among them. This class only constructs them and gives
     * them no element name.
     */
    public InitMobilePaymentRequestWrapper2 createInitMobilePaymentRequestWrapper2() {
        return new InitMobilePaymentRequestWrapper2();
    }

    /**
     * Header, Head and Header2 are three separate classes. Each has its own creator, and none is
     * produced by another's.
     */
    public Header createHeader() {
        return new Header();
    }

    public Head createHead() {
        return new Head();
    }

    /**
     * InitMobilePaymentRequest2 is listed before InitMobilePaymentRequest, so this run is not in
     * the string order of the constants.
     */
    public InitMobilePaymentRequest2 createInitMobilePaymentRequest2() {
        return new InitMobilePaymentRequest2();
    }

    public InitMobilePaymentRequest createInitMobilePaymentRequest() {
        return new InitMobilePaymentRequest();
    }

    public SalesRequest createSalesRequest() {
        return new SalesRequest();
    }

    public Footer createFooter() {
        return new Footer();
    }

    public InitMobilePaymentResponseWrapper createInitMobilePaymentResponseWrapper() {
        return new InitMobilePaymentResponseWrapper();
    }

    public InitMobilePaymentResp createInitMobilePaymentResp() {
        return new InitMobilePaymentResp();
    }

    public SalesResp createSalesResp() {
        return new SalesResp();
    }

    public Status createStatus() {
        return new Status();
    }

    public InitMobilePaymentRequestWrapper createInitMobilePaymentRequestWrapper() {
        return new InitMobilePaymentRequestWrapper();
    }

    public PreAuthRequestWrapper createPreAuthRequestWrapper() {
        return new PreAuthRequestWrapper();
    }

    public PreAuthRequest createPreAuthRequest() {
        return new PreAuthRequest();
    }

    public SalesRequest2 createSalesRequest2() {
        return new SalesRequest2();
    }

    public PreAuthResponseWrapper createPreAuthResponseWrapper() {
        return new PreAuthResponseWrapper();
    }

    public PreAuthResp createPreAuthResp() {
        return new PreAuthResp();
    }

    public ClientAddress createClientAddress() {
        return new ClientAddress();
    }

    public PurchaseRequestWrapper createPurchaseRequestWrapper() {
        return new PurchaseRequestWrapper();
    }

    public PurchaseResponseWrapper createPurchaseResponseWrapper() {
        return new PurchaseResponseWrapper();
    }

    public TradeInTrancheRequestWrapper createTradeInTrancheRequestWrapper() {
        return new TradeInTrancheRequestWrapper();
    }

    public Header2 createHeader2() {
        return new Header2();
    }

    public TradeInTrancheRequest createTradeInTrancheRequest() {
        return new TradeInTrancheRequest();
    }

    public TradeInTrancheResponseWrapper createTradeInTrancheResponseWrapper() {
        return new TradeInTrancheResponseWrapper();
    }

    public TradeInTrancheResp createTradeInTrancheResp() {
        return new TradeInTrancheResp();
    }

    /**
     * Types for one operation are kept together here, in the order request wrapper, request,
     * response wrapper, response. The AllowMSISDNInfo group follows this order.
     */
    public AllowMSISDNInfoRequestWrapper createAllowMSISDNInfoRequestWrapper() {
        return new AllowMSISDNInfoRequestWrapper();
    }

    public AllowMSISDNInfoRequest createAllowMSISDNInfoRequest() {
        return new AllowMSISDNInfoRequest();
    }

    public AllowMSISDNInfoResponseWrapper createAllowMSISDNInfoResponseWrapper() {
        return new AllowMSISDNInfoResponseWrapper();
    }

    public AllowMSISDNInfoResp createAllowMSISDNInfoResp() {
        return new AllowMSISDNInfoResp();
    }

    public AuthorizeRequestWrapper createAuthorizeRequestWrapper() {
        return new AuthorizeRequestWrapper();
    }

    public AuthorizeResponseWrapper createAuthorizeResponseWrapper() {
        return new AuthorizeResponseWrapper();
    }

    public AuthInvoiceRequestWrapper createAuthInvoiceRequestWrapper() {
        return new AuthInvoiceRequestWrapper();
    }

    public AuthInvoiceRequest createAuthInvoiceRequest() {
        return new AuthInvoiceRequest();
    }

    public AuthInvoiceResponseWrapper createAuthInvoiceResponseWrapper() {
        return new AuthInvoiceResponseWrapper();
    }

    public AuthInvoiceResp createAuthInvoiceResp() {
        return new AuthInvoiceResp();
    }

    public CheckOrderRequestWrapper createCheckOrderRequestWrapper() {
        return new CheckOrderRequestWrapper();
    }

    /**
     * CheckOrderRequest is followed by the numbered CheckOrderResponseWrapper2 and
     * CheckOrderResp2. The plain CheckOrderResponseWrapper appears only later, after
     * PreAuthResponseWrapper3.
     */
    public CheckOrderRequest createCheckOrderRequest() {
        return new CheckOrderRequest();
    }

    public CheckOrderResponseWrapper2 createCheckOrderResponseWrapper2() {
        return new CheckOrderResponseWrapper2();
    }

    public CheckOrderResp2 createCheckOrderResp2() {
        return new CheckOrderResp2();
    }

    public CheckOrderResp createCheckOrderResp() {
        return new CheckOrderResp();
    }

    public CheckOrderRequestWrapper3 createCheckOrderRequestWrapper3() {
        return new CheckOrderRequestWrapper3();
    }

    public CheckOrderRequest3 createCheckOrderRequest3() {
        return new CheckOrderRequest3();
    }

    public CheckOrderResponseWrapper3 createCheckOrderResponseWrapper3() {
        return new CheckOrderResponseWrapper3();
    }

    public CheckOrderResp3 createCheckOrderResp3() {
        return new CheckOrderResp3();
    }

    public CheckMnoBillRequestWrapper createCheckMnoBillRequestWrapper() {
        return new CheckMnoBillRequestWrapper();
    }

    public CheckMnoBillRequest createCheckMnoBillRequest() {
        return new CheckMnoBillRequest();
    }

    public CheckMnoBillResponseWrapper createCheckMnoBillResponseWrapper() {
        return new CheckMnoBillResponseWrapper();
    }

    public CheckMnoBillResp createCheckMnoBillResp() {
        return new CheckMnoBillResp();
    }

    public PingRequestWrapper createPingRequestWrapper() {
        return new PingRequestWrapper();
    }

    public PingResponseWrapper createPingResponseWrapper() {
        return new PingResponseWrapper();
    }

    public ReAuthorizeRequestWrapper createReAuthorizeRequestWrapper() {
        return new ReAuthorizeRequestWrapper();
    }

    public ReAuthRequest createReAuthRequest() {
        return new ReAuthRequest();
    }

    public ReAuthorizeResponseWrapper createReAuthorizeResponseWrapper() {
        return new ReAuthorizeResponseWrapper();
    }

    public CancelAuthRequestWrapper createCancelAuthRequestWrapper() {
        return new CancelAuthRequestWrapper();
    }

    public CancelAuthRequest createCancelAuthRequest() {
        return new CancelAuthRequest();
    }

    public CancelAuthResponseWrapper createCancelAuthResponseWrapper() {
        return new CancelAuthResponseWrapper();
    }

    public CancelAuthResp createCancelAuthResp() {
        return new CancelAuthResp();
    }

    public GetMSISDNInfoRequestWrapper createGetMSISDNInfoRequestWrapper() {
        return new GetMSISDNInfoRequestWrapper();
    }

    public GetMSISDNInfoRequest createGetMSISDNInfoRequest() {
        return new GetMSISDNInfoRequest();
    }

    public GetMSISDNInfoResponseWrapper createGetMSISDNInfoResponseWrapper() {
        return new GetMSISDNInfoResponseWrapper();
    }

    public GetMSISDNInfoResp createGetMSISDNInfoResp() {
        return new GetMSISDNInfoResp();
    }

    /**
     * AccountInfo2 and AccountInfo are unrelated classes as far as this factory goes. Each has
     * only this bare creator.
     */
    public AccountInfo2 createAccountInfo2() {
        return new AccountInfo2();
    }

    public AccountInfo createAccountInfo() {
        return new AccountInfo();
    }

    public PremiumSMSRequestWrapper createPremiumSMSRequestWrapper() {
        return new PremiumSMSRequestWrapper();
    }

    public PremiumSMSRequest createPremiumSMSRequest() {
        return new PremiumSMSRequest();
    }

    public PremiumSMSResponseWrapper createPremiumSMSResponseWrapper() {
        return new PremiumSMSResponseWrapper();
    }

    public PremiumSMSResp createPremiumSMSResp() {
        return new PremiumSMSResp();
    }

    public ReversalRequestWrapper createReversalRequestWrapper() {
        return new ReversalRequestWrapper();
    }

    public ReversalRequest createReversalRequest() {
        return new ReversalRequest();
    }

    public ReversalResponseWrapper createReversalResponseWrapper() {
        return new ReversalResponseWrapper();
    }

    public ReversalResp createReversalResp() {
        return new ReversalResp();
    }

    public CheckAutopayAgreementRequestWrapper createCheckAutopayAgreementRequestWrapper() {
        return new CheckAutopayAgreementRequestWrapper();
    }

    public CheckAutopayAgreementRequest createCheckAutopayAgreementRequest() {
        return new CheckAutopayAgreementRequest();
    }

    public CheckAutopayAgreementResponseWrapper createCheckAutopayAgreementResponseWrapper() {
        return new CheckAutopayAgreementResponseWrapper();
    }

    public CheckAutopayAgreementResp createCheckAutopayAgreementResp() {
        return new CheckAutopayAgreementResp();
    }

    public PreAuthRequestWrapper4 createPreAuthRequestWrapper4() {
        return new PreAuthRequestWrapper4();
    }

    public PreAuthRequest4 createPreAuthRequest4() {
        return new PreAuthRequest4();
    }

    public SalesRequest3 createSalesRequest3() {
        return new SalesRequest3();
    }

    public UserAuthentication createUserAuthentication() {
        return new UserAuthentication();
    }

    public PreAuthResponseWrapper4 createPreAuthResponseWrapper4() {
        return new PreAuthResponseWrapper4();
    }

    /**
     * PreAuthResponse4 and PreAuthResponse3 are not PreAuth4Response and PreAuth3Response. Only
     * those latter two have element methods below; these two can be created but not wrapped here.
     */
    public PreAuthResponse4 createPreAuthResponse4() {
        return new PreAuthResponse4();
    }

    public PreAuthResponse3 createPreAuthResponse3() {
        return new PreAuthResponse3();
    }

    public PersonName createPersonName() {
        return new PersonName();
    }

    public PreAuthRequestWrapper3 createPreAuthRequestWrapper3() {
        return new PreAuthRequestWrapper3();
    }

    public PreAuthRequest3 createPreAuthRequest3() {
        return new PreAuthRequest3();
    }

    public PreAuthResponseWrapper3 createPreAuthResponseWrapper3() {
        return new PreAuthResponseWrapper3();
    }

    public CheckOrderResponseWrapper createCheckOrderResponseWrapper() {
        return new CheckOrderResponseWrapper();
    }

    public GetInvoiceURLRequestWrapper createGetInvoiceURLRequestWrapper() {
        return new GetInvoiceURLRequestWrapper();
    }

    public GetInvoiceURLRequest createGetInvoiceURLRequest() {
        return new GetInvoiceURLRequest();
    }

    public GetInvoiceURLResponseWrapper createGetInvoiceURLResponseWrapper() {
        return new GetInvoiceURLResponseWrapper();
    }

    public GetInvoiceURLResp createGetInvoiceURLResp() {
        return new GetInvoiceURLResp();
    }

    /**
     * The PreAuth version 2 request types appear here, after the GetInvoiceURL group, rather than
     * with the other PreAuth request types.
     */
    public PreAuthRequestWrapper2 createPreAuthRequestWrapper2() {
        return new PreAuthRequestWrapper2();
    }

    public PreAuthRequest2 createPreAuthRequest2() {
        return new PreAuthRequest2();
    }

    public CaptureRequestWrapper createCaptureRequestWrapper() {
        return new CaptureRequestWrapper();
    }

    public CaptureRequest createCaptureRequest() {
        return new CaptureRequest();
    }

    public CaptureResponseWrapper createCaptureResponseWrapper() {
        return new CaptureResponseWrapper();
    }

    public CaptureResp createCaptureResp() {
        return new CaptureResp();
    }

    public CheckMsisdnRequestWrapper createCheckMsisdnRequestWrapper() {
        return new CheckMsisdnRequestWrapper();
    }

    public CheckMsisdnRequest createCheckMsisdnRequest() {
        return new CheckMsisdnRequest();
    }

    public CheckMsisdnResponseWrapper createCheckMsisdnResponseWrapper() {
        return new CheckMsisdnResponseWrapper();
    }

    public CheckMsisdnResp createCheckMsisdnResp() {
        return new CheckMsisdnResp();
    }

    public SendSmsCodeRequestWrapper createSendSmsCodeRequestWrapper() {
        return new SendSmsCodeRequestWrapper();
    }

    public SendSmsCodeRequest createSendSmsCodeRequest() {
        return new SendSmsCodeRequest();
    }

    public SendSmsCodeResponseWrapper createSendSmsCodeResponseWrapper() {
        return new SendSmsCodeResponseWrapper();
    }

    public SendSmsCodeResp createSendSmsCodeResp() {
        return new SendSmsCodeResp();
    }

    public AuthWithClientInfoRequestWrapper createAuthWithClientInfoRequestWrapper() {
        return new AuthWithClientInfoRequestWrapper();
    }

    public AuthWithClientInfoRequest createAuthWithClientInfoRequest() {
        return new AuthWithClientInfoRequest();
    }

    public AuthWithClientInfoResponseWrapper createAuthWithClientInfoResponseWrapper() {
        return new AuthWithClientInfoResponseWrapper();
    }

    public AuthWithClientInfoResp createAuthWithClientInfoResp() {
        return new AuthWithClientInfoResp();
    }

    public ReversalInvoiceRequestWrapper createReversalInvoiceRequestWrapper() {
        return new ReversalInvoiceRequestWrapper();
    }

    public ReversalInvoiceRequest createReversalInvoiceRequest() {
        return new ReversalInvoiceRequest();
    }

    public ReversalInvoiceResponseWrapper createReversalInvoiceResponseWrapper() {
        return new ReversalInvoiceResponseWrapper();
    }

    public ReversalInvoiceResp createReversalInvoiceResp() {
        return new ReversalInvoiceResp();
    }

    public AuthorizeRequestWrapper4 createAuthorizeRequestWrapper4() {
        return new AuthorizeRequestWrapper4();
    }

    public AuthorizeRequest4 createAuthorizeRequest4() {
        return new AuthorizeRequest4();
    }

    public AuthorizeRequestWrapper3 createAuthorizeRequestWrapper3() {
        return new AuthorizeRequestWrapper3();
    }

    public AuthorizeResponseWrapper2 createAuthorizeResponseWrapper2() {
        return new AuthorizeResponseWrapper2();
    }

    public AuthorizeRequestWrapper2 createAuthorizeRequestWrapper2() {
        return new AuthorizeRequestWrapper2();
    }

    public CreditRequestWrapper createCreditRequestWrapper() {
        return new CreditRequestWrapper();
    }

    public CreditResponseWrapper createCreditResponseWrapper() {
        return new CreditResponseWrapper();
    }

    public CreditResp createCreditResp() {
        return new CreditResp();
    }

    public DeleteAutopayAgreementRequestWrapper createDeleteAutopayAgreementRequestWrapper() {
        return new DeleteAutopayAgreementRequestWrapper();
    }

    public DeleteAutopayAgreementRequest createDeleteAutopayAgreementRequest() {
        return new DeleteAutopayAgreementRequest();
    }

    public DeleteAutopayAgreementResponseWrapper createDeleteAutopayAgreementResponseWrapper() {
        return new DeleteAutopayAgreementResponseWrapper();
    }

    public CaptureInvoiceRequestWrapper createCaptureInvoiceRequestWrapper() {
        return new CaptureInvoiceRequestWrapper();
    }

    public CaptureInvoiceRequest createCaptureInvoiceRequest() {
        return new CaptureInvoiceRequest();
    }

    public CaptureInvoiceResponseWrapper createCaptureInvoiceResponseWrapper() {
        return new CaptureInvoiceResponseWrapper();
    }

    public CaptureInvoiceResp createCaptureInvoiceResp() {
        return new CaptureInvoiceResp();
    }

    public PurchaseRequestWrapper2 createPurchaseRequestWrapper2() {
        return new PurchaseRequestWrapper2();
    }

    public PurchaseResponseWrapper2 createPurchaseResponseWrapper2() {
        return new PurchaseResponseWrapper2();
    }

    public PurchaseRequestWrapper3 createPurchaseRequestWrapper3() {
        return new PurchaseRequestWrapper3();
    }

    public PurchaseResponseWrapper3 createPurchaseResponseWrapper3() {
        return new PurchaseResponseWrapper3();
    }

    public PurchaseRequestWrapper4 createPurchaseRequestWrapper4() {
        return new PurchaseRequestWrapper4();
    }

    public PurchaseRequest4 createPurchaseRequest4() {
        return new PurchaseRequest4();
    }

    /**
     * This is the final no-argument creator. From here on, every method takes a value and returns
     * a JAXBElement.
     */
    public PurchaseResponseWrapper4 createPurchaseResponseWrapper4() {
        return new PurchaseResponseWrapper4();
    }

    /**
     * Each element method has two parts. The annotation tells JAXB that a global element with this
     * namespace and name holds an AllowMSISDNInfo. The body returns a JAXBElement built from the
     * matching QName constant, so the written element carries that name.
     */
    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AllowMSISDNInfo")
    public JAXBElement<AllowMSISDNInfo> createAllowMSISDNInfo(AllowMSISDNInfo value) {
        // The third argument is the scope. Passing null makes JAXBElement store GlobalScope, so
        // isGlobalScope() is true and the element is treated as a top-level declaration.
        return new JAXBElement<AllowMSISDNInfo>(_AllowMSISDNInfo_QNAME, AllowMSISDNInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AllowMSISDNInfoResponse")
    public JAXBElement<AllowMSISDNInfoResponse> createAllowMSISDNInfoResponse(AllowMSISDNInfoResponse value) {
        return new JAXBElement<AllowMSISDNInfoResponse>(_AllowMSISDNInfoResponse_QNAME, AllowMSISDNInfoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize")
    public JAXBElement<Authorize> createAuthorize(Authorize value) {
        // Worked case: createAuthorize(a) for a filled Authorize a gives getName() with local part
        // Authorize, getDeclaredType() equal to Authorize.class, and getValue() returning a.
        return new JAXBElement<Authorize>(_Authorize_QNAME, Authorize.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize2")
    public JAXBElement<Authorize2> createAuthorize2(Authorize2 value) {
        // The Class literal stands in for the erased generic argument at runtime. A value whose
        // class extends Authorize2 is written with an xsi:type attribute naming its actual class.
        return new JAXBElement<Authorize2>(_Authorize2_QNAME, Authorize2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize2Response")
    public JAXBElement<Authorize2Response> createAuthorize2Response(Authorize2Response value) {
        return new JAXBElement<Authorize2Response>(_Authorize2Response_QNAME, Authorize2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize3")
    public JAXBElement<Authorize3> createAuthorize3(Authorize3 value) {
        return new JAXBElement<Authorize3>(_Authorize3_QNAME, Authorize3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize3Response")
    public JAXBElement<Authorize3Response> createAuthorize3Response(Authorize3Response value) {
        return new JAXBElement<Authorize3Response>(_Authorize3Response_QNAME, Authorize3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize4")
    public JAXBElement<Authorize4> createAuthorize4(Authorize4 value) {
        return new JAXBElement<Authorize4>(_Authorize4_QNAME, Authorize4.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Authorize4Response")
    public JAXBElement<Authorize4Response> createAuthorize4Response(Authorize4Response value) {
        return new JAXBElement<Authorize4Response>(_Authorize4Response_QNAME, Authorize4Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AuthorizeInvoice")
    public JAXBElement<AuthorizeInvoice> createAuthorizeInvoice(AuthorizeInvoice value) {
        return new JAXBElement<AuthorizeInvoice>(_AuthorizeInvoice_QNAME, AuthorizeInvoice.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AuthorizeInvoiceResponse")
    public JAXBElement<AuthorizeInvoiceResponse> createAuthorizeInvoiceResponse(AuthorizeInvoiceResponse value) {
        return new JAXBElement<AuthorizeInvoiceResponse>(_AuthorizeInvoiceResponse_QNAME, AuthorizeInvoiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AuthorizeResponse")
    public JAXBElement<AuthorizeResponse> createAuthorizeResponse(AuthorizeResponse value) {
        // An unmarshaller reading a root AuthorizeResponse element in this namespace returns a
        // JAXBElement<AuthorizeResponse> via this declaration. Call getValue() on it to reach the
        // content.
        return new JAXBElement<AuthorizeResponse>(_AuthorizeResponse_QNAME, AuthorizeResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AuthorizeWithClientInfo")
    public JAXBElement<AuthorizeWithClientInfo> createAuthorizeWithClientInfo(AuthorizeWithClientInfo value) {
        return new JAXBElement<AuthorizeWithClientInfo>(_AuthorizeWithClientInfo_QNAME, AuthorizeWithClientInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "AuthorizeWithClientInfoResponse")
    public JAXBElement<AuthorizeWithClientInfoResponse> createAuthorizeWithClientInfoResponse(AuthorizeWithClientInfoResponse value) {
        return new JAXBElement<AuthorizeWithClientInfoResponse>(_AuthorizeWithClientInfoResponse_QNAME, AuthorizeWithClientInfoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CancelAuth")
    public JAXBElement<CancelAuth> createCancelAuth(CancelAuth value) {
        return new JAXBElement<CancelAuth>(_CancelAuth_QNAME, CancelAuth.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CancelAuthResponse")
    public JAXBElement<CancelAuthResponse> createCancelAuthResponse(CancelAuthResponse value) {
        return new JAXBElement<CancelAuthResponse>(_CancelAuthResponse_QNAME, CancelAuthResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Capture")
    public JAXBElement<Capture> createCapture(Capture value) {
        // The JAXBElement returned is mutable. Calling setValue or setNil changes what is written,
        // and because each call builds a fresh element, such changes stay with the caller that
        // made them.
        return new JAXBElement<Capture>(_Capture_QNAME, Capture.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CaptureInvoice")
    public JAXBElement<CaptureInvoice> createCaptureInvoice(CaptureInvoice value) {
        return new JAXBElement<CaptureInvoice>(_CaptureInvoice_QNAME, CaptureInvoice.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CaptureInvoiceResponse")
    public JAXBElement<CaptureInvoiceResponse> createCaptureInvoiceResponse(CaptureInvoiceResponse value) {
        return new JAXBElement<CaptureInvoiceResponse>(_CaptureInvoiceResponse_QNAME, CaptureInvoiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CaptureResponse")
    public JAXBElement<CaptureResponse> createCaptureResponse(CaptureResponse value) {
        return new JAXBElement<CaptureResponse>(_CaptureResponse_QNAME, CaptureResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckAutopayAgreement")
    public JAXBElement<CheckAutopayAgreement> createCheckAutopayAgreement(CheckAutopayAgreement value) {
        return new JAXBElement<CheckAutopayAgreement>(_CheckAutopayAgreement_QNAME, CheckAutopayAgreement.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckAutopayAgreementResponse")
    public JAXBElement<CheckAutopayAgreementResponse> createCheckAutopayAgreementResponse(CheckAutopayAgreementResponse value) {
        return new JAXBElement<CheckAutopayAgreementResponse>(_CheckAutopayAgreementResponse_QNAME, CheckAutopayAgreementResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckMnoBill")
    public JAXBElement<CheckMnoBill> createCheckMnoBill(CheckMnoBill value) {
        return new JAXBElement<CheckMnoBill>(_CheckMnoBill_QNAME, CheckMnoBill.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckMnoBillResponse")
    public JAXBElement<CheckMnoBillResponse> createCheckMnoBillResponse(CheckMnoBillResponse value) {
        return new JAXBElement<CheckMnoBillResponse>(_CheckMnoBillResponse_QNAME, CheckMnoBillResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckMsisdn")
    public JAXBElement<CheckMsisdn> createCheckMsisdn(CheckMsisdn value) {
        return new JAXBElement<CheckMsisdn>(_CheckMsisdn_QNAME, CheckMsisdn.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckMsisdnResponse")
    public JAXBElement<CheckMsisdnResponse> createCheckMsisdnResponse(CheckMsisdnResponse value) {
        return new JAXBElement<CheckMsisdnResponse>(_CheckMsisdnResponse_QNAME, CheckMsisdnResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrder")
    public JAXBElement<CheckOrder> createCheckOrder(CheckOrder value) {
        // With a null argument, createCheckOrder(null) still binds to this one-argument overload.
        // The result has a null value, isNil() is true, and marshalling writes a nil CheckOrder
        // element.
        return new JAXBElement<CheckOrder>(_CheckOrder_QNAME, CheckOrder.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrder2")
    public JAXBElement<CheckOrder2> createCheckOrder2(CheckOrder2 value) {
        return new JAXBElement<CheckOrder2>(_CheckOrder2_QNAME, CheckOrder2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrder2Response")
    public JAXBElement<CheckOrder2Response> createCheckOrder2Response(CheckOrder2Response value) {
        return new JAXBElement<CheckOrder2Response>(_CheckOrder2Response_QNAME, CheckOrder2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrder3")
    public JAXBElement<CheckOrder3> createCheckOrder3(CheckOrder3 value) {
        return new JAXBElement<CheckOrder3>(_CheckOrder3_QNAME, CheckOrder3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrder3Response")
    public JAXBElement<CheckOrder3Response> createCheckOrder3Response(CheckOrder3Response value) {
        return new JAXBElement<CheckOrder3Response>(_CheckOrder3Response_QNAME, CheckOrder3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CheckOrderResponse")
    public JAXBElement<CheckOrderResponse> createCheckOrderResponse(CheckOrderResponse value) {
        return new JAXBElement<CheckOrderResponse>(_CheckOrderResponse_QNAME, CheckOrderResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Credit")
    public JAXBElement<Credit> createCredit(Credit value) {
        return new JAXBElement<Credit>(_Credit_QNAME, Credit.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "CreditResponse")
    public JAXBElement<CreditResponse> createCreditResponse(CreditResponse value) {
        return new JAXBElement<CreditResponse>(_CreditResponse_QNAME, CreditResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "DeleteAutopayAgreement")
    public JAXBElement<DeleteAutopayAgreement> createDeleteAutopayAgreement(DeleteAutopayAgreement value) {
        return new JAXBElement<DeleteAutopayAgreement>(_DeleteAutopayAgreement_QNAME, DeleteAutopayAgreement.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "DeleteAutopayAgreementResponse")
    public JAXBElement<DeleteAutopayAgreementResponse> createDeleteAutopayAgreementResponse(DeleteAutopayAgreementResponse value) {
        return new JAXBElement<DeleteAutopayAgreementResponse>(_DeleteAutopayAgreementResponse_QNAME, DeleteAutopayAgreementResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "GetInvoiceURL")
    public JAXBElement<GetInvoiceURL> createGetInvoiceURL(GetInvoiceURL value) {
        return new JAXBElement<GetInvoiceURL>(_GetInvoiceURL_QNAME, GetInvoiceURL.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "GetInvoiceURLResponse")
    public JAXBElement<GetInvoiceURLResponse> createGetInvoiceURLResponse(GetInvoiceURLResponse value) {
        return new JAXBElement<GetInvoiceURLResponse>(_GetInvoiceURLResponse_QNAME, GetInvoiceURLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "GetMSISDNInfo")
    public JAXBElement<GetMSISDNInfo> createGetMSISDNInfo(GetMSISDNInfo value) {
        return new JAXBElement<GetMSISDNInfo>(_GetMSISDNInfo_QNAME, GetMSISDNInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "GetMSISDNInfoResponse")
    public JAXBElement<GetMSISDNInfoResponse> createGetMSISDNInfoResponse(GetMSISDNInfoResponse value) {
        return new JAXBElement<GetMSISDNInfoResponse>(_GetMSISDNInfoResponse_QNAME, GetMSISDNInfoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePayment")
    public JAXBElement<InitMobilePayment> createInitMobilePayment(InitMobilePayment value) {
        // A new element object is created per call. Wrapping the same InitMobilePayment twice
        // gives two JAXBElements that are not the same reference.
        return new JAXBElement<InitMobilePayment>(_InitMobilePayment_QNAME, InitMobilePayment.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePayment2")
    public JAXBElement<InitMobilePayment2> createInitMobilePayment2(InitMobilePayment2 value) {
        return new JAXBElement<InitMobilePayment2>(_InitMobilePayment2_QNAME, InitMobilePayment2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePayment2Response")
    public JAXBElement<InitMobilePayment2Response> createInitMobilePayment2Response(InitMobilePayment2Response value) {
        return new JAXBElement<InitMobilePayment2Response>(_InitMobilePayment2Response_QNAME, InitMobilePayment2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePaymentAuth")
    public JAXBElement<InitMobilePaymentAuth> createInitMobilePaymentAuth(InitMobilePaymentAuth value) {
        return new JAXBElement<InitMobilePaymentAuth>(_InitMobilePaymentAuth_QNAME, InitMobilePaymentAuth.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePaymentAuth2")
    public JAXBElement<InitMobilePaymentAuth2> createInitMobilePaymentAuth2(InitMobilePaymentAuth2 value) {
        return new JAXBElement<InitMobilePaymentAuth2>(_InitMobilePaymentAuth2_QNAME, InitMobilePaymentAuth2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePaymentAuth2Response")
    public JAXBElement<InitMobilePaymentAuth2Response> createInitMobilePaymentAuth2Response(InitMobilePaymentAuth2Response value) {
        return new JAXBElement<InitMobilePaymentAuth2Response>(_InitMobilePaymentAuth2Response_QNAME, InitMobilePaymentAuth2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePaymentAuthResponse")
    public JAXBElement<InitMobilePaymentAuthResponse> createInitMobilePaymentAuthResponse(InitMobilePaymentAuthResponse value) {
        return new JAXBElement<InitMobilePaymentAuthResponse>(_InitMobilePaymentAuthResponse_QNAME, InitMobilePaymentAuthResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "InitMobilePaymentResponse")
    public JAXBElement<InitMobilePaymentResponse> createInitMobilePaymentResponse(InitMobilePaymentResponse value) {
        return new JAXBElement<InitMobilePaymentResponse>(_InitMobilePaymentResponse_QNAME, InitMobilePaymentResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Ping")
    public JAXBElement<Ping> createPing(Ping value) {
        // Example: for a Ping p, createPing(p).getName() equals _Ping_QNAME and its local part is
        // Ping. p is passed in unchanged.
        return new JAXBElement<Ping>(_Ping_QNAME, Ping.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PingResponse")
    public JAXBElement<PingResponse> createPingResponse(PingResponse value) {
        return new JAXBElement<PingResponse>(_PingResponse_QNAME, PingResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth")
    public JAXBElement<PreAuth> createPreAuth(PreAuth value) {
        return new JAXBElement<PreAuth>(_PreAuth_QNAME, PreAuth.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth2")
    public JAXBElement<PreAuth2> createPreAuth2(PreAuth2 value) {
        return new JAXBElement<PreAuth2>(_PreAuth2_QNAME, PreAuth2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth2Response")
    public JAXBElement<PreAuth2Response> createPreAuth2Response(PreAuth2Response value) {
        return new JAXBElement<PreAuth2Response>(_PreAuth2Response_QNAME, PreAuth2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth3")
    public JAXBElement<PreAuth3> createPreAuth3(PreAuth3 value) {
        return new JAXBElement<PreAuth3>(_PreAuth3_QNAME, PreAuth3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth3Response")
    public JAXBElement<PreAuth3Response> createPreAuth3Response(PreAuth3Response value) {
        return new JAXBElement<PreAuth3Response>(_PreAuth3Response_QNAME, PreAuth3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth4")
    public JAXBElement<PreAuth4> createPreAuth4(PreAuth4 value) {
        return new JAXBElement<PreAuth4>(_PreAuth4_QNAME, PreAuth4.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuth4Response")
    public JAXBElement<PreAuth4Response> createPreAuth4Response(PreAuth4Response value) {
        return new JAXBElement<PreAuth4Response>(_PreAuth4Response_QNAME, PreAuth4Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PreAuthResponse")
    public JAXBElement<PreAuthResponse> createPreAuthResponse(PreAuthResponse value) {
        return new JAXBElement<PreAuthResponse>(_PreAuthResponse_QNAME, PreAuthResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PremiumSMS")
    public JAXBElement<PremiumSMS> createPremiumSMS(PremiumSMS value) {
        return new JAXBElement<PremiumSMS>(_PremiumSMS_QNAME, PremiumSMS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PremiumSMSResponse")
    public JAXBElement<PremiumSMSResponse> createPremiumSMSResponse(PremiumSMSResponse value) {
        return new JAXBElement<PremiumSMSResponse>(_PremiumSMSResponse_QNAME, PremiumSMSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase")
    public JAXBElement<Purchase> createPurchase(Purchase value) {
        return new JAXBElement<Purchase>(_Purchase_QNAME, Purchase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase2")
    public JAXBElement<Purchase2> createPurchase2(Purchase2 value) {
        // The parameter type limits what can be wrapped. Only a Purchase2, or a subclass of it,
        // compiles here, and it gets the Purchase2 element name.
        return new JAXBElement<Purchase2>(_Purchase2_QNAME, Purchase2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase2Response")
    public JAXBElement<Purchase2Response> createPurchase2Response(Purchase2Response value) {
        return new JAXBElement<Purchase2Response>(_Purchase2Response_QNAME, Purchase2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase3")
    public JAXBElement<Purchase3> createPurchase3(Purchase3 value) {
        return new JAXBElement<Purchase3>(_Purchase3_QNAME, Purchase3.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase3Response")
    public JAXBElement<Purchase3Response> createPurchase3Response(Purchase3Response value) {
        return new JAXBElement<Purchase3Response>(_Purchase3Response_QNAME, Purchase3Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase4")
    public JAXBElement<Purchase4> createPurchase4(Purchase4 value) {
        return new JAXBElement<Purchase4>(_Purchase4_QNAME, Purchase4.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Purchase4Response")
    public JAXBElement<Purchase4Response> createPurchase4Response(Purchase4Response value) {
        return new JAXBElement<Purchase4Response>(_Purchase4Response_QNAME, Purchase4Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "PurchaseResponse")
    public JAXBElement<PurchaseResponse> createPurchaseResponse(PurchaseResponse value) {
        return new JAXBElement<PurchaseResponse>(_PurchaseResponse_QNAME, PurchaseResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "ReAuthorize")
    public JAXBElement<ReAuthorize> createReAuthorize(ReAuthorize value) {
        return new JAXBElement<ReAuthorize>(_ReAuthorize_QNAME, ReAuthorize.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "ReAuthorizeResponse")
    public JAXBElement<ReAuthorizeResponse> createReAuthorizeResponse(ReAuthorizeResponse value) {
        return new JAXBElement<ReAuthorizeResponse>(_ReAuthorizeResponse_QNAME, ReAuthorizeResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "Reversal")
    public JAXBElement<Reversal> createReversal(Reversal value) {
        return new JAXBElement<Reversal>(_Reversal_QNAME, Reversal.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "ReversalInvoice")
    public JAXBElement<ReversalInvoice> createReversalInvoice(ReversalInvoice value) {
        return new JAXBElement<ReversalInvoice>(_ReversalInvoice_QNAME, ReversalInvoice.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "ReversalInvoiceResponse")
    public JAXBElement<ReversalInvoiceResponse> createReversalInvoiceResponse(ReversalInvoiceResponse value) {
        return new JAXBElement<ReversalInvoiceResponse>(_ReversalInvoiceResponse_QNAME, ReversalInvoiceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "ReversalResponse")
    public JAXBElement<ReversalResponse> createReversalResponse(ReversalResponse value) {
        return new JAXBElement<ReversalResponse>(_ReversalResponse_QNAME, ReversalResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "SendSmsCode")
    public JAXBElement<SendSmsCode> createSendSmsCode(SendSmsCode value) {
        return new JAXBElement<SendSmsCode>(_SendSmsCode_QNAME, SendSmsCode.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "SendSmsCodeResponse")
    public JAXBElement<SendSmsCodeResponse> createSendSmsCodeResponse(SendSmsCodeResponse value) {
        return new JAXBElement<SendSmsCodeResponse>(_SendSmsCodeResponse_QNAME, SendSmsCodeResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "TradeInTranche")
    public JAXBElement<TradeInTranche> createTradeInTranche(TradeInTranche value) {
        return new JAXBElement<TradeInTranche>(_TradeInTranche_QNAME, TradeInTranche.class, null, value);
    }

    @XmlElementDecl(namespace = "http://map.obvoza.com/", name = "TradeInTrancheResponse")
    public JAXBElement<TradeInTrancheResponse> createTradeInTrancheResponse(TradeInTrancheResponse value) {
        // Adding an element needs three edits kept in step: a QName constant, a bare creator, and
        // an element method whose annotation repeats that constant's namespace and local part.
        return new JAXBElement<TradeInTrancheResponse>(_TradeInTrancheResponse_QNAME, TradeInTrancheResponse.class, null, value);
    }

}
