/*
 * Sends one card charge to a remote page over HTTP and parses the reply. performTransactionRequest
 * asks formatTransactionRequestString for the request, which builds it in this order: merchant,
 * terminal, currency and time zone values read from the shared GatewayConfig, a sequence number
 * from a JVM-wide counter, and a customer data block from formatCustomerDataField; the result is
 * then URL-encoded. That string is posted as a form body, and the reply lines are joined and
 * handed to CardSmithResponse. The date formatters are static templates that are cloned on each
 * use, so concurrent requests never share a SimpleDateFormat instance.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.util.io.IOUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Handles the posting of data to, and retrieving of data from, a CardSmith Web Point of Sale web page. */
public class CardSmithConnector
{
  private static final Log logger = LogFactory.getLog(CardSmithConnector.class);

  /**
   * The field and subfield separators are single control characters built from their code points;
   * URLEncoder later turns them into percent escapes along with the rest of the string.
   */
  private static final String FIELD_SEPARATOR = String.valueOf((char) 28);
  private static final int TRANSACTION_SEQUENCE_NUMBER_LENGTH = 6;
  private static final char CUSTOMER_DATA_FIELD_SEPARATOR = (char) 29;
  private static final String CUSTOMER_DATA_FIELD_CVV = "00    ";
  private static final int READ_TIMEOUT_MS = 15000;
  /**
   * Every connector instance in the JVM shares this counter; getAndIncrement gives each concurrent
   * request its own value until the rollover.
   */
  private static final AtomicInteger TRANSACTION_SEQUENCE_NUMBER = new AtomicInteger(1);
  /**
   * SimpleDateFormat is not thread-safe, so these templates are only used through the getters
   * below, which return clones.
   */
  private static final DateFormat EXPIRY_DATE_FORMATTER = new SimpleDateFormat("MMyy");
  private static final DateFormat DATE_FORMATTER = new SimpleDateFormat("MMddyyyy");
  private static final DateFormat TIME_FORMATTER = new SimpleDateFormat("HHmmss");

  public CardSmithResponse performTransactionRequest(String cardNumber, double amount) throws Exception
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Sending CardSmith transaction request.  Card number: " + CardSmithPlugin.maskCardNumber(cardNumber) + ", amount: " + amount);
    }

    StringBuilder responseString = new StringBuilder();

    //NOTE: The data posted to the CardSmith Page must be prefixed with "Transaction=".
    String data = "Transaction=" + formatTransactionRequestString(cardNumber, amount);

    if (logger.isDebugEnabled())
    {
      // The posted string is URL-encoded, but card digits pass through encoding unchanged, so
      // replacing the raw card number still masks it in the log.
      logger.debug("Sending transaction string to CardSmith: " +
        StringUtils.replace(data, cardNumber, CardSmithPlugin.maskCardNumber(cardNumber)));
    }

    // A MalformedURLException or I/O failure from here on propagates to the caller;
    // CardSmithPlugin.withdrawCredit catches it and cancels the order.
    URLConnection urlConn = getGatewayConfig().getURL(CardSmithPlugin.CONFIG_POST_URL).openConnection();

    urlConn.setDoInput(true);
    // Output has to be enabled before getOutputStream is called, or the connection will not accept
    // the POST body.
    urlConn.setDoOutput(true);
    urlConn.setUseCaches(false);
    urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    // Only the read is bounded: a reply that stalls for more than 15 seconds ends in a timeout
    // exception.
    urlConn.setReadTimeout(READ_TIMEOUT_MS);

    // Send POST output
    DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
    // writeBytes keeps only the low byte of each char, which works because URL encoding leaves
    // only ASCII characters.
    printout.writeBytes(data);
    // Closing the output stream ends the request body before getInputStream reads the response.
    IOUtils.closeQuietly(printout);

    // Get response data
    InputStream is = urlConn.getInputStream();
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    String line;
    // readLine drops line terminators, so a reply of several lines is joined with nothing between
    // them.
    while ((line = reader.readLine()) != null)
    {
      responseString.append(line);
    }
    IOUtils.closeQuietly(reader);

    if (logger.isDebugEnabled())
    {
      logger.debug("Received CardSmith transaction response string: " + responseString.toString());
    }

    CardSmithResponse response = null;

    try
    {
      response = new CardSmithResponse(responseString.toString());
      if (logger.isDebugEnabled())
      {
        logger.debug("CardSmith transaction response parsed as: " + response);
      }
      return response;
    }
    catch (IllegalArgumentException iae)
    {
      logger.error("Unable to parse CardSmith transaction response: " + iae.getMessage());
      // The exception is logged and rethrown unchanged, so withdrawCredit handles it like any
      // communication failure.
      throw iae;
    }
  }

  /**
   * Fixed codes and configured values are concatenated in a fixed order, and consecutive
   * separators leave optional fields empty, so the position of every append matters.
   */
  private String formatTransactionRequestString(String cardNumber, double amount)
  {
    StringBuilder sb = new StringBuilder();

    Date transactionTime = new Date();

    int currencyDecimalPlaces = getGatewayConfig().getInteger(CardSmithPlugin.CONFIG_CURRENCY_DECIMAL_PLACES);

    // Converts to minor units: an amount of 12.5 with 2 decimal places gives 12.5 * 100 = 1250,
    // sent as "1250"; Math.round also absorbs floating point results such as 1249.9999.
    String amountStr = String.valueOf(Math.round(amount * Math.pow(10, currencyDecimalPlaces)));

    sb.append("IPS"); // Software ID
    sb.append("."); // Separator
    sb.append("123456"); // Software Version
    sb.append(FIELD_SEPARATOR);
    sb.append("02"); // Transaction Type
    sb.append("200"); // Default Transaction Coding Indicator
    sb.append("0"); // Tax Exempt Status Code
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CARD_ACCEPTOR_ID)); // Card Acceptor ID
    sb.append(FIELD_SEPARATOR);
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CARD_ACCEPTOR_TERMINAL_ID)); // Card Acceptor Terminal ID
    sb.append(FIELD_SEPARATOR);
    sb.append("UR"); // Processing Indicator
    sb.append("000001");
    // Always six digits, because generateTransactionSequenceNumber left-pads with zeros.
    sb.append(generateTransactionSequenceNumber()); // Transaction Sequence Number
    sb.append("C"); // Terminal Type
    sb.append("U"); // Additional Data Indicator      (U=unknown, B=bill acceptor, K=keyboard, N=no data)
    sb.append("00"); // Customer Data Indicator
    sb.append("@"); // Track Indicator
    sb.append("T"); // Time Zone Sign
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_TIME_ZONE_DIFFERENTIAL)); // Time Zone Value
    sb.append(formatCustomerDataField(cardNumber)); // Customer Data
    sb.append(FIELD_SEPARATOR);
    sb.append("H"); // Customer ID
    sb.append(FIELD_SEPARATOR);
    sb.append("Y"); // Additional Data
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR); // Sequence Number
    sb.append(amountStr); // Authorization Amount
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR); // Additional Amount
    sb.append(FIELD_SEPARATOR); // Cash Back Amount
    sb.append(FIELD_SEPARATOR); // Balance Response Type
    sb.append("7338"); // Category Code
    sb.append(FIELD_SEPARATOR);
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CURRENCY_NUMBER)); // Currency Number
    sb.append(FIELD_SEPARATOR);
    sb.append("U"); // Language Code
    sb.append(FIELD_SEPARATOR);
    sb.append("N");
    // The date and the time are formatted from the same Date, so they describe one instant even
    // across midnight.
    sb.append(getDateFormatter().format(transactionTime)); // Transaction Date
    sb.append(getTimeFormatter().format(transactionTime)); // Transaction Time
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR); // Incremental Authorization Amount
    sb.append(FIELD_SEPARATOR); // Network Message ID
    sb.append(FIELD_SEPARATOR); // Stored Credential Data
    sb.append(FIELD_SEPARATOR); // Stored Credential Transaction Type
    sb.append(FIELD_SEPARATOR); // Alternative Routing Data
    sb.append(FIELD_SEPARATOR); // Version-end ID

    try
    {
      // Encoding turns spaces, control characters and reserved characters into percent escapes, so
      // the whole request travels as the value of the single Transaction form parameter.
      return URLEncoder.encode(sb.toString(), "UTF-8");
    }
    catch (UnsupportedEncodingException uee)
    {
      // UTF-8 is always supported, so this should never happen.
      return sb.toString();
    }
  }

  /**
   * Takes the next counter value and left-pads it to six digits, so 42 becomes "000042". Once the
   * value reaches seven digits (1000000), the counter is reset to 1 and that call returns
   * "000001".
   */
  private static String generateTransactionSequenceNumber()
  {
    int i = TRANSACTION_SEQUENCE_NUMBER.getAndIncrement();
    if (String.valueOf(i).length() > TRANSACTION_SEQUENCE_NUMBER_LENGTH)
    {
      TRANSACTION_SEQUENCE_NUMBER.set(1);
      i = TRANSACTION_SEQUENCE_NUMBER.getAndIncrement();
    }
    return StringUtils.leftPad(String.valueOf(i), TRANSACTION_SEQUENCE_NUMBER_LENGTH, '0');
  }

  private String formatCustomerDataField(String cardNumber)
  {
    // The expiry sent does not come from the caller: it is the current month and two-digit year
    // moved one year ahead, formatted as MMyy.
    Calendar oneYearFromNow = Calendar.getInstance();
    oneYearFromNow.add(Calendar.YEAR, 1);

    String expirationDate = getExpiryDateFormatter().format(oneYearFromNow.getTime());

    // Each of the three subfields is followed by the subfield separator, including the last one.
    return cardNumber + CUSTOMER_DATA_FIELD_SEPARATOR +
      expirationDate + CUSTOMER_DATA_FIELD_SEPARATOR +
      CUSTOMER_DATA_FIELD_CVV + CUSTOMER_DATA_FIELD_SEPARATOR;
  }

  private static DateFormat getExpiryDateFormatter()
  {
    return (DateFormat) EXPIRY_DATE_FORMATTER.clone();
  }

  private static DateFormat getDateFormatter()
  {
    return (DateFormat) DATE_FORMATTER.clone();
  }

  private static DateFormat getTimeFormatter()
  {
    return (DateFormat) TIME_FORMATTER.clone();
  }

  private GatewayConfig getGatewayConfig()
  {
    return GatewayConfig.getInstance();
  }
}
