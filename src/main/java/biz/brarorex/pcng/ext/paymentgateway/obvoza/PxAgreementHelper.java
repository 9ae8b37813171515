/*
 * Calls two operations of the agreement SOAP service, signing each request with the driver's hash
 * of its parameters and retrying failed calls a fixed number of times with a pause between them.
 * Each method returns the parsed reply wrapped in ObvozaResponse, and when every attempt fails the
 * wrapper carries Error_NoResponse.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxagreement.PxAgreementSoap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PxAgreementHelper wraps the PxAgreement SOAP service with simple retries.
 */
public class PxAgreementHelper
{
    private final static Logger logger = LoggerFactory.getLogger(PxAgreementHelper.class);

    private final ObvozaSoapDriver _driver;
    private final PxAgreementSoap _pxSoap;
    private final int _sleepMs;
    private final int _maxTries;
    
    /**
     * Constructor.
     * 
     * @param driver
     * @param sleepMs
     * @param maxTries
     */
    public PxAgreementHelper(final ObvozaSoapDriver driver, int sleepMs, int maxTries)
    {
        _driver = driver;
        // The port is fetched once and used for every call this helper makes, so its environment
        // is fixed at construction.
        _pxSoap = _driver.getPxAgreement();
        _sleepMs = sleepMs;
        _maxTries = maxTries;
    }

    /**
     * @param accountNumber
     * @param agreementRef
     * @param price
     * @param productNumber
     * @param description
     * @param orderId
     * @param purchaseOp
     * @param currency
     * @return the Obvoza response wrapper.
     */
    public ObvozaResponse autoPay3(
            final long accountNumber,
            final String agreementRef, 
            final int price,
            final String productNumber, 
            final String description, 
            final String orderId, 
            final String purchaseOp, 
            final String currency)
    {
        // Parameters are concatenated in call order with no separator, and getHash appends the
        // key; changing the order or adding a field changes the hash.
        final String hashInput = accountNumber + agreementRef + price +
                                        productNumber + description + orderId + purchaseOp + currency;

        final String hash = _driver.getHash(hashInput);
        String response = null;
        // Attempt 1 runs at once and each later one first waits _sleepMs. Any exception, from the
        // SOAP call or the sleep, is logged to both the logger and the event log and counts as a
        // failed try. With _maxTries of zero or less no call is made.
        for (int attempt = 1; attempt <= _maxTries; attempt++)
        {
            try
            {
                if (attempt != 1)
                {
                    Thread.sleep(_sleepMs);
                }

                response = _pxSoap.autoPay3(accountNumber, agreementRef, price, productNumber, 
                                                        description, orderId, purchaseOp, currency, hash);
                break;
            }
            catch(Exception ex)
            {
                logger.error("Attempt {}: exception in PxAgreement.autoPay3: ", attempt, ex);
                EventLog.getInstance().logEvent(
                        "ObvoZa error (attempt " + attempt + "): unable to invoke PxAgreement.autoPay3: " + ex.getMessage());
            }
        }

        // If no attempt succeeded, response is still null and parseResponse returns the
        // Error_NoResponse map.
        return new ObvozaResponse(_driver.parseResponse(response));
    }

    /**
     * @param accountNumber
     * @param agreementRef
     * @return the Obvoza response wrapper.
     */
    public ObvozaResponse checkAgreement(final long accountNumber, final String agreementRef)
    {
        // Only the account number and agreement reference are hashed: 12345 and A1 give 12345A1
        // before the key is appended.
        final String hashInput = accountNumber + agreementRef;
        final String hash = _driver.getHash(hashInput);
        
        String response = null;
        for (int attempt = 1; attempt <= _maxTries; attempt++)
        {
            try
            {
                if (attempt != 1)
                {
                    Thread.sleep(_sleepMs);
                }
        
                response = _pxSoap.check(accountNumber, agreementRef, hash);
                break;
            }
            catch(Exception ex)
            {
                logger.error("Attempt {}: exception in PxAgreement.checkAgreement: ", attempt, ex);
                EventLog.getInstance().logEvent(
                        "ObvoZa error (attempt " + attempt + "): unable to invoke PxAgreement.checkAgreement: " + ex.getMessage());
            }
        }

        return new ObvozaResponse(_driver.parseResponse(response));
    }
}
