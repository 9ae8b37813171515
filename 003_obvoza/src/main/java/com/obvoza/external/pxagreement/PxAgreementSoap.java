/*
 * Declares the remote operations of the PxAgreement SOAP service as an interface that JAX-WS turns
 * into a proxy, got from PxAgreement or PxAgreementTest through getPxAgreementSoap. Each method is
 * one request-response call: its arguments are packed into the request wrapper class named in
 * @RequestWrapper and sent with the action URI from @WebMethod. The single String result is then
 * read from the @WebResult element inside the response wrapper. Every operation takes the long
 * accountNumber first and a String hash last. AutoPay2 adds purchaseOperation to AutoPay, AutoPay3
 * adds currency after it, and AutoPayCpa takes the same arguments as AutoPay3.
 */
package com.obvoza.external.pxagreement;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://external.obvoza.com/PxAgreement/", name = "PxAgreementSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface PxAgreementSoap {

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param price
     * @param productNumber
     * @param description
     * @param orderId
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay", action = "http://external.obvoza.com/PxAgreement/AutoPay")
    @WebResult(name = "AutoPayResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay")
    @ResponseWrapper(localName = "AutoPayResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayResponse")
    public java.lang.String autoPay(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int price,
        @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String productNumber,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String orderId,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param price
     * @param productNumber
     * @param description
     * @param orderId
     * @param purchaseOperation
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay2", action = "http://external.obvoza.com/PxAgreement/AutoPay2")
    @WebResult(name = "AutoPay2Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay2", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay2")
    @ResponseWrapper(localName = "AutoPay2Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay2Response")
    public java.lang.String autoPay2(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int price,
        @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String productNumber,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String orderId,
        @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String purchaseOperation,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param price
     * @param productNumber
     * @param description
     * @param orderId
     * @param purchaseOperation
     * @param currency
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay3", action = "http://external.obvoza.com/PxAgreement/AutoPay3")
    @WebResult(name = "AutoPay3Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay3", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay3")
    @ResponseWrapper(localName = "AutoPay3Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay3Response")
    public java.lang.String autoPay3(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int price,
        @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String productNumber,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String orderId,
        @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String purchaseOperation,
        @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String currency,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param clientType
     * @param clientRef
     * @param merchantRef
     * @param description
     * @param paymentMethod
     * @param maxAmount
     * @param notifyUrl
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement", action = "http://external.obvoza.com/PxAgreement/CreateAgreement")
    @WebResult(name = "CreateAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement")
    @ResponseWrapper(localName = "CreateAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreementResponse")
    public java.lang.String createAgreement(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int clientType,
        @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String clientRef,
        @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String merchantRef,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long paymentMethod,
        @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int maxAmount,
        @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String notifyUrl,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param clientType
     * @param clientRef
     * @param merchantRef
     * @param description
     * @param paymentMethod
     * @param maxAmount
     * @param notifyUrl
     * @param startDate
     * @param stopDate
     * @param maxLimitPeriod
     * @param maxPeriod
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement2", action = "http://external.obvoza.com/PxAgreement/CreateAgreement2")
    @WebResult(name = "CreateAgreement2Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement2", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement2")
    @ResponseWrapper(localName = "CreateAgreement2Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement2Response")
    public java.lang.String createAgreement2(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int clientType,
        @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String clientRef,
        @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String merchantRef,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long paymentMethod,
        @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int maxAmount,
        @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String notifyUrl,
        @WebParam(name = "startDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String startDate,
        @WebParam(name = "stopDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String stopDate,
        @WebParam(name = "maxLimitPeriod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int maxLimitPeriod,
        @WebParam(name = "maxPeriod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int maxPeriod,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param merchantRef
     * @param description
     * @param purchaseOperation
     * @param maxAmount
     * @param notifyUrl
     * @param startDate
     * @param stopDate
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement3", action = "http://external.obvoza.com/PxAgreement/CreateAgreement3")
    @WebResult(name = "CreateAgreement3Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement3", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement3")
    @ResponseWrapper(localName = "CreateAgreement3Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement3Response")
    public java.lang.String createAgreement3(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String merchantRef,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String purchaseOperation,
        @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int maxAmount,
        @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String notifyUrl,
        @WebParam(name = "startDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String startDate,
        @WebParam(name = "stopDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String stopDate,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DeleteAgreement", action = "http://external.obvoza.com/PxAgreement/DeleteAgreement")
    @WebResult(name = "DeleteAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "DeleteAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.DeleteAgreement")
    @ResponseWrapper(localName = "DeleteAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.DeleteAgreementResponse")
    public java.lang.String deleteAgreement(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param clientType
     * @param clientRef
     * @param password
     * @param agreementRef
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "ActivatePxAgreement", action = "http://external.obvoza.com/PxAgreement/ActivatePxAgreement")
    @WebResult(name = "ActivatePxAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "ActivatePxAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.ActivatePxAgreement")
    @ResponseWrapper(localName = "ActivatePxAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.ActivatePxAgreementResponse")
    public java.lang.String activatePxAgreement(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int clientType,
        @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String clientRef,
        @WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String password,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Check", action = "http://external.obvoza.com/PxAgreement/Check")
    @WebResult(name = "CheckResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "Check", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.Check")
    @ResponseWrapper(localName = "CheckResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CheckResponse")
    public java.lang.String check(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );

    /**
     * 
     * @param accountNumber
     * @param agreementRef
     * @param price
     * @param productNumber
     * @param description
     * @param orderId
     * @param purchaseOperation
     * @param currency
     * @param hash
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "AutoPayCpa", action = "http://external.obvoza.com/PxAgreement/AutoPayCpa")
    @WebResult(name = "AutoPayCpaResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPayCpa", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayCpa")
    @ResponseWrapper(localName = "AutoPayCpaResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayCpaResponse")
    public java.lang.String autoPayCpa(

        @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        long accountNumber,
        @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String agreementRef,
        @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        int price,
        @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String productNumber,
        @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String description,
        @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String orderId,
        @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String purchaseOperation,
        @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String currency,
        @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
        java.lang.String hash
    );
}
