package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.CreditCardOrder;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.ConfigManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.NotificationUtils;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.CheckForNull;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allow top up via a CASHNet checkout. The user is sent to the CASHNet store with the order; CASHNet sends the
 * user back to the return servlet with the signed outcome, which confirms the order before the add-credit page
 * shows its status.
 */
public class CashnetPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin
{

    /**
     * Sends the user to the CASHNet store with a new order and confirms the order only from the
     * signed outcome CASHNet returns to the return servlet.
     */
    private static final Logger logger = LoggerFactory.getLogger(CashnetPlugin.class);

    public static final String RETURN_URL_PATH = "/rpc/gateway/cashnet";

    public static final String CONFIG_PREFIX = "cashnet.";

    public static final String CONFIG_SUBMIT_URL = "submit-url";
    public static final String CONFIG_ITEM_CODE = "item-code";
    public static final String CONFIG_DESCRIPTION = "description";
    public static final String CONFIG_ORDER_ID_REF_TYPE = "order-id-ref-type";
    public static final String CONFIG_SHARED_SECRET = "shared-secret";
    public static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO = "only-allow-accumulation-up-to";
    public static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE = "only-allow-accumulation-up-to-message";

    /**
     * The order id in the return URL.
     */
    public static final String PARAM_ORDER_ID = "order-id";

    /**
     * Fields CASHNet returns the user with.
     */
    public static final String FIELD_RESULT = "result";
    public static final String FIELD_TRANSACTION = "tx";
    public static final String FIELD_AMOUNT = "amount1";
    public static final String FIELD_SIGNATURE = "signature";

    /**
     * The result of a successful payment.
     */
    public static final String RESULT_SUCCESS = "0";

    private static final String DEFAULT_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE =
            "This amount would take your balance over the maximum allowed.";

    /**
     * The status of an order when the user returns to the add-credit page.
     */
    public enum OrderStatus
    {
        /** The payment was made and the credit added. */
        Approved,
        /** The order exists but no approved payment was confirmed for it. */
        NotConfirmed,
        /** No such order. */
        Unknown
    }

    @Override
    public String getConfigPrefix()
    {
        return CONFIG_PREFIX;
    }

    @Override
    public boolean isLicensed()
    {
        // The plugin counts as licensed only when the license manager grants the
        // "payment-gateways-cashnet" feature.
        final LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-cashnet");
    }

    @Override
    @CheckForNull
    public String getIsConfigured()
    {
        final String errorSuffix = "  Please check the payment gateway config file.";
        if (StringUtils.isBlank(getSubmitURL()))
        {
            return "CASHNet submit URL not provided." + errorSuffix;
        }
        if (StringUtils.isBlank(getItemCode()))
        {
            return "CASHNet item code not provided." + errorSuffix;
        }
        if (StringUtils.isBlank(getSharedSecret()))
        {
            return "Shared secret not provided." + errorSuffix;
        }
        // A null list means no allowed amounts are configured at all. The add-credit form would
        // then offer nothing to choose.
        if (getAllowedAmounts() == null)
        {
            return "Must specify at least one allowed payment amount." + errorSuffix;
        }
        return null;
    }

    @Override
    @CheckForNull
    public List<String> additionalPages(final String username)
    {
        // Returning null adds no page, so a disabled plugin or a user without access never sees
        // the add-credit page.
        if (isPluginEnabled() && isAccessibleByUser(username))
        {
            return List.of(ExtnCashnet.PAGE_NAME);
        }
        return null;
    }

    @Override
    public void preStartupHook(final WebServer server)
    {
        // The return servlet is registered only for an enabled plugin, so a disabled plugin
        // exposes no return endpoint.
        if (!isPluginEnabled())
        {
            return;
        }
        server.addServlet(CashnetReturnServlet.class, RETURN_URL_PATH);
    }

    public String createNewOrder(final String username, final double amount)
    {
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    /**
     * The URL CASHNet sends the user back to: the return servlet, with the order id.
     */
    public String getReturnURL(final String scheme, final String hostname, final int port, final String orderId)
    {
        // The port is always written, even when it is the scheme's default. The order id is
        // URL-encoded so any character in it survives as one query value.
        return scheme + "://" + hostname + ":" + port + RETURN_URL_PATH + "?" + PARAM_ORDER_ID + "="
                + URLEncoder.encode(orderId, StandardCharsets.UTF_8);
    }

    /**
     * The URL of the CASHNet store checkout.
     */
    public String getSubmitURL()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SUBMIT_URL));
    }

    /**
     * The CASHNet item code the payments are booked to.
     */
    public String getItemCode()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ITEM_CODE));
    }

    public String getDescription()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_DESCRIPTION));
    }

    /**
     * The CASHNet reference type under which the order id is sent.
     */
    public String getOrderIdRefType()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ORDER_ID_REF_TYPE));
    }

    private String getSharedSecret()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SHARED_SECRET));
    }

    public String getUserEmail(final User user)
    {
        return NotificationUtils.getUserEmailAddress(getApplicationContext().getBean("configManager", ConfigManager.class), user);
    }

    /**
     * @return the highest balance a payment may bring the user to, or null for no limit
     */
    @CheckForNull
    public Double getOnlyAllowAccumulationUpTo()
    {
        // Null when the key is not set, which means balances are not limited.
        return getGatewayConfig().getDouble(CONFIG_PREFIX + CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO);
    }

    public String getOnlyAllowAccumulationUpToMessage()
    {
        // Only a missing or empty message falls back to the default. A message of spaces is used
        // as it stands.
        return StringUtils.defaultIfEmpty(
                getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE),
                DEFAULT_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE);
    }

    public OrderStatus getOrderStatus(final String orderId)
    {
        final CreditCardOrder order = getCreditCardGatewayPlugin().getOrderReadOnly(orderId);
        if (order == null)
        {
            return OrderStatus.Unknown;
        }
        final OrderResponse response = order.getResponse();
        // An order is Approved only once a successful response is stored on it. An order that was
        // never confirmed, for example because its signature failed or the payment was declined,
        // stays NotConfirmed.
        return response != null && response.isSuccess() ? OrderStatus.Approved : OrderStatus.NotConfirmed;
    }

    public double getOrderAmount(final String orderId)
    {
        return getCreditCardGatewayPlugin().getOrderReadOnly(orderId).getAmount();
    }

    public void cancelOrder(final String orderId)
    {
        getCreditCardGatewayPlugin().cancelOrder(orderId);
    }

    /**
     * The signature CASHNet returns with the outcome: the hex HMAC-SHA256, keyed with the shared secret, of the
     * order id (the reference it was sent), the amount paid, the result and the transaction number, joined with
     * '|'.
     */
    String calculateSignature(final String orderId, final String amount, final String result, final String transaction)
    {
        // StringUtils.join writes a null element as an empty string. For order "A1", amount
        // "10.00", result "0" and transaction "T9" the signed text is "A1|10.00|0|T9". The order
        // of the four values must match what CASHNet signs, or no signature will ever validate.
        final String data = StringUtils.join(new String[] { orderId, amount, result, transaction }, '|');
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, getSharedSecret()).hmacHex(data);
    }

    /**
     * Confirms the order of a user returned by CASHNet if the outcome is signed and the payment succeeded, then
     * returns the add-credit page URL that shows the order's status. A repeated return credits the order once.
     */
    String processUserReturn(final HttpServletRequest request)
    {
        // An absent order id becomes "" rather than null, so the lookup and the URL encoding below
        // never receive null.
        final String orderId = StringUtils.defaultString(request.getParameter(PARAM_ORDER_ID));
        final String amount = request.getParameter(FIELD_AMOUNT);
        final String result = request.getParameter(FIELD_RESULT);
        final String transaction = request.getParameter(FIELD_TRANSACTION);
        final String details = "order id: " + orderId + ", result: " + result + ", transaction: " + transaction
                + ", amount: " + amount;

        // The checks run in this order: order exists, signature validates, result is success. The
        // amount is parsed and the order confirmed only when all three pass.
        if (!getCreditCardGatewayPlugin().isOrderExists(orderId))
        {
            logEvent("CASHNet returned a user for an unknown order, " + details);
        }
        else if (!calculateSignature(orderId, amount, result, transaction).equalsIgnoreCase(request.getParameter(FIELD_SIGNATURE)))
        {
            logEvent("CASHNet return signature does not validate, " + details + ". Order will not be finalized.");
        }
        else if (!RESULT_SUCCESS.equals(result))
        {
            logEvent("CASHNet payment was not successful (" + request.getParameter("respmessage") + "), " + details);
        }
        else
        {
            // Confirming is reentrant: a second return for the same order reports
            // isAlreadyProcessed instead of adding the credit again.
            final OrderResponse response = getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, Double.parseDouble(amount));
            if (response.isAlreadyProcessed())
            {
                logger.debug("CASHNet order {} was already processed.", orderId);
            }
            else
            {
                logEvent(response.isSuccess() ? "CASHNet order confirmed, " + details
                        : "Could not confirm CASHNet order, " + details + ", message: " + response.getMessage());
            }
        }
        // Every outcome leads to the same page. That page reads the order's stored status, not
        // these request parameters.
        return "/app?service=external/" + ExtnCashnet.PAGE_NAME + "&" + PARAM_ORDER_ID + "="
                + URLEncoder.encode(orderId, StandardCharsets.UTF_8);
    }

    private void logEvent(final String message)
    {
        logger.info(message);
        // Messages go both to the application log and to the event log.
        EventLog.getInstance().logEvent(message);
    }

    /**
     * Receives the user back from CASHNet and sends them on to the add-credit page.
     */
    public static class CashnetReturnServlet extends HttpServlet
    {

        @Override
        protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws IOException
        {
            // Only POST is handled. A GET gets the HttpServlet default error response.
            final CashnetPlugin plugin = PluginManager.getInstance().getPluginByClass(CashnetPlugin.class);
            response.sendRedirect(plugin.processUserReturn(request));
        }
    }
}
