/*
 * Runs the CommWeb card payment gateway for the print-accounting plugin framework: it reads
 * gateway settings under the "commweb." prefix, checks they are complete, and settles orders when
 * CommWeb reports back. The pending order map is filled by other code through getCommWebOrder()
 * and holds the session id, amount and success indicator for each order id.
 * processCallbackResponse settles an order from a STATUS/RESULTINDICATOR callback by comparing the
 * stored success indicator. processTransaction settles a vpc_ redirect response by first checking
 * required fields and an HMAC-SHA256 secure hash over the fields. Both paths end by confirming or
 * cancelling the order through the credit card gateway plugin and logging the outcome.
 */
package biz.brarorex.pcng.ext.paymentgateway.commweb;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.util.Checksum;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommWebPlugin extends BasePaymentGatewayPlugin {

    protected static final Log logger = LogFactory.getLog(CommWebPlugin.class);

    /**
     * Prepended to every key below, so for example the merchant id is read from
     * "commweb.merchant-id".
     */
    public static final String CONFIG_PREFIX = "commweb.";

    public static final String CONFIG_ACCESS_CODE = "access-code";

    public static final String CONFIG_MERCHANT_ID = "merchant-id";

    public static final String CONFIG_MERCHANT_NAME = "merchant-name";

    public static final String CONFIG_LOCALE = "locale";

    public static final String CONFIG_SECRET_KEY = "secret-key";

    public static final String CONFIG_PAGE_CONTENT_ABOVE = "page-content-above";

    public static final String CONFIG_PAGE_CONTENT_BELOW = "page-content-below";

    public static final String CONFIG_HOSTED_PAYMENT_PAGE_URL = "hosted-payment-page-url";

    /**
     * Boolean flag that decides which credentials getIsConfigured demands: an API password when
     * true, or the secret key, access code and hosted page URL when false or unset.
     */
    public static final String CONFIG_ACCOUNT_WITH_API_PASSWORD = "account-with-api-password";

    public static final String CONFIG_COMMWEB_API_PASSWORD = "api-password";
    /** The server of the API that accounts with an API password open checkout sessions with. */
    public static final String CONFIG_COMMWEB_API_URL = "api-url";

    public static final String CONFIG_CURRENCY = "currency";

    public static final String CONFIG_ORDER_DESC = "order-desc";

    public static final String DEFAULT_MERCHANT_NAME = "PaperCut";

    public static final String DEFAULT_ORDER_DESC = "PaperCut transfer";

    public static final String DEFAULT_CURRENCY = "AUD";

    public static final String DEFAULT_API_URL = "https://paymentgateway.commbank.com.au";

    /**
     * Maps a nibble value 0 to 15 to its uppercase hex digit, so toHexString output is always
     * uppercase.
     */
    static final char[] HEX_TABLE =
            new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * The single extra page offered to users by additionalPages.
     */
    private static final List<String> PAGES = Arrays.asList(new String[] { "ExtnCommWeb" });

    /**
     * Pending orders keyed by order id, shared between the callback path and the redirect page;
     * synchronized so concurrent requests can add and remove entries, and an entry is removed once
     * its callback is processed.
     */
    private final Map<String, CommWebOrder> commWebOrders = Collections.synchronizedMap(new HashMap<String, CommWebOrder>());

    @Override
    public String getConfigPrefix() {
        return CONFIG_PREFIX;
    }

    @Override
    public boolean isLicensed() {
        // Looks the license manager up from the Spring context by bean name on each call rather
        // than caching it.
        LicenseManager lm = (LicenseManager) getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-commweb");
    }

    public String createNewOrder(String username, double amount) {
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    /**
     * Returns null when configured, otherwise the first problem found plus a hint, after writing
     * the same problem to the event log; checks run in a fixed order, so only one message is
     * reported per call.
     */
    public String getIsConfigured() {
        String errorSuffix = "  Please check the payment gateway config file.";
        if (getMerchantId() == null) {
            EventLog.getInstance().logEvent("Merchant ID not provided.");
            return "Merchant ID not provided." + errorSuffix;
        }

        if (isAccountWithApiPassword()) {
            if (getAPIPassword() == null) {
                EventLog.getInstance().logEvent("API password is not provided.");
                return "API password is not provided." + errorSuffix;
            }
        } else {
            if (getSecretKey() == null) {
                EventLog.getInstance().logEvent("Secret key not provided.");
                return "Secret key not provided." + errorSuffix;
            }

            if (getAccessCode() == null) {
                EventLog.getInstance().logEvent("Access Code not provided.");
                return "Access Code not provided." + errorSuffix;
            }

            // getHostedPaymentPageURL returns null both when the key is missing and when the value
            // is not a valid URL, so the raw configured value is logged to show which one it was.
            if (getHostedPaymentPageURL() == null) {
                EventLog.getInstance().logEvent(
                        "Invalid hosted payment page URL: "
                                + getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_HOSTED_PAYMENT_PAGE_URL) + ".");
                return "Invalid hosted payment page URL." + errorSuffix;
            }
        }
        // Applies to both account types, after the account-specific checks.
        if (getAllowedAmounts() == null) {
            EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
            return "Must specify at least one allowed payment amount." + errorSuffix;
        }
        return null;
    }

    public List<String> additionalPages(String username) {
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        return null;
    }

    public String getAccessCode() {
        // Blank or whitespace-only values become null, which is what getIsConfigured tests for.
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ACCESS_CODE));
    }

    public String getMerchantId() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_MERCHANT_ID));
    }

    public String getSecretKey() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SECRET_KEY));
    }

    public String getLocale() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_LOCALE));
    }

    public String getPageContentAbove() {
        // Optional page text: missing values become an empty string so pages can print it
        // directly.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAGE_CONTENT_ABOVE));
    }

    public String getPageContentBelow() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAGE_CONTENT_BELOW));
    }

    public String getHostedPaymentPageURL() {
        try {
            // Any failure, including a missing key or a malformed URL, is caught and reported as
            // null.
            return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_PAYMENT_PAGE_URL).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isAccountWithApiPassword() {
        Boolean accountWithApiPassword = getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_ACCOUNT_WITH_API_PASSWORD);

        // An unset flag counts as false, selecting the secret-key account type.
        if (accountWithApiPassword == null) {
            return false;
        }

        return accountWithApiPassword.booleanValue();
    }

    public String getAPIPassword() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_COMMWEB_API_PASSWORD));
    }

    public URL getAPIURL() throws MalformedURLException {
        // Only a null or empty value falls back to the default server; a value of spaces is passed
        // to URL and would throw MalformedURLException.
        return new URL(StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_COMMWEB_API_URL),
                DEFAULT_API_URL));
    }

    public String getCurrency() {
        // Unlike the merchant name, the currency is trimmed, so a blank value also falls back to
        // AUD.
        String currency = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_CURRENCY));
        if (currency == null) {
            currency = DEFAULT_CURRENCY;
        }
        return currency;
    }

    public String getMerchantName() {
        // Not trimmed: only a missing key gets the default, so an empty configured name stays
        // empty.
        String merchantName = getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_MERCHANT_NAME);
        if (merchantName == null) {
            merchantName = DEFAULT_MERCHANT_NAME;
        }
        return merchantName;
    }

    public String getOrderDescription() {
        String orderDesc = getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ORDER_DESC);
        if (orderDesc == null) {
            orderDesc = DEFAULT_ORDER_DESC;
        }
        return orderDesc;
    }

    /**
     * Immutable record of one pending checkout: the success indicator expected back from CommWeb,
     * the checkout session id, and the amount as a decimal string that the callback path parses
     * with Double.
     */
    public static class CommWebOrder {
        private final String _successIndicator;

        private final String _sessionId;

        private final String _amount;

        public CommWebOrder(String successIndicator, String sessionId, String amount) {
            this._successIndicator = successIndicator;
            this._sessionId = sessionId;
            this._amount = amount;
        }

        public String get_sessionId() {
            return _sessionId;
        }

        public String get_amount() {
            return _amount;
        }

        public String get_successIndicator() {
            return _successIndicator;
        }

        @Override
        public String toString() {
            return "sessionId=" + get_sessionId() + " amount=" + get_amount() + " successIndicator=" + get_successIndicator();
        }
    }

    /**
     * Returns the live shared map, not a copy, so callers can put and remove orders directly.
     */
    public Map<String, CommWebOrder> getCommWebOrder() {
        return commWebOrders;
    }

    /**
     * Removes the order and returns true if it was pending, or false if it was unknown or already
     * removed.
     */
    public Boolean finalize(String orderId) {
        CommWebOrder commWebOrder = commWebOrders.get(orderId);
        if (commWebOrder != null) {
            commWebOrders.remove(orderId);
            return true;
        }
        return false;
    }

    /**
     * Sorts the keys so the digest does not depend on map order, then hashes the secret followed
     * by the values only, with no names or separators; for secret "S" and {b=2, a=1} it hashes
     * "S12".
     */
    public String convertMapToMD5(Map<String, String> parameters, String secret) {
        StringBuffer hashData = new StringBuffer();
        List<String> sortParamKeys = new ArrayList<String>(parameters.keySet());
        Collections.sort(sortParamKeys);

        hashData.append(secret);
        for (String key : sortParamKeys) {
            hashData.append(parameters.get(key));
        }

        return Checksum.getMD5Sum(hashData.toString());
    }

    /**
     * Builds "name=value" pairs joined by '&', skipping null or empty values, in the map's own
     * iteration order (the keys are not sorted here), then signs the string with HMAC-SHA256; for
     * {vpc_Amount=1000, vpc_Locale=en} this is "vpc_Amount=1000&vpc_Locale=en".
     */
    public String convertMapToHashedValue(Map<String, String> parameters, String secret) {

        List<String> fieldNames = new ArrayList<String>(parameters.keySet());

        // create a buffer to append the values to
        StringBuilder buf = new StringBuilder();
        // iterate through the fieldnames
        Iterator<String> itr = fieldNames.iterator();
        while (itr.hasNext()) {
            String fieldName = itr.next();
            String fieldValue = parameters.get(fieldName);
            if ((fieldValue != null) && (fieldValue.length() > 0)) {
                if (buf.length() > 0) {
                    buf.append('&');
                }
                buf.append(fieldName);
                buf.append("=");
                buf.append(fieldValue);
            }
        }
        return hashToHmacSHA256(buf, secret);

    }

    /**
     * Returns the MAC as uppercase hex, or an empty string if anything fails;
     * validateResponseParams treats an empty result as a hash mismatch.
     */
    public String hashToHmacSHA256(StringBuilder buf, String secret) {

        byte[] mac = null;

        try {
            // The secret is a hex string decoded to raw key bytes; an odd length or a non-hex
            // character yields null, which makes SecretKeySpec throw and sends the method to the
            // empty-string result.
            byte[] b = fromHexString(secret, 0, secret.length());
            SecretKey key = new SecretKeySpec(b, "HmacSHA256");
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(key);
            // The message bytes are taken as ISO-8859-1, so each character maps to a single byte.
            m.update(buf.toString().getBytes("ISO-8859-1"));
            mac = m.doFinal();

        } catch (Exception e) {
            logger.error("Error while generating Hashing HMacSHA256: " + e.getMessage());
            return "";
        }
        return CommWebPlugin.toHexString(mac);
    }

    /**
     * Decodes length hex characters starting at offset into length/2 bytes, accepting either case;
     * returns null for an odd length or any non-hex character, and can throw if offset+length runs
     * past the string.
     */
    public static byte[] fromHexString(String s, int offset, int length) {

        if ((length % 2) != 0) return null;
        byte[] byteArray = new byte[length / 2];

        int j = 0;
        // end index (exclusive)
        int end = offset + length;

        for (int i = offset; i < end; i += 2) {
            int high_nibble = Character.digit(s.charAt(i), 16);
            int low_nibble = Character.digit(s.charAt(i + 1), 16);
            if (high_nibble == -1 || low_nibble == -1) {
                return null;
            }
            // Joins two nibbles into one byte, for example "3F" gives high 3 and low 15, which is
            // (3<<4)|15 = 0x3F.
            byteArray[j++] = (byte) (((high_nibble << 4) & 0xf0) | (low_nibble & 0x0f));
        }
        return byteArray;
    }

    static String toHexString(byte[] input) {
        StringBuilder sb = new StringBuilder(input.length * 2);
        for (byte inputByte : input) {
            // The mask after the shift removes sign extension, so a byte of -1 (0xFF) gives 'F'
            // then 'F' rather than a negative index.
            sb.append(HEX_TABLE[(inputByte >> 4) & 0x0f]);
            sb.append(HEX_TABLE[inputByte & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Every one of these names must be present in a redirect response before its hash is checked.
     */
    public static final String REQUIRED_RESPONSE_PARAMS =
            "vpc_Version,vpc_Command,vpc_MerchTxnRef,vpc_Merchant,vpc_OrderInfo,vpc_Amount,vpc_Locale,vpc_TxnResponseCode,vpc_TransactionNo";

    /**
     * Confirm all required parameters are present in the parameters and the secure hash matches. Return a string
     * containing an error if applicable.
     * 
     * @param parameters parameters from the server
     * @return null if there are no errors, or an error message if there are problems.
     */
    private String validateResponseParams(Map<String, String> parameters) {
        // validate required parameters
        String[] requiredParams = REQUIRED_RESPONSE_PARAMS.split(",");
        for (String reqParam : requiredParams) {
            if (!parameters.containsKey(reqParam)) {
                return "parameter: " + reqParam + " is missing";
            }
        }

        // The hash and its type, plus the "service" page parameter, are taken out of the map
        // before hashing so they are not part of the signed fields; this changes the caller's map,
        // so the full details it logs afterwards lack them.
        String vpcSecureHash = parameters.remove("vpc_SecureHash");
        parameters.remove("vpc_SecureHashType");
        parameters.remove("service");

        String hashDigest = convertMapToHashedValue(parameters, getSecretKey());

        // An empty digest means hashing failed and is always rejected; the comparison ignores case
        // because the digest is uppercase hex.
        if (hashDigest.length() == 0 || !hashDigest.equalsIgnoreCase(vpcSecureHash)) {
            return "hash mismatch: " + vpcSecureHash;
        }
        return null;
    }

    /**
     * 
     * @param parameters
     *            from callback transaction, expecting the parameters STATUS, ORDERID, RESULTINDICATOR and ERRORDESC
     * @return error message if there's any ,or return null when success
     */
    public String processCallbackResponse(Map<String, String> parameters) {
        // Missing fields become empty strings, so the status checks below never see null.
        String status = StringUtils.trimToEmpty(parameters.get("STATUS"));
        String orderId = StringUtils.trimToEmpty(parameters.get("ORDERID"));
        String resultIndicator = StringUtils.trimToEmpty(parameters.get("RESULTINDICATOR"));
        String errorDesc = StringUtils.trimToEmpty(parameters.get("ERRORDESC"));

        CommWebOrder commWebOrder = getCommWebOrder().get(orderId);
        if (commWebOrder != null) {
            // The order is removed before the status is examined, so a repeated callback for the
            // same id falls into the invalid OrderID branch instead of being settled twice.
            finalize(orderId);
            String amount = commWebOrder.get_amount();
            String logSuffix = " Order id: " + orderId + ", payment amount: " + amount;
            String fullDetails = " Reported transaction details: " + commWebOrder;
            if (status.equalsIgnoreCase("CANCEL")) {
                String msg = "Warning: Transaction was cancelled by user.";
                logger.info(msg + logSuffix + fullDetails);
                EventLog.getInstance().logEvent(msg + fullDetails);
                getCreditCardGatewayPlugin().cancelOrder(orderId);
                return msg;
            }

            if (status.equalsIgnoreCase("ERROR")) {
                String msg = "Transaction was declined by CommWeb with error:" + errorDesc + logSuffix;
                cancelOrder(orderId, msg, fullDetails);
                return msg;
            }

            if (status.equalsIgnoreCase("COMPLETE")) {
                String successIndicator = commWebOrder.get_successIndicator();
                logger.debug("ResultIndicator =" + resultIndicator + logSuffix);
                // RESULTINDICATOR must equal the success indicator stored when the order was
                // created; anything else, including an empty value, cancels the order.
                if (successIndicator.equals(resultIndicator)) {

                    CreditCardGatewayPlugin.OrderResponse response =
                            getCreditCardGatewayPlugin().confirmOrder(orderId, new Double(amount).doubleValue());
                    if (!response.isSuccess()) {
                        String msg = "Could not confirm CommWeb order. Message: " + response.getMessage()
                                + ". Manual reconciliation may be required." + logSuffix;
                        cancelOrder(orderId, msg, fullDetails);
                        return msg;
                    }

                    String msg = "Order confirmed." + logSuffix;
                    logger.info(msg);
                    EventLog.getInstance().logEvent(msg);
                    return null;
                } else {
                    String msg = "Transaction Result Indicator is not matched.Order will not be confirmed." + logSuffix;
                    cancelOrder(orderId, msg, fullDetails);
                    return msg;
                }
            }
            // Any status other than CANCEL, ERROR or COMPLETE (matched ignoring case), including
            // an empty one, cancels the order.
            String msg = "CommWeb transaction response contains invalid status : " + status;
            cancelOrder(orderId, msg, fullDetails);
            return msg;
        } else {
            // No order is cancelled here, since the id does not match a pending entry.
            String msg = "CommWeb transaction response contains invalid OrderID : " + orderId;
            logger.error(msg);
            EventLog.getInstance().logEvent("ERROR: " + msg);
            getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
            return msg;
        }

    }

    /**
     * Writes the error to the class logger, the event log and the application log (the last
     * without the full details), then cancels the order with the credit card plugin.
     */
    public void cancelOrder(String orderId, String msg, String fullDetails) {
        logger.error(msg + fullDetails);
        EventLog.getInstance().logEvent("ERROR: " + msg + fullDetails);
        getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
        getCreditCardGatewayPlugin().cancelOrder(orderId);
    }

    /**
     * 
     * @param parameters parameters from redirection (vpc_TransactionNo, vpc_OrderInfo, vpc_Amount, vpc_TxnResponseCode, ...)
     * @return errMessage return null if everything is fine
     */
    public String processTransaction(Map<String, String> parameters) {

        CreditCardGatewayPlugin.OrderResponse response = null;

        // check the data
        String transactionId = StringUtils.trimToEmpty(parameters.get("vpc_TransactionNo"));
        String orderId = StringUtils.trimToEmpty(parameters.get("vpc_OrderInfo"));
        String amount = StringUtils.trimToEmpty(parameters.get("vpc_Amount"));
        String errorMsg = StringUtils.trimToEmpty(parameters.get("vpc_Message"));

        String logSuffix =
                " Transaction id: " + transactionId + ", order id: " + orderId + ", payment amount: " + amount
                        + ", error message: " + errorMsg + ".";
        String fullDetails = " Reported transaction details: " + parameters;

        // Validation runs before any approval check, so a response that is incomplete or has a bad
        // hash is only logged and the order is neither cancelled nor confirmed.
        String errString = validateResponseParams(parameters);
        if (errString != null) {
            String msg =
                    "CommWeb transaction response contains invalid payment response data. Detected error: \""
                            + errString + "\" Order will not be confirmed." + logSuffix;
            logger.error(msg + fullDetails);
            EventLog.getInstance().logEvent("ERROR: " + msg + fullDetails);
            getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
            return msg;
        }

        // Only a response code of 0 proceeds; a declined or cancelled payment cancels the order.
        if (!isTransactionApproved(parameters)) {
            String msg = "Order was canceled or declined by CommWeb: " + errorMsg + logSuffix;
            logger.info(msg);
            EventLog.getInstance().logEvent(msg);
            getCreditCardGatewayPlugin().cancelOrder(orderId);
            return msg;
        }

        Double paymentAmount = null;
        try {
            // vpc_Amount is in cents, so "1050" becomes 10.5; a non-numeric amount cancels the
            // order.
            paymentAmount = Double.valueOf(amount);
            paymentAmount = paymentAmount / 100;
        } catch (Exception e) {
            String msg = "Invalid transaction amount." + logSuffix;
            logger.error(msg);
            EventLog.getInstance().logEvent("ERROR: " + msg);
            getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
            getCreditCardGatewayPlugin().cancelOrder(orderId);
            return msg;
        }

        response = getCreditCardGatewayPlugin().confirmOrder(orderId, paymentAmount.doubleValue());
        // A failed confirmation is logged for manual reconciliation and the order is not
        // cancelled.
        if (!response.isSuccess()) {
            String msg =
                    "Could not confirm CommWeb order. Message: " + response.getMessage()
                            + ". Manual reconciliation may be required." + logSuffix;
            logger.error(msg + fullDetails);
            EventLog.getInstance().logEvent("ERROR: " + msg + fullDetails);
            getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
            return msg;
        }

        String msg = "Order confirmed." + logSuffix;
        logger.info(msg);
        EventLog.getInstance().logEvent(msg);
        return null;
    }

    /**
     * Queries response parameters from CommWeb to see if we should confirm or cancel the order.
     * 
     * @param parameters parameters from server
     * @return true if the transaction was approved, false otherwise.
     */
    private boolean isTransactionApproved(Map<String, String> parameters) {
        try {
            // A missing code (null) also throws NumberFormatException, so it counts as not
            // approved.
            int transactionCode = Integer.parseInt(parameters.get("vpc_TxnResponseCode"));

            // "0" means success, everything else means "fail".
            return transactionCode == 0;

        } catch (NumberFormatException e) {
            return false;
        }
    }
}
