/*
 * Wraps the order operations of the ObvoZa SOAP port: initializing an order, paying it, completing
 * it and paying by premium SMS. Each call builds a hash input by joining its values in the port's
 * argument order and has the driver hash it. It then calls the port in a loop of up to maxTries
 * attempts, with a pause of sleepMs before every retry. The returned text is parsed by the driver
 * into an ObvozaResponse. The PaymentMethod enum pairs a purchase operation and a view code with
 * the label used as a property value.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import com.obvoza.external.pxorder.PxOrderSoap;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PxOrderHelper {
  public static final String Currencies[] = {
    "SEK",
    "DKK",
    "NOK",
    "EUR"
  };
  public static final String Views[] = {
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

  public static final String Languages[] = {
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
   * Each constant carries the purchase operation and view code to send to the port, plus the label
   * used to store and look up the choice as a property value. All three constants use SALE.
   */
  public enum PaymentMethod {
    WyWallet("SALE", "PREMIUMSMS", "WyWallet"),
    CreditCard("SALE", "CREDITCARD", "Credit Card"),
    MicroAccount("SALE", "PX", "Micro Account");

    private final String purchaseOperation;
    private final String view;
    private final String propertyValue;

    PaymentMethod(String purchaseOperation, String view, String propertyValue) {
      this.purchaseOperation = purchaseOperation;
      this.view = view;
      this.propertyValue = propertyValue;
    }

    public String getPurchaseOperation() { return purchaseOperation; }

    public String getView() { return view; }
    
    public String getPropertyValue() { return propertyValue; }

    /**
     * Returns the labels in declaration order (WyWallet, Credit Card, Micro Account) as a raw
     * List.
     */
    public static List getPropertyValues() {
      return Arrays.stream(PaymentMethod.values())
        .map(pm -> pm.propertyValue).collect(Collectors.toList());
    }

    /**
     * Labels are matched ignoring case, so credit card resolves to CreditCard; a null or unknown
     * label throws IllegalStateException rather than returning null.
     */
    public static PaymentMethod getEnum(String propertyValue) {
      return Arrays
        .stream(PaymentMethod.values())
        .filter(e -> e.propertyValue.equalsIgnoreCase(propertyValue))
        .findFirst()
        .orElseThrow(() -> new IllegalStateException(
          String.format("Unsupported type %s.", propertyValue)));
    }
  }

  private static final Log logger = LogFactory.getLog(PxOrderHelper.class);
  /**
   * Sent both in the hash input and in the initialize8 call, so the two stay aligned.
   */
  private static final String _agreementRef = "";

  private final ObvozaSoapDriver _driver;
  private final PxOrderSoap _pxSoap;
  private final int _sleepMs;
  private final int _maxTries;

  /**
   * Constructor
   * @param sleepMs Milliseconds to sleep between tries
   * @param maxTries Maximum number of tries
   */
  public PxOrderHelper(ObvozaSoapDriver driver, int sleepMs, int maxTries) {
    _driver = driver;
    // The order port is fetched from the driver once and reused for every call.
    _pxSoap = _driver.getPxOrder();
    _sleepMs = sleepMs;
    _maxTries = maxTries;
  }
    
  /**
   * Call Initialize8 with retries
   */
  public ObvozaResponse initialize8(long accountNumber,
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
                                   String clientLang) {

    // externalID and clientID sit at the same positions in the hash input and in the port call;
    // changing one without the other would sign different values from those sent.
    String externalID = "";
    String clientID = "";
    // Eighteen values are joined with no separator, in exactly the port's argument order, so any
    // change to the port call must be mirrored here.
    String hashInput =
      Long.toString(accountNumber) +
      purchaseOperation +
      Integer.toString(price) +
      priceArgList +
      currency +
      Integer.toString(vat) +
      orderID +
      productNumber +
      description +
      clientIPAddress +
      clientID +
      additionalValues +
      externalID +
      returnURL +
      view +
      _agreementRef +
      cancelURL +
      clientLang;

    String hash = _driver.getHash(hashInput);
    String response = null;

    int attempt = 1;
    // The pause comes only before tries after the first, so with maxTries 3 and sleepMs 1000 the
    // loop sleeps at most two seconds in total, besides the time of the calls themselves.
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        // clientID, externalID and _agreementRef are passed as fixed values, not taken from the
        // caller.
        response = _pxSoap.initialize8(accountNumber,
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
                                              hash);
        break;
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxOrder.initialize8: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxOrder.Initialize8: " + ex.getMessage());
      }
      attempt++;
    }

    // If all tries throw, response is still null when it is passed to parseResponse.
    return new ObvozaResponse(_driver.parseResponse(response));
  }  

  /**
   * Call PurchasePx with retries
   */
  public ObvozaResponse purchasePx(long accountNumber,
                                  String orderRef,
                                  int userType,
                                  String userRef,
                                  String password) {
    // Joined in the order passed to purchasePX; password is part of the signed input.
    String hashInput =
      Long.toString(accountNumber) +
      orderRef +
      Integer.toString(userType) +
      userRef +
      password;
    String hash = _driver.getHash(hashInput);

    String response = null;
    
    int attempt = 1;
    while (attempt <= _maxTries) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        // Only an exception ends a try; any reply text, including an error reply, is accepted and
        // stops the loop.
        response = _pxSoap.purchasePX(accountNumber, orderRef, userType,
                                     userRef, password, hash);
        break;
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxOrder.purchasePx: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxOrder.purchasePx: " + ex.getMessage());
      }
      attempt++;
    }

    return new ObvozaResponse(_driver.parseResponse(response));
  }
  
  /**
   * Call Complete with retries
   */
  public ObvozaResponse complete(long accountNumber, String orderRef) {
    // Only the account number and the order reference are signed, in that order.
    String hashInput =
      Long.toString(accountNumber) +
      orderRef;
    String hash = _driver.getHash(hashInput);

    String response = null;
    
    // Uses a for loop, but retries and pauses the same way as the while loops above.
    for (int attempt = 1; attempt <= _maxTries; attempt++) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.complete(accountNumber, orderRef, hash);
        break;
      } catch (InterruptedException ie) {
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): Interrupt exception " +
                   "in PxOrder.complete: " + ie.getMessage());
        logger.error("Attempt " + attempt + ": Interrupt exception in " +
                     "PxOrder.complete: ", ie);
        Thread.currentThread().interrupt();
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxOrder.complete: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxOrder.complete: " + ex.getMessage());
      }
    }

    return new ObvozaResponse(_driver.parseResponse(response));
  }

  /**
   * Call PurchasePremiumSms
   */
  public ObvozaResponse purchasePremiumSms(long accountNumber, String msisdn,
                                          String orderRef, String message) {
    // orderRef comes before msisdn here, matching the port's argument order rather than this
    // method's parameter order.
    String hashInput =
      Long.toString(accountNumber) +
      orderRef +
      msisdn +
      message;
    String hash = _driver.getHash(hashInput);
    String response = null;

    // Uses the same loop and interrupt handling as complete.
    for (int attempt = 1; attempt <= _maxTries; attempt++) {
      try {
        if (attempt != 1) Thread.sleep(_sleepMs);
        response = _pxSoap.purchasePremiumSms(accountNumber, orderRef,
                                              msisdn, message, hash);
        break;
      } catch (InterruptedException ie) {
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): Interrupt exception "+
                   "in PxOrder.purchasePremiumSms: " + ie.getMessage());
        logger.error("Attempt " + attempt + ": Interrupt exception in " +
                     "PxOrder.purchasePremiumSms: ", ie);
        Thread.currentThread().interrupt();
      } catch (Exception ex) {
        logger.error("Attempt " + attempt + ": exception in " +
                     "PxOrder.purchasePremiumSms: ", ex);
        EventLog.getInstance().
          logEvent("ObvoZa error (attempt " + attempt + "): unable to invoke " +
                   "PxOrder.purchasePremiumSms: " + ex.getMessage());
      }
    }

    // A null response reaches parseResponse when every try failed.
    return new ObvozaResponse(_driver.parseResponse(response));
  }
}
