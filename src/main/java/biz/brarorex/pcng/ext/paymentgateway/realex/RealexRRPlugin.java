package biz.brarorex.pcng.ext.paymentgateway.realex;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allow top up via the Realex "Redirect" integration: the user pays on the Realex hosted order page, Realex
 * posts the outcome to the POSTback servlet and shows the user the page that servlet answers, which leads back
 * to the add-credit page.
 */
public class RealexRRPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

    private static final Logger logger = LoggerFactory.getLogger(RealexRRPlugin.class);

    /**
     * The POSTback servlet is registered under this path, and Realex must be able to reach it from
     * outside.
     */
    public static final String POSTBACK_URL_PATH = "/rpc/gateway/realex-rr";

    /**
     * Every config key below is read with this prefix, e.g. "realex-rr.merchant-id".
     */
    public static final String CONFIG_PREFIX = "realex-rr.";

    public static final String CONFIG_MERCHANT_ID = "merchant-id";
    public static final String CONFIG_ACCOUNT = "account";
    public static final String CONFIG_SHARED_SECRET = "shared-secret";
    public static final String CONFIG_CURRENCY = "currency";
    public static final String CONFIG_HOSTED_ORDER_PAGE_URL = "hosted-order-page-url";
    public static final String CONFIG_TRANSACTION_COMMENT = "transaction-comment";
    public static final String CONFIG_THREE_D_SECURE_ENABLED = "three-d-secure-enabled";
    public static final String CONFIG_THREE_D_SECURE_FORM_ELEMENTS = "three-d-secure-form-elements";
    public static final String CONFIG_THREE_D_SECURE_PROMPT = "three-d-secure-prompt";

    /**
     * The RESULT code of an authorised payment.
     */
    public static final String RESULT_AUTHORISED = "00";

    private static final List<String> PAGES = List.of("ExtnRealexRR");

    /**
     * Realex orders keyed by order id, until the order leaves the order table of the CreditCardGatewayPlugin.
     */
    private final Map<String, RealexRROrder> _realexOrders = Collections.synchronizedMap(new HashMap<>());

    @Override
    public String getConfigPrefix() {
        return CONFIG_PREFIX;
    }

    @Override
    public boolean isLicensed() {
        LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-realex");
    }

    @Override
    @CheckForNull
    public String getIsConfigured() {
        // Returns a message for the first missing setting, or null when everything is configured.
        final String errorSuffix = "  Please check the payment gateway config file.";
        if (getMerchantId() == null) {
            return "Merchant id not provided." + errorSuffix;
        }
        if (getSharedSecret() == null) {
            return "Shared secret not provided." + errorSuffix;
        }
        if (getCurrency() == null) {
            return "Currency not provided." + errorSuffix;
        }
        if (getAllowedAmounts() == null) {
            return "Must specify at least one allowed payment amount." + errorSuffix;
        }
        // A malformed URL and a missing one both end up as null and give the same message.
        URL orderPageURL = null;
        try {
            orderPageURL = getHostedOrderPageURL();
        } catch (MalformedURLException ignored) {
        }
        if (orderPageURL == null) {
            return "Invalid hosted order page URL." + errorSuffix;
        }
        return null;
    }

    @Override
    public List<String> additionalPages(String username) {
        // The page is offered only when the plugin is enabled and this user may use it. Null means
        // there are no extra pages.
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        return null;
    }

    @Override
    public void preStartupHook(WebServer server) {
        // The servlet is registered here only when the plugin is enabled.
        if (!isPluginEnabled()) {
            return;
        }
        server.addServlet(RealexRRPOSTBackServlet.class, POSTBACK_URL_PATH);
    }

    public String getMerchantId() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_MERCHANT_ID));
    }

    /**
     * The Realex sub-account the payments are made to, or empty for the merchant's default account.
     */
    public String getRealexSubAccountName() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ACCOUNT));
    }

    public String getCurrency() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_CURRENCY));
    }

    public URL getHostedOrderPageURL() throws MalformedURLException {
        return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_ORDER_PAGE_URL);
    }

    /**
     * The comment recorded with the payment at Realex.
     */
    public String getTransactionComment() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_TRANSACTION_COMMENT));
    }

    public boolean getThreeDSecureEnabled() {
        // A missing setting counts as disabled.
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_THREE_D_SECURE_ENABLED));
    }

    /**
     * @return the names of the cardholder details asked for when 3-D Secure is enabled, separated by commas
     */
    @CheckForNull
    public String getThreeDSecureFormElements() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_THREE_D_SECURE_FORM_ELEMENTS));
    }

    @CheckForNull
    public String getThreeDSecurePromptString() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_THREE_D_SECURE_PROMPT));
    }

    private String getSharedSecret() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SHARED_SECRET));
    }

    /**
     * Creates the order and remembers where to send the user once Realex has the outcome.
     */
    public String createNewOrder(String username, double amount, String returnRedirectURL) {
        // Drops entries whose order is no longer in the gateway's order table before adding a new
        // one, so this map does not outgrow that table.
        _realexOrders.keySet().removeIf(orderId -> !getCreditCardGatewayPlugin().isOrderExists(orderId));
        String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
        // The order starts incomplete and unsuccessful. The currency is captured now and kept with
        // the order.
        _realexOrders.put(orderId, new RealexRROrder(false, username, amount, returnRedirectURL, false, null,
                getCurrency()));
        return orderId;
    }

    /**
     * The hash Realex checks the redirect request with. The amount is in the smallest units of the currency.
     */
    public String calculateSHA1HashForOrder(String timestamp, String orderId, String amount) {
        // The request hash uses the field order timestamp.merchant.order.amount.currency. For
        // example, 10.00 in a two-decimal currency is passed as "1000".
        return calculateSHA1Hash(timestamp, getMerchantId(), orderId, amount, getCurrency());
    }

    /**
     * Realex's SHA-1 hash: the hex SHA-1 of the fields joined with dots, then the hex SHA-1 of that joined with
     * the shared secret.
     */
    private String calculateSHA1Hash(String... fields) {
        // With fields T, M, O, 1000 and EUR, this hashes "T.M.O.1000.EUR", then hashes that hex
        // followed by "." and the shared secret. A null field joins as an empty string.
        String fieldsHash = DigestUtils.sha1Hex(StringUtils.join(fields, "."));
        return DigestUtils.sha1Hex(fieldsHash + "." + getSharedSecret());
    }

    /**
     * Checks the hash of the outcome Realex posted, then confirms the order if the payment was authorised or
     * cancels it if not. An outcome posted again for a completed order is answered as before, without crediting
     * again.
     */
    public synchronized TransactionVerificationResponse verifyTransaction(RealexRRResponse response) {
        // Synchronized so that two POSTbacks for the same order cannot both confirm it. The
        // completeness check and the put below run under the same lock.
        String orderId = response.getOrderId();
        // A missing ORDER_ID is refused in the same way as an unknown one.
        RealexRROrder order = orderId == null ? null : _realexOrders.get(orderId);
        if (order == null) {
            return refuse("Realex POSTback for an unknown order " + response + ". Order will not be finalized.");
        }

        // The response hash uses the field order
        // timestamp.merchant.order.result.message.pasref.authcode, which differs from the request
        // hash.
        String hash = calculateSHA1Hash(response.getTimestamp(), response.getMerchantId(), orderId,
                response.getResult(), response.getMessage(), response.getPasRef(), response.getAuthCode());
        // The comparison ignores case, so upper- and lower-case hex both match. A missing SHA1HASH
        // never matches.
        if (!hash.equalsIgnoreCase(response.getSha1Hash())) {
            return refuse("Realex POSTback hash does not validate (provided: " + response.getSha1Hash()
                    + ", calculated: " + hash + ") " + response + ". Order will not be finalized.");
        }

        // A repeated POSTback for a completed order skips straight to answering with the stored
        // outcome.
        if (!order.isComplete()) {
            boolean success = false;
            String message;
            // Only "00" confirms the order. Every other result cancels it.
            if (RESULT_AUTHORISED.equals(response.getResult())) {
                OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderId);
                success = orderResponse.isSuccess();
                message = success ? "" : orderResponse.getMessage();
                logEvent(success ? "Realex order " + orderId + " confirmed."
                        : "Could not confirm Realex order " + orderId + ", message: " + orderResponse.getMessage()
                                + ". Manual reconciliation may be required. " + response);
            } else {
                getCreditCardGatewayPlugin().cancelOrder(orderId);
                message = response.getMessage();
                logEvent("Realex order " + orderId + " was not authorised " + response);
            }
            // The order is replaced, not changed, keeping the original user, amount, URL and
            // currency. Marking it complete stops a repeated POSTback from crediting again.
            order = new RealexRROrder(true, order.getUserName(), order.getAmount(), order.getReturnRedirectURL(),
                    success, message, order.getCurrency());
            _realexOrders.put(orderId, order);
        }

        // Appends success=true|false and a URL-encoded message, so the return URL must already
        // contain a query string. The whole URL is HTML-escaped for the attribute, which turns &
        // into &amp;.
        String returnURL = StringEscapeUtils.escapeHtml(order.getReturnRedirectURL() + "&success=" + order.isSuccess()
                + "&message=" + URLEncoder.encode(StringUtils.defaultString(order.getResponseMessage()),
                        StandardCharsets.UTF_8));
        // Not an error, even when the payment was declined. The page sends the user back at once
        // with a zero-second refresh, and the link covers cases where the refresh does not work.
        return new TransactionVerificationResponse(false, "<html><head>"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + returnURL + "\"></head><body>"
                + "<p><a href=\"" + returnURL + "\">Continue</a></p></body></html>");
    }

    private TransactionVerificationResponse refuse(String error) {
        // The details go to the logs only. Realex and the user get just the generic error message.
        logger.error(error);
        EventLog.getInstance().logEvent(error);
        return new TransactionVerificationResponse(true,
                "<html><body><p>" + StringEscapeUtils.escapeHtml(getUserErrorMessage()) + "</p></body></html>");
    }

    private void logEvent(String message) {
        logger.info(message);
        EventLog.getInstance().logEvent(message);
    }
}
