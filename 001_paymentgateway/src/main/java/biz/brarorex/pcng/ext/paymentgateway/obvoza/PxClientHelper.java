/*
 * Signs and retries calls to the ObvoZa client SOAP port, both for looking up client details and
 * for issuing temporary passwords. Each method builds a hash input from its arguments and has the
 * driver hash it. It then calls the port in a retry loop that pauses sleepMs before every try
 * after the first. The driver parses the returned text into an ObvozaResponse.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxclient.PxClientSoap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PxClientHelper {  
  public static final String ClientTypeStrings[] = {
    "ACCOUNT_NUMBER",
    "EMAIL",
    "GSM"
  };
  
  private static final Log logger = LogFactory.getLog(PxClientHelper.class);

  private final ObvozaSoapDriver _driver;
  private final PxClientSoap _pxSoap;
  private final int _sleepMs;
  private final int _maxTries;

  /**
   * Constructor
   * @param sleepMs milliseconds to sleep between tries
   * @param maxTries maximum number of tries
   */
  public PxClientHelper(ObvozaSoapDriver driver, int sleepMs, int maxTries) {
    _driver = driver;
    _pxSoap = _driver.getPxClient();
    _sleepMs = sleepMs;
    _maxTries = maxTries;
  }
  
  /**
   * Call GetClientInfo3 with retries
   */
  public ObvozaResponse getClientInfo3(long accountNumber,
                                 int clientType,
                                 String clientRef,
                                 String password,
                                 boolean validate) {
    // validate enters the hash as 1 or 0, so account 123, client type 1, clientRef a, password p
    // and validate true give the input 1231ap1.
    String hashInput =
      Long.toString(accountNumber) +
      Integer.toString(clientType) +
      clientRef +
      password +
      (validate ? "1" : "0");

    String hash = _driver.getHash(hashInput);
    String response = null;

    int attempt = 1;
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.getClientInfo3(accountNumber, clientType,
                     clientRef, password, validate, hash);
        logger.debug("Response from getClientInfo3: " + response);
        break;
      } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
        return null;
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception calling " +
                     "PxClient.getClientInfo3: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): error invoking " +
                   "PxClient.getClientInfo3: " + ex.getMessage());
      }
      attempt++;
    }

    return new ObvozaResponse(_driver.parseResponse(response));
  }

  /**
   * Call GenerateTemporaryPassword with retries
   */
  public ObvozaResponse generateTemporaryPassword(long accountNumber, 
                                                int clientType,
                                                String clientRef) {
    // Uses the same signing scheme with three fields, in the order they are passed to the port.
    String hashInput =
      Long.toString(accountNumber) +
      Integer.toString(clientType) +
      clientRef;
    String hash = _driver.getHash(hashInput);
    
    String response = null;
    
    int attempt = 1;
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.generateTemporaryPassword(accountNumber, clientType,
                                                    clientRef, hash);
        break;
      } catch (Exception ex) {
        // Here an interrupted pause is caught as a general exception and logged, and the loop goes
        // on to the next attempt.
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxClient.generateTemporaryPassword: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxClient.generateTemporaryPassword: " + ex.getMessage());
      }
      attempt++;
    }

    // If no attempt returned a reply, response is still null when it is parsed.
    return new ObvozaResponse(_driver.parseResponse(response));
  }  
}
