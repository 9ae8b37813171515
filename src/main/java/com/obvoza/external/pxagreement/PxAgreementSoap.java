/*
 * Declares the SOAP operations of the agreement service as Java methods, and a proxy from
 * PxAgreement.getPxAgreementSoap implements them. For each call, JAXB packs the parameters into
 * the request wrapper class named in @RequestWrapper. The single String result is read back from
 * the matching response wrapper. Every operation takes accountNumber first and hash last. AutoPay2
 * adds purchaseOperation to AutoPay, and AutoPay3 and AutoPayCpa also add currency.
 * CreateAgreement2 adds dates and period limits, while CreateAgreement3 drops clientType,
 * clientRef and paymentMethod.
 */
package com.obvoza.external.pxagreement;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

@WebService(name = "PxAgreementSoap", targetNamespace = "http://external.obvoza.com/PxAgreement/")
@XmlSeeAlso({ObjectFactory.class})
public interface PxAgreementSoap {


    /**
     *
     * @param orderId
     * @param price
     * @param description
     * @param productNumber
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay", action = "http://external.obvoza.com/PxAgreement/AutoPay")
    @WebResult(name = "AutoPayResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay")
    @ResponseWrapper(localName = "AutoPayResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayResponse")
    public String autoPay(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int price,
            @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String productNumber,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String orderId,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param orderId
     * @param purchaseOperation
     * @param price
     * @param description
     * @param productNumber
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay2", action = "http://external.obvoza.com/PxAgreement/AutoPay2")
    @WebResult(name = "AutoPay2Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay2", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay2")
    @ResponseWrapper(localName = "AutoPay2Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay2Response")
    public String autoPay2(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int price,
            @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String productNumber,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String orderId,
            @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String purchaseOperation,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param orderId
     * @param currency
     * @param purchaseOperation
     * @param price
     * @param description
     * @param productNumber
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "AutoPay3", action = "http://external.obvoza.com/PxAgreement/AutoPay3")
    @WebResult(name = "AutoPay3Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPay3", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay3")
    @ResponseWrapper(localName = "AutoPay3Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPay3Response")
    public String autoPay3(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int price,
            @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String productNumber,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String orderId,
            @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String purchaseOperation,
            @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String currency,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param clientType
     * @param notifyUrl
     * @param accountNumber
     * @param clientRef
     * @param description
     * @param hash
     * @param paymentMethod
     * @param maxAmount
     * @param merchantRef
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement", action = "http://external.obvoza.com/PxAgreement/CreateAgreement")
    @WebResult(name = "CreateAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement")
    @ResponseWrapper(localName = "CreateAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreementResponse")
    public String createAgreement(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String clientRef,
            @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String merchantRef,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long paymentMethod,
            @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int maxAmount,
            @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String notifyUrl,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param clientType
     * @param startDate
     * @param notifyUrl
     * @param accountNumber
     * @param clientRef
     * @param description
     * @param hash
     * @param stopDate
     * @param paymentMethod
     * @param maxAmount
     * @param merchantRef
     * @param maxLimitPeriod
     * @param maxPeriod
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement2", action = "http://external.obvoza.com/PxAgreement/CreateAgreement2")
    @WebResult(name = "CreateAgreement2Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement2", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement2")
    @ResponseWrapper(localName = "CreateAgreement2Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement2Response")
    public String createAgreement2(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String clientRef,
            @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String merchantRef,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "paymentMethod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long paymentMethod,
            @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int maxAmount,
            @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String notifyUrl,
            @WebParam(name = "startDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String startDate,
            @WebParam(name = "stopDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String stopDate,
            @WebParam(name = "maxLimitPeriod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int maxLimitPeriod,
            @WebParam(name = "maxPeriod", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int maxPeriod,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param startDate
     * @param notifyUrl
     * @param accountNumber
     * @param description
     * @param hash
     * @param stopDate
     * @param merchantRef
     * @param purchaseOperation
     * @param maxAmount
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "CreateAgreement3", action = "http://external.obvoza.com/PxAgreement/CreateAgreement3")
    @WebResult(name = "CreateAgreement3Result", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "CreateAgreement3", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement3")
    @ResponseWrapper(localName = "CreateAgreement3Response", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CreateAgreement3Response")
    public String createAgreement3(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "merchantRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String merchantRef,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String purchaseOperation,
            @WebParam(name = "maxAmount", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int maxAmount,
            @WebParam(name = "notifyUrl", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String notifyUrl,
            @WebParam(name = "startDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String startDate,
            @WebParam(name = "stopDate", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String stopDate,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "DeleteAgreement", action = "http://external.obvoza.com/PxAgreement/DeleteAgreement")
    @WebResult(name = "DeleteAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "DeleteAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.DeleteAgreement")
    @ResponseWrapper(localName = "DeleteAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.DeleteAgreementResponse")
    public String deleteAgreement(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param clientType
     * @param password
     * @param accountNumber
     * @param clientRef
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ActivatePxAgreement", action = "http://external.obvoza.com/PxAgreement/ActivatePxAgreement")
    @WebResult(name = "ActivatePxAgreementResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "ActivatePxAgreement", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.ActivatePxAgreement")
    @ResponseWrapper(localName = "ActivatePxAgreementResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.ActivatePxAgreementResponse")
    public String activatePxAgreement(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "clientType", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int clientType,
            @WebParam(name = "clientRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String clientRef,
            @WebParam(name = "password", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String password,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "Check", action = "http://external.obvoza.com/PxAgreement/Check")
    @WebResult(name = "CheckResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "Check", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.Check")
    @ResponseWrapper(localName = "CheckResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.CheckResponse")
    public String check(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

    /**
     *
     * @param orderId
     * @param currency
     * @param purchaseOperation
     * @param price
     * @param description
     * @param productNumber
     * @param accountNumber
     * @param agreementRef
     * @param hash
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "AutoPayCpa", action = "http://external.obvoza.com/PxAgreement/AutoPayCpa")
    @WebResult(name = "AutoPayCpaResult", targetNamespace = "http://external.obvoza.com/PxAgreement/")
    @RequestWrapper(localName = "AutoPayCpa", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayCpa")
    @ResponseWrapper(localName = "AutoPayCpaResponse", targetNamespace = "http://external.obvoza.com/PxAgreement/", className = "com.obvoza.external.pxagreement.AutoPayCpaResponse")
    public String autoPayCpa(
            @WebParam(name = "accountNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            long accountNumber,
            @WebParam(name = "agreementRef", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String agreementRef,
            @WebParam(name = "price", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            int price,
            @WebParam(name = "productNumber", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String productNumber,
            @WebParam(name = "description", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String description,
            @WebParam(name = "orderId", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String orderId,
            @WebParam(name = "purchaseOperation", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String purchaseOperation,
            @WebParam(name = "currency", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String currency,
            @WebParam(name = "hash", targetNamespace = "http://external.obvoza.com/PxAgreement/")
            String hash);

}
