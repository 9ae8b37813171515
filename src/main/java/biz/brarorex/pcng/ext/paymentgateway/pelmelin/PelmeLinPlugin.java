/*
 * Adds the ExtnPelmeLin payment page for allowed users and runs a uPay payment through the credit
 * card gateway plugin's orders and the SecureLink web service. All settings are read from the
 * GatewayConfig singleton, under the "pelmelin." prefix, on each call. Before the user goes to
 * uPay, generateTicket sends SecureLink the order's amount, order id and return links. When the
 * user comes back, confirmOrder authorizes the session and confirms the order with the receipt
 * number only if the ticket name, the returned order id, a credit response and the amount all
 * match. Failures are written to both the logger and the EventLog through logError.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelin;

import biz.brarorex.pcng.domain.User;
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

import com.pelmelin.securelink.service.SecureLinkException;
import com.pelmelin.securelink.service.TPGSecureLink;
import com.pelmelin.securelink.service.TPGSecureLink_Service;
import com.pelmelin.securelink.types.AuthorizeAccountRequest;
import com.pelmelin.securelink.types.AuthorizeAccountResponse;
import com.pelmelin.securelink.types.GenerateSecureLinkTicketRequest;
import com.pelmelin.securelink.types.NameValuePair;

import jakarta.xml.ws.BindingProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * PelmeLin uPay payment page. Before the user is sent to the uPay site, a SecureLink ticket is
 * generated for the order, carrying the amount, the order id and the links uPay returns the user
 * to. When the user returns with a uPay session, the session is authorized with SecureLink: the
 * order is only confirmed when SecureLink reports that session's payment for this order and amount.
 */
public class PelmeLinPlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin
{
    private static final Logger logger = LoggerFactory.getLogger(PelmeLinPlugin.class);

    private static final String CONFIG_PREFIX = "pelmelin.";
    public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
    public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
    public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";
    public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
    public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
    public static final String CONFIG_USER_ERROR_MESSAGE = CONFIG_PREFIX + "user-error-message";
    public static final String CONFIG_UPAY_URL = CONFIG_PREFIX + "upay-url";
    public static final String CONFIG_UPAY_SITE_ID = CONFIG_PREFIX + "upay-site-id";
    public static final String CONFIG_SECURELINK_URL = CONFIG_PREFIX + "securelink-url";
    public static final String CONFIG_SECURELINK_USERNAME = CONFIG_PREFIX + "securelink-username";
    public static final String CONFIG_SECURELINK_PASSWORD = CONFIG_PREFIX + "securelink-password";

    /** The SecureLink name-value pairs of a ticket. */
    public static final String PAIR_AMOUNT = "AMT";
    public static final String PAIR_ORDER_ID = "EXT_TRANS_ID";
    public static final String PAIR_SUCCESS_LINK = "SUCCESS_LINK";
    public static final String PAIR_ERROR_LINK = "ERROR_LINK";
    public static final String PAIR_CANCEL_LINK = "CANCEL_LINK";

    /**
     * The one page this plugin adds; List.of gives an immutable list that is shared by all
     * callers.
     */
    private static final List<String> PAGES = List.of(ExtnPelmeLin.PAGE_NAME);

    /**
     * Set by the platform through setApplicationContext; until then isLicensed and getUserManager
     * would throw a NullPointerException on it.
     */
    private ApplicationContext _applicationContext;

    @Override
    public boolean isPluginEnabled()
    {
        // getBoolean yields a Boolean that may be null when the key is unset; null counts as
        // disabled.
        Boolean enabled = getGatewayConfig().getBoolean(CONFIG_ENABLED);
        return enabled != null && enabled;
    }

    @Override
    public boolean isLicensed()
    {
        LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-pelmelin");
    }

    /**
     * @return null when the gateway can take the given user's payments, or else what is missing
     */
    @CheckForNull
    public String getIsConfigured(User user)
    {
        String errorSuffix = "  Please check the payment gateway config file.";
        // The keys are checked in this order and only the first blank one is reported; the
        // SecureLink username and password are not checked.
        for (String key : List.of(CONFIG_UPAY_URL, CONFIG_UPAY_SITE_ID, CONFIG_SECURELINK_URL, CONFIG_ALLOWED_AMOUNTS))
        {
            if (StringUtils.isBlank(getGatewayConfig().getString(key)))
            {
                return "The setting " + key + " is not provided." + errorSuffix;
            }
        }
        // Configuration problems are reported before a missing user, so a null user still sees
        // them first.
        if (user == null)
        {
            return "Unknown user.";
        }
        return null;
    }

    @Override
    public boolean isAccessibleByUser(String username)
    {
        return isPluginEnabled()
                && GatewayUtils.isAccessibleByUser(username, CONFIG_ALLOWED_GROUPS, getUserManager());
    }

    @Override
    @CheckForNull
    public List<String> additionalPages(String username)
    {
        // Returns null rather than an empty list when the user may not use the gateway.
        return isAccessibleByUser(username) ? PAGES : null;
    }

    @Override
    @CheckForNull
    public String getPageTitle()
    {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PAGE_TITLE));
    }

    public String getPageHeading()
    {
        // defaultIfEmpty replaces only null or "", so a value of spaces is shown as it is.
        return StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_PAGE_HEADING), "Add Credit");
    }

    public String getUserErrorMessage()
    {
        // Falls back to the gateway-wide user error message when no PelmeLin-specific one is set.
        return StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_USER_ERROR_MESSAGE),
                getGatewayConfig().getUserErrorMessage());
    }

    public String getUPayURL()
    {
        return getGatewayConfig().getString(CONFIG_UPAY_URL);
    }

    public String getUPaySiteId()
    {
        return getGatewayConfig().getString(CONFIG_UPAY_SITE_ID);
    }

    public String createNewOrder(String username, double amount)
    {
        return getCreditCardGatewayPlugin().createNewOrder(username, amount);
    }

    public boolean isOrderExists(String orderId)
    {
        return getCreditCardGatewayPlugin().isOrderExists(orderId);
    }

    public void cancelOrder(String orderId)
    {
        getCreditCardGatewayPlugin().cancelOrder(orderId);
    }

    /**
     * Generates the SecureLink ticket for an order: uPay takes the amount and order id from it, and
     * returns the user to the given links (adding <code>session_identifier</code>,
     * <code>EXT_TRANS_ID</code> and <code>pmt_amt</code>).
     *
     * @return the ticket, or null if SecureLink could not be reached or refused the ticket
     */
    @CheckForNull
    public String generateTicket(String orderId, double amount, String successLink, String errorLink, String cancelLink)
    {
        GenerateSecureLinkTicketRequest request = new GenerateSecureLinkTicketRequest();
        // The ticket is named after the order id, and confirmOrder later requires SecureLink to
        // return that same name.
        request.setTicketName(orderId);
        Map<String, String> pairs = new HashMap<>();
        // The amount is sent as text with two decimals; confirmOrder parses the AMT pair back and
        // compares it with the order amount.
        pairs.put(PAIR_AMOUNT, GatewayUtils.formatNumber(amount, 2, Locale.US, false));
        pairs.put(PAIR_ORDER_ID, orderId);
        pairs.put(PAIR_SUCCESS_LINK, successLink);
        pairs.put(PAIR_ERROR_LINK, errorLink);
        pairs.put(PAIR_CANCEL_LINK, cancelLink);
        // The pairs are copied from a HashMap, so their order in the request is unspecified.
        pairs.forEach((name, value) -> {
            NameValuePair pair = new NameValuePair();
            pair.setName(name);
            pair.setValue(value);
            request.getNameValuePairs().add(pair);
        });
        try
        {
            // A new SecureLink port is built for every call, so configuration changes apply at
            // once.
            return getSecureLink().generateSecureLinkTicket(request).getTicket();
        }
        catch (SecureLinkException | RuntimeException e)
        {
            logError("Unable to generate a SecureLink ticket for order " + orderId + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Authorizes the uPay session with SecureLink and, when it reports the payment of this order
     * and amount, credits the order to the user.
     *
     * @return whether the user was credited
     */
    public boolean confirmOrder(String sessionIdentifier, String orderId, double amount, String userName)
    {
        AuthorizeAccountRequest request = new AuthorizeAccountRequest();
        request.setSession(sessionIdentifier);
        // The order id is sent as the invoice number, so SecureLink looks up the session for this
        // order.
        request.setInvoiceNumber(orderId);
        AuthorizeAccountResponse response;
        try
        {
            response = getSecureLink().authorizeAccount(request);
        }
        catch (SecureLinkException | RuntimeException e)
        {
            logError("SecureLink did not authorize uPay session " + sessionIdentifier + " for order " + orderId
                    + ": " + e.getMessage() + ". Order not confirmed.");
            return false;
        }

        // Collects the returned pairs by name; if a name comes twice, the later value wins.
        Map<String, String> pairs = new HashMap<>();
        for (NameValuePair pair : response.getNameValuePairs())
        {
            pairs.put(pair.getName(), pair.getValue());
        }
        // A missing or unparsable AMT becomes -1 instead of being read as zero.
        double authorizedAmount = NumberUtils.toDouble(pairs.get(PAIR_AMOUNT), -1);
        // Any single mismatch rejects the session: for example, a ticket named "123" whose
        // EXT_TRANS_ID pair is "124" is refused, as is a response with no credit response.
        if (!orderId.equals(response.getTicketName()) || !orderId.equals(pairs.get(PAIR_ORDER_ID))
                || response.getCreditResponse() == null
                || GatewayUtils.compareCredit(authorizedAmount, amount) != 0)
        {
            logError("SecureLink session " + sessionIdentifier + " is not the payment of order " + orderId
                    + " and amount " + amount + " (ticket: " + response.getTicketName() + ", pairs: " + pairs
                    + "). Order not confirmed.");
            return false;
        }

        // The order is confirmed in the credit card gateway with SecureLink's receipt number and
        // the expected amount, which the checks above have matched.
        CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderId,
                response.getCreditResponse().getReceiptNumber(), amount);
        // A failure from the gateway is logged with its message and reported to the caller as
        // false.
        if (!orderResponse.isSuccess())
        {
            logError("Could not confirm order " + orderId + " of user " + userName + ": " + orderResponse.getMessage());
            return false;
        }
        EventLog.getInstance().logEvent("PelmeLin payment of order " + orderId + " confirmed, receipt: "
                + response.getCreditResponse().getReceiptNumber());
        return true;
    }

    private TPGSecureLink getSecureLink()
    {
        // Each port is given the endpoint, username and password from the configuration through
        // the JAX-WS request context.
        TPGSecureLink port = new TPGSecureLink_Service().getTPGSecureLink();
        Map<String, Object> context = ((BindingProvider) port).getRequestContext();
        context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, getGatewayConfig().getString(CONFIG_SECURELINK_URL));
        context.put(BindingProvider.USERNAME_PROPERTY, getGatewayConfig().getString(CONFIG_SECURELINK_USERNAME));
        context.put(BindingProvider.PASSWORD_PROPERTY, getGatewayConfig().getString(CONFIG_SECURELINK_PASSWORD));
        return port;
    }

    private void logError(String msg)
    {
        logger.error(msg);
        // The ERROR prefix marks the message in the EventLog.
        EventLog.getInstance().logEvent("ERROR: " + msg);
    }

    private CreditCardGatewayPlugin getCreditCardGatewayPlugin()
    {
        return PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
    }

    private UserManager getUserManager()
    {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

    /**
     * The singleton is fetched on each call, not cached in a field.
     */
    private static GatewayConfig getGatewayConfig()
    {
        return GatewayConfig.getInstance();
    }

    @Override
    @Nullable
    public ApplicationContext getApplicationContext()
    {
        return _applicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext)
    {
        _applicationContext = applicationContext;
    }
}
