/*
 * Connects users to PayPal's hosted payment pages. When enabled in config, it shows one extra page
 * to users in the allowed groups and registers the notification servlet at startup. Orders are
 * kept by the CreditCardGatewayPlugin that PluginManager returns. An order is created before the
 * user goes to PayPal, and its id travels as the invoice number. validateIPNAndCompleteOrder later
 * posts the notification back to PayPal, checks the receiver and currency, and then confirms,
 * leaves pending, or cancels that order. Settings are read from GatewayConfig on each call rather
 * than kept in fields.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * PayPal Website Payments Standard: the user pays on PayPal's pages, and PayPal tells us about the
 * payment with an Instant Payment Notification (IPN). Credit is only added once the IPN has been
 * confirmed by posting it back to PayPal.
 */
public class PayPalWPSPlugin implements UserLinkPlugin, WebServerPlugin, SpringContextPlugin, EnableablePlugin {

    private static final Logger logger = LoggerFactory.getLogger(PayPalWPSPlugin.class);

    public static final String IPN_SERVLET_PATH = "/rpc/gateway/paypal-wps";

    /**
     * Every key shares this prefix, so CONFIG_URL becomes "paypal.url".
     */
    private static final String CONFIG_PREFIX = "paypal.";
    private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
    private static final String CONFIG_URL = CONFIG_PREFIX + "url";
    private static final String CONFIG_BUSINESS = CONFIG_PREFIX + "business";
    private static final String CONFIG_CURRENCY = CONFIG_PREFIX + "currency";
    private static final String CONFIG_ITEM_NAME = CONFIG_PREFIX + "item-name";
    private static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
    private static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";
    private static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
    private static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";

    /**
     * List.of makes this unmodifiable, so callers of additionalPages cannot change the shared
     * list.
     */
    private static final List<String> PAGES = List.of(ExtnPayPalWPS.PAGE_NAME);

    /**
     * The answer is compared exactly after its body is trimmed, so "INVALID" or any other text
     * means not confirmed.
     */
    private static final String IPN_VERIFIED = "VERIFIED";
    private static final String PAYMENT_STATUS_COMPLETED = "Completed";
    private static final String PAYMENT_STATUS_PENDING = "Pending";
    /**
     * 15 * 1000 = 15000 ms is the longest wait for PayPal's answer once the connection is open.
     */
    private static final int READ_TIMEOUT_MS = 15 * 1000;

    /**
     * Spring sets this through setApplicationContext. It is null until then, so isLicensed and
     * getUserManager would throw NullPointerException if called earlier.
     */
    private ApplicationContext _applicationContext;

    @Override
    public boolean isPluginEnabled() {
        // A missing or null setting counts as disabled.
        Boolean enabled = getGatewayConfig().getBoolean(CONFIG_ENABLED);
        return enabled != null && enabled;
    }

    @Override
    public boolean isLicensed() {
        LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-paypal");
    }

    @Override
    @CheckForNull
    public String getIsConfigured() {
        String errorSuffix = "  Please check the payment gateway config file.";
        // The checks run in order and return the first failure. A null result means the plugin is
        // configured. Currency and item name are not checked because their getters fall back to
        // defaults.
        if (StringUtils.isBlank(getBusiness())) {
            return "The PayPal business account (email) is not provided." + errorSuffix;
        }
        if (StringUtils.isBlank(getPayPalURL())) {
            return "The PayPal URL is not provided." + errorSuffix;
        }
        if (getGatewayConfig().getDoubleList(CONFIG_ALLOWED_AMOUNTS).isEmpty()) {
            return "Must specify at least one allowed payment amount." + errorSuffix;
        }
        return null;
    }

    @Override
    public boolean isAccessibleByUser(String username) {
        return isPluginEnabled() && GatewayUtils.isAccessibleByUser(username, CONFIG_ALLOWED_GROUPS, getUserManager());
    }

    @Override
    public List<String> additionalPages(String username) {
        // Returns null rather than an empty list when the user may not see the page.
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        return null;
    }

    @Override
    @CheckForNull
    public String getPageTitle() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PAGE_TITLE));
    }

    public String getPageHeading() {
        String heading = getGatewayConfig().getString(CONFIG_PAGE_HEADING);
        // Both a null and a whitespace-only setting fall back to the built-in heading.
        return StringUtils.isBlank(heading) ? "Add credit using PayPal" : heading;
    }

    public String getUserErrorMessage() {
        return getGatewayConfig().getUserErrorMessage();
    }

    @Override
    public void preStartupHook(WebServer server) {
        // The IPN servlet is only registered if the plugin was enabled when this hook ran.
        if (!isPluginEnabled()) {
            return;
        }
        server.addServlet(PayPalWPSPOSTBackServlet.class, IPN_SERVLET_PATH + "/*");
    }

    /**
     * @return the new order's id, sent to PayPal as the invoice number
     */
    public String createNewOrder(String username, double amount) {
        // The returned id is what PayPal later sends back in the "invoice" field, which ties the
        // notification to this order.
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    public PayPalWPSOrderStatus getOrderStatus(String orderId) {
        // Mapping: no id or no stored order gives Unknown, an order without a response gives
        // Pending, and a stored response gives Approved or Declined by its success flag.
        CreditCardGatewayPlugin.CreditCardOrder order = orderId == null ? null
                : getCreditCardGatewayPlugin().getOrderReadOnly(orderId);
        if (order == null) {
            return PayPalWPSOrderStatus.Unknown;
        }
        CreditCardGatewayPlugin.OrderResponse response = order.getResponse();
        if (response == null) {
            return PayPalWPSOrderStatus.Pending;
        }
        return response.isSuccess() ? PayPalWPSOrderStatus.Approved : PayPalWPSOrderStatus.Declined;
    }

    /**
     * Posts the IPN message back to PayPal and, when PayPal confirms it, completes (or declines)
     * the order the message is about.
     *
     * @return false when the message is not confirmed by PayPal or does not match the order
     */
    public boolean validateIPNAndCompleteOrder(String remoteAddr, String requestURI, Map<String, String> params) {
        String orderId = params.get("invoice");
        String paymentStatus = params.get("payment_status");
        String msg = "PayPal IPN received from " + remoteAddr + " at " + requestURI + ", order id: " + orderId
                + ", payment status: " + paymentStatus + ", amount: " + params.get("mc_gross");
        logger.info(msg);
        EventLog.getInstance().logEvent(msg);

        // Verification comes first, so no field of the message is trusted before PayPal confirms
        // it.
        if (!isVerifiedByPayPal(params)) {
            logError("PayPal did not confirm the IPN message for order id " + orderId + ". Order will not be finalized.");
            return false;
        }

        // The trimmed receiver_email is compared case-insensitively with the already-trimmed
        // business setting, so a leading space or different letter case still matches.
        if (!StringUtils.equalsIgnoreCase(StringUtils.trim(params.get("receiver_email")), getBusiness())) {
            logError("PayPal IPN for order id " + orderId + " is for another receiver: " + params.get("receiver_email"));
            return false;
        }
        // This comparison is exact and case-sensitive. With no currency configured, the expected
        // value is "USD", so a message in "usd" is rejected.
        if (!StringUtils.equals(params.get("mc_currency"), getCurrency())) {
            logError("PayPal IPN for order id " + orderId + " is in an unexpected currency: " + params.get("mc_currency"));
            return false;
        }

        CreditCardGatewayPlugin ccgp = getCreditCardGatewayPlugin();
        if (orderId == null || !ccgp.isOrderExists(orderId)) {
            logError("PayPal IPN for an unknown order id: " + orderId);
            return false;
        }
        // An order that already has a response was handled by an earlier notification. Returning
        // true reports a repeated message as handled without touching the order again.
        if (ccgp.getExistingOrderReponse(orderId) != null) {
            logger.info("PayPal IPN for order id {} which has already been processed. Ignoring.", orderId);
            return true;
        }

        // Only "Completed" confirms the order. "Pending" leaves it open for a later notification.
        // Any other status, including a missing one, cancels it.
        if (PAYMENT_STATUS_COMPLETED.equals(paymentStatus)) {
            double amount;
            try {
                // A null amount makes parseDouble throw NullPointerException, and bad text makes
                // it throw NumberFormatException. Both are RuntimeExceptions and are caught here.
                // For example, "10.00" parses to 10.0.
                amount = Double.parseDouble(params.get("mc_gross"));
            } catch (RuntimeException e) {
                logError("PayPal IPN for order id " + orderId + " has an invalid amount: " + params.get("mc_gross"));
                return false;
            }
            // The txn_id and the parsed amount are recorded with the order. A failed confirmation
            // is logged, and false is returned.
            CreditCardGatewayPlugin.OrderResponse response = ccgp.confirmOrder(orderId, params.get("txn_id"), amount);
            if (!response.isSuccess()) {
                logError("Could not confirm order " + orderId + ", message: " + response.getMessage());
                return false;
            }
            logger.info("PayPal payment completed, order id {} confirmed", orderId);
        } else if (PAYMENT_STATUS_PENDING.equals(paymentStatus)) {
            logger.info("PayPal payment for order id {} is pending (reason: {})", orderId, params.get("pending_reason"));
        } else {
            ccgp.cancelOrder(orderId);
            logger.info("PayPal payment for order id {} was not completed ({}). Order canceled.", orderId, paymentStatus);
        }
        return true;
    }

    /**
     * Sends the message back to PayPal with <code>cmd=_notify-validate</code>; PayPal answers
     * VERIFIED for a message it sent, INVALID otherwise.
     */
    private boolean isVerifiedByPayPal(Map<String, String> params) {
        // The body starts with cmd=_notify-validate and then re-encodes every received parameter
        // in the map's iteration order. A null value is sent as an empty string.
        StringBuilder data = new StringBuilder("cmd=_notify-validate");
        params.forEach((name, value) -> data.append('&').append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(StringUtils.defaultString(value), StandardCharsets.UTF_8)));
        try {
            // If the URL is empty or malformed, the constructor throws MalformedURLException. That
            // is an IOException, so it is caught below and the method returns false.
            HttpURLConnection conn = (HttpURLConnection) new URL(getPayPalURL()).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The request body must be fully written and closed before getInputStream reads
            // PayPal's answer.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data.toString().getBytes(StandardCharsets.UTF_8));
            }
            String answer;
            try (InputStream in = conn.getInputStream()) {
                // Trimming removes trailing line breaks, which would otherwise break the exact
                // match with VERIFIED.
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            logger.debug("PayPal IPN verification answer: {}", answer);
            return IPN_VERIFIED.equals(answer);
        } catch (IOException e) {
            logger.error("Error verifying the IPN message with PayPal", e);
            return false;
        }
    }

    /**
     * Sends the message to both the application log and the shared EventLog.
     */
    private void logError(String msg) {
        logger.error(msg);
        EventLog.getInstance().logEvent(msg);
    }

    public String getPayPalURL() {
        // trimToEmpty never returns null, so getIsConfigured only needs a blank check.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_URL));
    }

    public String getBusiness() {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BUSINESS));
    }

    public String getCurrency() {
        // Whitespace-only or missing settings trim to empty and fall back to "USD".
        return StringUtils.defaultIfEmpty(StringUtils.trim(getGatewayConfig().getString(CONFIG_CURRENCY)), "USD");
    }

    public String getItemName() {
        return StringUtils.defaultIfEmpty(StringUtils.trim(getGatewayConfig().getString(CONFIG_ITEM_NAME)),
                "Printing credit");
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        _applicationContext = applicationContext;
    }

    private CreditCardGatewayPlugin getCreditCardGatewayPlugin() {
        // The plugin is looked up on every call instead of being cached, and it is cast to
        // CreditCardGatewayPlugin.
        return (CreditCardGatewayPlugin) PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
    }

    private GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    private UserManager getUserManager() {
        // The bean is fetched by the name "userManager" from the context that Spring set.
        return getApplicationContext().getBean("userManager", UserManager.class);
    }
}
