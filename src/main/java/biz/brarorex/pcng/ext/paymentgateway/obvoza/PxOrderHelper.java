/*
 * Wraps four PxOrder SOAP operations (Initialize8, PurchasePX, Complete and PurchasePremiumSms).
 * Each wrapper method builds a hash over the call's arguments, calls the stub with retries and
 * turns the raw reply into an ObvozaResponse. The driver passed to the constructor supplies the
 * stub, computes every hash and parses every reply, so all four calls depend on it. The four
 * methods share one retry scheme: up to _maxTries attempts, a _sleepMs pause before every attempt
 * after the first, and a stop at the first attempt that does not throw. The nested PaymentMethod
 * enum maps a configuration value to the purchase operation and view that its javadoc ties to
 * Initialize8.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxorder.PxOrderSoap;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PxOrderHelper {
    /**
     * Payment methods with their purchase operation, view and configuration property value.
     */
    public static enum PaymentMethod {
        /**
         * PxWyWallet.
         */
        WyWallet(
                "SALE",
                "PREMIUMSMS",
                "WyWallet"
        ),
        /**
         * Paying by Credit Card.
         */
        CreditCard(
                "SALE",
                "CREDITCARD",
                "Credit Card"
        ),
        /**
         * Paying using a Micro Account.
         */
        MicroAccount(
                "SALE",
                "PX",
                "Micro Account"
        );

        /**
         * All three constants carry the same purchase operation, SALE, so only the view and the
         * property value tell them apart.
         */
        private final String purchaseOperation;
        private final String view;
        private final String propertyValue;

        private PaymentMethod(String purchaseOperation, String view, String propertyValue) {
            this.purchaseOperation = purchaseOperation;
            this.view = view;
            this.propertyValue = propertyValue;
        }

        /**
         * Purchase Operation to use in the call to PxOrder.Initialize8
         */
        public String getPurchaseOperation() {
            return this.purchaseOperation;
        }

        /**
         * View parameter to use in the call to PxOrder.Initialize8
         */
        public String getView() {
            return this.view;
        }

        /**
         * Configuration property value matching the Payment Method
         */
        public String getPropertyValue() {
            return this.propertyValue;
        }

        /**
         * Get all Payment Method property values
         *
         * @return property values
         */
        public static List<String> getPropertyValues() {
            // Builds a new list in declaration order on each call, so for the constants above it
            // is WyWallet, Credit Card, Micro Account.
            return Arrays.stream(values()).map(pm -> pm.propertyValue).collect(Collectors.toList());
        }

        /**
         * Get PaymentMethod by matching its configuration property value, ignoring case.
         *
         * @param propertyValue configuration property value to match the Payment Method
         * @return PaymentMethod matching the propertyValue
         * @throws IllegalStateException if no Payment Method matches
         */
        public static PaymentMethod getEnum(final String propertyValue) {
            // Matching ignores case and takes the first constant in declaration order, so "credit
            // card" yields CreditCard. A null argument matches nothing, because
            // equalsIgnoreCase(null) is false, and ends in the exception with the message
            // "Unsupported type null.".
            return Arrays.stream(values()).filter(e -> e.propertyValue.equalsIgnoreCase(propertyValue)).findFirst()
                    .orElseThrow(() -> new IllegalStateException(String.format("Unsupported type %s.", propertyValue)));
        }
    }

    private static final Logger logger = LoggerFactory.getLogger(PxOrderHelper.class);
    /**
     * Passed as the agreement reference argument of every initialize8 call, but not part of that
     * call's hash input.
     */
    private final static String _agreementRef = "";

    /**
     * Kept next to the stub because hashing and reply parsing go through the driver on every call.
     */
    private final ObvozaSoapDriver _driver;
    private final PxOrderSoap _pxSoap;
    /**
     * _sleepMs is the pause before each retry and _maxTries is the total number of attempts. With
     * maxTries 3 and sleepMs 500, a call that keeps failing is tried three times with two pauses,
     * about one second of sleep in all. With maxTries 0 or less, no attempt is made.
     */
    private final int _sleepMs;
    private final int _maxTries;

    /**
     * Code lists kept as public constants for callers; no method in this class reads them.
     */
    public final static String[] Currencies = new String[]{
        "SEK",
        "DKK",
        "NOK",
        "EUR"
    };

    public final static String[] Views = new String[]{
        "PX",
        "CREDITCARD",
        "DIRECTDEBIT",
        "CPA",
        "IVR",
        "EVC",
        "INVOICE",
        "LOAN",
        "GC",
        "CA",
        "PAYPAL",
        "FINANCING"
    };

    public final static String[] Languages = new String[]{
        "nb-NO",
        "da-DK",
        "en-US",
        "sv-SE",
        "es-ES",
        "de-DE",
        "fi-FI",
        "fr-FR",
        "pl-PL",
        "cs-CZ",
        "hu-HU",
        "it-IT",
        "pt-BR",
        "sk-SK",
        "nl-NL"
    };

    /**
     * The SOAP stub is fetched from the driver once here and reused by every call, so the driver
     * must be able to supply it at construction time.
     */
    public PxOrderHelper(ObvozaSoapDriver driver, int sleepMs, int maxTries){
        _driver = driver;
        _pxSoap = _driver.getPxOrder();

        _sleepMs = sleepMs;
        _maxTries = maxTries;
    }

    public ObvozaResponse initialize8(
            long accountNumber,
            String purchaseOperation,
            int price,
            String priceArgList,
            String currency,
            int vat,
            String orderID,
            String productNumber,
            String description,
            String clientIPAddress,
            String additionalValues,
            String returnURL,
            String view,
            String cancelURL,
            String clientLang
    ){
        // These two are fixed locals rather than parameters. Each appears both in the hash input
        // and in the stub call.
        String externalID = "";
        String clientID = "";

        // The hash covers the arguments joined with no separator in exactly this order, with
        // clientID and externalID placed among the parameters, so reordering any term changes the
        // hash. A null String argument is rendered as the text null by Java string concatenation.
        String hashInput =
                accountNumber
                + purchaseOperation
                + price
                + priceArgList
                + currency
                + vat
                + orderID
                + productNumber
                + description
                + clientIPAddress
                + clientID
                + additionalValues
                + externalID
                + returnURL
                + view
                + cancelURL
                + clientLang;

        // Computed once before the loop, so every retry sends the same hash.
        String hash = _driver.getHash(hashInput);

        String response = null;
        // Attempt 1 runs at once, and each later attempt first sleeps _sleepMs. The break after a
        // call that returns ends the loop, so response holds the first reply that did not throw.
        for (int i = 1; i <= _maxTries; i++){
            try{
                if (i != 1){
                    Thread.sleep(_sleepMs);
                }
                response = _pxSoap.initialize8(
                        accountNumber,
                        purchaseOperation,
                        price,
                        priceArgList,
                        currency,
                        vat,
                        orderID,
                        productNumber,
                        description,
                        clientIPAddress,
                        clientID,
                        additionalValues,
                        externalID,
                        returnURL,
                        view,
                        _agreementRef,
                        cancelURL,
                        clientLang,
                        hash
                );

                break;
            } catch (Exception ex){
                // Any exception, including an InterruptedException from the sleep, is logged to
                // both the SLF4J logger and the EventLog, and the loop goes on to the next
                // attempt.
                logger.error("Attempt {}: exception in PxOrder.initialize8: ", i, ex);
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxOrder.Initialize8: " + ex.getMessage());
            }
        }

        // response is still null here when every attempt threw or _maxTries is below one, and it
        // is handed to parseResponse as it is.
        return new ObvozaResponse(_driver.parseResponse(response));
    }

    public ObvozaResponse purchasePx(
            long accountNumber,
            String orderRef,
            int userType,
            String userRef,
            String password
    ){
        // The five arguments are joined without separators in the order the stub receives them.
        // Because a long is followed by a String, the whole expression is string concatenation
        // rather than numeric addition.
        String hashInput =
                accountNumber
                + orderRef
                + userType
                + userRef
                + password;

        String hash = _driver.getHash(hashInput);

        String response = null;
        for (int i = 1; i <= _maxTries; i++){
            try{
                if (i != 1){
                    Thread.sleep(_sleepMs);
                }
                response = _pxSoap.purchasePX(
                        accountNumber,
                        orderRef,
                        userType,
                        userRef,
                        password,
                        hash
                );
                break;
            } catch (Exception ex){
                logger.error("Attempt {}: exception in PxOrder.purchasePx: ", i, ex);
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxOrder.purchasePx: " + ex.getMessage());
            }
        }

        return new ObvozaResponse(_driver.parseResponse(response));
    }

    public ObvozaResponse complete(long accountNumber, String orderRef){
        // Only the account number and the order reference are hashed; for example, account 1234
        // with order ref AB gives the input 1234AB.
        String hashInput = accountNumber + orderRef;
        String hash = _driver.getHash(hashInput);

        String response = null;
        for (int i = 1; i <= _maxTries; i++){
            try{
                if (i != 1){
                    Thread.sleep(_sleepMs);
                }
                response = _pxSoap.complete(
                        accountNumber,
                        orderRef,
                        hash
                );
                break;
            } catch (InterruptedException ie) {
                // An interrupt during the sleep is logged separately from other failures. Catching
                // it clears the thread's interrupt flag, so the flag is set again with
                // Thread.currentThread().interrupt(). The loop then continues with the next
                // attempt.
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): Interrupt exception in PxOrder.complete: " + ie.getMessage());
                logger.error("Attempt {}: Interrupt exception in PxOrder.complete: ", i, ie);
                Thread.currentThread().interrupt();
            } catch (Exception ex){
                logger.error("Attempt {}: exception in PxOrder.complete: ", i, ex);
                EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxOrder.complete: " + ex.getMessage());
            }
        }

        return new ObvozaResponse(_driver.parseResponse(response));
    }

    public ObvozaResponse purchasePremiumSms(long accountNumber, String msisdn, String orderRef, String message){
            // The hash order is account, orderRef, msisdn, message, the same order the stub call
            // receives them in. The method's own parameters list msisdn before orderRef.
            String hashInput = accountNumber + orderRef + msisdn + message;
            String hash = _driver.getHash(hashInput);

            String response = null;
            for (int i = 1; i <= _maxTries; i++){
                try{
                    if (i != 1){
                        Thread.sleep(_sleepMs);
                    }
                    response = _pxSoap.purchasePremiumSms(
                        accountNumber,
                        orderRef,
                        msisdn,
                        message,
                        hash
                    );

                    break;
                } catch (InterruptedException ie) {
                    EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): Interrupt exception in PxOrder.purchasePremiumSms: " + ie.getMessage());
                    logger.error("Attempt {}: Interrupt exception in PxOrder.purchasePremiumSms: ", i, ie);
                    Thread.currentThread().interrupt();
                } catch (Exception ex){
                    logger.error("Attempt {}: exception in PxOrder.purchasePremiumSms: ", i, ex);
                    EventLog.getInstance().logEvent("ObvoZa error (attempt " + i + "): unable to invoke PxOrder.purchasePremiumSms: " + ex.getMessage());
                }
            }

            // As in the other three methods, a null response reaches parseResponse when no attempt
            // succeeded.
            return new ObvozaResponse(_driver.parseResponse(response));
    }
}
