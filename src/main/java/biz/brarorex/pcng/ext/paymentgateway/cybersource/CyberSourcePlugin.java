/*
 * Connects a hosted-order-page card gateway to the application. The plugin reads its settings from
 * the gateway config under the "cybersource." prefix and signs order data with an HMAC-SHA1 digest
 * keyed by the configured public key. It also registers a nested servlet that receives the
 * gateway's POSTs. The servlet sends the /transaction path, after an IP allow-list check, to
 * processTransaction, and the /user path to processUserReturn. Both pass through
 * verifyAndConfirmOrder, which checks the environment, the signature over the listed signed fields
 * and the decision, then confirms the order through the credit card gateway plugin. The servlet
 * looks up the plugin through PluginManager on each call instead of holding a reference.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper;
import biz.brarorex.pcng.ext.paymentgateway.ParameterMapValuesStringBuilder;
import biz.brarorex.pcng.ext.paymentgateway.PaymentGatewayRequestLogMessageBuilder;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allow top up via the Cybersource HOP gateway.
 * This plugin uses the "Hosted Order Page" service.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CyberSourcePlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

    // Shared by the plugin and the static nested servlet, so all postback handling logs under this
    // class name.
    protected static final Logger logger = LoggerFactory.getLogger(CyberSourcePlugin.class);

    public static final String POSTBACK_URL_PATH =
            "/rpc/gateway/cybersource";

    // Prepended to every CONFIG_ key when reading the gateway config, so the merchant id is read
    // from "cybersource.merchant-id".
    public static final String CONFIG_PREFIX = "cybersource.";

    public static final String CONFIG_MERCHANT_ID = "merchant-id";
    public static final String CONFIG_PUBLIC_KEY = "public-key";
    public static final String CONFIG_SERIAL_NUMBER = "serial-number";
    public static final String CONFIG_CURRENCY = "currency";
    public static final String CONFIG_IGNORE_AVS = "ignore-avs";
    public static final String CONFIG_PAYMENT_DESCRIPTION = "payment-description";
    public static final String CONFIG_HOSTED_ORDER_PAGE_URL = "hosted-order-page-url";
    public static final String CONFIG_RECEIPT_HEADER = "receipt-header";
    // Only the /transaction branch of doPost checks the remote address against this setting; the
    // /user branch does not consult it.
    public static final String CONFIG_POSTBACK_ALLOWED_IP = "postback-allowed-ip";

    // Written into the order form by the redirect page and read back from the postback, where it
    // is used only in log text.
    public static final String FIELD_USER_NAME = "billTo_customerID";
    public static final String FIELD_ORDER_NUMBER = "orderNumber";

    // Sent as the transaction type and also appended last to the request signature data, so
    // changing it changes every request signature.
    public static final String REQUEST_FIELD_TRANSACTION_TYPE_SALE = "sale";

    // Comma-separated list naming the parameters whose values, concatenated in that order, the
    // posted signature covers.
    public static final String RESPONSE_FIELD_SIGNED_FIELDS = "signedFields";
    public static final String RESPONSE_FIELD_TRANSACTION_SIGNATURE = "transactionSignature";
    public static final String RESPONSE_FIELD_ORDER_AMOUNT = "orderAmount";
    public static final String RESPONSE_FIELD_DECISION = "decision";
    // Compared case-insensitively in isTransactionApproved, so "ACCEPT" also counts as approved.
    public static final String RESPONSE_FIELD_DECISION_ACCEPT = "accept";
    public static final String RESPONSE_FIELD_REQUEST_ID = "requestID";
    public static final String RESPONSE_FIELD_RECONCILIATION_ID = "reconciliationID";
    public static final String RESPONSE_FIELD_TIMESTAMP = "ccAuthReply_authorizedDateTime";
    // When this parameter reads "TEST", verifyAndConfirmOrder fails the order unless the
    // configured order page URL equals HOP_URL_TEST exactly.
    public static final String RESPONSE_FIELD_ENVIRONMENT = "orderPage_environment";

    // Holds the return URL built by the redirect page, which already has a query string, so
    // processUserReturn adds its parameters with '&'.
    public static final String CUSTOM_FIELD_RETURN_REDIRECT_URL = "return-redirect-url";

    // doPost lowercases the path info and uses startsWith, so "/Transaction" and "/transaction/x"
    // also match.
    private static final String PATH_TRANSACTION = "/transaction";
    private static final String PATH_USER = "/user";

    private static final String ALGORITHM_NAME_HMAC_SHA1 = "HmacSHA1";
    // The page list returned by additionalPages for users who may use the plugin.
    private static final List<String> PAGES = List.of("ExtnCyberSource");

    private static final String ENVIRONMENT_TEST = "TEST";
    // Compared with the external form of the configured URL as a plain string, so any difference
    // such as a trailing slash or added query counts as not test mode.
    private static final String HOP_URL_TEST = "https://orderpagetest.ic3.com/hop/orderform.jsp";

    @Override
    public String getConfigPrefix() {
        return CONFIG_PREFIX;
    }

    @Override
    public boolean isLicensed() {
        // The license manager is fetched from the application context by bean name on each call.
        LicenseManager lm =
                getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-cybersource");
    }

    // The returned order id becomes the order number and fingerprint sequence on the redirect
    // page, and it is later passed back to confirmOrderReentrant.
    public String createNewOrder(String username, double amount) {
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    // Returns null when every check passes, otherwise the message of the first failing check, so
    // check order decides which problem the admin sees; only the cryptography message omits the
    // config-file suffix.
    @CheckForNull
    public String getIsConfigured() {
        final String errorSuffix = "  Please check the payment gateway config file.";
        // check for cryptography functionality
        try {
            // Only probes that HmacSHA1 is available; the Mac instance is discarded and digest
            // creates its own.
            Mac.getInstance(ALGORITHM_NAME_HMAC_SHA1); // check for this algorithm
        } catch (NoSuchAlgorithmException nsae) {
            final String error = "Required cryptography functionality is not present.  Contact support for assistance.";
            LogHelper.logError(logger, error, nsae);
            return error;
        }
        // The getters trim to null, so a value made only of whitespace counts as not provided.
        if (getMerchantId() == null) {
            final String error = "Merchant id not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getPublicKey() == null) {
            final String error = "Public key not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getSerialNumber() == null) {
            final String error = "Serial number not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getCurrency() == null) {
            final String error = "Currency not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getAllowedAmounts() == null) {
            final String error = "Must specify at least one allowed payment amount.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        URL orderPageURL = null;
        // Any exception, not only a malformed URL, is swallowed here and treated the same as a
        // null URL below.
        try {
            orderPageURL = getHostedOrderPageURL();
        } catch (Exception ignored) { }
        if (orderPageURL == null) {
            // The raw configured value goes only into the log; the message returned to the caller
            // leaves it out.
            final String error ="Invalid hosted order page URL: " +
                    getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_HOSTED_ORDER_PAGE_URL) + ".";
            LogHelper.logError(logger, error);
            return "Invalid hosted order page URL." + errorSuffix;
        }
        return null;
    }

    // Returns null, not an empty list, when the plugin is disabled or the user has no access.
    public List<String> additionalPages(String username) {
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        } else {
            return null;
        }
    }

    public void preStartupHook(WebServer server) {
        // When the plugin is disabled at this hook, no postback servlet is added.
        if (!isPluginEnabled()) return;
        server.addServlet(CyberSourcePOSTBackServlet.class, POSTBACK_URL_PATH + "/*");
    }

    /**
     * The merchant ID that uniquely identifies the CyberSource merchant account.
     */
    public String getMerchantId() {
        // trimToNull turns a blank setting into null, which getIsConfigured reports as missing.
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_MERCHANT_ID));
    }

    /**
     * The public key used to sign request messages.
     */
    public String getPublicKey() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PUBLIC_KEY));
    }

    /**
     * The serial number of the merchant's public key.
     */
    public String getSerialNumber() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SERIAL_NUMBER));
    }

    /**
     * The currency in which payments are made.
     */
    public String getCurrency() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_CURRENCY));
    }

    /**
     * A textual description of the payments being made - shown to the user when he or she is making a payment.
     */
    public String getPaymentDescription() {
        // trimToEmpty makes this setting optional: a missing value yields "" rather than null.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAYMENT_DESCRIPTION));
    }

    /**
     * The URL of the page that the user gets redirected to.  Only the URL portion until the question mark should
     * be entered here.
     */
    public URL getHostedOrderPageURL() throws MalformedURLException {
        // getIsConfigured treats either a null result or an exception from here as an invalid URL.
        return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_ORDER_PAGE_URL);
    }

    /**
     * The header prefilled on the Hosted Order Page secure order form.
     */
    public String getReceiptHeader() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_RECEIPT_HEADER));
    }

    /**
     * Calculate the HMAC SHA-1 signature of the merchant ID, amount, currency, timestamp and transaction type.
     */
    @CheckForNull
    public String getTransactionSignature(String amount, String currency, String timestamp) {
        // Fields are joined with no separators in this fixed order. For example merchant "m1",
        // amount "10.00", currency "USD" and timestamp "1700" give "m110.00USD1700sale". The
        // amount string must be the same text that is posted in the form, which is why the
        // redirect page passes its formatted amount. A null merchant id is appended as the text
        // "null".
        String data = getMerchantId() + amount + currency + timestamp + REQUEST_FIELD_TRANSACTION_TYPE_SALE;
        return digest(data);
    }

    /**
     * Whether CyberSource should ignore AVS (Address Verification Service) or not.
     */
    public boolean isIgnoreAvs() {
        // isTrue maps a missing or null setting to false.
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_IGNORE_AVS));
    }

    /**
     * Calculate the hash value of the data, using the HMAC SHA-1 algorithm and the public key.
     */
    @CheckForNull
    private String digest(String data) {
        // A null public key makes getBytes throw inside the try block, so the method logs an error
        // and returns null instead of throwing.
        String publicKey = getPublicKey();
        String publicDigest = null;
        try {
            Mac sha1Mac = Mac.getInstance(ALGORITHM_NAME_HMAC_SHA1);
            // Both the key and the data are converted to bytes with the platform default charset.
            SecretKeySpec publicKeySpec = new SecretKeySpec(publicKey.getBytes(), ALGORITHM_NAME_HMAC_SHA1);
            sha1Mac.init(publicKeySpec);
            byte[] publicBytes = sha1Mac.doFinal(data.getBytes());
            publicDigest = new String(Base64.encodeBase64(publicBytes));
            // Removes any CR, LF or tab so the value can be compared directly with the single-line
            // signature posted back.
            publicDigest = publicDigest.replaceAll("[\r\n\t]", ""); // remove CRLF and Tab
        } catch (Exception e) {
            // Every failure ends up here and leaves publicDigest null; callers must check for
            // null.
            LogHelper.logError(logger, "Unable to calculate signature: " + e.getMessage());
        }
        return publicDigest;
    }

    /**
     * Process a transaction.
     *
     * @param parameters CyberSource request parameters.
     */
    protected void processTransaction(Map<String, String> parameters) {
        // The response is discarded because the server-to-server POST gets no body, and
        // verifyAndConfirmOrder has already done the logging.
        verifyAndConfirmOrder(parameters);
    }

    /**
     * Validate and confirm the order, then calculate where to redirect the user.
     *
     * @param parameters CyberSource request parameters.
     * @return URL to use for the user to return back to PaperCut.
     */
    protected String processUserReturn(Map<String, String> parameters) {
        // Runs the same verification and confirmation as the transaction path;
        // confirmOrderReentrant reports an already processed order when both the postback and the
        // user return arrive.
        OrderResponse response = verifyAndConfirmOrder(parameters);
        StringBuilder url = new StringBuilder();
        // If the field is absent, the text "null" starts the URL, the parse below fails, and the
        // user is sent to "/".
        url.append(parameters.get(CUSTOM_FIELD_RETURN_REDIRECT_URL));
        url.append("&success=").append(response.isSuccess());
        if (StringUtils.isNotBlank(response.getMessage())) {
            url.append("&message=").append(response.getMessage());
        }
        url.append("&").append(FIELD_ORDER_NUMBER);
            url.append("=").append(parameters.get(FIELD_ORDER_NUMBER));
        url.append("&").append(RESPONSE_FIELD_ORDER_AMOUNT);
            url.append("=").append(parameters.get(RESPONSE_FIELD_ORDER_AMOUNT));
        url.append("&").append(RESPONSE_FIELD_REQUEST_ID);
            url.append("=").append(parameters.get(RESPONSE_FIELD_REQUEST_ID));
        url.append("&").append(RESPONSE_FIELD_RECONCILIATION_ID);
            url.append("=").append(parameters.get(RESPONSE_FIELD_RECONCILIATION_ID));
        url.append("&").append(RESPONSE_FIELD_TIMESTAMP);
            url.append("=").append(parameters.get(RESPONSE_FIELD_TIMESTAMP));
        try {
            // The URL is parsed only to validate it; the parsed object is discarded.
            new URL(url.toString());
            return url.toString();
        } catch (Exception e) {
            LogHelper.logError(logger,
                    "Could not return user to correct page as URL is invalid: " + url + ". Sending user to login page.");
            // "/" acts as a sentinel that doPost recognises and redirects to without the
            // same-server check.
            return "/";
        }
    }

    // Checks run in sequence, and each later step is guarded by response == null, so the first
    // failure decides the returned response and skips the rest.
    private OrderResponse verifyAndConfirmOrder(Map<String, String> parameters) {
        OrderResponse response = null;
        // Retrieve relevant transaction parameters
        String userName = parameters.get(FIELD_USER_NAME);
        String orderId = parameters.get(FIELD_ORDER_NUMBER);
        String amountParam = parameters.get(RESPONSE_FIELD_ORDER_AMOUNT);
        final String logSuffix = " User: " + userName + ", payment amount: " + amountParam;
        final String fullDetails =
                "CyberSource reported transaction details: " + buildStringFromParameters(parameters);
        // Check transaction environment
        String environment = parameters.get(RESPONSE_FIELD_ENVIRONMENT);
        // A postback without the environment parameter skips this check entirely.
        if (environment != null) {
            try {
                URL hopUrl = getHostedOrderPageURL();
                // Only the TEST value is examined; it passes only when the configured URL is
                // exactly HOP_URL_TEST, and other environment values are not compared.
                if (environment.equals(ENVIRONMENT_TEST) && !hopUrl.toExternalForm().equals(HOP_URL_TEST)) {
                    LogHelper.logError(logger,
                            "Received a transaction from the CyberSource test environment but we are not running in test mode. Failing transaction.");
                    response = new OrderResponse(false, "Order failed validation.");
                }
            } catch (MalformedURLException murle) {
                LogHelper.logError(logger, "Unable to parse hosted order page URL: " + murle.getMessage());
                response = new OrderResponse(false, "Invalid configuration (HOP URL).");
            }
        }
        // Verify order
        if (response == null && !verifyTransaction(parameters)) {
            LogHelper.logError(logger, 
                "CyberSource order " + orderId + " failed validation and will not be confirmed." + logSuffix,
                    null, getApplicationLogManager());
            LogHelper.logError(logger, fullDetails);
            response = new OrderResponse(false, "Order failed validation.");
        }
        // Reached only when the signature validated, so the decision value is one covered by the
        // signature.
        if (response == null && !isTransactionApproved(parameters)) {
            LogHelper.logInfo(logger, 
                "Order " + orderId + " was declined by CyberSource." + logSuffix);
            response = new OrderResponse(false, "Order declined by processor.");
        }
        // if all verification has been successful then we carry through with the order confirmation
        if (response == null) {
            Double amount = null;
            try {
                // For example "12.50" gives 12.5; a non-numeric value yields a failed response
                // whose message includes the raw text.
                amount = Double.valueOf(amountParam);
            } catch (NumberFormatException nfe) {
                LogHelper.logError(logger, 
                    "CyberSource order " + orderId + " has invalid transaction amount." + logSuffix,
                        null, getApplicationLogManager());
                response = new OrderResponse(false, "Invalid order amount: " + amountParam);
            }
            if (amount != null) {
                // Confirmation must tolerate being called twice for one order, since both POST
                // paths reach this point.
                response = getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amount);

                // An order that was already processed is logged at debug level only, because the
                // second of the two POSTs normally lands here.
                if (response.isAlreadyProcessed()) {
                    LogHelper.logDebug(logger, 
                            "Order " + orderId + " was already processed.");
                } else if (response.isSuccess()) {
                    LogHelper.logInfo(logger, 
                            "Order " + orderId + " confirmed.");
                } else { // !response.isAlreadyProcessed() && !success
                    LogHelper.logError(logger, 
                            "Could not confirm CyberSource order " + orderId + ", message: " + response.getMessage()
                                + ". Manual reconciliation may be required." + logSuffix,
                            null, getApplicationLogManager());
                    LogHelper.logError(logger, fullDetails);
                }
            }
        }

        return response;
    }

    // Returns true only when the signature and field list are both present, the list includes
    // order number, amount and decision, and the recomputed digest matches exactly.
    private boolean verifyTransaction(Map<String, String> parameters) {
        String transactionSignature = parameters.get(RESPONSE_FIELD_TRANSACTION_SIGNATURE);
        String transactionSignatureFields = parameters.get(RESPONSE_FIELD_SIGNED_FIELDS);
        if (transactionSignature == null || transactionSignatureFields == null) {
            // No signature data to verify. Don't log anything.
            return false;
        }
        // StringUtils.split drops empty tokens, so "a,,b" yields two fields.
        String[] signedFields = StringUtils.split(transactionSignatureFields, ",");
        // Requiring these three fields means none of the order number, amount or decision can be
        // changed without the signature failing.
        if (!Arrays.asList(signedFields).containsAll(
                List.of(FIELD_ORDER_NUMBER, RESPONSE_FIELD_ORDER_AMOUNT, RESPONSE_FIELD_DECISION))) {
            LogHelper.logError(logger,
                    "Signed fields do not include order number, amount and decision. Order will not be finalized.");
            return false;
        }
        StringBuilder transactionData = new StringBuilder();
        for (String field : signedFields) {
            // Values are concatenated without separators in the listed order, and a missing
            // parameter adds the text "null". For signed fields "orderNumber,orderAmount,decision"
            // with values 42, 10.00 and ACCEPT the data is "4210.00ACCEPT".
            transactionData.append(parameters.get(field));
        }
        String transactionSignatureCalculated;
        try {
            // digest catches its own exceptions and returns null, which is handled by the null
            // check below.
            transactionSignatureCalculated = digest(transactionData.toString());
        } catch (Exception e) {
            LogHelper.logError(logger,
                    "Unable to calculate signature: " + e.getMessage(),
                    e, null);
            return false;
        }
        if (transactionSignatureCalculated == null) {
            LogHelper.logError(logger, "Unable to calculate signature.");
            return false;
        }
        // The comparison is exact and case-sensitive on the Base64 text.
        if (!transactionSignatureCalculated.equals(transactionSignature)) {
            LogHelper.logError(logger,
                    "Transaction signature does not validate " +
                            "(provided: " + transactionSignature + ", calculated: " + transactionSignatureCalculated +
                            "). Order will not be finalized.");
            return false;
        }
        
        return true;
    }

    private boolean isTransactionApproved(Map<String, String> parameters) {
        String decision = parameters.get(RESPONSE_FIELD_DECISION);
        // A missing decision counts as not approved.
        return decision != null && decision.equalsIgnoreCase(RESPONSE_FIELD_DECISION_ACCEPT);
    }

    // The web server creates this static servlet without a plugin reference, so each handler
    // method fetches the plugin through PluginManager.
    public static class CyberSourcePOSTBackServlet extends HttpServlet {

        /**
         * The log builder records only the parameters listed by getParametersToLog.
         */
        private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder =
                new PaymentGatewayRequestLogMessageBuilder("CyberSource POSTback")
                        .withSelectedParameters(getParametersToLog());

        /**
         * Handle the POST of an order completion or a user return from CyberSource.
         */
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            debugLogRequest(request);
            // Multi-valued request parameters are flattened to comma-joined strings before any
            // verification.
            Map<String, String> parameters = normalizeParameterValues(request.getParameterMap());
            // defaultString turns a missing path info into "", which matches neither prefix and
            // falls through to 404.
            String pathInfo = StringUtils.defaultString(request.getPathInfo()).toLowerCase();
            if (pathInfo.startsWith(PATH_TRANSACTION)) {
                // A disallowed address gets 403, and the transaction is not processed.
                if (!GatewayUtils.isIPAddressValid(request.getRemoteAddr(), getCyberSourcePlugin().getGatewayConfig()
                        .getString(CONFIG_PREFIX + CONFIG_POSTBACK_ALLOWED_IP))) {
                    LogHelper.logError(logger, "Invalid IP address accessing the POSTback URL: " + request.getRemoteAddr());
                    response.sendError(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
                // No body or status is written, so the container sends its default successful
                // response.
                getCyberSourcePlugin().processTransaction(parameters);
            } else if (pathInfo.startsWith(PATH_USER)) {
                String returnRedirectURL = getCyberSourcePlugin().processUserReturn(parameters);
                // Any target other than the "/" sentinel must be an http or https URL on this
                // request's server name, otherwise the user is sent to "/".
                if (!"/".equals(returnRedirectURL) && !isSameServerURL(returnRedirectURL, request)) {
                    LogHelper.logError(logger,
                            "Return URL does not point to this server: " + returnRedirectURL
                                    + ". Sending user to login page.");
                    returnRedirectURL = "/";
                }
                LogHelper.logDebug(logger, 
                        "Redirecting to: " + returnRedirectURL);
                response.sendRedirect(returnRedirectURL);
            } else {
                // Sets the 404 status directly rather than with sendError, so no error page body
                // is produced.
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            }
        }

        /**
         * Simply print a page in response to a GET request to let the admin know that the POSTback URL works.
         */
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            debugLogRequest(request);
            // The current time in the page shows the admin that the response is fresh and not
            // cached.
            response.getWriter().write("<html><body>" +
                    "<h1>The CyberSource POSTback URL is accessible as of " + new Date() + "</h1>" +
                    "<p>Remember to ensure that the URL is externally accessible " +
                    "(i.e. that the CyberSource server has access)</p></body></html>");
        }

        /**
         * Joins the values of each request parameter with commas, giving a single value per parameter name.
         */
        private Map<String, String> normalizeParameterValues(Map<String, String[]> parameters) {
            // For example a parameter "a" with values ["1","2"] becomes "1,2"; the map is presized
            // to the number of parameter names.
            Map<String, String> normalizedParameters = new HashMap<>(parameters.size());
            for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
                // A multi-valued parameter listed in signedFields is therefore signed and checked
                // as its comma-joined string.
                normalizedParameters.put(entry.getKey(), StringUtils.join(entry.getValue(), ","));
            }
            return normalizedParameters;
        }

        private CyberSourcePlugin getCyberSourcePlugin() {
            // Looks up the plugin on every call instead of caching it in the servlet.
            return (CyberSourcePlugin) PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
        }

        /**
         * Whether the given URL is an http(s) URL on the host that received the request.
         */
        private static boolean isSameServerURL(String url, HttpServletRequest request) {
            try {
                URL target = new URL(url);
                String protocol = target.getProtocol();
                return ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol))
                        && target.getHost().equalsIgnoreCase(request.getServerName());
            } catch (MalformedURLException e) {
                return false;
            }
        }

        /**
         * Build then log the message via a PaymentGatewayRequestLogMessageBuilder.
         * @param request The CyberSource application postback request.
         */
        private void debugLogRequest(HttpServletRequest request) {
            // Every GET and POST is logged at debug level before any path or IP checks.
            LogHelper.logDebug(logger, buildLogMessageFromRequest(request));
        }

        /**
         * Builds the request log message via a PaymentGatewayRequestLogMessageBuilder.
         * @param request The CyberSource application postback request.
         * @return A string containing the details of the request
         */
        String buildLogMessageFromRequest(HttpServletRequest request) {
            return logMessageBuilder.buildFrom(request);
        }
    }

    // Only the keys named by getParametersToLog are included in the details text.
    private static String buildStringFromParameters(Map<String, ?> parameterMap) {
        ParameterMapValuesStringBuilder stringBuilder = new ParameterMapValuesStringBuilder(parameterMap);
        getParametersToLog().forEach(stringBuilder::add);
        return stringBuilder.build();
    }

    /**
     * A List of Cybersource parameters to be written to debug reports.
     */
    private static List<String> getParametersToLog() {
        // Shared by the servlet's request log builder and the failure details in
        // verifyAndConfirmOrder, so adding a field here changes both outputs.
        return List.of(
                FIELD_USER_NAME,
                FIELD_ORDER_NUMBER,
                RESPONSE_FIELD_ORDER_AMOUNT,
                RESPONSE_FIELD_ENVIRONMENT,
                RESPONSE_FIELD_TRANSACTION_SIGNATURE,
                RESPONSE_FIELD_SIGNED_FIELDS,
                RESPONSE_FIELD_DECISION,
                CUSTOM_FIELD_RETURN_REDIRECT_URL,
                RESPONSE_FIELD_REQUEST_ID,
                RESPONSE_FIELD_RECONCILIATION_ID,
                RESPONSE_FIELD_TIMESTAMP);
    }
}
