/*
 * Calls two operations of the client SOAP service, building each request's hash from its
 * parameters through the driver and retrying failed calls up to a set count with a fixed pause.
 * Replies are parsed by the driver and wrapped in ObvozaResponse, with Error_NoResponse when no
 * attempt succeeds. getClientInfo3 alone stops on an interrupt and then returns null instead of a
 * wrapper.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxclient.PxClientSoap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PxClientHelper is a simple wrapper for the PxClient SOAP service which implements simple
 * retries with a fixed delay.
 */
public class PxClientHelper
{
    public static final String[] ClientTypeStrings = new String[] {"ACCOUNT_NUMBER", "EMAIL", "GSM"};

    private static final Logger logger = LoggerFactory.getLogger(PxClientHelper.class);

    private final ObvozaSoapDriver _driver;
    private final PxClientSoap _pxSoap;
    private final int _sleepMs;
    private final int _maxTries;

    /**
     * Constructor.
     * 
     * @param driver for Obvoza web services.
     * @param sleepMs between attempts
     * @param maxTries number of attempts
     */
    public PxClientHelper(final ObvozaSoapDriver driver, int sleepMs, int maxTries)
    {
        _driver = driver;
        // The port is fetched once here and reused by every call, so the helper stays bound to the
        // driver's environment at construction.
        _pxSoap = _driver.getPxClient();
        _sleepMs = sleepMs;
        _maxTries = maxTries;
    }

    /**
     * Get the client information for specific account.
     * 
     * @param accountNumber
     * @param clientType
     * @param clientRef
     * @param password
     * @param validate
     * @return the Obvoza response wrapper.
     */
    public ObvozaResponse getClientInfo3(final long accountNumber, 
                                         final int clientType, 
                                         final String clientRef, 
                                         final String password, 
                                         boolean validate)
    {
        // validate enters the hash as 1 or 0, so account 12345, clientType 2, clientRef abc,
        // password pw and validate true give 123452abcpw1, to which getHash appends the key.
        final String hashInput = Long.toString(accountNumber) + clientType + clientRef +
                      password + (validate ? "1" : "0");

        final String hash = _driver.getHash(hashInput);

        String response = null;
        // Attempt 1 runs at once and each later one first waits _sleepMs; a successful call breaks
        // out, and with _maxTries of zero or less no call is made.
        for(int attempt = 1; attempt <= _maxTries; attempt++)
        {
            try
            {
                if (attempt != 1)
                {
                    Thread.sleep(_sleepMs);
                }
                response = _pxSoap.getClientInfo3(accountNumber, clientType, clientRef, password, 
                                                                        validate, hash);
                logger.debug("Response from getClientInfo3: {}", response);
                break;
            }
            catch(InterruptedException ex)
            {
                // An interrupt during the wait restores the thread's interrupt flag and returns
                // null at once rather than a response wrapper, so callers must handle null;
                // generateTemporaryPassword instead counts an interrupt as a failed attempt.
                Thread.currentThread().interrupt();
                return null;
            }
            catch(Exception ex)
            {
                logger.error("Attempt {}: exception calling PxClient.getClientInfo3: ", attempt, ex);
                EventLog.getInstance().logEvent(
                               "ObvoZa error (attempt " + attempt + "): error invoking PxClient.getClientInfo3: " + ex.getMessage());
            }
        }            

        // With every attempt failed, response is null and the wrapper carries Error_NoResponse.
        return new ObvozaResponse(_driver.parseResponse(response));
    }

    /**
     * @param accountNumber
     * @param clientType
     * @param clientRef
     * @return the Obvoza response wrapper.
     */
    public ObvozaResponse generateTemporaryPassword(final long accountNumber,
                                                    final int clientType, 
                                                    final String clientRef)
    {
        // Same ordering rule as getClientInfo3: account number, client type and reference run
        // together before the key.
        final String hashInput = Long.toString(accountNumber) + clientType + clientRef;

        final String hash = _driver.getHash(hashInput);
        String response = null;

        for(int attempt = 1; attempt <= _maxTries; attempt++)
        {
            try
            {
                if (attempt != 1)
                {
                    Thread.sleep(_sleepMs);
                }
                response = _pxSoap.generateTemporaryPassword(accountNumber, clientType, clientRef, hash);
                break;
            }
            catch(Exception ex)
            {
                logger.error("Attempt {}: exception in PxClient.generateTemporaryPassword: ", attempt, ex);
                EventLog.getInstance().logEvent(
                                "ObvoZa error (attempt " + attempt + "): unable to invoke PxClient.generateTemporaryPassword: " + ex.getMessage());
            }
        }

        // A null response after the last failed attempt becomes the Error_NoResponse map.
        return new ObvozaResponse(_driver.parseResponse(response));
    }
    

}
