/*
 * Configures and runs the RBS WorldPay hosted-payment top-up. Settings are read under the
 * rbs-worldpay. prefix, and blank values count as missing. Users with access are offered the
 * add-credit page, and an enabled plugin registers the return servlet at startup. Orders are
 * created through the credit card gateway plugin. A payment result arriving by POST or GET is
 * checked against an MD5 signature keyed with the MD5 secret before its order is confirmed for the
 * amount paid.
 */
package biz.brarorex.pcng.ext.paymentgateway.rbsworldpay;

import biz.brarorex.pcng.ext.paymentgateway.AESProperty;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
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
import java.util.List;

import javax.annotation.CheckForNull;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows top up via the RBS WorldPay Hosted Payment Page.
 * <p>
 * The payment form ({@link RBSWorldPayRedirect}) is signed with an MD5 digest of the MD5 secret and the
 * signed fields. WorldPay posts the payment result, signed the same way, to the return URL and sends the
 * user back to it with the same result.
 */
public class RBSWorldPayPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

    private static final Logger logger = LoggerFactory.getLogger(RBSWorldPayPlugin.class);

    public static final String RETURN_URL_PATH = "/rpc/gateway/rbs-worldpay/return";

    /**
     * Prefixed to each CONFIG_ key to form the gateway config name; for example, installation-id
     * becomes rbs-worldpay.installation-id.
     */
    public static final String CONFIG_PREFIX = "rbs-worldpay.";

    public static final String CONFIG_INSTALLATION_ID = "installation-id";
    public static final String CONFIG_MERCHANT_CODE = "merchant-code";
    @AESProperty
    public static final String CONFIG_MD5_SECRET = "md5-secret";
    public static final String CONFIG_CURRENCY = "currency";
    public static final String CONFIG_ITEM_DESCRIPTION = "item-description";
    public static final String CONFIG_TEST_MODE = "test-mode";
    public static final String CONFIG_HOSTED_PAYMENT_PAGE_URL = "hosted-payment-page-url";
    public static final String CONFIG_USER_FACING_ADDRESS_IN_RETURN_URL = "user-facing-address-in-return-url";

    /**
     * The fields of the payment form that its signature covers, in the order they are digested
     */
    public static final String SIGNATURE_FIELDS = "installationId:amount:currency:orderId:description:name:email:returnURL:merchantCode";

    /**
     * Request parameter that carries the order id on the result; it is the first value in the
     * result signature.
     */
    public static final String PARAM_ORDER_ID = "order-id";
    public static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_CURRENCY = "currency";
    public static final String FIELD_TRANS_ID = "transId";
    public static final String FIELD_TRANS_STATUS = "transStatus";
    public static final String FIELD_SIGNATURE = "signature";
    /**
     * Only this transStatus counts as authorised; once the signature matches, any other value,
     * including a missing one, declines the order.
     */
    public static final String TRANS_STATUS_AUTHORISED = "Y";

    private static final String ERROR_SUFFIX = "  Please check the payment gateway config file.";
    /**
     * Returned as is by additionalPages; List.of makes it immutable, so callers cannot add to it.
     */
    private static final List<String> PAGES = List.of("ExtnRBSWorldPay");

    @Override
    public String getConfigPrefix() {
        return CONFIG_PREFIX;
    }

    @Override
    public boolean isLicensed() {
        LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-rbs-worldpay");
    }

    /**
     * @return a description of the first missing setting, or null when the gateway is configured
     */
    @CheckForNull
    public String getIsConfigured() {
        // Checks the required settings in this order and reports only the first missing one; with
        // only md5-secret blank, the result is "RBS WorldPay setting rbs-worldpay.md5-secret not
        // provided." plus the suffix. Merchant code and item description are optional.
        for (String key : List.of(CONFIG_INSTALLATION_ID, CONFIG_MD5_SECRET, CONFIG_CURRENCY, CONFIG_HOSTED_PAYMENT_PAGE_URL)) {
            if (StringUtils.isBlank(getConfigString(key))) {
                EventLog.getInstance().logEvent("RBS WorldPay setting " + CONFIG_PREFIX + key + " not provided.");
                return "RBS WorldPay setting " + CONFIG_PREFIX + key + " not provided." + ERROR_SUFFIX;
            }
        }
        // Unlike the missing settings above, a missing amount list is not written to the event
        // log.
        if (getAllowedAmounts() == null) {
            return "Must specify at least one allowed payment amount." + ERROR_SUFFIX;
        }
        return null;
    }

    @Override
    public List<String> additionalPages(String username) {
        // Returns null rather than an empty list when the plugin is disabled or the user lacks
        // access.
        if (isPluginEnabled() && isAccessibleByUser(username)) {
            return PAGES;
        }
        return null;
    }

    @Override
    public void preStartupHook(WebServer server) {
        // The return servlet is registered only if the plugin is enabled when this hook runs.
        if (!isPluginEnabled()) {
            return;
        }
        server.addServlet(RBSWorldPayReturnServlet.class, RETURN_URL_PATH);
    }

    public String createNewOrder(String username, double amount) {
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    public URL getHostedPaymentPageURL() throws MalformedURLException {
        return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_PAYMENT_PAGE_URL);
    }

    /**
     * @return the MD5 digest, in hex, of the MD5 secret and the values, joined by colons
     */
    public String digestMD5AsHexString(String... values) {
        // A missing secret becomes an empty string, and StringUtils.join writes null values as
        // empty strings; for example, secret s with values 12 and 5.00 gives the md5Hex of
        // "s:12:5.00".
        return DigestUtils.md5Hex(StringUtils.defaultString(getConfigString(CONFIG_MD5_SECRET)) + ":" + StringUtils.join(values, ":"));
    }

    public String getInstallationId() {
        return getConfigString(CONFIG_INSTALLATION_ID);
    }

    public String getMerchantCode() {
        return StringUtils.defaultString(getConfigString(CONFIG_MERCHANT_CODE));
    }

    /**
     * @return the names of the signed fields, which the payment form posts beside the signature
     */
    public String getMD5HashValue() {
        return SIGNATURE_FIELDS;
    }

    public boolean isTestMode() {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_TEST_MODE));
    }

    public String getCurrency() {
        return getConfigString(CONFIG_CURRENCY);
    }

    public String getItemDescription() {
        // Falls back to "Add credit" when the setting is unset or only whitespace, because
        // getConfigString trims to null.
        return StringUtils.defaultString(getConfigString(CONFIG_ITEM_DESCRIPTION), "Add credit");
    }

    public boolean isUserFacingAddressInReturnURL() {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_PREFIX + CONFIG_USER_FACING_ADDRESS_IN_RETURN_URL));
    }

    /**
     * Confirms the order of an authorised payment, with the amount WorldPay charged.
     *
     * @return the outcome of the order, or null when the signature of the result does not validate
     */
    @CheckForNull
    OrderResponse processPaymentResult(HttpServletRequest request) {
        String orderId = request.getParameter(PARAM_ORDER_ID);
        String amount = request.getParameter(FIELD_AMOUNT);
        String status = request.getParameter(FIELD_TRANS_STATUS);
        // The result signature covers orderId, amount, currency, transId and transStatus, in that
        // order, which is a different set from SIGNATURE_FIELDS on the form; a missing parameter
        // is digested as an empty value.
        String signature = digestMD5AsHexString(orderId, amount, request.getParameter(FIELD_CURRENCY),
                request.getParameter(FIELD_TRANS_ID), status);
        // A missing signature parameter also fails here, because equals(null) is false; the
        // comparison is case-sensitive against md5Hex's lowercase hex.
        if (!signature.equals(request.getParameter(FIELD_SIGNATURE))) {
            String msg = "RBS WorldPay payment signature does not validate for order " + orderId + " (provided: "
                    + request.getParameter(FIELD_SIGNATURE) + ", calculated: " + signature + "). Order will not be finalized.";
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
            // Null makes the servlet answer a POST with 403 and redirect a GET with success=false.
            return null;
        }
        if (!TRANS_STATUS_AUTHORISED.equals(status)) {
            String msg = "RBS WorldPay reported order " + orderId + " as not authorised (" + status + "). Order will not be finalized.";
            logger.info(msg);
            EventLog.getInstance().logEvent(msg);
            // A decline returns a response rather than null, so a POST still receives OK.
            return new OrderResponse(false, "Order declined by processor.");
        }
        // without an amount the order would be confirmed unchecked
        double amountPaid = NumberUtils.toDouble(amount, 0);
        // The amount WorldPay charged is passed to confirmation, not the amount the order was
        // created with; "5.00" confirms with 5.0, while "abc" or "0" becomes 0 and yields a failed
        // response without touching the order.
        OrderResponse response = amountPaid > 0 ? getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amountPaid)
                : new OrderResponse(false, "Invalid order amount: " + amount);
        // Logs only outcomes not marked as already processed; the same result can arrive through
        // both doPost and doGet.
        if (!response.isAlreadyProcessed()) {
            String msg = response.isSuccess() ? "Order " + orderId + " confirmed, amount: " + amount
                    : "Could not confirm RBS WorldPay order " + orderId + ", message: " + response.getMessage();
            logger.info(msg);
            EventLog.getInstance().logEvent(msg);
        }
        return response;
    }

    private String getConfigString(String key) {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + key));
    }

    /**
     * The return URL: WorldPay posts the payment result to it, and the user's browser comes back to it with
     * the same result.
     */
    public static class RBSWorldPayReturnServlet extends HttpServlet {

        private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder = new PaymentGatewayRequestLogMessageBuilder("RBS WorldPay return")
                .withSelectedParameters(List.of(PARAM_ORDER_ID, FIELD_AMOUNT, FIELD_CURRENCY, FIELD_TRANS_ID, FIELD_TRANS_STATUS, FIELD_SIGNATURE));

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            logger.debug(logMessageBuilder.buildFrom(request));
            // Only a failed signature gets 403; declined or unconfirmed orders still receive OK.
            if (getRBSWorldPayPlugin().processPaymentResult(request) == null) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN);
                return;
            }
            response.getWriter().write("OK");
        }

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            logger.debug(logMessageBuilder.buildFrom(request));
            OrderResponse orderResponse = getRBSWorldPayPlugin().processPaymentResult(request);
            // The flag is true only for a validated and confirmed payment;
            // ExtnRBSWorldPay.activateExternalPage turns it into a status or error message.
            response.sendRedirect("/app?service=external/ExtnRBSWorldPay&success=" + (orderResponse != null && orderResponse.isSuccess()));
        }

        private RBSWorldPayPlugin getRBSWorldPayPlugin() {
            // The servlet is registered by class, so it reaches the plugin through the
            // PluginManager on each call.
            return PluginManager.getInstance().getPluginByClass(RBSWorldPayPlugin.class);
        }
    }
}
