/*
 * Connects users to ObvoZa so they can add credit from a micro account, a WyWallet or a credit
 * card, and supplies the balance and debits for top-up on demand. Every call reads settings from
 * the shared GatewayConfig singleton, builds a new SOAP driver and helper, and turns each result
 * into an ObvozaResponse. A credit card top-up takes two calls: performDebitOnCreditCard stores a
 * pending order under ObvoZa's order reference, and complete later removes it and adds the credit.
 * Micro account and WyWallet debits are finished in one call and log their result at once.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import com.obvoza.external.pxagreement.PxAgreementSoap;
import com.obvoza.external.pxclient.PxClientSoap;
import com.obvoza.external.pxorder.PxOrderSoap;
import com.obvoza.map.PaymentService;

import jakarta.xml.ws.BindingProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * ObvoZa plugin. Adds credit to a user's account from their ObvoZa micro account (through
 * their AutoPay agreement), their WyWallet or a credit card paid on ObvoZa's payment page, and
 * provides the balance and debits for top-up on demand.
 * <p>
 * A user is an ObvoZa client by their e-mail address (client type EMAIL) or by their card
 * number (client types ACCOUNT_NUMBER and GSM). Their card number is also the reference of
 * their AutoPay agreement and their WyWallet MSISDN.
 */
public class ObvozaPlugin implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin
{
    private static final Logger logger = LoggerFactory.getLogger(ObvozaPlugin.class);

    /**
     * The page name comes from ExtnObvoza, so the page offered by additionalPages is the one that
     * extension serves.
     */
    private static final String PAYMENT_GATEWAY_PAGE_NAME = ExtnObvoza.PAGE_NAME;
    /**
     * This is the source name that EventLog records against each transaction that succeeds.
     */
    private static final String TRANSACTION_SOURCE_NAME = "ObvoZa";
    private static final String PRODUCT_NUMBER = "PRINTCREDIT";
    private static final String PRODUCT_DESCRIPTION = "Print credit";

    /**
     * Every setting key is built from this prefix, so all ObvoZa settings are grouped under
     * obvoza. in the gateway config file.
     */
    private static final String CONFIG_PREFIX = "obvoza.";
    private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
    private static final String CONFIG_ENVIRONMENT = CONFIG_PREFIX + "environment";
    private static final String CONFIG_ACCOUNT_NUMBER = CONFIG_PREFIX + "account-number";
    private static final String CONFIG_ENCRYPTION_KEY = CONFIG_PREFIX + "encryption-key";
    private static final String CONFIG_SERVER_URL = CONFIG_PREFIX + "server-url";
    private static final String CONFIG_CURRENCY = CONFIG_PREFIX + "currency";
    private static final String CONFIG_CLIENT_TYPE = CONFIG_PREFIX + "client-type";
    private static final String CONFIG_CLIENT_LANGUAGE = CONFIG_PREFIX + "client-language";
    /**
     * Both retry settings are read as whole numbers, and a missing or non-numeric value falls back
     * to the default below.
     */
    private static final String CONFIG_RETRY_SLEEP_MS = CONFIG_PREFIX + "retry.sleep-ms";
    private static final String CONFIG_RETRY_MAX_TRIES = CONFIG_PREFIX + "retry.max-tries";

    private static final String CONFIG_WYWALLET_PREFIX = CONFIG_PREFIX + "wywallet.";
    private static final String CONFIG_WYWALLET_ACQUIRER_ID = CONFIG_WYWALLET_PREFIX + "acquirer-id";
    private static final String CONFIG_WYWALLET_AGREEMENT_ID = CONFIG_WYWALLET_PREFIX + "agreement-id";
    private static final String CONFIG_WYWALLET_SHARED_SECRET = CONFIG_WYWALLET_PREFIX + "shared-secret";

    private static final String CONFIG_BALANCE_DISPLAY_PREFIX = CONFIG_PREFIX + "balance-display.";
    private static final String CONFIG_BALANCE_DISPLAY_ENABLED = CONFIG_BALANCE_DISPLAY_PREFIX + "enabled";
    private static final String CONFIG_BALANCE_DISPLAY_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "label";
    private static final String CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "available-credit.label";

    private static final String CONFIG_MANUAL_PREFIX = CONFIG_PREFIX + "manual-transfer.";
    private static final String CONFIG_MANUAL_TRANSFER_ENABLED = CONFIG_MANUAL_PREFIX + "enabled";
    private static final String CONFIG_MANUAL_TRANSFER_PAYMENT_METHODS = CONFIG_MANUAL_PREFIX + "payment-methods";
    private static final String CONFIG_MANUAL_TRANSFER_PAGE_TITLE = CONFIG_MANUAL_PREFIX + "page.title";
    private static final String CONFIG_MANUAL_TRANSFER_PAGE_HEADING = CONFIG_MANUAL_PREFIX + "page.heading";
    private static final String CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT = CONFIG_MANUAL_PREFIX + "transaction-comment";
    private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS = CONFIG_MANUAL_PREFIX + "allowed-amounts";
    private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS = CONFIG_MANUAL_PREFIX + "allowed-groups";
    private static final String CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE = CONFIG_MANUAL_PREFIX + "user-error-message";

    private static final String CONFIG_ON_DEMAND_PREFIX = CONFIG_PREFIX + "on-demand-transfer.";
    private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED = CONFIG_ON_DEMAND_PREFIX + "enabled";
    private static final String CONFIG_ON_DEMAND_TRANSFER_MIN_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "min-transfer-amount";
    private static final String CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "max-transfer-amount";
    private static final String CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = CONFIG_ON_DEMAND_PREFIX + "transaction-comment";
    private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS = CONFIG_ON_DEMAND_PREFIX + "enabled-groups";

    private static final String DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT = "Funds added from ObvoZa";
    private static final String DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = "Automatic transfer from ObvoZa";
    private static final String DEFAULT_CLIENT_TYPE = "EMAIL";
    private static final String DEFAULT_CLIENT_LANGUAGE = "en-US";
    /**
     * The sleep and try count are passed to every helper, so one setting applies to the client,
     * order, agreement and WyWallet services alike.
     */
    private static final int DEFAULT_RETRY_SLEEP_MS = 1000;
    private static final int DEFAULT_RETRY_MAX_TRIES = 3;

    /**
     * Credit card orders sent to ObvoZa's payment page, by order reference, until they are completed.
     */
    private final Map<String, PendingOrder> _pendingOrders = new ConcurrentHashMap<String, PendingOrder>();

    /**
     * Volatile so that a context set on one thread is seen by the request threads that call
     * getBean.
     */
    @Nullable
    private volatile ApplicationContext _ctx;

    /**
     * A credit card order: whose it is and what it adds to their account.
     */
    private static final class PendingOrder
    {
        /**
         * This is the user name, not the User, so complete looks the user up again when it finally
         * adds the credit.
         */
        private final String _username;
        /**
         * The amount is in dollars, as the user asked for it, and complete compares it against
         * ObvoZa's paid amount once it is converted to cents.
         */
        private final double _amount;

        private PendingOrder(String username, double amount)
        {
            _username = username;
            _amount = amount;
        }
    }

    @CheckForNull
    @Override
    public String getIsConfigured()
    {
        // The checks run in a fixed order and only the first failure is reported, so fixing one
        // problem can bring the next one to light.
        final String errorPrefix = "Configuration problem: ";
        final String errorSuffix = "  Please check the payment gateway config file.";
        final GatewayConfig gc = getGatewayConfig();

        String errorMsg = null;
        // toLong with a default of -1 means a missing or non-numeric account number fails here,
        // and so does 0, because the test is for numbers of 1 or more.
        if (NumberUtils.toLong(gc.getString(CONFIG_ACCOUNT_NUMBER), -1) <= 0)
        {
            errorMsg = "The ObvoZa merchant account number is required (" + CONFIG_ACCOUNT_NUMBER + ").";
        }
        else if (StringUtils.isBlank(gc.getString(CONFIG_ENCRYPTION_KEY)))
        {
            errorMsg = "The ObvoZa encryption key is required (" + CONFIG_ENCRYPTION_KEY + ").";
        }
        else if (getEnvironment() == null)
        {
            // getEnvironment returns null for anything other than a name of an ObvozaEnvironment,
            // with Production used when the setting is empty.
            errorMsg = "The ObvoZa environment must be Test or Production (" + CONFIG_ENVIRONMENT + ").";
        }
        else if (!ArrayUtils.contains(PxOrderHelper.Currencies, getCurrency()))
        {
            errorMsg = "The currency must be one of " + Arrays.toString(PxOrderHelper.Currencies) + " (" + CONFIG_CURRENCY + ").";
        }
        else if (getClientType() < 0)
        {
            errorMsg = "The client type must be one of " + Arrays.toString(PxClientHelper.ClientTypeStrings) + " (" + CONFIG_CLIENT_TYPE + ").";
        }
        else if (getPaymentMethod().length == 0)
        {
            errorMsg = "The payment methods must be some of " + PxOrderHelper.PaymentMethod.getPropertyValues()
                + " (" + CONFIG_MANUAL_TRANSFER_PAYMENT_METHODS + ").";
        }
        else if (getGatewayConfig().getDoubleList(CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS).isEmpty())
        {
            errorMsg = "Must specify at least one allowed payment amount.";
        }
        else if (isOnDemandTransferEnabled()
            && (getOnDemandTransferMinTransferAmount() == null || getOnDemandTransferMaxTransferAmount() == null))
        {
            errorMsg = "If on-demand transfers is enabled a min and a max transfer amount must be specified.";
        }
        else if (ArrayUtils.contains(getPaymentMethod(), PxOrderHelper.PaymentMethod.WyWallet.getPropertyValue())
            && (StringUtils.isBlank(gc.getString(CONFIG_WYWALLET_ACQUIRER_ID))
                || StringUtils.isBlank(gc.getString(CONFIG_WYWALLET_AGREEMENT_ID))
                || StringUtils.isBlank(gc.getString(CONFIG_WYWALLET_SHARED_SECRET))))
        {
            errorMsg = "WyWallet needs the acquirer ID, agreement ID and shared secret (" + CONFIG_WYWALLET_PREFIX + "*).";
        }

        // The problem goes to the event log and is also returned, so the admin sees it in both
        // places, and null means the configuration passed.
        if (errorMsg != null)
        {
            EventLog.getInstance().logEvent(errorMsg);
            return errorPrefix + errorMsg + errorSuffix;
        }
        return null;
    }

    /**
     * @return the user's micro account balance and, when they have an agreement, its status and
     *         maximum amount.
     */
    public ObvozaResponse getObvozaMicroAccountBalance(User user)
    {
        final ClientDetails client = getClientDetails(user);
        // A blank client reference stops here before any SOAP call, for example when the client
        // type is EMAIL and the user has no e-mail address.
        if (StringUtils.isBlank(client.getClientRef()))
        {
            return new ObvozaResponse("Error_NoClient", "No ObvoZa client is associated with this user");
        }

        ObvozaResponse resp = new PxClientHelper(getDriver(), getRetrySleepMs(), getRetryMaxTries())
            .getClientInfo3(getAccountNumber(), getClientType(), client.getClientRef(), "", false);
        // The agreement is checked only after the client lookup succeeds and when the user has a
        // card number, which serves as the agreement reference.
        if (resp != null && resp.isErrorCodeOK() && client.getAgreementRef() != null)
        {
            ObvozaResponse agreement = getPxAgreementHelper().checkAgreement(getAccountNumber(), client.getAgreementRef());
            if (!agreement.isErrorCodeOK())
            {
                // A failed agreement check replaces the whole answer, so the caller gets the
                // agreement error rather than a balance with no agreement details.
                return agreement;
            }
            // The agreement details are added to the client response's data map, so one response
            // carries both the balance and the agreement.
            resp.getResponseData().put("agreementStatus", agreement.getAgreementStatus());
            resp.getResponseData().put("maxAmount", agreement.getValue("maxAmount"));
        }
        return resp == null ? noResponse() : resp;
    }

    /**
     * @return the balance of the user's WyWallet: the account with the first priority that has
     *         money.
     */
    public ObvozaResponse getWyWalletBalanceForUser(User user)
    {
        final GatewayConfig gc = getGatewayConfig();
        // defaultString sends an empty MSISDN, not null, when the user has no card number, and
        // lets the service report the error.
        ObvozaResponse resp = getPxWyWalletHelper().getMSISDNInfo(gc.getString(CONFIG_WYWALLET_ACQUIRER_ID),
            gc.getString(CONFIG_WYWALLET_AGREEMENT_ID), StringUtils.defaultString(user.getCardNumber()),
            PxWyWalletHelper.DEFAULT_POSTBACK_TIMEOUT);
        if (resp == null)
        {
            return noResponse();
        }
        // An OK answer with no amount is stored as "0", so callers can always read amount from a
        // successful response.
        if (resp.isErrorCodeOK() && resp.getValue("amount") == null)
        {
            // no account of the wallet has money
            resp.getResponseData().put("amount", "0");
        }
        return resp;
    }

    /**
     * Debit the user's micro account through their AutoPay agreement.
     *
     * @param amount in dollars
     * @return the response, OK only for a completed sale
     */
    public ObvozaResponse performDebitOnMicroAccount(User user, double amount)
    {
        final ClientDetails client = getClientDetails(user);
        // The agreement reference is the trimmed card number, so a user with a blank card number
        // is refused before an order ID is used.
        if (client.getAgreementRef() == null)
        {
            return new ObvozaResponse("Error_NoAgreement", "No ObvoZa agreement is associated with this user");
        }

        final String orderId = getNextOrderId();
        logger.debug("Attempting AutoPay of {} for user {}, order {}", amount, user.getUserName(), orderId);
        // The amount is sent in the lowest unit of the currency, for example 2.50 becomes 250, and
        // requireSale turns an OK reply that is not a Sale into an error.
        ObvozaResponse resp = requireSale(getPxAgreementHelper().autoPay3(getAccountNumber(), client.getAgreementRef(),
            currencyInLowestUnitRounded(amount), PRODUCT_NUMBER, PRODUCT_DESCRIPTION, orderId,
            PxOrderHelper.PaymentMethod.MicroAccount.getPurchaseOperation(), getCurrency()));
        // Both success and failure are logged, and only an OK response is recorded as a
        // transaction in the EventLog.
        logTransaction(user.getUserName(), orderId, amount, resp);
        return resp;
    }

    /**
     * Debit the user's WyWallet.
     *
     * @param amount in dollars
     * @return the response, OK when the wallet's transaction status is OK
     */
    public ObvozaResponse performDebitOnWyWallet(User user, double amount)
    {
        final GatewayConfig gc = getGatewayConfig();
        final String orderId = getNextOrderId();
        logger.debug("Attempting WyWallet purchase of {} for user {}, order {}", amount, user.getUserName(), orderId);
        // This uses the same card number as the MSISDN that getWyWalletBalanceForUser queries, so
        // the balance shown and the wallet debited are the same.
        ObvozaResponse resp = getPxWyWalletHelper().purchase3(gc.getString(CONFIG_WYWALLET_ACQUIRER_ID),
            gc.getString(CONFIG_WYWALLET_AGREEMENT_ID), PxWyWalletHelper.DEFAULT_POSTBACK_TIMEOUT,
            currencyInLowestUnitRounded(amount), PxWyWalletHelper.DEFAULT_VAT, getCurrency(),
            StringUtils.defaultString(user.getCardNumber()), orderId, PxWyWalletHelper.DEFAULT_PRODUCTID,
            PRODUCT_DESCRIPTION, PxWyWalletHelper.DEFAULT_PAYMENT_TERMS, PxWyWalletHelper.DEFAULT_GET_DELIVERYADDRESS);
        // A null reply is turned into Error_NoResponse before logging, because logTransaction
        // reads the response's error code.
        if (resp == null)
        {
            resp = noResponse();
        }
        logTransaction(user.getUserName(), orderId, amount, resp);
        return resp;
    }

    /**
     * Start a credit card payment on ObvoZa's payment page. The user's browser is sent to the
     * response's redirect URL and comes back to the return URL with the order reference, for
     * {@link #complete(String)}.
     *
     * @param amount in dollars
     * @param returnURL where ObvoZa sends the user back to
     * @return the response with the redirect URL
     */
    public ObvozaResponse performDebitOnCreditCard(User user, double amount, String returnURL)
    {
        final String orderId = getNextOrderId();
        final PxOrderHelper.PaymentMethod method = PxOrderHelper.PaymentMethod.CreditCard;
        // returnURL is passed twice, and the client language and payment method's view decide how
        // ObvoZa's payment page is shown.
        ObvozaResponse resp = getPxOrderHelper().initialize8(getAccountNumber(), method.getPurchaseOperation(),
            currencyInLowestUnitRounded(amount), "", getCurrency(), 0, orderId, PRODUCT_NUMBER, PRODUCT_DESCRIPTION,
            "", "", returnURL, method.getView(), returnURL, getClientLanguage());
        // Only an OK reply with an order reference is remembered; without it complete could not
        // match the user's return to an amount.
        if (resp.isErrorCodeOK() && resp.getOrderRef() != null)
        {
            // The key is ObvoZa's order reference, not the local order ID, because that reference
            // is what comes back with the user.
            _pendingOrders.put(resp.getOrderRef(), new PendingOrder(user.getUserName(), amount));
            EventLog.getInstance().logEvent("ObvoZa credit card order " + orderId + " (" + resp.getOrderRef()
                + ") of " + amount + " started for user " + user.getUserName());
        }
        return resp;
    }

    /**
     * Complete a credit card order the user has come back from, and add its amount to the
     * user's account once ObvoZa reports it as a sale of that amount.
     *
     * @param orderRef the order reference ObvoZa returned with
     * @return the response, OK only when the credit was added
     */
    public ObvozaResponse complete(String orderRef)
    {
        // Removing first means two requests completing the same reference at once cannot both add
        // credit: the second finds nothing and gets Error_UnknownOrder.
        final PendingOrder order = _pendingOrders.remove(orderRef);
        if (order == null)
        {
            return new ObvozaResponse("Error_UnknownOrder", "No pending ObvoZa order: " + orderRef);
        }

        ObvozaResponse resp = requireSale(getPxOrderHelper().complete(getAccountNumber(), orderRef));
        // The comparison is on the cents as a string, so an order of 5.00 expects an amount of
        // exactly "500", and any other text, such as "500.0", is treated as a mismatch.
        if (resp.isErrorCodeOK()
            && !String.valueOf(currencyInLowestUnitRounded(order._amount)).equals(resp.getValue("amount")))
        {
            resp = new ObvozaResponse("Error_Amount", "Paid amount " + resp.getValue("amount") + " does not match the order");
        }
        if (!resp.isErrorCodeOK())
        {
            // may still be paid, e.g. after a failed call
            _pendingOrders.put(orderRef, order);
            logger.error("ObvoZa order {} not completed: {}", orderRef, resp.getDescription());
            return resp;
        }

        // Credit is added only after every check passes, using the manual transfer comment, which
        // gets a licensing note when the plugin is not licensed.
        User user = getUserManager().getUser(order._username);
        GatewayUtils.addCreditToUser(getBean("accountManager", AccountManager.class),
            getBean("creditSourceManager", CreditSourceManager.class), user, order._amount,
            getManualTransferTransactionComment());
        // The log uses the order ID from ObvoZa's response, not the reference the map was keyed
        // on.
        logTransaction(order._username, resp.getOrderId(), order._amount, resp);
        return resp;
    }

    /**
     * Debit the user for a top-up on demand: their WyWallet when WyWallet is a payment method,
     * else their micro account.
     */
    public ObvozaResponse performOnDemandDebit(User user, double amount)
    {
        // When WyWallet is listed it wins even if MicroAccount is listed too, and the user is not
        // asked which to use.
        return isWyWalletOnDemandTransferPresent() ? performDebitOnWyWallet(user, amount)
                                                   : performDebitOnMicroAccount(user, amount);
    }

    /**
     * @return true if top-up on demand and the balance display use the WyWallet
     */
    public boolean isWyWalletOnDemandTransferPresent()
    {
        return ArrayUtils.contains(getPaymentMethod(), PxOrderHelper.PaymentMethod.WyWallet.getPropertyValue());
    }

    /**
     * @return the configured payment methods (their property values), never null
     */
    public String[] getPaymentMethod()
    {
        // The list is read on every call, so a change to the config file takes effect without a
        // restart.
        List<String> methods = getGatewayConfig().getStringList(CONFIG_MANUAL_TRANSFER_PAYMENT_METHODS);
        if (methods.isEmpty())
        {
            // An empty setting means MicroAccount alone, which is why getIsConfigured does not
            // reject a missing payment method.
            return new String[] {PxOrderHelper.PaymentMethod.MicroAccount.getPropertyValue()};
        }
        try
        {
            // Each name is mapped to its enum's property value, so spelling variants that getEnum
            // accepts come out in one standard form.
            return methods.stream().map(m -> PxOrderHelper.PaymentMethod.getEnum(m).getPropertyValue()).toArray(String[]::new);
        }
        catch (IllegalStateException e)
        {
            // One bad name rejects the whole list and the empty result makes getIsConfigured
            // report the payment methods as invalid.
            logger.error("Invalid ObvoZa payment method: {}", e.getMessage());
            return new String[0];
        }
    }

    /**
     * @param amount in dollars
     * @return the amount in cents, rounded up
     */
    public static int currencyInLowestUnitRounded(double amount)
    {
        // The amount given is in dollars, and the result is used as the lowest currency unit for
        // every ObvoZa currency.
        return GatewayUtils.roundDoubleDollarsToCents(amount);
    }

    public boolean isBalanceDisplayEnabled()
    {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_BALANCE_DISPLAY_ENABLED));
    }

    public String getBalanceDisplayLabel()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_LABEL));
    }

    public String getBalanceDisplayAvailableCreditLabel()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL));
    }

    public boolean isManualTransferEnabled()
    {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_ENABLED));
    }

    /**
     * The page title is returned untrimmed and may be null, unlike the heading, which is trimmed
     * to an empty string.
     */
    @CheckForNull
    public String getManualTransferPageTitle()
    {
        return getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_TITLE);
    }

    public String getManualTransferPageHeading()
    {
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_HEADING));
    }

    @Override
    public String getManualTransferTransactionComment()
    {
        return getTransactionComment(CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT, DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT);
    }

    @Override
    public boolean isManualTransferAccessibleByUser(String username)
    {
        // Group access is checked only when the plugin is enabled, so a disabled plugin grants no
        // one access.
        return isPluginEnabled()
            && GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS, getUserManager());
    }

    /**
     * @return error message for the end user, never null
     */
    public String getManualTransferUserErrorMessage()
    {
        String userError = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE));
        // A blank setting counts as unset, because trimToNull turns whitespace into null and the
        // generic message is used instead.
        if (userError == null)
        {
            userError = "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.";
        }
        return userError;
    }

    public boolean isOnDemandTransferEnabled()
    {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ON_DEMAND_TRANSFER_ENABLED));
    }

    @Override
    public boolean isOnDemandTransferEnabledForUser(String username)
    {
        // Three conditions must all hold: the plugin is enabled, on-demand transfer is on, and the
        // user is in the enabled groups.
        return isPluginEnabled() && isOnDemandTransferEnabled()
            && GatewayUtils.isAccessibleByUser(username, CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS, getUserManager());
    }

    /**
     * @return the amount transferred at least, or null if not valid
     */
    @Nullable
    public Double getOnDemandTransferMinTransferAmount()
    {
        // The value is in dollars; getIsConfigured requires it to be readable only when on-demand
        // transfer is on.
        return getAmount(CONFIG_ON_DEMAND_TRANSFER_MIN_TRANSFER_AMOUNT);
    }

    /**
     * @return the amount transferred at most, or null if not valid
     */
    @Nullable
    public Double getOnDemandTransferMaxTransferAmount()
    {
        return getAmount(CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT);
    }

    public String getOnDemandTransferTransactionComment()
    {
        return getTransactionComment(CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT, DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT);
    }

    @Override
    public boolean isLicensed()
    {
        // The licence result changes the transaction comments, which note it when the plugin is
        // not licensed.
        return GatewayUtils.isLicensed(getBean("licenseManager", LicenseManager.class), "payment-gateways-obvoza");
    }

    @Override
    public boolean isPluginEnabled()
    {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
    }

    @Override
    public List<String> additionalPages(String username)
    {
        // null rather than an empty list is returned when the page is not offered to the user.
        if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username))
        {
            return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
        }
        return null;
    }

    @Override
    public ApplicationContext getApplicationContext()
    {
        return _ctx;
    }

    @Override
    public void setApplicationContext(ApplicationContext ctx)
    {
        _ctx = ctx;
    }

    public UserManager getUserManager()
    {
        return getBean("userManager", UserManager.class);
    }

    /**
     * @return the driver, its services at the configured server URL if there is one (else at the
     *         addresses of the WSDLs)
     */
    private ObvozaSoapDriver getDriver()
    {
        final String serverUrl = StringUtils.removeEnd(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_SERVER_URL)), "/");
        // A new driver is built for every call, so the encryption key, environment and server URL
        // always come from the current config.
        return new ObvozaSoapDriver(getGatewayConfig().getString(CONFIG_ENCRYPTION_KEY), getEnvironment())
        {
            @Override
            public PxClientSoap getPxClient()
            {
                // Each override keeps the port the driver would make and only redirects its
                // endpoint when a server URL is set.
                return atServerUrl(super.getPxClient(), serverUrl, "PxClient");
            }

            @Override
            public PxOrderSoap getPxOrder()
            {
                return atServerUrl(super.getPxOrder(), serverUrl, "PxOrder");
            }

            @Override
            public PxAgreementSoap getPxAgreement()
            {
                return atServerUrl(super.getPxAgreement(), serverUrl, "PxAgreement");
            }

            @Override
            public PaymentService getPxWyWallet()
            {
                return atServerUrl(super.getPxWyWallet(), serverUrl, "PaymentService");
            }
        };
    }

    private static <T> T atServerUrl(T port, String serverUrl, String service)
    {
        // An empty server URL leaves the port at the address its WSDL gives, and otherwise the
        // service name is appended to the URL.
        if (!serverUrl.isEmpty())
        {
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serverUrl + "/" + service);
        }
        return port;
    }

    private PxOrderHelper getPxOrderHelper()
    {
        // Each helper gets its own driver and the current retry settings, so no helper state is
        // kept between calls.
        return new PxOrderHelper(getDriver(), getRetrySleepMs(), getRetryMaxTries());
    }

    private PxAgreementHelper getPxAgreementHelper()
    {
        return new PxAgreementHelper(getDriver(), getRetrySleepMs(), getRetryMaxTries());
    }

    private PxWyWalletHelper getPxWyWalletHelper()
    {
        // The shared secret goes to the WyWallet helper only, and getIsConfigured requires it when
        // WyWallet is a payment method.
        return new PxWyWalletHelper(getDriver(), getRetrySleepMs(), getRetryMaxTries(),
            getGatewayConfig().getString(CONFIG_WYWALLET_SHARED_SECRET));
    }

    /**
     * The user as an ObvoZa client: their client reference by the configured client type, and
     * their agreement reference.
     */
    private ClientDetails getClientDetails(User user)
    {
        // For client type EMAIL the user's e-mail address is the client reference, and for any
        // other type it is their card number.
        String clientRef = getClientType() == ArrayUtils.indexOf(PxClientHelper.ClientTypeStrings, "EMAIL") ? user.getEmail()
                                                                                                          : user.getCardNumber();
        // A blank reference becomes "" and a blank agreement becomes null, which matches the
        // isBlank and null checks made by the callers.
        return new ClientDetails(StringUtils.trimToEmpty(clientRef), StringUtils.trimToNull(user.getCardNumber()));
    }

    /**
     * A sale reported OK but with another transaction status is not a payment.
     */
    private static ObvozaResponse requireSale(ObvozaResponse resp)
    {
        // An error response is returned unchanged, and only an OK response whose transaction
        // status is not Sale is replaced.
        if (resp.isErrorCodeOK() && resp.getTransactionStatus() != ObvozaResponse.TransactionStatus.Sale)
        {
            return new ObvozaResponse("Error_TransactionStatus", "Transaction status " + resp.getTransactionStatus()
                + " " + resp.getTransactionErrorDescription());
        }
        return resp;
    }

    private static ObvozaResponse noResponse()
    {
        return new ObvozaResponse("Error_NoResponse", "No response received from Obvoza");
    }

    private static void logTransaction(String username, String orderId, double amount, ObvozaResponse resp)
    {
        // The reason chosen is the error code and description when there is one, or otherwise the
        // WyWallet status description, which covers WyWallet failures that carry no error code.
        String msg = "ObvoZa transaction " + orderId + " of " + amount + " for user " + username + ": "
            + (resp.isErrorCodeOK() ? "OK"
                : resp.getErrorCode() != null ? resp.getErrorCode() + " " + resp.getDescription()
                : resp.getWyWalletTransactionStatusDesc());
        // Only an OK response is recorded as a transaction, but the message goes to the event log
        // either way.
        if (resp.isErrorCodeOK())
        {
            logger.debug(msg);
            EventLog.getInstance().logTransaction(username, orderId, amount, TRANSACTION_SOURCE_NAME);
        }
        else
        {
            logger.error(msg);
        }
        EventLog.getInstance().logEvent(msg);
    }

    private String getTransactionComment(String key, String defaultComment)
    {
        String txnComment = StringUtils.trimToNull(getGatewayConfig().getString(key));
        if (txnComment == null)
        {
            txnComment = defaultComment;
        }
        // For example, when the plugin is not licensed, "Funds added from ObvoZa" becomes that
        // text followed by the not-licensed message in parentheses.
        if (!isLicensed())
        {
            txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
        }
        return txnComment;
    }

    @Nullable
    private static Double getAmount(String key)
    {
        try
        {
            // Any exception from reading the value is logged with its key and gives null, the same
            // as a missing value.
            return getGatewayConfig().getDouble(key);
        }
        catch (Exception e)
        {
            logger.error("Invalid amount: {}", key, e);
            return null;
        }
    }

    @Nullable
    private static ObvozaSoapDriver.ObvozaEnvironment getEnvironment()
    {
        // An empty setting means Production, but a setting of spaces only is trimmed to "" below,
        // matches no environment and gives null.
        String env = StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_ENVIRONMENT), "Production");
        for (ObvozaSoapDriver.ObvozaEnvironment e : ObvozaSoapDriver.ObvozaEnvironment.values())
        {
            // Matching ignores case, so "test" selects the environment named Test.
            if (e.name().equalsIgnoreCase(env.trim()))
            {
                return e;
            }
        }
        return null;
    }

    private static long getAccountNumber()
    {
        // A missing or non-numeric value gives 0, which getIsConfigured rejects.
        return NumberUtils.toLong(getGatewayConfig().getString(CONFIG_ACCOUNT_NUMBER));
    }

    private static String getCurrency()
    {
        // getIsConfigured requires the trimmed value to be one of PxOrderHelper.Currencies.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_CURRENCY));
    }

    /**
     * @return the index of the configured client type in {@link PxClientHelper#ClientTypeStrings}, or -1
     */
    private static int getClientType()
    {
        String type = StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_CLIENT_TYPE), DEFAULT_CLIENT_TYPE);
        // The value is trimmed and upper-cased, so " email " finds "EMAIL", while a type that is
        // not listed gives -1, which getIsConfigured reports.
        return ArrayUtils.indexOf(PxClientHelper.ClientTypeStrings, type.trim().toUpperCase());
    }

    private static String getClientLanguage()
    {
        // Only an empty value falls back to en-US, and the value is passed on untrimmed.
        return StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_CLIENT_LANGUAGE), DEFAULT_CLIENT_LANGUAGE);
    }

    private static int getRetrySleepMs()
    {
        return NumberUtils.toInt(getGatewayConfig().getString(CONFIG_RETRY_SLEEP_MS), DEFAULT_RETRY_SLEEP_MS);
    }

    private static int getRetryMaxTries()
    {
        return NumberUtils.toInt(getGatewayConfig().getString(CONFIG_RETRY_MAX_TRIES), DEFAULT_RETRY_MAX_TRIES);
    }

    private static String getNextOrderId()
    {
        // Each debit gets a fresh ID from the gateway's shared counter, so micro account, WyWallet
        // and card orders never reuse an ID.
        return String.valueOf(CreditCardGatewayPlugin.getUniqueOrderID());
    }

    private <T> T getBean(String name, Class<T> type)
    {
        // Spring looks up the bean by name and checks its type, so a bean with that name but
        // another type makes the lookup fail.
        return getApplicationContext().getBean(name, type);
    }

    private static GatewayConfig getGatewayConfig()
    {
        return GatewayConfig.getInstance();
    }
}
