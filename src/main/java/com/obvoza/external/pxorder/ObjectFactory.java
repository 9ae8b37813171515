/*
 * A JAXB object registry for one SOAP order-service namespace. It has one create method for each
 * request and response message class, and each of these returns a new, default-constructed
 * instance. The one exception is createString, which wraps a bare String in a JAXBElement named
 * "string" in that namespace. A JAXB context uses the methods and the element declaration here
 * when it maps XML to these classes. The only shared state is the static QName constant, so the
 * methods can be called in any order and from any thread.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * This is the element name used only by createString, made of the namespace URI and the local
     * part "string". It is static final, so it is built once at class load and shared by every
     * ObjectFactory instance.
     */
    private final static QName _String_QNAME = new QName("http://external.obvoza.com/PxOrder/", "string");

    /**
     * JAXB creates registries reflectively, so this public no-argument constructor is needed. The
     * factory holds no per-instance state, so any number of instances behave the same.
     */
    public ObjectFactory() {
    }

    /**
     * Each call returns a fresh object and nothing is cached. Two requests built from the same
     * factory never share fields.
     */
    public Initialize8 createInitialize8() {
        return new Initialize8();
    }

    /**
     * The response holds a single string bound to the Initialize8Result element. It stays null
     * until a caller sets it or unmarshalling fills it.
     */
    public Initialize8Response createInitialize8Response() {
        return new Initialize8Response();
    }

    /**
     * The numbered Initialize variants from 3 to 7 follow the same pattern as Initialize8: a
     * request factory followed by its Response factory, each returning a new instance.
     */
    public Initialize3 createInitialize3() {
        return new Initialize3();
    }

    public Initialize3Response createInitialize3Response() {
        return new Initialize3Response();
    }

    public Initialize4 createInitialize4() {
        return new Initialize4();
    }

    public Initialize4Response createInitialize4Response() {
        return new Initialize4Response();
    }

    public Initialize5 createInitialize5() {
        return new Initialize5();
    }

    public Initialize5Response createInitialize5Response() {
        return new Initialize5Response();
    }

    public Initialize6 createInitialize6() {
        return new Initialize6();
    }

    public Initialize6Response createInitialize6Response() {
        return new Initialize6Response();
    }

    public Initialize7 createInitialize7() {
        return new Initialize7();
    }

    public Initialize7Response createInitialize7Response() {
        return new Initialize7Response();
    }

    /**
     * This is the unnumbered Initialize request. Like the numbered ones, it is created empty and
     * must be populated before marshalling.
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * InitializeResponse has one string field bound to the InitializeResult element. It is null
     * until it is set or unmarshalled.
     */
    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    /**
     * InitializeBasic starts with accountNumber at 0 and every string field null. Its propOrder
     * fixes the XML element order: accountNumber, purchaseOperation, orderID, productNumber,
     * priceArgList, description, returnURL, hash. Because accountNumber is a primitive long, it is
     * always written, even when never set. A zero therefore goes out as 0 rather than being left
     * out.
     */
    public InitializeBasic createInitializeBasic() {
        return new InitializeBasic();
    }

    /**
     * InitializeBasicResponse carries one string bound to the InitializeBasicResult element. It
     * defaults to null like the other single-result responses.
     */
    public InitializeBasicResponse createInitializeBasicResponse() {
        return new InitializeBasicResponse();
    }

    /**
     * Complete and CompleteResponse are paired in the same way as the Initialize messages. The
     * request and response objects are independent, so nothing links them besides the caller's own
     * flow.
     */
    public Complete createComplete() {
        return new Complete();
    }

    public CompleteResponse createCompleteResponse() {
        return new CompleteResponse();
    }

    public CheckTransaction createCheckTransaction() {
        return new CheckTransaction();
    }

    public CheckTransactionResponse createCheckTransactionResponse() {
        return new CheckTransactionResponse();
    }

    public Check2 createCheck2() {
        return new Check2();
    }

    public Check2Response createCheck2Response() {
        return new Check2Response();
    }

    public Check createCheck() {
        return new Check();
    }

    public CheckResponse createCheckResponse() {
        return new CheckResponse();
    }

    /**
     * This starts a run of sale, authorize and purchase messages. Each has a request factory
     * immediately followed by its Response factory.
     */
    public SalePX createSalePX() {
        return new SalePX();
    }

    public SalePXResponse createSalePXResponse() {
        return new SalePXResponse();
    }

    public AuthorizePX createAuthorizePX() {
        return new AuthorizePX();
    }

    public AuthorizePXResponse createAuthorizePXResponse() {
        return new AuthorizePXResponse();
    }

    public PurchasePX createPurchasePX() {
        return new PurchasePX();
    }

    public PurchasePXResponse createPurchasePXResponse() {
        return new PurchasePXResponse();
    }

    public PurchaseActivate createPurchaseActivate() {
        return new PurchaseActivate();
    }

    public PurchaseActivateResponse createPurchaseActivateResponse() {
        return new PurchaseActivateResponse();
    }

    public PurchaseOTT createPurchaseOTT() {
        return new PurchaseOTT();
    }

    public PurchaseOTTResponse createPurchaseOTTResponse() {
        return new PurchaseOTTResponse();
    }

    public PurchaseWyWallet createPurchaseWyWallet() {
        return new PurchaseWyWallet();
    }

    public PurchaseWyWalletResponse createPurchaseWyWalletResponse() {
        return new PurchaseWyWalletResponse();
    }

    public PreparePurchaseWyWallet createPreparePurchaseWyWallet() {
        return new PreparePurchaseWyWallet();
    }

    public PreparePurchaseWyWalletResponse createPreparePurchaseWyWalletResponse() {
        return new PreparePurchaseWyWalletResponse();
    }

    /**
     * Each PreparePurchaseSwish call yields a new request instance with its fields at their
     * defaults.
     */
    public PreparePurchaseSwish createPreparePurchaseSwish() {
        return new PreparePurchaseSwish();
    }

    public PreparePurchaseSwishResponse createPreparePurchaseSwishResponse() {
        return new PreparePurchaseSwishResponse();
    }

    public AuthenticateCpa createAuthenticateCpa() {
        return new AuthenticateCpa();
    }

    public AuthenticateCpaResponse createAuthenticateCpaResponse() {
        return new AuthenticateCpaResponse();
    }

    public SaleCPA createSaleCPA() {
        return new SaleCPA();
    }

    public SaleCPAResponse createSaleCPAResponse() {
        return new SaleCPAResponse();
    }

    public PurchaseCpa createPurchaseCpa() {
        return new PurchaseCpa();
    }

    public PurchaseCpaResponse createPurchaseCpaResponse() {
        return new PurchaseCpaResponse();
    }

    public ReserveIVR createReserveIVR() {
        return new ReserveIVR();
    }

    public ReserveIVRResponse createReserveIVRResponse() {
        return new ReserveIVRResponse();
    }

    public SaleIVR createSaleIVR() {
        return new SaleIVR();
    }

    public SaleIVRResponse createSaleIVRResponse() {
        return new SaleIVRResponse();
    }

    /**
     * Cancel2 and Cancel each get their own request and response factories. The numbered form is
     * listed before the unnumbered one here, and that order has no effect on JAXB.
     */
    public Cancel2 createCancel2() {
        return new Cancel2();
    }

    public Cancel2Response createCancel2Response() {
        return new Cancel2Response();
    }

    public Cancel createCancel() {
        return new Cancel();
    }

    public CancelResponse createCancelResponse() {
        return new CancelResponse();
    }

    /**
     * The Credit variants 2 to 5 and the plain Credit follow the same one-request-one-response
     * pairing.
     */
    public Credit2 createCredit2() {
        return new Credit2();
    }

    public Credit2Response createCredit2Response() {
        return new Credit2Response();
    }

    public Credit3 createCredit3() {
        return new Credit3();
    }

    public Credit3Response createCredit3Response() {
        return new Credit3Response();
    }

    public Credit4 createCredit4() {
        return new Credit4();
    }

    public Credit4Response createCredit4Response() {
        return new Credit4Response();
    }

    public Credit5 createCredit5() {
        return new Credit5();
    }

    public Credit5Response createCredit5Response() {
        return new Credit5Response();
    }

    public Credit createCredit() {
        return new Credit();
    }

    public CreditResponse createCreditResponse() {
        return new CreditResponse();
    }

    /**
     * The CreditOrderLine factories come in three forms: numbered 2, numbered 3 and unnumbered,
     * each with its own Response type.
     */
    public CreditOrderLine2 createCreditOrderLine2() {
        return new CreditOrderLine2();
    }

    public CreditOrderLine2Response createCreditOrderLine2Response() {
        return new CreditOrderLine2Response();
    }

    public CreditOrderLine3 createCreditOrderLine3() {
        return new CreditOrderLine3();
    }

    public CreditOrderLine3Response createCreditOrderLine3Response() {
        return new CreditOrderLine3Response();
    }

    public CreditOrderLine createCreditOrderLine() {
        return new CreditOrderLine();
    }

    public CreditOrderLineResponse createCreditOrderLineResponse() {
        return new CreditOrderLineResponse();
    }

    /**
     * Capture and its numbered variants 2 to 5 each return a fresh request or response object on
     * every call.
     */
    public Capture createCapture() {
        return new Capture();
    }

    public CaptureResponse createCaptureResponse() {
        return new CaptureResponse();
    }

    public Capture2 createCapture2() {
        return new Capture2();
    }

    public Capture2Response createCapture2Response() {
        return new Capture2Response();
    }

    public Capture3 createCapture3() {
        return new Capture3();
    }

    public Capture3Response createCapture3Response() {
        return new Capture3Response();
    }

    public Capture4 createCapture4() {
        return new Capture4();
    }

    public Capture4Response createCapture4Response() {
        return new Capture4Response();
    }

    public Capture5 createCapture5() {
        return new Capture5();
    }

    public Capture5Response createCapture5Response() {
        return new Capture5Response();
    }

    public SaleEVC createSaleEVC() {
        return new SaleEVC();
    }

    public SaleEVCResponse createSaleEVCResponse() {
        return new SaleEVCResponse();
    }

    public AuthorizeEVC createAuthorizeEVC() {
        return new AuthorizeEVC();
    }

    public AuthorizeEVCResponse createAuthorizeEVCResponse() {
        return new AuthorizeEVCResponse();
    }

    /**
     * The order-line messages follow. AddSingleOrderLine and AddSingleOrderLine2 are ordinary
     * request/response pairs.
     */
    public AddSingleOrderLine createAddSingleOrderLine() {
        return new AddSingleOrderLine();
    }

    public AddSingleOrderLineResponse createAddSingleOrderLineResponse() {
        return new AddSingleOrderLineResponse();
    }

    public AddSingleOrderLine2 createAddSingleOrderLine2() {
        return new AddSingleOrderLine2();
    }

    public AddSingleOrderLine2Response createAddSingleOrderLine2Response() {
        return new AddSingleOrderLine2Response();
    }

    /**
     * AddMultipleOrderLines is the first request here whose Response factory is not directly after
     * it. ArrayOfArrayOfString sits between them.
     */
    public AddMultipleOrderLines createAddMultipleOrderLines() {
        return new AddMultipleOrderLines();
    }

    /**
     * ArrayOfArrayOfString has no Response counterpart. Like ArrayOfString near the end, it is a
     * plain factory for a container type rather than one side of a request/response pair.
     */
    public ArrayOfArrayOfString createArrayOfArrayOfString() {
        return new ArrayOfArrayOfString();
    }

    public AddMultipleOrderLinesResponse createAddMultipleOrderLinesResponse() {
        return new AddMultipleOrderLinesResponse();
    }

    /**
     * The PrepareSaleDD, PrepareSaleDD2 and PrepareAuthorizeDD messages are each created empty,
     * one new instance per call.
     */
    public PrepareSaleDD createPrepareSaleDD() {
        return new PrepareSaleDD();
    }

    public PrepareSaleDDResponse createPrepareSaleDDResponse() {
        return new PrepareSaleDDResponse();
    }

    public PrepareSaleDD2 createPrepareSaleDD2() {
        return new PrepareSaleDD2();
    }

    public PrepareSaleDD2Response createPrepareSaleDD2Response() {
        return new PrepareSaleDD2Response();
    }

    public PrepareAuthorizeDD createPrepareAuthorizeDD() {
        return new PrepareAuthorizeDD();
    }

    public PrepareAuthorizeDDResponse createPrepareAuthorizeDDResponse() {
        return new PrepareAuthorizeDDResponse();
    }

    /**
     * The invoice sale messages come in three forms: SaleInvoice, SaleInvoice2 and
     * SaleInvoiceLedger. Each has a matching Response factory.
     */
    public SaleInvoice createSaleInvoice() {
        return new SaleInvoice();
    }

    public SaleInvoiceResponse createSaleInvoiceResponse() {
        return new SaleInvoiceResponse();
    }

    public SaleInvoice2 createSaleInvoice2() {
        return new SaleInvoice2();
    }

    public SaleInvoice2Response createSaleInvoice2Response() {
        return new SaleInvoice2Response();
    }

    public SaleInvoiceLedger createSaleInvoiceLedger() {
        return new SaleInvoiceLedger();
    }

    public SaleInvoiceLedgerResponse createSaleInvoiceLedgerResponse() {
        return new SaleInvoiceLedgerResponse();
    }

    public AddOrderAddress createAddOrderAddress() {
        return new AddOrderAddress();
    }

    public AddOrderAddressResponse createAddOrderAddressResponse() {
        return new AddOrderAddressResponse();
    }

    public AddOrderAddress2 createAddOrderAddress2() {
        return new AddOrderAddress2();
    }

    public AddOrderAddress2Response createAddOrderAddress2Response() {
        return new AddOrderAddress2Response();
    }

    public AuthorizeGC createAuthorizeGC() {
        return new AuthorizeGC();
    }

    public AuthorizeGCResponse createAuthorizeGCResponse() {
        return new AuthorizeGCResponse();
    }

    public SaleGC createSaleGC() {
        return new SaleGC();
    }

    public SaleGCResponse createSaleGCResponse() {
        return new SaleGCResponse();
    }

    /**
     * The transaction-detail lookups, in numbered and unnumbered form, and TransactionCheck2
     * follow the same pairing.
     */
    public GetTransactionDetails2 createGetTransactionDetails2() {
        return new GetTransactionDetails2();
    }

    public GetTransactionDetails2Response createGetTransactionDetails2Response() {
        return new GetTransactionDetails2Response();
    }

    public GetTransactionDetails createGetTransactionDetails() {
        return new GetTransactionDetails();
    }

    public GetTransactionDetailsResponse createGetTransactionDetailsResponse() {
        return new GetTransactionDetailsResponse();
    }

    public TransactionCheck2 createTransactionCheck2() {
        return new TransactionCheck2();
    }

    public TransactionCheck2Response createTransactionCheck2Response() {
        return new TransactionCheck2Response();
    }

    public AuthorizeInvoice createAuthorizeInvoice() {
        return new AuthorizeInvoice();
    }

    public AuthorizeInvoiceResponse createAuthorizeInvoiceResponse() {
        return new AuthorizeInvoiceResponse();
    }

    public AuthorizeInvoiceLedger createAuthorizeInvoiceLedger() {
        return new AuthorizeInvoiceLedger();
    }

    public AuthorizeInvoiceLedgerResponse createAuthorizeInvoiceLedgerResponse() {
        return new AuthorizeInvoiceLedgerResponse();
    }

    public PurchaseInvoicePrivate createPurchaseInvoicePrivate() {
        return new PurchaseInvoicePrivate();
    }

    public PurchaseInvoicePrivateResponse createPurchaseInvoicePrivateResponse() {
        return new PurchaseInvoicePrivateResponse();
    }

    public PurchaseInvoiceCorporate createPurchaseInvoiceCorporate() {
        return new PurchaseInvoiceCorporate();
    }

    public PurchaseInvoiceCorporateResponse createPurchaseInvoiceCorporateResponse() {
        return new PurchaseInvoiceCorporateResponse();
    }

    public PurchaseInvoiceSale createPurchaseInvoiceSale() {
        return new PurchaseInvoiceSale();
    }

    public PurchaseInvoiceSaleResponse createPurchaseInvoiceSaleResponse() {
        return new PurchaseInvoiceSaleResponse();
    }

    public PurchasePartPaymentSale createPurchasePartPaymentSale() {
        return new PurchasePartPaymentSale();
    }

    public PurchasePartPaymentSaleResponse createPurchasePartPaymentSaleResponse() {
        return new PurchasePartPaymentSaleResponse();
    }

    public PreparePartPaymentSale createPreparePartPaymentSale() {
        return new PreparePartPaymentSale();
    }

    public PreparePartPaymentSaleResponse createPreparePartPaymentSaleResponse() {
        return new PreparePartPaymentSaleResponse();
    }

    public GetAddressByPaymentMethod createGetAddressByPaymentMethod() {
        return new GetAddressByPaymentMethod();
    }

    public GetAddressByPaymentMethodResponse createGetAddressByPaymentMethodResponse() {
        return new GetAddressByPaymentMethodResponse();
    }

    /**
     * InvoiceLinkGet has accountNumber as a long, transactionNumber as an int and hash as a
     * String, written in that order. Both numbers are primitives, so an unset value is marshalled
     * as 0 instead of being omitted. Only hash can be absent, when it is null.
     */
    public InvoiceLinkGet createInvoiceLinkGet() {
        return new InvoiceLinkGet();
    }

    /**
     * InvoiceLinkGetResponse holds a single string bound to the InvoiceLinkGetResult element. It
     * is null until it is set or unmarshalled.
     */
    public InvoiceLinkGetResponse createInvoiceLinkGetResponse() {
        return new InvoiceLinkGetResponse();
    }

    public GetLowestMonthlyPartPaymentAmount createGetLowestMonthlyPartPaymentAmount() {
        return new GetLowestMonthlyPartPaymentAmount();
    }

    public GetLowestMonthlyPartPaymentAmountResponse createGetLowestMonthlyPartPaymentAmountResponse() {
        return new GetLowestMonthlyPartPaymentAmountResponse();
    }

    public PurchaseFinancing createPurchaseFinancing() {
        return new PurchaseFinancing();
    }

    public PurchaseFinancingResponse createPurchaseFinancingResponse() {
        return new PurchaseFinancingResponse();
    }

    public GetApprovedDeliveryAddress createGetApprovedDeliveryAddress() {
        return new GetApprovedDeliveryAddress();
    }

    public GetApprovedDeliveryAddressResponse createGetApprovedDeliveryAddressResponse() {
        return new GetApprovedDeliveryAddressResponse();
    }

    public FinalizeTransaction createFinalizeTransaction() {
        return new FinalizeTransaction();
    }

    public FinalizeTransactionResponse createFinalizeTransactionResponse() {
        return new FinalizeTransactionResponse();
    }

    public PurchaseFinancingInvoice createPurchaseFinancingInvoice() {
        return new PurchaseFinancingInvoice();
    }

    public PurchaseFinancingInvoiceResponse createPurchaseFinancingInvoiceResponse() {
        return new PurchaseFinancingInvoiceResponse();
    }

    public PurchaseCreditAccount createPurchaseCreditAccount() {
        return new PurchaseCreditAccount();
    }

    public PurchaseCreditAccountResponse createPurchaseCreditAccountResponse() {
        return new PurchaseCreditAccountResponse();
    }

    /**
     * The premium SMS flow has three message pairs: PreparePurchasePremiumSms,
     * AccomplishPremiumSms and PurchasePremiumSms. Each pair has its own independent request and
     * response objects.
     */
    public PreparePurchasePremiumSms createPreparePurchasePremiumSms() {
        return new PreparePurchasePremiumSms();
    }

    public PreparePurchasePremiumSmsResponse createPreparePurchasePremiumSmsResponse() {
        return new PreparePurchasePremiumSmsResponse();
    }

    public AccomplishPremiumSms createAccomplishPremiumSms() {
        return new AccomplishPremiumSms();
    }

    public AccomplishPremiumSmsResponse createAccomplishPremiumSmsResponse() {
        return new AccomplishPremiumSmsResponse();
    }

    public PurchasePremiumSms createPurchasePremiumSms() {
        return new PurchasePremiumSms();
    }

    public PurchasePremiumSmsResponse createPurchasePremiumSmsResponse() {
        return new PurchasePremiumSmsResponse();
    }

    /**
     * CheckMsisdn, SendSmsCode and VerifySmsCodeStatus are plain request/response pairs. Each call
     * returns a new, empty object.
     */
    public CheckMsisdn createCheckMsisdn() {
        return new CheckMsisdn();
    }

    public CheckMsisdnResponse createCheckMsisdnResponse() {
        return new CheckMsisdnResponse();
    }

    public SendSmsCode createSendSmsCode() {
        return new SendSmsCode();
    }

    public SendSmsCodeResponse createSendSmsCodeResponse() {
        return new SendSmsCodeResponse();
    }

    public VerifySmsCodeStatus createVerifySmsCodeStatus() {
        return new VerifySmsCodeStatus();
    }

    public VerifySmsCodeStatusResponse createVerifySmsCodeStatusResponse() {
        return new VerifySmsCodeStatusResponse();
    }

    /**
     * ArrayOfString, like ArrayOfArrayOfString, has no Response factory beside it. It returns a
     * new, empty container each time.
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    @XmlElementDecl(namespace = "http://external.obvoza.com/PxOrder/", name = "string")
    public JAXBElement<String> createString(String value) {
        // A null scope marks the element as global rather than local to one class. Passing
        // String.class as the declared type makes the marshaller write the value as the element's
        // text. A new wrapper is created on every call, so callers never share one.
        return new JAXBElement<String>(_String_QNAME, String.class, null, value);
    }

}
