/*
 * Serves as the JAXB registry for the pxorder binding classes. A JAXBContext built on this package
 * or on this class learns each type listed here from the return type of its no-argument create
 * method. It learns the global string element from the single @XmlElementDecl method. Each create
 * method only constructs a new instance, so callers get independent objects with default field
 * values and must fill them through setters before marshalling. The class keeps no mutable state;
 * its one field is a constant element name used when wrapping a bare String, so the methods may be
 * called in any order.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _String_QNAME = new QName("http://external.obvoza.com/PxOrder/", "string");

    /**
     * Nothing to initialise, since the class holds no instance state. One shared instance can
     * serve every caller, and extra instances cost nothing beyond the object itself.
     */
    public ObjectFactory() {
    }

    /**
     * Like every create method in this class, returns a new object on each call and caches
     * nothing. Two calls never hand out the same instance, so changes to one result cannot leak
     * into another.
     */
    public AccomplishPremiumSms createAccomplishPremiumSms() {
        return new AccomplishPremiumSms();
    }

    /**
     * Besides building the object, the declared return type is what registers
     * CreditOrderLineResponse with a context built from this registry. Deleting a method of this
     * kind can unbind a class that no other bound type refers to, and marshalling that class then
     * fails because the context does not know it.
     */
    public CreditOrderLineResponse createCreditOrderLineResponse() {
        return new CreditOrderLineResponse();
    }

    public Check createCheck() {
        return new Check();
    }

    public SaleInvoiceLedger createSaleInvoiceLedger() {
        return new SaleInvoiceLedger();
    }

    public CheckMsisdn createCheckMsisdn() {
        return new CheckMsisdn();
    }

    public FinalizeTransaction createFinalizeTransaction() {
        return new FinalizeTransaction();
    }

    /**
     * Request classes and their Response counterparts are spread through the class in no sorted
     * order, so createCheck and createCheckResponse are not adjacent. Search by name when checking
     * that an operation has both of its factories.
     */
    public CheckResponse createCheckResponse() {
        return new CheckResponse();
    }

    /**
     * Initialize, the numbered classes Initialize3 through Initialize8, and InitializeBasic are
     * separate types here, each with its own factory and its own response factory. The factory
     * never converts one variant into another, so callers must pick the exact class the operation
     * expects.
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    public GetAddressByPaymentMethodResponse createGetAddressByPaymentMethodResponse() {
        return new GetAddressByPaymentMethodResponse();
    }

    public Initialize5Response createInitialize5Response() {
        return new Initialize5Response();
    }

    /**
     * Capture and Capture2 to Capture5 follow the same scheme as the Initialize family: five
     * independent classes with five matching response factories, none of them sharing an instance
     * or a method here.
     */
    public Capture createCapture() {
        return new Capture();
    }

    public AddOrderAddress2Response createAddOrderAddress2Response() {
        return new AddOrderAddress2Response();
    }

    public CheckTransaction createCheckTransaction() {
        return new CheckTransaction();
    }

    public AddOrderAddress createAddOrderAddress() {
        return new AddOrderAddress();
    }

    public ReserveIVR createReserveIVR() {
        return new ReserveIVR();
    }

    /**
     * The Credit family runs from Credit through Credit5, and the CreditOrderLine family from
     * CreditOrderLine through CreditOrderLine3. Each numbered request has a matching numbered
     * response factory in this class, though not next to it in the file.
     */
    public Credit3Response createCredit3Response() {
        return new Credit3Response();
    }

    public CreditOrderLine2Response createCreditOrderLine2Response() {
        return new CreditOrderLine2Response();
    }

    public PreparePurchasePremiumSmsResponse createPreparePurchasePremiumSmsResponse() {
        return new PreparePurchasePremiumSmsResponse();
    }

    public SaleEVCResponse createSaleEVCResponse() {
        return new SaleEVCResponse();
    }

    public PrepareSaleDD2 createPrepareSaleDD2() {
        return new PrepareSaleDD2();
    }

    public CancelResponse createCancelResponse() {
        return new CancelResponse();
    }

    public GetTransactionDetailsResponse createGetTransactionDetailsResponse() {
        return new GetTransactionDetailsResponse();
    }

    public Capture4Response createCapture4Response() {
        return new Capture4Response();
    }

    public AuthorizeGC createAuthorizeGC() {
        return new AuthorizeGC();
    }

    /**
     * Nothing in the factory links SendSmsCode to VerifySmsCodeStatus. Each object is built on its
     * own, so any ordering between those operations is up to the calling code.
     */
    public VerifySmsCodeStatus createVerifySmsCodeStatus() {
        return new VerifySmsCodeStatus();
    }

    public PreparePurchaseWyWalletResponse createPreparePurchaseWyWalletResponse() {
        return new PreparePurchaseWyWalletResponse();
    }

    public SaleInvoice2 createSaleInvoice2() {
        return new SaleInvoice2();
    }

    public PurchaseFinancingInvoice createPurchaseFinancingInvoice() {
        return new PurchaseFinancingInvoice();
    }

    public Capture5 createCapture5() {
        return new Capture5();
    }

    public PurchaseInvoiceSale createPurchaseInvoiceSale() {
        return new PurchaseInvoiceSale();
    }

    public Capture4 createCapture4() {
        return new Capture4();
    }

    public Capture3 createCapture3() {
        return new Capture3();
    }

    public Capture2 createCapture2() {
        return new Capture2();
    }

    public SaleInvoice2Response createSaleInvoice2Response() {
        return new SaleInvoice2Response();
    }

    public CreditOrderLine createCreditOrderLine() {
        return new CreditOrderLine();
    }

    public AuthorizeInvoiceLedger createAuthorizeInvoiceLedger() {
        return new AuthorizeInvoiceLedger();
    }

    public Initialize4Response createInitialize4Response() {
        return new Initialize4Response();
    }

    public Cancel createCancel() {
        return new Cancel();
    }

    public Capture5Response createCapture5Response() {
        return new Capture5Response();
    }

    public Complete createComplete() {
        return new Complete();
    }

    public PurchasePartPaymentSaleResponse createPurchasePartPaymentSaleResponse() {
        return new PurchasePartPaymentSaleResponse();
    }

    public SaleCPAResponse createSaleCPAResponse() {
        return new SaleCPAResponse();
    }

    public AuthorizeGCResponse createAuthorizeGCResponse() {
        return new AuthorizeGCResponse();
    }

    public SaleInvoiceLedgerResponse createSaleInvoiceLedgerResponse() {
        return new SaleInvoiceLedgerResponse();
    }

    public AuthorizePXResponse createAuthorizePXResponse() {
        return new AuthorizePXResponse();
    }

    public Credit4Response createCredit4Response() {
        return new Credit4Response();
    }

    public PrepareSaleDD createPrepareSaleDD() {
        return new PrepareSaleDD();
    }

    public FinalizeTransactionResponse createFinalizeTransactionResponse() {
        return new FinalizeTransactionResponse();
    }

    public AuthorizeInvoiceLedgerResponse createAuthorizeInvoiceLedgerResponse() {
        return new AuthorizeInvoiceLedgerResponse();
    }

    public VerifySmsCodeStatusResponse createVerifySmsCodeStatusResponse() {
        return new VerifySmsCodeStatusResponse();
    }

    public Initialize8Response createInitialize8Response() {
        return new Initialize8Response();
    }

    public PreparePartPaymentSale createPreparePartPaymentSale() {
        return new PreparePartPaymentSale();
    }

    public GetAddressByPaymentMethod createGetAddressByPaymentMethod() {
        return new GetAddressByPaymentMethod();
    }

    public CheckTransactionResponse createCheckTransactionResponse() {
        return new CheckTransactionResponse();
    }

    public PurchaseFinancingResponse createPurchaseFinancingResponse() {
        return new PurchaseFinancingResponse();
    }

    public PurchasePX createPurchasePX() {
        return new PurchasePX();
    }

    public SendSmsCodeResponse createSendSmsCodeResponse() {
        return new SendSmsCodeResponse();
    }

    public PurchaseOTT createPurchaseOTT() {
        return new PurchaseOTT();
    }

    public PurchaseOTTResponse createPurchaseOTTResponse() {
        return new PurchaseOTTResponse();
    }

    public PurchasePremiumSms createPurchasePremiumSms() {
        return new PurchasePremiumSms();
    }

    public TransactionCheck2 createTransactionCheck2() {
        return new TransactionCheck2();
    }

    public Initialize7 createInitialize7() {
        return new Initialize7();
    }

    public Initialize6 createInitialize6() {
        return new Initialize6();
    }

    /**
     * A PrepareAuthorizeDDResponse made here starts with a null result. Callers should treat null
     * as absent, which is also the state of an unmarshalled reply that carried no
     * PrepareAuthorizeDDResult element.
     */
    public PrepareAuthorizeDDResponse createPrepareAuthorizeDDResponse() {
        return new PrepareAuthorizeDDResponse();
    }

    public Initialize5 createInitialize5() {
        return new Initialize5();
    }

    public Initialize4 createInitialize4() {
        return new Initialize4();
    }

    public Initialize3 createInitialize3() {
        return new Initialize3();
    }

    public PurchaseActivate createPurchaseActivate() {
        return new PurchaseActivate();
    }

    public Check2 createCheck2() {
        return new Check2();
    }

    public SaleGCResponse createSaleGCResponse() {
        return new SaleGCResponse();
    }

    public PreparePartPaymentSaleResponse createPreparePartPaymentSaleResponse() {
        return new PreparePartPaymentSaleResponse();
    }

    /**
     * The PrepareAuthorizeDD returned here holds accountNumber 0, userType 0 and four null
     * strings. The two numbers are primitives, so they are marshalled even if never set:
     * forgetting setAccountNumber sends an accountNumber element of 0 rather than omitting it. An
     * unset orderRef, userRef, bankName or hash is simply left out.
     */
    public PrepareAuthorizeDD createPrepareAuthorizeDD() {
        return new PrepareAuthorizeDD();
    }

    public SaleInvoice createSaleInvoice() {
        return new SaleInvoice();
    }

    public GetLowestMonthlyPartPaymentAmount createGetLowestMonthlyPartPaymentAmount() {
        return new GetLowestMonthlyPartPaymentAmount();
    }

    public PurchaseCreditAccountResponse createPurchaseCreditAccountResponse() {
        return new PurchaseCreditAccountResponse();
    }

    public PurchaseFinancingInvoiceResponse createPurchaseFinancingInvoiceResponse() {
        return new PurchaseFinancingInvoiceResponse();
    }

    public Initialize8 createInitialize8() {
        return new Initialize8();
    }

    public ReserveIVRResponse createReserveIVRResponse() {
        return new ReserveIVRResponse();
    }

    public AddMultipleOrderLines createAddMultipleOrderLines() {
        return new AddMultipleOrderLines();
    }

    /**
     * Container classes such as ArrayOfArrayOfString are registered the same way as the operation
     * classes, even though their names do not follow the request and response pattern. Removing
     * this factory can unbind them from the context too.
     */
    public ArrayOfArrayOfString createArrayOfArrayOfString() {
        return new ArrayOfArrayOfString();
    }

    public SalePX createSalePX() {
        return new SalePX();
    }

    public Capture2Response createCapture2Response() {
        return new Capture2Response();
    }

    public PurchaseCpaResponse createPurchaseCpaResponse() {
        return new PurchaseCpaResponse();
    }

    public GetTransactionDetails2 createGetTransactionDetails2() {
        return new GetTransactionDetails2();
    }

    public SendSmsCode createSendSmsCode() {
        return new SendSmsCode();
    }

    public InitializeBasic createInitializeBasic() {
        return new InitializeBasic();
    }

    /**
     * PreparePurchaseSwishResponse carries only a String result, so an instance from here is ready
     * for setPreparePurchaseSwishResult and needs no further setup.
     */
    public PreparePurchaseSwishResponse createPreparePurchaseSwishResponse() {
        return new PreparePurchaseSwishResponse();
    }

    public Credit5Response createCredit5Response() {
        return new Credit5Response();
    }

    public AuthenticateCpaResponse createAuthenticateCpaResponse() {
        return new AuthenticateCpaResponse();
    }

    public PurchaseCreditAccount createPurchaseCreditAccount() {
        return new PurchaseCreditAccount();
    }

    public PurchasePXResponse createPurchasePXResponse() {
        return new PurchasePXResponse();
    }

    /**
     * A fresh PreparePurchaseWyWallet has accountNumber 0 and null orderRef, returnUrl and hash.
     * If sent unchanged, the marshalled request holds only an accountNumber element with value 0,
     * since null strings are omitted from the output.
     */
    public PreparePurchaseWyWallet createPreparePurchaseWyWallet() {
        return new PreparePurchaseWyWallet();
    }

    public CheckMsisdnResponse createCheckMsisdnResponse() {
        return new CheckMsisdnResponse();
    }

    public PurchaseInvoiceCorporate createPurchaseInvoiceCorporate() {
        return new PurchaseInvoiceCorporate();
    }

    public CaptureResponse createCaptureResponse() {
        return new CaptureResponse();
    }

    public Initialize7Response createInitialize7Response() {
        return new Initialize7Response();
    }

    public GetTransactionDetails createGetTransactionDetails() {
        return new GetTransactionDetails();
    }

    public PurchasePremiumSmsResponse createPurchasePremiumSmsResponse() {
        return new PurchasePremiumSmsResponse();
    }

    public PurchaseCpa createPurchaseCpa() {
        return new PurchaseCpa();
    }

    public InvoiceLinkGetResponse createInvoiceLinkGetResponse() {
        return new InvoiceLinkGetResponse();
    }

    public TransactionCheck2Response createTransactionCheck2Response() {
        return new TransactionCheck2Response();
    }

    public PurchaseInvoiceCorporateResponse createPurchaseInvoiceCorporateResponse() {
        return new PurchaseInvoiceCorporateResponse();
    }

    public Cancel2Response createCancel2Response() {
        return new Cancel2Response();
    }

    public SaleEVC createSaleEVC() {
        return new SaleEVC();
    }

    public SaleGC createSaleGC() {
        return new SaleGC();
    }

    public CompleteResponse createCompleteResponse() {
        return new CompleteResponse();
    }

    public PurchaseActivateResponse createPurchaseActivateResponse() {
        return new PurchaseActivateResponse();
    }

    /**
     * The PreparePurchasePremiumSms request and its response are separate classes. The response's
     * result element is named PreparePurchasePremiumSmsResult, which its class maps onto a
     * lower-case field.
     */
    public PreparePurchasePremiumSms createPreparePurchasePremiumSms() {
        return new PreparePurchasePremiumSms();
    }

    public PurchaseInvoiceSaleResponse createPurchaseInvoiceSaleResponse() {
        return new PurchaseInvoiceSaleResponse();
    }

    public PreparePurchaseSwish createPreparePurchaseSwish() {
        return new PreparePurchaseSwish();
    }

    public CreditOrderLine3Response createCreditOrderLine3Response() {
        return new CreditOrderLine3Response();
    }

    public AuthorizeInvoice createAuthorizeInvoice() {
        return new AuthorizeInvoice();
    }

    public PurchasePartPaymentSale createPurchasePartPaymentSale() {
        return new PurchasePartPaymentSale();
    }

    public Credit2 createCredit2() {
        return new Credit2();
    }

    public SaleIVR createSaleIVR() {
        return new SaleIVR();
    }

    public Credit3 createCredit3() {
        return new Credit3();
    }

    public Credit4 createCredit4() {
        return new Credit4();
    }

    public Credit5 createCredit5() {
        return new Credit5();
    }

    public SaleIVRResponse createSaleIVRResponse() {
        return new SaleIVRResponse();
    }

    public AuthorizeInvoiceResponse createAuthorizeInvoiceResponse() {
        return new AuthorizeInvoiceResponse();
    }

    public AuthorizeEVC createAuthorizeEVC() {
        return new AuthorizeEVC();
    }

    public GetTransactionDetails2Response createGetTransactionDetails2Response() {
        return new GetTransactionDetails2Response();
    }

    public Initialize3Response createInitialize3Response() {
        return new Initialize3Response();
    }

    public AuthenticateCpa createAuthenticateCpa() {
        return new AuthenticateCpa();
    }

    public AddOrderAddress2 createAddOrderAddress2() {
        return new AddOrderAddress2();
    }

    public Capture3Response createCapture3Response() {
        return new Capture3Response();
    }

    public Check2Response createCheck2Response() {
        return new Check2Response();
    }

    public PurchaseWyWallet createPurchaseWyWallet() {
        return new PurchaseWyWallet();
    }

    public PurchaseInvoicePrivate createPurchaseInvoicePrivate() {
        return new PurchaseInvoicePrivate();
    }

    public PurchaseFinancing createPurchaseFinancing() {
        return new PurchaseFinancing();
    }

    public Initialize6Response createInitialize6Response() {
        return new Initialize6Response();
    }

    public AddOrderAddressResponse createAddOrderAddressResponse() {
        return new AddOrderAddressResponse();
    }

    public Credit2Response createCredit2Response() {
        return new Credit2Response();
    }

    public GetApprovedDeliveryAddressResponse createGetApprovedDeliveryAddressResponse() {
        return new GetApprovedDeliveryAddressResponse();
    }

    public Credit createCredit() {
        return new Credit();
    }

    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    public SalePXResponse createSalePXResponse() {
        return new SalePXResponse();
    }

    public GetApprovedDeliveryAddress createGetApprovedDeliveryAddress() {
        return new GetApprovedDeliveryAddress();
    }

    public PurchaseInvoicePrivateResponse createPurchaseInvoicePrivateResponse() {
        return new PurchaseInvoicePrivateResponse();
    }

    public Cancel2 createCancel2() {
        return new Cancel2();
    }

    public GetLowestMonthlyPartPaymentAmountResponse createGetLowestMonthlyPartPaymentAmountResponse() {
        return new GetLowestMonthlyPartPaymentAmountResponse();
    }

    public InitializeBasicResponse createInitializeBasicResponse() {
        return new InitializeBasicResponse();
    }

    public AddSingleOrderLine2Response createAddSingleOrderLine2Response() {
        return new AddSingleOrderLine2Response();
    }

    public SaleCPA createSaleCPA() {
        return new SaleCPA();
    }

    public AccomplishPremiumSmsResponse createAccomplishPremiumSmsResponse() {
        return new AccomplishPremiumSmsResponse();
    }

    public PurchaseWyWalletResponse createPurchaseWyWalletResponse() {
        return new PurchaseWyWalletResponse();
    }

    public InvoiceLinkGet createInvoiceLinkGet() {
        return new InvoiceLinkGet();
    }

    public PrepareSaleDDResponse createPrepareSaleDDResponse() {
        return new PrepareSaleDDResponse();
    }

    public AuthorizePX createAuthorizePX() {
        return new AuthorizePX();
    }

    public CreditOrderLine3 createCreditOrderLine3() {
        return new CreditOrderLine3();
    }

    public SaleInvoiceResponse createSaleInvoiceResponse() {
        return new SaleInvoiceResponse();
    }

    public CreditOrderLine2 createCreditOrderLine2() {
        return new CreditOrderLine2();
    }

    public AddSingleOrderLineResponse createAddSingleOrderLineResponse() {
        return new AddSingleOrderLineResponse();
    }

    public AddSingleOrderLine2 createAddSingleOrderLine2() {
        return new AddSingleOrderLine2();
    }

    public AddSingleOrderLine createAddSingleOrderLine() {
        return new AddSingleOrderLine();
    }

    public CreditResponse createCreditResponse() {
        return new CreditResponse();
    }

    /**
     * When a new operation class is added to this package, give it a create method here, next to
     * one for its response. That keeps it visible to any context built from this registry rather
     * than from an explicit class list.
     */
    public AddMultipleOrderLinesResponse createAddMultipleOrderLinesResponse() {
        return new AddMultipleOrderLinesResponse();
    }

    public AuthorizeEVCResponse createAuthorizeEVCResponse() {
        return new AuthorizeEVCResponse();
    }

    public PrepareSaleDD2Response createPrepareSaleDD2Response() {
        return new PrepareSaleDD2Response();
    }

    /**
     * ArrayOfString is registered here just like ArrayOfArrayOfString, and its instance comes from
     * its default constructor with nothing more done to it.
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    @XmlElementDecl(namespace = "http://external.obvoza.com/PxOrder/", name = "string")
    public JAXBElement<String> createString(String value) {
        return new JAXBElement<String>(_String_QNAME, String.class, null, value);
    }

}
