/*
 * Wraps the agreement operations of the ObvoZa SOAP port so that each call is signed and retried.
 * Each method joins its arguments into a hash input in a fixed order and asks the driver to hash
 * it. It then calls the port up to the configured number of tries, pausing before each retry.
 * Whatever text comes back is parsed by the driver and wrapped in an ObvozaResponse. One driver
 * and one port are shared by all calls on an instance.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxagreement.PxAgreementSoap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PxAgreementHelper {

  private static final Log logger = LogFactory.getLog(PxClientHelper.class);

  private final ObvozaSoapDriver _driver;
  private final PxAgreementSoap _pxSoap;
  private final int _sleepMs;
  private final int _maxTries;

  /**
   * Constructor
   * @param sleepMs milliseconds to sleep between tries
   * @param maxTries maximum number of tries
   */
  public PxAgreementHelper(ObvozaSoapDriver driver, int sleepMs, int maxTries) {
    _driver = driver;
    // The port is fetched once here and reused by every call on this instance.
    _pxSoap = _driver.getPxAgreement();
    _sleepMs = sleepMs;
    _maxTries = maxTries;
  }
  
  /**
   * Call AutoPay3 with retries
   */
  public ObvozaResponse autoPay3(long accountNumber,
                              String agreementRef,
                              int price,
                              String productNumber,
                              String description,
                              String orderId,
                              String purchaseOp,
                              String currency) {
    // The values are joined in the same order they are passed to the port. A null string is
    // appended as the text null.
    String hashInput = 
      Long.toString(accountNumber) +
      agreementRef +
      Integer.toString(price) +
      productNumber +
      description +
      orderId +
      purchaseOp +
      currency;
    String hash = _driver.getHash(hashInput);

    String response = null;

    int attempt = 1;
    // With maxTries 3 and sleepMs 500, the port is called at most three times with two pauses of
    // 500 ms between them; a maxTries below 1 skips the loop entirely.
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.autoPay3(accountNumber, agreementRef, price,
                                    productNumber, description, orderId,
                                    purchaseOp, currency, hash);
        break;
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in PxAgreement.autoPay3: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxAgreement.autoPay3: " + ex.getMessage());
      }
      attempt++;
    }

    // If every attempt throws, response is still null when it is handed to parseResponse.
    return new ObvozaResponse(_driver.parseResponse(response));
  }

  /**
   * Call Check with retries
   */
  public ObvozaResponse checkAgreement(long accountNumber, String agreementRef) {
    String hashInput =
      Long.toString(accountNumber) +
      agreementRef;
    String hash = _driver.getHash(hashInput);

    String response = null;
    
    int attempt = 1;
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.check(accountNumber, agreementRef, hash);
        break;
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxAgreement.checkAgreement: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxAgreement.checkAgreement: " + ex.getMessage());
      }
      attempt++;
    }

    return new ObvozaResponse(_driver.parseResponse(response));
  }
}
