package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CyberSourceSAPlugin provides a payment gateway plugin for CyberSource Secure Acceptance.
 * This plugin supplies the user name in the bill_to_company_name field and receives the
 * payment result through POSTbacks (card details are never presented to PaperCut).
 */
public class CyberSourceSAPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {
    
    protected final static Logger logger = LoggerFactory.getLogger(CyberSourceSAPlugin.class);

    /** Web resource to mount to obtain POSTbacks from CyberSource SA processor. */
    public static final String POSTBACK_URL_PATH = "/rpc/gateway/cybersource-sa";

    /** Prefix used to formulate keys for reading gateway-specific configuration properties. */
    public static final String CONFIG_PREFIX = "cybersource-sa.";
    
    /** Configuration key for CyberSource SA profile id. */
    public static final String CONFIG_PROFILE_ID = "profile-id";
    
    /** Configuration key for the access key. */
    public static final String CONFIG_ACCESS_KEY = "access-key";
    
    /** Configuration key for secret key to generate signature with. */
    public static final String CONFIG_SECRET_KEY = "secret-key";

    /** Configuration key for CyberSource SA locale. */
    public static final String CONFIG_SITE_LOCALE = "site-locale";
    
    /** Configuration key for the currency. */
    public static final String CONFIG_CURRENCY = "currency";
    
    /** Configuration key for description of payment. */
    public static final String CONFIG_PAYMENT_DESCRIPTION =
            "payment-description";

    /** Configuration key for ignoring AVS validation. */
    public static final String CONFIG_IGNORE_AVS = "ignore-avs";
    
    /** Configuration key for the public URL of the PaperCut site. */
    public static final String CONFIG_SITE_URL = "site-url";
    
    /** Configuration key for optional receipt header. */
    public static final String CONFIG_RECEIPT_HEADER =
            "receipt-header";

    /** Configuration key for limiting POSTbacks to a set of IPs. */
    public static final String CONFIG_POSTBACK_ALLOWED_IP =
            "postback-allowed-ip";

    /** Prefix used for CyberSource SA requests */
    public static final String REQUEST_FIELD_PREFIX = "req_";
    
    /** CyberSource SA transaction_type field value for SALE. */
    public static final String FIELD_VALUE_TRANSACTION_TYPE_SALE = "sale";

    /** CyberSource SA decision field value for ACCEPT. */
    public static final String FIELD_VALUE_DECISION_ACCEPT = "accept";

    /** CyberSource SA JavaScript readable/writable field for username. */
    public static final String FIELD_USER_NAME = "bill_to_company_name";

    /** Maximum length of the username field. */
    public static final int SIZE_FIELD_USER_NAME = 40;

    /** CyberSource SA JavaScript readable/writable field for order id / reference number. */
    public static final String FIELD_ORDER_ID = "reference_number";
    
    /** CyberSource SA JavaScript readable/writable field for unique transaction id (requests only). */
    public static final String FIELD_TRANSACTION_UUID = "transaction_uuid";

    /** Maximum length of transaction_uuid. */
    public static final int SIZE_FIELD_TRANSACTION_UUID = 50;

    /**
     * CyberSource SA JavaScript writable field for URL to return user to.
     *
     * The user is returned to this URL with these parameters appended:
     * success - value: true/false
     * message* - value: error message if status is false
     * req_reference_number, req_amount, transaction_id, auth_trans_ref_no, signed_date_time
     *
     * * = only passed if available
     *
     */
    public static final String FIELD_RETURN_REDIRECT_URL =
            "merchant_secure_data4";

    /** CyberSource SA signature field - comma separated list of fields signed. */
    public static final String FIELD_SIGNED_FIELD_NAMES =
            "signed_field_names";

    /** CyberSource SA readable/writable field for the currency. */
    public static final String FIELD_CURRENCY = "currency";

    /** CyberSource SA readable/writable field for order amount. */
    public static final  String FIELD_ORDER_AMOUNT = "amount";

    /** CyberSource SA signing timestamp field - should contain the time now. */
    public static final String FIELD_TIMESTAMP = "signed_date_time";

    /** CyberSource SA response field for user name. */
    public static final String RESPONSE_FIELD_USER_NAME = REQUEST_FIELD_PREFIX + FIELD_USER_NAME;

    /** CyberSource SA response field for order id. */
    public static final String RESPONSE_FIELD_ORDER_ID = REQUEST_FIELD_PREFIX + FIELD_ORDER_ID;

    /** CyberSource SA return URL. */
    public static final String RESPONSE_FIELD_RETURN_REDIRECT_URL = REQUEST_FIELD_PREFIX + FIELD_RETURN_REDIRECT_URL;

    /** CyberSource SA signature field - comma separated list of fields signed. */
    public static final String RESPONSE_FIELD_SIGNED_FIELD_NAMES = FIELD_SIGNED_FIELD_NAMES;

    /** CyberSource SA signature field - signature of fields signed. */
    public static final String RESPONSE_FIELD_SIGNATURE = "signature";

    /** CyberSource SA response field for order amount. */
    public static final String RESPONSE_FIELD_ORDER_AMOUNT = REQUEST_FIELD_PREFIX + FIELD_ORDER_AMOUNT;

    /** CyberSource SA return decision field. */
    public static final String RESPONSE_FIELD_DECISION = "decision";

    /** CyberSource return transaction ID field. */
    public static final String RESPONSE_FIELD_REQUEST_ID = "transaction_id";
    
    /** CyberSource return transaction reconciliation ID field. */
    public static final String RESPONSE_FIELD_RECONCILIATION_ID = "auth_trans_ref_no";

    /** CyberSource SA response return timestamp field. */
    public static final String RESPONSE_FIELD_TIMESTAMP = FIELD_TIMESTAMP;
    
    /** Path appended to POSTBACK_URL_PATH for CyberSource SA server side transaction completion. */
    private static final String PATH_TRANSACTION = "/transaction";

    /** Path appended to POSTBACK_URL_PATH for CyberSource SA end user redirects. */
    private static final String PATH_USER = "/user";
    
    /** Name of the HMAC algorithm used to sign the fields. */
    private static final String ALGORITHM_NAME_HMAC_SHA256 = "HmacSHA256";

    /** JSP pages we will use within this extension. */
    private static final List<String> PAGES = Arrays.asList("ExtnCyberSourceSA");

    /**
     * Underscores are not supported by CyberSource SA in the username field, so they are replaced
     * by this placeholder on the way out and restored on the way back. Usernames that already contain
     * the placeholder are left unconverted.
     */
    private static final String UNDERSCORE_PLACEHOLDER = "@";
    
    /** Encapsulates values that can be obtained at run time to form signed fields. */
    interface SignedValue {
        /**
         * Evaluated each time a signature is built, so configuration changes apply without
         * rebuilding the map.
         */
        public String run();
    }

    /**
     * Fields used for signing, with the value obtained at run time, or null
     * if the value is supplied by the caller when signing.
     */
    Map<String, SignedValue> signedFields = new HashMap<String, SignedValue>() {
        {   put("access_key", new SignedValue() {
                @Override
                public String run() {
                    return getAccessKey();
                }});
            put("profile_id", new SignedValue() {
                @Override
                public String run() {
                    return getProfileId();
                }});
            // A null entry is filled from a getTransactionSignature() parameter. A null key with
            // no branch there is signed as "key=" followed by "null".
            put(FIELD_ORDER_ID, null);
            put("transaction_type", new SignedValue() {
                @Override
                public String run() {
                    return FIELD_VALUE_TRANSACTION_TYPE_SALE;
                }});
            put(FIELD_CURRENCY, null);
            put(FIELD_ORDER_AMOUNT, null);
            put("locale", new SignedValue() {
                @Override
                public String run() {
                    return getSiteLocale();
                }});
            put(FIELD_TRANSACTION_UUID, null);
            put("item_0_name", new SignedValue() {
                @Override
                public String run() {
                    return getPaymentDescription();
                }});
            put(FIELD_USER_NAME, null);
            put("ignore_avs", new SignedValue() {
                @Override
                public String run() {
                    return isIgnoreAvs() ? "true" : "false";
                }});
            // signed_field_names is itself one of the signed fields. Its value is this map's key
            // set, so it lists exactly the keys being signed.
            put(FIELD_SIGNED_FIELD_NAMES, new SignedValue() {
                @Override
                public String run() {
                    return getSignedFieldNames();
                }});
            put("unsigned_field_names", new SignedValue() {
                @Override
                public String run() {
                    // Signed as "unsigned_field_names=" with an empty value.
                    return "";
                }});
            put(FIELD_TIMESTAMP, null);
            put(FIELD_RETURN_REDIRECT_URL, null);
        }
    };

    /** {@inheritDoc} */
    @Override
    public String getConfigPrefix() {
        return CONFIG_PREFIX;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLicensed() {
        LicenseManager lm = (LicenseManager) getApplicationContext().getBean("licenseManager", LicenseManager.class);
        // The license feature checked for this gateway.
        return GatewayUtils.isLicensed(lm, "payment-gateways-cybersource-sa");
    }

    /**
     * Create a new order for the user.
     */        
    public String createNewOrder(String username, double amountToPay) {
        // The order id is signed both as reference_number and as transaction_uuid, so the
        // transaction_uuid size limit of 50 is passed here.
        return getCreditCardGatewayPlugin().createNewOrder(username, amountToPay, SIZE_FIELD_TRANSACTION_UUID);
    }
    
    /**
     * Check if gateway is properly configured.
     *
     * @return String with configuration error, or null if there is not an error
     */
    @CheckForNull
    public String getIsConfigured() {
        final String errorSuffix = "  Please check the payment gateway config file.";

        // Check for required cryptography algorithms.
        try {
            // Checked up front because digest() swallows failures and only returns null.
            Mac.getInstance(ALGORITHM_NAME_HMAC_SHA256);
        } catch (NoSuchAlgorithmException nsae) {
            String error = "Required cryptography functionality is not present.  Contact support for assistance.";
            LogHelper.logError(logger, error, nsae);
            return error;
        }

        // Check for other required fields.
        if (getProfileId() == null) {
            String error = "Profile id not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getSecretKey() == null) {
            String error = "Secret key not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getAccessKey() == null) {
            String error = "Access key not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getSiteLocale() == null) {
            String error = "Site locale not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getCurrency() == null) {
            String error = "Currency not provided.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }
        if (getAllowedAmounts() == null) {
            String error = "Must specify at least one allowed payment amount.";
            LogHelper.logError(logger, error);
            return error + errorSuffix;
        }

        // Validate site URL.
        URL siteURL = null;
        // Any exception from getSiteURL() is treated the same as an unset URL.
        try {
            siteURL = getSiteURL();
        } catch (Exception ignored) {
        }
        if (siteURL == null) {
            String error = "Invalid site URL: " + getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SITE_URL) + ".";
            LogHelper.logError(logger, error);
            // The configured value goes only to the log; the returned message omits it.
            return "Invalid site URL." + errorSuffix;
        }

        return null;
    }

    /** {@inheritDoc} */
    public List<String> additionalPages(String username) {
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        // Null means no extra pages are added for this user.
        return null;
    }

    /** {@inheritDoc} */
    public void preStartupHook(WebServer server) {
        if (!isPluginEnabled()) {
            return;
        }
        server.addServlet(CyberSourceSAPOSTBackServlet.class, POSTBACK_URL_PATH + "/*");
    }

    /** Returns the profile identifier. */
    public String getProfileId() {
        // trimToNull makes a blank config value count as missing in getIsConfigured().
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PROFILE_ID));
    }

    /** Returns the secret key. */
    public String getSecretKey() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SECRET_KEY));
    }
    
    /** Returns the access key. */
    public String getAccessKey() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ACCESS_KEY));
    }

    /** Returns the site locale. */
    public String getSiteLocale() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SITE_LOCALE));
    }
  
    /** Returns currency the transaction will be processed in. */
    public String getCurrency() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_CURRENCY));
    }

    /** Returns description of what is being paid for, optional. */
    public String getPaymentDescription() {
        // Never null, so an unset description is signed as an empty item_0_name.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAYMENT_DESCRIPTION));
    }

    /** Returns, if enabled, the site's public URL. */
    public URL getSiteURL() throws MalformedURLException {
        return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_SITE_URL);
    }

    /** Returns, if provided, some optional text to be displayed on the receipt page. */
    public String getReceiptHeader() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_RECEIPT_HEADER));
    }

    /**
     * Gets a valid user name for CyberSource SA from a possibly unsupported PaperCut username
     *
     * @param origUserName The PaperCut username
     * @return the username to use in transactions with CyberSource SA
     */
    public static String getCyberSourceValidUserName(String origUserName) {
        // For example, "j_smith" becomes "j@smith".
        return removeRestoreUnderscores(origUserName, false);
    }

    /**
     * Restore characters removed by getCyberSourceValidUserName()
     *
     * @param cyberSourceValidUserName The username used in transactions with CyberSource SA
     * @return the original PaperCut username
     */
    public static String restoreOriginalUserName(String cyberSourceValidUserName) {
        return removeRestoreUnderscores(cyberSourceValidUserName, true);
    }

    /**
     * The input must not be null. replaceAll takes a regex, but "_" and "@" have no special
     * meaning there, so they are replaced literally.
     */
    private static String removeRestoreUnderscores(String inputUserName, boolean restoreUnderscore) {
        String convertedUserName = inputUserName;
        String removedChar = "_";
        String insertedChar = UNDERSCORE_PLACEHOLDER;
        if (restoreUnderscore) {
            removedChar = UNDERSCORE_PLACEHOLDER;
            insertedChar = "_";
        }

        // Check for unsupported chars.
        if (inputUserName.indexOf(insertedChar) != -1) {
            LogHelper.logError(logger, "Username " + inputUserName + " contains unexpected char " + insertedChar + ". Cannot convert chars unsupported by CyberSource SA.");
        } else {
            // Convert any unsupported username chars (_) to a supported char (@), or back again.
            convertedUserName = inputUserName.replaceAll(removedChar, insertedChar);

            // Logs only when the name actually changed.
            if (inputUserName.compareTo(convertedUserName) != 0) {
                if (restoreUnderscore) {
                    LogHelper.logDebug(logger, "Restored unsupported chars to username. Before: " + inputUserName + " , After: " + convertedUserName);
                } else {
                    LogHelper.logDebug(logger, "Removed unsupported chars from username. Before: " + inputUserName + " , After: " + convertedUserName);
                }
            }
        }

        return convertedUserName;
    }

    /**
     * Generates the genuine signature for the fields submitted to the client/gateway.
     * The format of the signed fields is the key followed by = then the value
     * followed by a comma separating each k/v pair:
     *
     * ie, access_key=xyz,transaction_type=sale,...
     *
     * And the hashed value of the string this forms is returned as the signature
     * of the fields.
     *
     * A collection of optional and computed fields is maintained to allow for
     * easy extension of this feature when/if needed.
     */
    @CheckForNull
    public String getTransactionSignature(
            String orderId,
            String userName,
            String currency,
            String amount,
            String timestamp,
            String redirectUrl)
            throws NoSuchAlgorithmException, InvalidKeyException {

        // CyberSource SA requires signatures to be generated from a set of field values in
        // a comma separated list.
        StringBuilder sb = new StringBuilder();

        // For each of the fields that we will sign the transaction with...

        for (Map.Entry<String, SignedValue> entry : signedFields.entrySet()) {
            String key = entry.getKey();
            SignedValue value = entry.getValue();

            if (sb.length() > 0) {
                sb.append(",");
            }

            // The key gets written to provide the context.
            sb.append(key + "=");
            
            // Either the value can be obtained from the run time value...

            if (value != null) {
                sb.append(value.run());
            } else {
                // or from method parameters.
                if (key.equals(FIELD_ORDER_ID) || key.equals(FIELD_TRANSACTION_UUID)) {
                    // A single order id serves as both the reference number and the transaction
                    // UUID.
                    sb.append(orderId);
                } else if (key.equals(FIELD_CURRENCY)) {
                    sb.append(currency);
                } else if (key.equals(FIELD_ORDER_AMOUNT)) {
                    sb.append(amount);
                } else if (key.equals(FIELD_USER_NAME)) {
                    // CyberSource SA has a max user name length.
                    sb.append(StringUtils.left(userName, SIZE_FIELD_USER_NAME));
                } else if (key.equals(FIELD_TIMESTAMP)) {
                    sb.append(timestamp);
                } else if (key.equals(FIELD_RETURN_REDIRECT_URL)) {                    
                	sb.append(redirectUrl);
                }                
            }
        }

        // Null if digest() failed.
        return digest(sb.toString());
    }

    /** Returns a comma separated list of signed fields. */
    public String getSignedFieldNames() {
        // Same iteration order as the string built in getTransactionSignature().
        return StringUtils.join(signedFields.keySet(), ",");
    }

    /**
     * Returns if AVS should be ignored.
     */
    public boolean isIgnoreAvs() {
        // An unset value (null) counts as false.
        return BooleanUtils.isTrue(
                getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_IGNORE_AVS));
    }

    /**
     * Create a digest from provided data to verify integrity.
     *
     * @param data The data to create the message digest for.
     * @return String containing the Base64 encoded digest, or null if it could not be calculated
     */
    @CheckForNull
    private String digest(String data) {
        // A missing secret key fails inside the try block, and the method returns null. Callers
        // must treat null as "no signature".
        String secretKey = getSecretKey();
        String signature = null;

        try {
            Mac sha256Mac = Mac.getInstance(ALGORITHM_NAME_HMAC_SHA256);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), ALGORITHM_NAME_HMAC_SHA256);
            sha256Mac.init(secretKeySpec);
            // The data is encoded as UTF-8 before hashing, so non-ASCII values in the fields
            // change the bytes that are signed.
            byte[] signatureBytes = sha256Mac.doFinal(data.getBytes("UTF-8"));
            signature = new String(Base64.encodeBase64(signatureBytes));
            // Remove any stray whitespace from the encoded digest.
            signature = signature.replaceAll("[\r\n\t]", "");
        } catch (Exception e) {
            LogHelper.logError(logger, "Unable to calculate signature: " + e.getMessage());
        }

        return signature;
    }

    /**
     * Manages the postbacks from the gateway servers following a payment.
     *
     * This is where the authorised transaction is confirmed so that the user
     * can proceed to print.
     */
    public static class CyberSourceSAPOSTBackServlet extends HttpServlet {

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
            debugLogRequest(request);
            Map<String, String> parameters = this.normalizeParameterValues(request.getParameterMap());
            // Lower-casing lets "/Transaction" and "/transaction" match the same branch.
            String pathInfo = request.getPathInfo().toLowerCase(); // normalize
            if (pathInfo.startsWith(PATH_TRANSACTION)) {
                // The "/transaction" path is the server-to-server notification, so it is limited
                // to the configured IP list before anything is processed.
                if (!GatewayUtils.isIPAddressValid(request.getRemoteAddr(), getCyberSourceSAPlugin().getGatewayConfig()
                        .getString(CONFIG_PREFIX + CONFIG_POSTBACK_ALLOWED_IP))) {
                    LogHelper.logError(logger, "Invalid IP address accessing the POSTback URL: " + request.getRemoteAddr());
                    response.sendError(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
                // No body is written; the default status is returned.
                getCyberSourceSAPlugin().processTransaction(parameters);
            } else if (pathInfo.startsWith(PATH_USER)) {
                String returnRedirectURL = getCyberSourceSAPlugin().processUserReturn(parameters);
                LogHelper.logDebug(logger, "Redirecting to: " + returnRedirectURL);
                response.sendRedirect(returnRedirectURL);
            } else {
                // Any other subpath gets 404, and nothing is processed.
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            }
        }

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
            debugLogRequest(request);
            // GET only reports that the URL is reachable; it never processes a payment.
            response.getWriter().write("<html><body>"
                    + "<h1>The CyberSource SA POSTback URL is accessible as of " + new Date().toString() + "</h1>"
                    + "<p>Remember to ensure that the URL is externally accessible (i.e. that the CyberSource SA server has access)</p>"
                    + "</body></html>");
        }

        /**
         * Request parameter values arrive as String[] in the HttpServletRequest.
         * Create a new Map<String,String> with each array's values joined by commas.
         */
        private Map<String, String> normalizeParameterValues(Map<String, String[]> parameters) {
            Map<String, String> normalizedParameters = new HashMap<String, String>(parameters.size());
            for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
                // For example, a=["x","y"] becomes "x,y". That joined value is what takes part in
                // signature verification.
                normalizedParameters.put(entry.getKey(), StringUtils.join(entry.getValue(), ","));
            }

            return normalizedParameters;
        }

        /** Helper method to return an instance of the CyberSourceSAPlugin. */
        private CyberSourceSAPlugin getCyberSourceSAPlugin() {
            return (CyberSourceSAPlugin) PluginManager.getInstance().getPluginByClass(CyberSourceSAPlugin.class);
        }

        /** Helper method to log requests to this servlet. */
        private void debugLogRequest(HttpServletRequest request) {
            StringBuilder msg = new StringBuilder();
            msg.append("CyberSource SA POSTback received from: ").append(request.getRemoteAddr());
            msg.append(", URL: ").append(request.getRequestURL());
            msg.append(", params: ");

            for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
                // A single value is logged as is; multiple values are logged in ArrayUtils' braced
                // form.
                String value = e.getValue().length > 1 ? ArrayUtils.toString(e.getValue()) : e.getValue()[0];
                msg.append(e.getKey()).append('=').append(value).append(',');
            }

            LogHelper.logDebug(logger, msg.toString());
        }
    }

    /** Manages confirmation of orders from the gateway servers following a payment from the client on CyberSource SA's servers. */
    protected void processTransaction(Map<String, String> parameters) {
        // Both this server notification and the browser return call the same confirmation.
        verifyAndConfirmOrder(parameters);
    }

    /**
     * Manages the callback from the gateway servers with the processing result of a payment. This is where the authorised
     * transaction is confirmed so that the user can proceed to print. It is then redirected to the return URL, or to
     * the login page if that URL is invalid or not covered by a valid signature.
     * 
     * @param parameters the parameters returned from the gateway
     * @return the URL to redirect the client to
     */
    protected String processUserReturn(Map<String, String> parameters) {
        // The order is confirmed before the return URL is checked, so a valid payment is credited
        // even when the user ends up at "/".
        CreditCardGatewayPlugin.OrderResponse response = verifyAndConfirmOrder(parameters);
        if (!isReturnRedirectUrlSigned(parameters)) {
            LogHelper.logError(logger, "Return URL is not covered by a valid signature. Sending user to login page.");
            return "/";
        }
        // Redirect client to sensible place.
        StringBuilder url = new StringBuilder();
        // Parameters are appended with '&', so the signed return URL is expected to already
        // contain a query string.
        url.append(parameters.get(RESPONSE_FIELD_RETURN_REDIRECT_URL));
        url.append("&success=").append(response.isSuccess());
        if (StringUtils.isNotBlank(response.getMessage())) {
            url.append("&message=").append(response.getMessage());
        }
        url.append("&").append(RESPONSE_FIELD_ORDER_ID);
        url.append("=").append(parameters.get(RESPONSE_FIELD_ORDER_ID));
        url.append("&").append(RESPONSE_FIELD_ORDER_AMOUNT);
        url.append("=").append(parameters.get(RESPONSE_FIELD_ORDER_AMOUNT));
        url.append("&").append(RESPONSE_FIELD_REQUEST_ID);
        url.append("=").append(parameters.get(RESPONSE_FIELD_REQUEST_ID));
        url.append("&").append(RESPONSE_FIELD_RECONCILIATION_ID);
        url.append("=").append(parameters.get(RESPONSE_FIELD_RECONCILIATION_ID));
        url.append("&").append(RESPONSE_FIELD_TIMESTAMP);
        url.append("=").append(parameters.get(RESPONSE_FIELD_TIMESTAMP));

        String redirectUrl = null;
        try {
            // Only a syntax check. An unparsable result, including a relative URL, sends the user
            // to "/".
            new URL(url.toString());
            redirectUrl = url.toString();
        } catch (Exception ignored) {
            LogHelper.logError(logger, "Could not return user to correct page as URL is invalid: " +
                    url.toString() + ". Sending user to login page.");
            redirectUrl = "/";
        }
        return redirectUrl;
    }

    /** Confirm an order processed by CyberSource SA. */
    private CreditCardGatewayPlugin.OrderResponse verifyAndConfirmOrder(Map<String, String> parameters) {
        CreditCardGatewayPlugin.OrderResponse response = null;
        // Reverses the placeholder substitution made on the way out, for example "j@smith" back to
        // "j_smith".
        String userName = restoreOriginalUserName(parameters.get(RESPONSE_FIELD_USER_NAME));
        String orderId = parameters.get(RESPONSE_FIELD_ORDER_ID);
        String amountParam = parameters.get(RESPONSE_FIELD_ORDER_AMOUNT);
        String logSuffix = " User: " + userName + ", payment amount: " + amountParam;
        String fullDetails = "CyberSource SA reported transaction details: " + parameters;

        // The checks run in this order: signature, decision, amount, confirmation. The first
        // failure becomes the response, and later steps are skipped.
        if (!verifyTransaction(parameters)) {
            LogHelper.logError(logger, "CyberSource SA order " + orderId + " failed validation and will not be confirmed." + logSuffix, null, getApplicationLogManager());
            LogHelper.logError(logger, fullDetails);
            response = new CreditCardGatewayPlugin.OrderResponse(false, "Order failed validation.");
        }

        if (response == null && !isTransactionApproved(parameters)) {
            LogHelper.logInfo(logger, "Order " + orderId + " was declined by CyberSource SA." + logSuffix);
            response = new CreditCardGatewayPlugin.OrderResponse(false, "Order declined by processor.");
        }

        if (response == null) {
            Double amount = null;
            try {
                amount = Double.valueOf(amountParam);
            } catch (NumberFormatException nfe) {
                LogHelper.logError(logger, "CyberSource SA order " + orderId + " has invalid transaction amount." + logSuffix, null, getApplicationLogManager());
                response = new CreditCardGatewayPlugin.OrderResponse(false, "Invalid order amount: " + amountParam);
            }

            if (amount != null) {
                // Both POSTback paths can reach here for the same order. A second call reports
                // isAlreadyProcessed() and is only debug-logged.
                response = getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amount);

                if (response.isAlreadyProcessed()) {
                    LogHelper.logDebug(logger, "Order " + orderId + " was already processed.");
                } else if (response.isSuccess()) {
                    LogHelper.logInfo(logger, "Order " + orderId + " confirmed.");
                } else {
                    LogHelper.logError(logger, "Could not confirm CyberSource SA order " + orderId + ", message: " +
                            response.getMessage() + ". Manual reconciliation may be required." + logSuffix, null, getApplicationLogManager());

                    LogHelper.logError(logger, fullDetails);
                }
            }
        }

        return response;
    }

    /** Checks that the return URL is one of the signed fields and that the signature is valid. */
    private boolean isReturnRedirectUrlSigned(Map<String, String> parameters) {
        String fields = parameters.get(RESPONSE_FIELD_SIGNED_FIELD_NAMES);
        // The URL must be among the signed fields. A valid signature over the other fields alone
        // does not vouch for it.
        return fields != null
                && ArrayUtils.contains(StringUtils.split(fields, ","), RESPONSE_FIELD_RETURN_REDIRECT_URL)
                && verifyTransaction(parameters);
    }

    /** Verify the response from CyberSource SA is an actual order that matches. */
    private boolean verifyTransaction(Map<String, String> parameters) {
        String transactionSignature = parameters.get(RESPONSE_FIELD_SIGNATURE);
        String transactionSignatureFields = parameters.get(RESPONSE_FIELD_SIGNED_FIELD_NAMES);

        if ((transactionSignature == null) || (transactionSignatureFields == null)) {
            return false;
        }

        StringBuilder sb = new StringBuilder();

        // The string is rebuilt in the order given by the received signed_field_names, not in the
        // local map order. A field that was not posted contributes "field=null".
        for (String field : StringUtils.split(transactionSignatureFields, ",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append(field + "=" + parameters.get(field));
        }

        String transactionSignatureCalculated;
        try {
            transactionSignatureCalculated = digest(sb.toString());
        } catch (Exception e) {
            LogHelper.logError(logger, "Unable to calculate signature: " + e.getMessage(), e, null);
            return false;
        }

        if (transactionSignatureCalculated == null) {
            LogHelper.logError(logger, "Unable to calculate signature.");
            return false;
        }

        // An exact, case-sensitive comparison of the two Base64 strings.
        if (!transactionSignatureCalculated.equals(transactionSignature)) {
            LogHelper.logError(logger, "Transaction signature does not validate " +
                    "(provided: " + transactionSignature + ", " +
                    "calculated: " + transactionSignatureCalculated + "). " +
                    "Order will not be finalized.");
            return false;
        }

        return true;
    }

    /** Verify the response from CyberSource SA is an approved transaction. */
    private boolean isTransactionApproved(Map<String, String> parameters) {
        String decision = parameters.get(RESPONSE_FIELD_DECISION);
        // Case-insensitive. A missing decision counts as declined.
        return decision != null && decision.equalsIgnoreCase(FIELD_VALUE_DECISION_ACCEPT);
    }
}
