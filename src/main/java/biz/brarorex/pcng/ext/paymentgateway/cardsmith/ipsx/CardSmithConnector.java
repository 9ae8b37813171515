/*
 * Sends one card charge to the gateway over HTTP POST and returns the parsed reply.
 * performTransactionRequest builds a field-delimited message from gateway settings, the card
 * number, the amount and the current time. It URL-encodes that message as the value of a single
 * Transaction form field, posts it to the configured URL, reads the whole reply into one string
 * and hands it to CardSmithResponse. A static counter shared by every instance and thread supplies
 * the six-digit sequence number. The shared date formats are cloned before each use because
 * SimpleDateFormat is not safe for concurrent use.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.util.io.IOUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardSmithConnector {
  private static final Logger logger = LoggerFactory.getLogger(CardSmithConnector.class);
  /**
   * Separates the top-level message fields as a one-character string; CardSmithResponse counts the
   * same character (\x1C) when it locates fields in the reply.
   */
  private static final String FIELD_SEPARATOR = String.valueOf((char) 0x1c);
  private static final int TRANSACTION_SEQUENCE_NUMBER_LENGTH = 6;
  private static final char CUSTOMER_DATA_FIELD_SEPARATOR = 0x1d;
  /**
   * Sent unchanged in the CVV subfield of every request; the trailing spaces are part of the
   * six-character value.
   */
  private static final String CUSTOMER_DATA_FIELD_CVV = "00    ";
  private static final int READ_TIMEOUT_MS = 15000;

  /**
   * Process-wide counter starting at 1; getAndIncrement hands each request its own value until the
   * counter wraps.
   */
  private static final AtomicInteger TRANSACTION_SEQUENCE_NUMBER = new AtomicInteger(1);

  private static final DateFormat EXPIRY_DATE_FORMATTER = new SimpleDateFormat("MMyy");
  private static final DateFormat DATE_FORMATTER = new SimpleDateFormat("MMddyyyy");
  private static final DateFormat TIME_FORMATTER = new SimpleDateFormat("HHmmss");

  public CardSmithResponse performTransactionRequest(String cardNumber, double amount)
      throws Exception {
    if (logger.isDebugEnabled()) {
      logger.debug("Sending CardSmith transaction request.  Card number: {}, amount: {}",
          CardSmithPlugin.maskCardNumber(cardNumber), amount);
    }

    StringBuilder responseString = new StringBuilder();

    String data = "";
    data += "Transaction=" + formatTransactionRequestString(cardNumber, amount);

    if (logger.isDebugEnabled()) {
      logger.debug("Sending transaction string to CardSmith: {}",
          StringUtils.replace(data, cardNumber, CardSmithPlugin.maskCardNumber(cardNumber)));
    }

    URLConnection urlConn = getGatewayConfig().getURL(CardSmithPlugin.CONFIG_POST_URL)
        .openConnection();
    urlConn.setDoInput(true);
    urlConn.setDoOutput(true);
    urlConn.setUseCaches(false);
    urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    urlConn.setReadTimeout(READ_TIMEOUT_MS);

    // writeBytes keeps only the low byte of each char, which is enough because the payload is
    // already URL-encoded ASCII; the stream is closed before the reply is read.
    DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
    printout.writeBytes(data);
    IOUtils.closeQuietly(printout);

    InputStream is = urlConn.getInputStream();
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));

    // readLine strips line terminators, so a multi-line reply is joined with no separator before
    // parsing; the reader decodes with the platform default charset.
    String line;
    while ((line = reader.readLine()) != null) {
      responseString.append(line);
    }
    IOUtils.closeQuietly(reader);

    if (logger.isDebugEnabled()) {
      logger.debug("Received CardSmith transaction response string: {}", responseString);
    }

    CardSmithResponse response = null;
    // Only parse failures are caught, logged and rethrown here; network and I/O errors propagate
    // unchanged, and withdrawCredit cancels the order for either kind.
    try {
      response = new CardSmithResponse(responseString.toString());

      if (logger.isDebugEnabled()) {
        logger.debug("CardSmith transaction response parsed as: {}", response);
      }

    } catch (IllegalArgumentException iae) {
      logger.error("Unable to parse CardSmith transaction response: {}", iae.getMessage());
      throw iae;
    }
    return (response);
  }

  /**
   * Fields are positional, so every append, every empty field between consecutive separators and
   * every value joined without a separator must keep this order. The amount becomes whole minor
   * units: 12.5 with 2 decimal places gives 1250.0, rounded to 1250 and sent as "1250"; with 0
   * places, 12.5 rounds half up to "13".
   */
  private String formatTransactionRequestString(String cardNumber, double amount) {
    StringBuilder sb = new StringBuilder();
    Date transactionTime = new Date();

    int currencyDecimalPlaces = getGatewayConfig()
        .getInteger(CardSmithPlugin.CONFIG_CURRENCY_DECIMAL_PLACES);
    String amountStr = String.valueOf(Math.round(amount * Math.pow(10, currencyDecimalPlaces)));

    sb.append("IPS");
    sb.append(".");  // Header separator
    sb.append("123456");
    sb.append(FIELD_SEPARATOR);
    sb.append("02");  // Message version number
    sb.append("200"); // Message class
    sb.append("0");   // Message function
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CARD_ACCEPTOR_ID)); // Card acceptor ID
    sb.append(FIELD_SEPARATOR);
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CARD_ACCEPTOR_TERMINAL_ID)); // Card acceptor terminal ID
    sb.append(FIELD_SEPARATOR);
    sb.append("UR");
    sb.append("000001");
    sb.append(generateTransactionSequenceNumber()); // Transaction sequence number
    sb.append("C");
    sb.append("U");
    sb.append("00"); // Originating message type
    sb.append("@"); // Originating message class
    sb.append("T");
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_TIME_ZONE_DIFFERENTIAL)); // Time zone differential
    // Card number, expiry and CVV subfields, ending in their own subfield separator, follow the
    // time zone differential directly with no field separator between them.
    sb.append(formatCustomerDataField(cardNumber)); // Customer data field
    sb.append(FIELD_SEPARATOR);
    sb.append("H");
    sb.append(FIELD_SEPARATOR);
    sb.append("Y");
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(amountStr); // Amount transaction
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append("7338"); // Format of date and time
    sb.append(FIELD_SEPARATOR);
    sb.append(getGatewayConfig().getString(CardSmithPlugin.CONFIG_CURRENCY_NUMBER)); // Currency number
    sb.append(FIELD_SEPARATOR);
    sb.append("U");
    sb.append(FIELD_SEPARATOR);
    sb.append("N");
    // Date and time come from the same Date instance, so both describe one moment.
    sb.append(getDateFormatter().format(transactionTime)); // Date
    sb.append(getTimeFormatter().format(transactionTime)); // Time
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);
    sb.append(FIELD_SEPARATOR);

    // UTF-8 URL encoding turns the control-character separators into percent escapes such as %1C,
    // so the message survives as a form field value.
    return (URLEncoder.encode(sb.toString(), StandardCharsets.UTF_8));
  }

  /**
   * Returns the next counter value padded to six digits, so 42 gives "000042". When the value
   * reaches 1000000, which has seven digits, the counter is reset to 1; that call returns "000001"
   * and the next returns "000002".
   */
  private static String generateTransactionSequenceNumber() {
    int i = TRANSACTION_SEQUENCE_NUMBER.getAndIncrement();

    if (String.valueOf(i).length() > TRANSACTION_SEQUENCE_NUMBER_LENGTH) {
      TRANSACTION_SEQUENCE_NUMBER.set(1);
      i = TRANSACTION_SEQUENCE_NUMBER.getAndIncrement();
    }
    return (StringUtils.leftPad(String.valueOf(i), TRANSACTION_SEQUENCE_NUMBER_LENGTH, '0'));
  }

  /**
   * Sends as the expiry the month one year ahead of now, as a two-digit month and a two-digit
   * year, not an expiry supplied by the caller.
   */
  private String formatCustomerDataField(String cardNumber) {
    Calendar oneYearFromNow = Calendar.getInstance();
    oneYearFromNow.add(Calendar.YEAR, 1);
    String expirationDate = getExpiryDateFormatter().format(oneYearFromNow.getTime());

    return (cardNumber + CUSTOMER_DATA_FIELD_SEPARATOR + expirationDate + CUSTOMER_DATA_FIELD_SEPARATOR
        + CUSTOMER_DATA_FIELD_CVV + CUSTOMER_DATA_FIELD_SEPARATOR);
  }

  private static DateFormat getExpiryDateFormatter() {
    return ((DateFormat) EXPIRY_DATE_FORMATTER.clone());
  }

  private static DateFormat getDateFormatter() {
    return ((DateFormat) DATE_FORMATTER.clone());
  }

  private static DateFormat getTimeFormatter() {
    return ((DateFormat) TIME_FORMATTER.clone());
  }

  private GatewayConfig getGatewayConfig() {
    return (GatewayConfig.getInstance());
  }
}
