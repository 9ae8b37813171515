/*
 * Integrates the Moneris hosted checkout as a user-facing page. createNewOrder asks the credit
 * card gateway plugin for an order ID, then POSTs a preload request to the configured payment page
 * URL to obtain a ticket. Each order and ticket pair is held in monerisOrders until
 * verifyTransaction or cancelTransaction removes it. verifyTransaction fetches the receipt for the
 * ticket and confirms the order with the credit card plugin only when the receipt reports success
 * and acceptance. Settings are read from the GatewayConfig singleton on every call, and
 * getIsConfigured checks them. The application context must be set before licence or user checks.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import biz.brarorex.pcng.ext.paymentgateway.AESProperty;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Moneris Payment Gateway integration
 */
public class MonerisCheckoutPlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin {

    protected static final Logger logger = LoggerFactory.getLogger(MonerisCheckoutPlugin.class);

    private static final String CONFIG_PREFIX = "moneris-checkout.";
    public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
    public static final String CONFIG_STORE_ID = CONFIG_PREFIX + "store-id";

    @AESProperty
    public static final String CONFIG_API_TOKEN = CONFIG_PREFIX + "api-token";

    @AESProperty
    public static final String CONFIG_CHECKOUT_ID = CONFIG_PREFIX + "checkout-id";

    public static final String CONFIG_ENVIRONMENT = CONFIG_PREFIX + "environment";
    public static final String CONFIG_PAYMENT_PAGE_URL = CONFIG_PREFIX + "payment-page-url";
    public static final String CONFIG_PAYMENT_PAGE_CLIENT_URL = CONFIG_PREFIX + "payment-page-client-url";
    public static final String CONFIG_LANGUAGE = CONFIG_PREFIX + "language";
    public static final String CONFIG_RECEIPT_PAGE_CURRENCY = CONFIG_PREFIX + "receipt-page-currency";
    public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
    public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
    public static final String CONFIG_SUCCESS_MESSAGE = CONFIG_PREFIX + "success-message";
    public static final String CONFIG_DECLINED_MESSAGE = CONFIG_PREFIX + "declined-message";
    public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
    public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";

    // Read timeout will be set when send requests to Moneris
    private static final int READ_TIMEOUT_SECS = 60;

    /**
     * The extension page offered by additionalPages to users who pass the access check.
     */
    private static final List<String> PAGES = List.of("ExtnMonerisCheckout");
    /**
     * Null until setApplicationContext runs; isLicensed and getUserManager dereference it.
     */
    private ApplicationContext applicationContext;

    /**
     * Immutable pair linking the credit card plugin's order ID to the Moneris ticket used to look
     * up the receipt.
     */
    public static class MonerisOrder {
        private final String orderID;
        private final String ticketID;

        public MonerisOrder(String orderID, String ticketID) {
            this.orderID = orderID;
            this.ticketID = ticketID;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getTicketID() {
            return ticketID;
        }
    }

    /**
     * Keyed by order ID. An entry is added only after a ticket is obtained, and it is removed by
     * verifyTransaction or cancelTransaction, so an order that is never verified or cancelled
     * stays here.
     */
    private final Map<String, MonerisOrder> monerisOrders = Collections.synchronizedMap(new HashMap<>());

    /**
     * One client is shared by all preload and receipt calls; only the read timeout is set here.
     */
    private final OkHttpClient httpClient = buildHttpClient();

    private OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_SECS, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public boolean isPluginEnabled() {
        // A missing setting counts as disabled.
        Boolean enabled = getGatewayConfig().getBoolean(CONFIG_ENABLED);
        return enabled != null && enabled;
    }

    @Override
    public boolean isLicensed() {
        LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-moneris");
    }

    /**
     * Returns null when the settings are usable. Otherwise it returns the first problem found,
     * with the config-file hint added, and also writes that problem to the event log.
     */
    @Override
    public String getIsConfigured() {
        GatewayConfig conf = getGatewayConfig();

        String errorSuffix = "  Please check the payment gateway config file.";

        String errorContent = validateRequiredValues(conf);
        if (StringUtils.isNotBlank(errorContent)) {

            EventLog.getInstance().logEvent(errorContent);
            return errorContent + errorSuffix;
        }

        return null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, a blank store ID is
     * reported even if every other setting is missing too.
     */
    private String validateRequiredValues(GatewayConfig conf) {
        if (StringUtils.isBlank(conf.getString(CONFIG_STORE_ID))) {
            return "Store ID is not provided.";
        }

        if (StringUtils.isBlank(conf.getString(CONFIG_API_TOKEN))) {
            return "API Token is not provided.";
        }

        if (StringUtils.isBlank(conf.getString(CONFIG_CHECKOUT_ID))) {
            return "Checkout ID is not provided.";
        }

        String environment = conf.getString(CONFIG_ENVIRONMENT);
        if (StringUtils.isBlank(environment)) {
            return "Environment is not provided.";
        }

        // The environment must match one of the values from
        // MonerisRequest.getSupportedEnvironment().
        if (!MonerisRequest.getSupportedEnvironment().contains(environment)) {
            return String.format("Environment, %s, is not supported.", environment);
        }

        final String paymentUrlValue = conf.getString(CONFIG_PAYMENT_PAGE_URL);
        if (StringUtils.isBlank(paymentUrlValue)) {
            return "Payment page url is not provided";
        }
        // A malformed URL exception and a null result from getURL both end up as the same
        // "invalid" message below.
        URL paymentUrl = null;
        try {
            paymentUrl = getPaymentPayUrl();
        } catch (MalformedURLException ignored) {
            // handled below
        }
        if (paymentUrl == null) {
            return String.format("Payment page url is invalid, %s", paymentUrlValue);
        }

        final String clientUrlValue = conf.getString(CONFIG_PAYMENT_PAGE_CLIENT_URL);
        if (StringUtils.isBlank(clientUrlValue)) {
            return "Payment Javascript client url is not provided";
        }
        URL clientURL = null;
        try {
            clientURL = getPaymentPageJSClient();
        } catch (MalformedURLException ignored) {
            // handled below
        }
        if (clientURL == null) {
            return String.format("Payment Javascript client url is invalid, %s", clientUrlValue);
        }

        // The amounts are checked only for presence here, not parsed.
        if (StringUtils.isBlank(conf.getString(CONFIG_ALLOWED_AMOUNTS))) {
            return "Must specify at least one allowed payment amount.";
        }

        return null; // Null means no errors
    }

    @Override
    public boolean isAccessibleByUser(String username) {
        // A disabled plugin denies access regardless of group membership.
        if (!isPluginEnabled()) {
            return false;
        }
        return GatewayUtils.isAccessibleByUser(username, CONFIG_ALLOWED_GROUPS, getUserManager());
    }

    @Override
    public List<String> additionalPages(String username) {
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        return Collections.emptyList();
    }

    @CheckForNull
    public String getPageTitle() {
        // A blank or whitespace-only title becomes null.
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PAGE_TITLE));
    }

    public String getReceiptPageCurrency() {
        return getGatewayConfig().getString(CONFIG_RECEIPT_PAGE_CURRENCY);
    }

    public String getEnvironment() {
        return getGatewayConfig().getString(CONFIG_ENVIRONMENT);
    }

    /**
     * This same URL receives both the preload and the receipt POSTs through buildRequestData.
     */
    public URL getPaymentPayUrl() throws MalformedURLException {
        return getGatewayConfig().getURL(CONFIG_PAYMENT_PAGE_URL);
    }

    /**
     * Only validated in this class; none of the requests built here go to this URL.
     */
    public URL getPaymentPageJSClient() throws MalformedURLException {
        return getGatewayConfig().getURL(CONFIG_PAYMENT_PAGE_CLIENT_URL);
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public CreditCardGatewayPlugin getCreditCardGatewayPlugin() {
        // Looked up through the PluginManager singleton on each call, so it reflects the plugin
        // currently registered for that class.
        return (CreditCardGatewayPlugin) PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
    }

    /**
     * Returns null when no ticket could be obtained, and nothing is stored in monerisOrders in
     * that case.
     */
    public MonerisOrder createNewOrder(String username, double amount) {
        String orderID = getCreditCardGatewayPlugin().createNewOrder(username, amount);
        String ticketID = generateTicketID(orderID, amount);
        if (StringUtils.isBlank(ticketID)) {
            logger.error("Could not generate ticketID from Moneris server");
            return null;
        }

        MonerisOrder order = new MonerisOrder(orderID, ticketID);
        monerisOrders.put(orderID, order);
        return order;
    }

    /**
     * Removes the local entry and asks the credit card plugin to cancel the order, even if the
     * order ID was never stored here.
     */
    public void cancelTransaction(String orderID) {
        monerisOrders.remove(orderID);
        CreditCardGatewayPlugin gw = getCreditCardGatewayPlugin();
        gw.cancelOrder(orderID);
    }

    public MonerisReceiptResponse verifyTransaction(String orderID) {
        String infoMsg = String.format("Verifying Moneris payment with orderID %s", orderID);
        logger.info(infoMsg);
        EventLog.getInstance().logEvent(infoMsg);

        // Removing before the receipt lookup means each order is verified at most once; a second
        // call for the same ID finds nothing and returns null.
        MonerisOrder order = monerisOrders.remove(orderID);
        if (order == null) {
            String msg = String.format("Moneris order not found with orderID, %s", orderID);
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
            return null;
        }

        MonerisReceiptResponse receipt = getMonerisReceipt(order.ticketID);

        if (receipt == null) {
            String msg = String.format("Unable to get Moneris receipt with ticketID %s", order.ticketID);
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
            return null;
        }

        // The confirmed amount comes from the receipt's request transaction amount, not from the
        // amount passed to createNewOrder.
        if (receipt.isSuccess()
                && receipt.getReceipt() != null
                && receipt.getReceipt().isAccepted()) {
            // Let's finish the transaction now.
            CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderID,
                    receipt.getReceipt().getCreditCard().getTransactionNumber(),
                    receipt.getRequest().getTransactionAmount());
            // The payment was accepted, but the credit was not applied, so null is returned and
            // the message asks for manual reconciliation.
            if (!orderResponse.isSuccess()) {
                String msg = "Could not confirm order " + orderID + ", message: " + orderResponse.getMessage() +
                        ". Order was finalized but user has not received credit. Manual reconciliation is required.";
                logger.error(msg);
                EventLog.getInstance().logEvent(msg);
                return null;
            }
            return receipt;
        } else {
            String msg = String.format("Moneris payment with ticketID %s is not successful or not accepted.",
                    order.ticketID);
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
            return receipt;
        }
    }

    /**
     * Serializes any request object to JSON with a fresh ObjectMapper and POSTs it to the payment
     * page URL.
     */
    private Request buildRequestData(Object data)
            throws MalformedURLException, JsonProcessingException {

        ObjectMapper mapper = new ObjectMapper();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                mapper.writeValueAsString(data));

        URL pageUrl = getPaymentPayUrl();
        return new Request.Builder().url(pageUrl).post(body).build();
    }

    /**
     * Returns a ticket only when the HTTP call succeeds, the body is present and the preload reply
     * reports success. A non-success status, an error reply or any exception is logged, and the
     * method returns null.
     */
    public String generateTicketID(String orderID, double amount) {
        try {
            Request request = buildRequestData(buildMonerisPreloadRequest(orderID, amount));
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                MonerisPreloadResponse preloadResponse = MonerisResponseParser.jsonToPreloadResponse(response.body().string());
                if (preloadResponse.isSuccess()) {
                    return preloadResponse.getTicket();
                } else {
                    logger.error("Preload request {} received error messages {}", request, preloadResponse.getErrors());
                    return null;
                }
            } else {
                logger.error("Preload request {} not successful: {}", request, response);
            }
        } catch (Exception e) {
            logger.error("Generate ticketID with orderID {} and amount {}: {}", orderID, amount, e);
        }

        return null;
    }

    /**
     * Unlike the preload call, the HTTP status is not checked, so any body is handed to the
     * parser. A parse or network exception is logged, and the method returns null.
     */
    public MonerisReceiptResponse getMonerisReceipt(String ticketID) {
        try {
            Request request = buildRequestData(buildMonerisReceiptRequest(ticketID));
            Response response = httpClient.newCall(request).execute();
            if (response.body() == null) {
                logger.error("Request receipt with ticketID {} received empty body with response: {}", ticketID, response);
                return null;
            }

            return MonerisResponseParser.jsonToReceiptResponse(response.body().string());
        } catch (Exception ex) {
            logger.error("Request receipt with ticketID {}: {}", ticketID, ex);
        }

        return null;
    }

    /**
     * Builds the request from the current configuration each time, so config changes apply to the
     * next order.
     */
    private MonerisPreloadRequest buildMonerisPreloadRequest(String orderID, double amount) {
        GatewayConfig conf = getGatewayConfig();
        return new MonerisPreloadRequest(conf.getString(CONFIG_STORE_ID),
                conf.getString(CONFIG_API_TOKEN),
                conf.getString(CONFIG_CHECKOUT_ID),
                conf.getString(CONFIG_ENVIRONMENT),
                amount,
                orderID,
                conf.getString(CONFIG_LANGUAGE));
    }

    private MonerisReceiptRequest buildMonerisReceiptRequest(String ticketID) {
        GatewayConfig conf = getGatewayConfig();
        return new MonerisReceiptRequest(conf.getString(CONFIG_STORE_ID),
                conf.getString(CONFIG_API_TOKEN),
                conf.getString(CONFIG_CHECKOUT_ID),
                conf.getString(CONFIG_ENVIRONMENT),
                ticketID);
    }

    /**
     * Fetches the singleton on each call instead of keeping a reference.
     */
    private GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

    /**
     * Delegates to GatewayUtils.formatNumber with 2 and Locale.US, fixing the locale instead of
     * using the server default.
     */
    public static String formatTransactionAmount(double amount) {
        return GatewayUtils.formatNumber(amount, 2, Locale.US, false);
    }
}
