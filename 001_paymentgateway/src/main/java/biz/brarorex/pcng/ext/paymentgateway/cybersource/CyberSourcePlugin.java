/*
 * Sends payers to a hosted payment order page and confirms their orders from the signed results
 * posted back. Configuration getters read keys under the "cybersource." prefix, getIsConfigured
 * validates them, and getTransactionSignature signs outgoing order fields with HMAC-SHA1 keyed by
 * the public key. When the plugin is enabled, preStartupHook registers the nested servlet under
 * the postback path. The servlet flattens each POST to a single-valued map and routes /transaction
 * to processTransaction and /user to processUserReturn. Both call verifyAndConfirmOrder, which
 * checks environment, signature, decision and amount in that order before confirming through the
 * credit card gateway plugin.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * A payment processor gateway plugin that provides redirecting users to CyberSource Hosted Order Page (HOP)
 * for the collection of credit card details.
 * </p>
 *
 * <p>The CyberSource plugin consists of this plugin class, the redirection page <tt>CyberSourceRedirect</tt>,
 * the servlet <tt>CyberSourcePOSTBackServlet</tt>, and the page <tt>ExtnCyberSource</tt>.
 * The <tt>CyberSourceRedirect</tt> page issues a redirect to CyberSource's HOP. Payment processor
 * responses are received by the servlet and then dispatched accordingly.</p>
 */
public class CyberSourcePlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

    /**
     * Shared with the nested servlet, which logs through this same logger.
     */
    protected static final Log logger = LogFactory.getLog(CyberSourcePlugin.class);

    public static final String POSTBACK_URL_PATH = "/rpc/gateway/cybersource";

    /**
     * Each configuration key is this prefix joined with one of the suffixes below, for example
     * "cybersource.merchant-id".
     */
    public static final String CONFIG_PREFIX = "cybersource.";
    public static final String CONFIG_MERCHANT_ID = "merchant-id";
    public static final String CONFIG_PUBLIC_KEY = "public-key";
    public static final String CONFIG_SERIAL_NUMBER = "serial-number";
    public static final String CONFIG_CURRENCY = "currency";
    public static final String CONFIG_IGNORE_AVS = "ignore-avs";
    public static final String CONFIG_PAYMENT_DESCRIPTION = "payment-description";
    public static final String CONFIG_HOSTED_ORDER_PAGE_URL = "hosted-order-page-url";
    public static final String CONFIG_RECEIPT_HEADER = "receipt-header";
    public static final String CONFIG_POSTBACK_ALLOWED_IP = "postback-allowed-ip";

    /**
     * Form field names shared with the redirect page, so the names it posts are the same ones read
     * back from the postback parameters.
     */
    public static final String FIELD_USER_NAME = "billTo_customerID";
    public static final String FIELD_ORDER_NUMBER = "orderNumber";

    /**
     * Sent as the transaction type and appended last to the data signed in
     * getTransactionSignature.
     */
    public static final String REQUEST_FIELD_TRANSACTION_TYPE_SALE = "sale";

    /**
     * signedFields holds a comma-separated list of parameter names; verifyTransaction joins their
     * values in that order and compares the HMAC with transactionSignature.
     */
    public static final String RESPONSE_FIELD_SIGNED_FIELDS = "signedFields";
    public static final String RESPONSE_FIELD_TRANSACTION_SIGNATURE = "transactionSignature";
    public static final String RESPONSE_FIELD_ORDER_AMOUNT = "orderAmount";
    public static final String RESPONSE_FIELD_DECISION = "decision";
    public static final String RESPONSE_FIELD_DECISION_ACCEPT = "accept";
    public static final String RESPONSE_FIELD_REQUEST_ID = "requestID";
    public static final String RESPONSE_FIELD_RECONCILIATION_ID = "reconciliationID";
    public static final String RESPONSE_FIELD_TIMESTAMP = "ccAuthReply_authorizedDateTime";
    /**
     * Present in a postback only from a test account; verifyAndConfirmOrder compares it with
     * ENVIRONMENT_TEST.
     */
    public static final String RESPONSE_FIELD_ENVIRONMENT = "orderPage_environment";

    /**
     * Custom field carrying the page to return to; processUserReturn redirects there only when
     * this name is listed in signedFields.
     */
    public static final String CUSTOM_FIELD_RETURN_REDIRECT_URL = "return-redirect-url";


    private static final String PATH_TRANSACTION = "/transaction";
    private static final String PATH_USER = "/user";

    private static final String ALGORITHM_NAME_HMAC_SHA1 = "HmacSHA1";

    /**
     * The single page name that additionalPages offers to allowed users.
     */
    private static final List<String> PAGES = Arrays.asList("ExtnCyberSource");

    /**
     * A postback reporting this environment is accepted only when the configured hosted order page
     * URL equals HOP_URL_TEST as an exact string.
     */
    private static final String ENVIRONMENT_TEST = "TEST";
    private static final String HOP_URL_TEST = "https://orderpagetest.ic3.com/hop/orderform.jsp";


    // Configuration

    public String getConfigPrefix() { return CONFIG_PREFIX; }

    public boolean isLicensed() {
        // The license check uses the license manager bean together with this gateway's feature
        // key.
        LicenseManager lm = (LicenseManager)getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-cybersource");
    }

    public String createNewOrder(String username, double amount) {
        // The returned id is what the redirect page posts as orderNumber and what
        // confirmOrderReentrant later receives.
        String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
	    return orderId;
	}

    /**
     * Checks the configuration specific to this payment gateway and returns an error
     * message if there are problems.
     * @return An error message if there's a problem with the CyberSource configuration. <tt>null</tt> otherwise.
     */
    public @CheckForNull String getIsConfigured() {

        String errorSuffix = "  Please check the payment gateway config file.";

        // Ensure that HMAC-SHA1 functionality is present.

        try {

	        // Probing the algorithm here turns a missing HMAC-SHA1 provider into a configuration
	        // error up front, instead of a null signature from digest at payment time.
	        Mac.getInstance(ALGORITHM_NAME_HMAC_SHA1);

        } catch (NoSuchAlgorithmException nsae) {

            String error = "Required cryptography functionality is not present.  Contact support for assistance.";
            GatewayUtils.LogHelper.logError(logger, error, nsae);

            return error;
        }

        // Checks run in a fixed order and return the first failure, so one call reports only one
        // problem; the getters trim to null, so blank values count as missing.
        if (getMerchantId() == null) {

            GatewayUtils.LogHelper.logError(logger, "Merchant id not provided.");

            return "Merchant id not provided." + errorSuffix;

        }
        if (getPublicKey() == null) {

            GatewayUtils.LogHelper.logError(logger, "Public key not provided.");

            return "Public key not provided." + errorSuffix;

        }
        if (getSerialNumber() == null) {

            GatewayUtils.LogHelper.logError(logger, "Serial number not provided.");

            return "Serial number not provided." + errorSuffix;

        }
        if (getCurrency() == null) {

            GatewayUtils.LogHelper.logError(logger, "Currency not provided.");

            return "Currency not provided." + errorSuffix;

        }
        if (getAllowedAmounts() == null) {

            GatewayUtils.LogHelper.logError(logger, "Must specify at least one allowed payment amount.");

            return "Must specify at least one allowed payment amount." + errorSuffix;

        }

        // getHostedOrderPageURL may throw or yield null; both cases end in the same message below,
        // so the exception itself is dropped.
        URL orderPageURL = null;
        try {

            orderPageURL = getHostedOrderPageURL();

        } catch (Exception e) { /* Nothing to output here.  If the URL is null, there will be a meaningful message later. */ }

        if (orderPageURL == null) {

            // The raw configured string is logged so that a malformed value is visible to whoever
            // reads the log.
            GatewayUtils.LogHelper.logError(logger, "Invalid hosted order page URL: " + getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_HOSTED_ORDER_PAGE_URL) + ".");

            return "Invalid hosted order page URL." + errorSuffix;

        }

        return null;
    }

    /**
     * Returns a list of pages that can be used to pay by credit card.
     * @return A list of pages that can be used to pay by credit card.
     */
    public List<String> additionalPages(String username) {

        // Returns null rather than an empty list when the plugin is disabled or the user may not
        // use it.
        if (this.isPluginEnabled() && isAccessibleByUser(username)) {

            return PAGES;

        } else {

            return null;
        }
    }


    /**
     * We register the POSTBACK servlet at /rpc/gateway/cybersource/*
     */
    public void preStartupHook(WebServer server) {

        // A disabled plugin registers no servlet at all.
        if (!this.isPluginEnabled()) {

            return;
        }

        server.addServlet(CyberSourcePOSTBackServlet.class, POSTBACK_URL_PATH + "/*");

    }

    /**
     * Obtain the CyberSource merchant id field value.
     *
     * @return The CyberSource merchant id field value.
     */
    public String getMerchantId() {

        // trimToNull turns a blank entry into null, which getIsConfigured reports as not provided.
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_MERCHANT_ID));
    }

    /**
     * Obtain the CyberSource public key field value.
     *
     * @return The CyberSource public key field value.
     */
    public String getPublicKey() {

        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PUBLIC_KEY));
    }

    /**
     * Obtain the CyberSource serial number field value.
     *
     * @return The CyberSource serial number field value.
     */
    public String getSerialNumber() { 

        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SERIAL_NUMBER));
    }

    /**
     * Obtain the currency field value. (e.g. USD)
     *
     * @return The currency field value. (e.g. USD)
     */
    public String getCurrency() { 

        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_CURRENCY));
    }
    
    /**
     * Obtain the payment description.
     *
     * @return The payment description.
     */
    public String getPaymentDescription() {

        // trimToEmpty makes a missing description an empty string rather than null.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAYMENT_DESCRIPTION));
    }    

    
    /**
     * Obtain the hosted order page URL.
     *
     * @return The hosted order page URL.
     * @throws MalformedURLException If the configured URL is malformed.
     */
    public URL getHostedOrderPageURL() throws MalformedURLException {
    	
    	// Whatever getURL returns is passed through; malformed values surface as
    	// MalformedURLException, which callers catch.
    	return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_ORDER_PAGE_URL);
    }   

    /**
     * Obtain the header of the part of the receipt that will display data collected by the CyberSource HOP.
     *
     * @return The header of the part of the receipt that will display data collected by CyberSource HOP.
     */
    public String getReceiptHeader() { 

        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_RECEIPT_HEADER));
    }

    /**
     * Calculates a signature for the pending order: an HMAC-SHA1 of the merchant id, amount, currency,
     * timestamp and transaction type, keyed with the public key and Base64 encoded.
     *
     * @return The calculated signature of the pending order.
     */
    public @CheckForNull String getTransactionSignature(String amount, String currency, String timestamp) throws NoSuchAlgorithmException, InvalidKeyException {

        // Values are concatenated without separators in this exact order; for merchant "m1",
        // amount "10.00", currency "USD" and timestamp "1700000000000", the data is
        // "m110.00USD1700000000000sale".
        String data =
                getMerchantId() +
                amount +
                currency +
                timestamp +
                REQUEST_FIELD_TRANSACTION_TYPE_SALE;

        // digest catches every exception and returns null, so a failed HMAC reaches callers as
        // null rather than as one of the declared exceptions.
        return digest(data);
    }

    /**
     * States whether we should ignore an Address Verification Service (AVS) match failure.
     *
     * @return <tt>true</tt> if we should ignore an Address Verification Service (AVS) match failure. <tt>false</tt> otherwise.
     */
    public boolean isIgnoreAvs() {

        // BooleanUtils.isTrue treats a null value as false, so a missing setting means AVS
        // failures are not ignored.
        boolean ignoreAvs = BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_IGNORE_AVS));

        return ignoreAvs;
    }

    /**
     * Computes HMAC-SHA1 over the data, keyed with the public key's bytes in the platform default
     * charset, then Base64-encodes it and strips carriage returns, newlines and tabs. Any failure,
     * including a missing public key, is logged and yields null.
     */
    private @CheckForNull String digest(String data) {

        String publicKey = getPublicKey();

        String publicDigest = null;
        try {
	        Mac sha1Mac = Mac.getInstance(ALGORITHM_NAME_HMAC_SHA1);
	        SecretKeySpec publicKeySpec = new SecretKeySpec(publicKey.getBytes(), ALGORITHM_NAME_HMAC_SHA1);
	        sha1Mac.init(publicKeySpec);
	        byte[] publicBytes = sha1Mac.doFinal(data.getBytes());
	        publicDigest = new String(Base64.encodeBase64(publicBytes));
            // lets strip return chars out
            publicDigest = publicDigest.replaceAll("[\r\n\t]", "");

        } catch (Exception e) {

            GatewayUtils.LogHelper.logError(logger, "Unable to calculate signature: " + e.getMessage());

        }

        return publicDigest;
    }

    /**
     * Server-to-server postback path: the order is confirmed and the response is discarded, so the
     * outcome is seen only in the logs.
     */
    protected void processTransaction(Map<String, String> parameters) {

        verifyAndConfirmOrder(parameters);
    }

    protected String processUserReturn(Map<String, String> parameters) {

        // The order is confirmed before the redirect target is checked, so a payment is recorded
        // even when the user is then sent to "/".
        OrderResponse response = verifyAndConfirmOrder(parameters);

        // The return URL is followed only if it was covered by the signature and the whole
        // signature verifies; otherwise the user lands on "/".
        if (!isSignedField(parameters, CUSTOM_FIELD_RETURN_REDIRECT_URL) || !verifyTransaction(parameters)) {

            GatewayUtils.LogHelper.logError(logger, "Return redirect URL is not signed. Sending user to login page.");

            return "/";
        }

        StringBuilder url = new StringBuilder();

        // Parameters are appended with "&" directly, which relies on the return URL already having
        // a query string, as the one built by the redirect page does.
        url.append(parameters.get(CUSTOM_FIELD_RETURN_REDIRECT_URL));

        url.append("&").append("success").append("=").append(response.isSuccess());

        if (StringUtils.isNotBlank(response.getMessage())) {

            url.append("&").append("message").append("=").append(response.getMessage());

        }

        url.append("&").append(FIELD_ORDER_NUMBER).append("=").append(parameters.get(FIELD_ORDER_NUMBER));
        url.append("&").append(RESPONSE_FIELD_ORDER_AMOUNT).append("=").append(parameters.get(RESPONSE_FIELD_ORDER_AMOUNT));
        url.append("&").append(RESPONSE_FIELD_REQUEST_ID).append("=").append(parameters.get(RESPONSE_FIELD_REQUEST_ID));
        url.append("&").append(RESPONSE_FIELD_RECONCILIATION_ID).append("=").append(parameters.get(RESPONSE_FIELD_RECONCILIATION_ID));
        url.append("&").append(RESPONSE_FIELD_TIMESTAMP).append("=").append(parameters.get(RESPONSE_FIELD_TIMESTAMP));

        try {

		    // Constructing a URL only checks the syntax; a string it rejects sends the user to "/"
		    // instead.
		    new URL(url.toString());

		    return url.toString();
		    
        } catch (Exception e) {

            GatewayUtils.LogHelper.logError(logger, "Could not return user to correct page as URL is invalid: " + url.toString() + ". Sending user to login page.");

            return "/";
            
        }
    }

    /**
     * Each check runs only while response is still null, so the first failing check decides the
     * result. The order reaches confirmOrderReentrant only after the environment, signature,
     * decision and amount all pass.
     */
    private OrderResponse verifyAndConfirmOrder(Map<String, String> parameters) {

        OrderResponse response = null;

        String userName = parameters.get(FIELD_USER_NAME);
        String orderId = parameters.get(FIELD_ORDER_NUMBER);
        String amountParam = parameters.get(RESPONSE_FIELD_ORDER_AMOUNT);

        String logSuffix = " User: " + userName + ", payment amount: " + amountParam;
        // The full parameter map is logged only when validation or confirmation fails.
        String fullDetails = "CyberSource reported transaction details: " + parameters;

        String environment = parameters.get(RESPONSE_FIELD_ENVIRONMENT);
        if (environment != null) {

            // This param is included if we are running in a CyberSource test account.  Make sure that it doesn't appear if we're not in test mode.

            try {

            	URL hopUrl = getHostedOrderPageURL();

                // Any environment value other than TEST passes this check; a TEST postback fails
                // unless the configured URL's external form is exactly HOP_URL_TEST.
                if (environment.equals(ENVIRONMENT_TEST) && !hopUrl.toExternalForm().equals(HOP_URL_TEST)) {

                    GatewayUtils.LogHelper.logError(logger, "Received a transaction from the CyberSource test environment but we are not running in test mode. Failing transaction.");

                    response = new OrderResponse(false, "Order failed validation.");

                }

            } catch (MalformedURLException murle) {

                GatewayUtils.LogHelper.logError(logger, "Unable to parse hosted order page URL: " + murle.getMessage());

                response = new OrderResponse(false, "Invalid configuration (HOP URL).");

            }
        }

        if (response == null) {

            // Rejects postbacks whose HMAC does not match or whose order number, amount or
            // decision is not among the signed fields.
            if (!verifyTransaction(parameters)) {

                GatewayUtils.LogHelper.logError(logger, "CyberSource order " + orderId + " failed validation and will not be confirmed." + logSuffix, null, getApplicationLogManager());
                GatewayUtils.LogHelper.logError(logger, fullDetails);

                response = new OrderResponse(false, "Order failed validation.");

            }
        }

        if (response == null) {

            // Any decision other than a case-insensitive "accept" counts as a decline.
            if (!isTransactionApproved(parameters)) {

                GatewayUtils.LogHelper.logInfo(logger, "Order " + orderId + " was declined by CyberSource." + logSuffix);

                response = new OrderResponse(false, "Order declined by processor.");

            }
        }

        if (response == null) {

            Double amount = null;

            try {

                // The amount string has already been covered by the signature; here it must also
                // parse as a number, so a value such as "ten" fails.
                amount = Double.valueOf(amountParam);

            } catch (NumberFormatException nfe) {

                GatewayUtils.LogHelper.logError(logger, "CyberSource order " + orderId + " has invalid transaction amount." + logSuffix, null, getApplicationLogManager());

                response = new OrderResponse(false, "Invalid order amount: " + amountParam);

            }

            if (amount != null) {

                // Both the server postback and the user return call this for the same order, so
                // whichever arrives second takes the already-processed branch when the gateway
                // reports it.
                response = getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amount);

                if (response.isAlreadyProcessed()) {

                    GatewayUtils.LogHelper.logDebug(logger, "Order " + orderId + " was already processed.");

                } else
                if (response.isSuccess()) {

                    GatewayUtils.LogHelper.logInfo(logger, "Order " + orderId + " confirmed.");

                } else {

                    GatewayUtils.LogHelper.logError(logger, "Could not confirm CyberSource order " + orderId + ", message: " + response.getMessage() + ". Manual reconciliation may be required." + logSuffix, null, getApplicationLogManager());
                    GatewayUtils.LogHelper.logError(logger, fullDetails);

                }
            }
        }

        return response;
    }


    /**
     * Rebuilds the signed data from the fields named in signedFields and compares its HMAC with
     * the posted signature. For signedFields "orderNumber,orderAmount,decision" with values 42,
     * 10.00 and ACCEPT, the hashed data is "4210.00ACCEPT". A listed field missing from the map
     * appends the text "null".
     */
    private boolean verifyTransaction(Map<String, String> parameters) {

        String transactionSignature = parameters.get(RESPONSE_FIELD_TRANSACTION_SIGNATURE);
        String transactionSignatureFields = parameters.get(RESPONSE_FIELD_SIGNED_FIELDS);

        if ((transactionSignature == null) || (transactionSignatureFields == null)) {
            return false;
        }

        // Requiring these three fields to be signed means none of them can be changed without
        // breaking the signature check.
        if (!isSignedField(parameters, FIELD_ORDER_NUMBER) || !isSignedField(parameters, RESPONSE_FIELD_ORDER_AMOUNT)
                || !isSignedField(parameters, RESPONSE_FIELD_DECISION)) {

            GatewayUtils.LogHelper.logError(logger, "Required transaction fields are not signed. Order will not be finalized.");

            return false;
        }

        StringBuilder transactionData = new StringBuilder();

        for (String field : StringUtils.split(transactionSignatureFields, ",")) {

            transactionData.append(parameters.get(field));
            
        }

        String transactionSignatureCalculated;

        try {

            transactionSignatureCalculated = digest(transactionData.toString());

        } catch (Exception e) {

            GatewayUtils.LogHelper.logError(logger, "Unable to calculate signature: " + e.getMessage(), e, null);

            return false;
        }

        // digest reports failure as null rather than by throwing, so this check covers the usual
        // failure path.
        if (transactionSignatureCalculated == null) {

            GatewayUtils.LogHelper.logError(logger, "Unable to calculate signature.");
            
            return false;
        }

        // The signature is compared as an exact, case-sensitive Base64 string.
        if (!transactionSignatureCalculated.equals(transactionSignature)) {

            GatewayUtils.LogHelper.logError(logger, "Transaction signature does not validate (provided: " + transactionSignature + ", calculated: " + transactionSignatureCalculated + "). Order will not be finalized.");

            return false;
        }

        return true;
    }

    private boolean isTransactionApproved(Map<String, String> parameters) {

        String decision = parameters.get(RESPONSE_FIELD_DECISION);

        // A missing decision counts as declined.
        return ((decision != null) && decision.equalsIgnoreCase(RESPONSE_FIELD_DECISION_ACCEPT));
    }

    private boolean isSignedField(Map<String, String> parameters, String field) {

        String signedFields = parameters.get(RESPONSE_FIELD_SIGNED_FIELDS);

        // Names must match exactly after splitting on commas; StringUtils.split drops empty
        // tokens, so "a,,b" yields a and b.
        return (signedFields != null) && ArrayUtils.contains(StringUtils.split(signedFields, ","), field);
    }


    /**
     * Servlet that receives POSTback information from CyberSource HOP.
     */

    public static class CyberSourcePOSTBackServlet extends HttpServlet {

        /**
         * Handles the postbacks; the path's lower-cased prefix picks the handler, and any other
         * path gets 404.
         */
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

            debugLogRequest(request);

            // A repeated parameter is joined with commas, so x and y posted under one name become
            // "x,y", which is also what gets hashed.
            Map<String, String> parameters = normalizeParameterValues(request.getParameterMap());

            // Lower-casing makes "/Transaction" match too, and startsWith lets any longer path
            // beginning with a prefix match as well.
            String pathInfo = request.getPathInfo().toLowerCase();
            if (pathInfo.startsWith(PATH_TRANSACTION)) {

            	// Nothing is written for the transaction postback, so the reply is an empty
            	// response with the container's default status.
            	getCyberSourcePlugin().processTransaction(parameters);

            } else
            if (pathInfo.startsWith(PATH_USER)) {

            	String returnRedirectURL = getCyberSourcePlugin().processUserReturn(parameters);
                GatewayUtils.LogHelper.logDebug(logger, "Redirecting to: " + returnRedirectURL);

                // The target is either the verified return URL with result parameters or "/".
                response.sendRedirect(returnRedirectURL);

            } else {

                response.setStatus(HttpServletResponse.SC_NOT_FOUND);

            }
        }

        /**
         * Reachability check: a GET only echoes the current time so an administrator can confirm
         * the URL is served.
         */
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

            debugLogRequest(request);
            response.getWriter().write("<html><body><h1>The CyberSource POSTback URL is accessible as of " + new Date().toString() + "</h1>" +
                                       "<p>Remember to ensure that the URL is externally accessible (i.e. that the CyberSource server has access)</p></body></html>");
        }

        /**
         * Flattens the servlet's String[] values into single strings, sizing the map to the
         * incoming parameter count.
         */
        private Map<String, String> normalizeParameterValues(Map<String, String[]> parameters) {

            Map<String, String> normalizedParameters = new HashMap<String, String>(parameters.size());

            for (Map.Entry<String, String[]> entry : parameters.entrySet()) {

                normalizedParameters.put(entry.getKey(), StringUtils.join(entry.getValue(), ","));

            }

            return normalizedParameters;
        }

        /**
         * The servlet is registered by class, so it fetches the plugin instance from PluginManager
         * on every call instead of holding one.
         */
        private CyberSourcePlugin getCyberSourcePlugin() {

            return (CyberSourcePlugin)PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
        }

        private void debugLogRequest(HttpServletRequest request) {

            StringBuilder msg = new StringBuilder();

            msg.append("CyberSource POSTback received from: ").append(request.getRemoteAddr());
            msg.append(", URL: ").append(request.getRequestURL());
            msg.append(", params: ");

            for (Map.Entry<String, String[]> e : ((Map<String, String[]>)request.getParameterMap()).entrySet()) {

                // Multi-valued parameters are shown as {a,b} via ArrayUtils.toString, and single
                // values are shown as they are.
                String value = (e.getValue().length > 1) ? ArrayUtils.toString(e.getValue()) : e.getValue()[0];
                msg.append(e.getKey()).append('=').append(value).append(',');

            }

            GatewayUtils.LogHelper.logDebug(logger, msg.toString());
        }
    }
}
