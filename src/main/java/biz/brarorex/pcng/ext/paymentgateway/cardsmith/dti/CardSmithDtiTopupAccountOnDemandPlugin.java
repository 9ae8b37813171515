/*
 * Connects on-demand account top-ups to the CardSmith DTI plugin, which is fetched from the
 * PluginManager on each use. getBalance and getAvailableCreditForTopUp ask CardSmith for the
 * user's available credit. getTopup sizes the transfer with calcTopUpAmount and hands
 * GatewayUtils.performTopupDebit a callback that debits the CardSmith account through
 * performPurchase. The user lookups need the Spring application context, so setApplicationContext
 * must be called before any method reaches a user. Each public top-up method returns null at once
 * when isPluginEnabled is false.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.UserManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CardSmithDtiTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

    private static final Logger logger = LoggerFactory.getLogger(GatewayUtils.class);

    /**
     * Subtracted from the required amount before rounding up to whole cents; at 0.00001 dollars it
     * is far smaller than one cent.
     */
    private final static double ROUNDING_TOLERANCE = 0.00001;

    /**
     * Null until setApplicationContext runs; getUserManager dereferences it without a check.
     */
    @Nullable
    private ApplicationContext _ctx;

    /**
     * True only when the CardSmith plugin is enabled and its config also turns on on-demand
     * transfers.
     */
    public boolean isPluginEnabled() {
        final CardSmithDtiPlugin csp = getCardSmithDtiPlugin();
        return csp.isPluginEnabled() && csp.getConfig().isOnDemandTransfersEnabled();
    }

    /**
     * Reads the "username" entry of userDetails. Returns a one-entry map from the configured
     * balance label to the available credit, or null when the plugin is disabled, balance display
     * is off, the user is unknown or the balance request fails.
     */
    public Map<String, Double> getBalance(Map<String, String> userDetails) {
        if (!isPluginEnabled()) {
            return null;
        }

        final CardSmithDtiPlugin csp = getCardSmithDtiPlugin();
        if (!csp.getConfig().isBalanceDisplayEnabled()) {
            GatewayUtils.LogHelper.logDebug(logger, "CardSmith balance display disabled.");
            return null;
        }

        final String username = userDetails.get("username");
        final User user = getUserManager().getUser(username);
        if (user == null) {
            GatewayUtils.LogHelper.logError(logger, "Unknown user: %s", username);
            return null;
        }

        // CardSmith account PAN will be determined automatically, no need to pass it explicitly at this point, so pass null
        final BalanceResponse br = csp.getBalance(user, null);
        if (!br.isSuccess()) {
            GatewayUtils.LogHelper.logError(logger, "Unable to retrieve CardSmith balance for user \"%s\": %s", username, br.getUserMessage());
            return null;
        }

        final Map<String, Double> balances = new HashMap<String, Double>();
        balances.put(csp.getConfig().getBalanceLabel(), br.getAvailableCredit());
        return balances;
    }

    /**
     * Returns null for shared accounts, for users without on-demand transfers, for unknown users
     * and for failed balance requests. Otherwise it wraps the CardSmith available credit, with
     * false as the first constructor argument.
     */
    @Override
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(
            String username,
            @Nullable String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged) {

        if (!isPluginEnabled()) {
            return null;
        }

        // Only support user accounts
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            return null;
        }

        final CardSmithDtiPlugin csp = getCardSmithDtiPlugin();
        if (!csp.isOnDemandTransferEnabledForUser(username)) {
            GatewayUtils.LogHelper.logDebug(logger, "CardSmith top-up on demand plugin not enabled for user \"%s\"", username);
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            GatewayUtils.LogHelper.logError(logger, "Unknown user: %s", username);
            return null;
        }

        // CardSmith account PAN will be determined automatically, no need to pass it explicitly at this point, so pass null
        final BalanceResponse response = csp.getBalance(user, null);

        if (!response.isSuccess()) {
            GatewayUtils.LogHelper.logError(logger, "Error retrieving available credit for user \"%s\", response: %s", username, response);
            return null;
        }

        return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getAvailableCredit());
    }

    /**
     * A null result means no top-up was made. The amount is sized before the user is looked up, so
     * a zero amount returns before any user or per-user lookup.
     */
    public TopupAccountOnDemandPlugin.TopupResponse getTopup(
            double amountRequired,
            final String username,
            final String sharedAccount,
            final TopupAccountOnDemandPlugin.AccountType accountCharged,
            final Map<String, String> usageDetails) {

        if (!isPluginEnabled()) {
            return null;
        }

        // Only support user accounts
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            GatewayUtils.LogHelper.logDebug(logger, "CardSmith top-up on demand plugin not enabled for shared accounts.");
            return null;
        }

        final double topupAmount = calcTopUpAmount(amountRequired);
        // calcTopUpAmount reports "nothing to transfer" as 0, which covers non-positive requests,
        // bad or missing config and amounts over the maximum.
        if (topupAmount <= 0) {
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            GatewayUtils.LogHelper.logDebug(logger, "Unknown user: %s", username);
            return null;
        }
        final CardSmithDtiPlugin csp = getCardSmithDtiPlugin();
        if (!csp.isOnDemandTransferEnabledForUser(username)) {
            GatewayUtils.LogHelper.logDebug(logger, "CardSmith top-up on demand plugin not enabled for user \"%s\"", username);
            return null;
        }

        // Read once here and passed through, so the whole top-up uses the same transaction
        // comment.
        final String txnComment = csp.getOnDemandTransfersTransactionComment();

        return GatewayUtils.performTopupDebit(
                /*topupProvider*/ this,
                /*debitFunction*/ new GatewayUtils.TopUpDebitFunction() {
                    // performTopupDebit calls this with the amount to debit. The PAN is passed as
                    // null, as in getBalance, and user and csp are the final locals captured
                    // above. The debited amount comes back only on success; a declined purchase
                    // gives null.
                    @Override
                    @Nullable
                    public Double performDebit(double amount) {
                        final PurchaseResponse pr = csp.performPurchase(user, null, amount);
                        GatewayUtils.LogHelper.logDebug(logger, "Result: " + pr);
                        return pr.isSuccess() ? amount : null;
                    }
                },
                /*topupAmount*/ topupAmount,
                /*userAmountRequired*/ amountRequired,
                /*username*/ username,
                /*sharedAccountName*/ sharedAccount,
                /*accountType*/ accountCharged,
                /*usageDetails*/ usageDetails,
                /*txnComment*/ txnComment);
    }

    /**
     * Worked example: 1.99999999 becomes 1.99998999 after the tolerance, 199.998999 cents, then
     * ceil gives 200, which is 2.00. A request of 2.005 gives 200.499 cents, which rounds up to
     * 2.01. With a default of 10, a request of 2 becomes 10. With a max of 20, a request of 25
     * becomes 0. A missing default or max, or a config exception, also gives 0.
     */
    private static double calcTopUpAmount(double amountRequired) {

        // Nothing to top up.
        if (amountRequired <= 0) {
            return 0;
        }

        final CardSmithDtiPlugin csp = getCardSmithDtiPlugin();

        final Double defaultAmount;
        final Double maxAmount;
        try {
            defaultAmount = csp.getConfig().getOnDemandTransfersDefaultTransferAmount();
            maxAmount = csp.getConfig().getOnDemandTransfersMaxTransferAmount();
        } catch (ConfigurationException ce) {
            GatewayUtils.LogHelper.logError(logger, "Invalid CardSmith top-up on demand configuration: " + ce.getMessage());
            return 0;
        }

        if (defaultAmount == null || maxAmount == null) {
            return 0;
        }

        // Reduce amount by a small tolerance value to avoid (rare) rounding errors.
        // For example, the amount displayed to the user on the reservation page might be $2.00, but internally
        // it could be represented as 1.99999999. In such cases we do not want to round up and reserve $3, just $2.
        final double dollarsToRound = amountRequired - ROUNDING_TOLERANCE;

        // Math.ceil rounds up to the next whole cent, so the top-up is never below the amount
        // required, less the tolerance.
        final int cents = (int) Math.ceil(dollarsToRound * 100);
        double topupAmount = cents / 100.0;
        double max = maxAmount;

        // Shouldn't happen if configuration is correct, but just in case...
        if (defaultAmount > 0 && maxAmount > 0 && defaultAmount > maxAmount) {
            GatewayUtils.LogHelper.logWarn(logger, "CardSmith default transfer amount is greater than the max transfer amount. Using default transfer amount as max amount.");
            max = defaultAmount;
        }

        // Use default if larger than required amount
        if (defaultAmount > 0 && amountRequired < defaultAmount) {
            GatewayUtils.LogHelper.logDebug(logger, "Using default transfer amount of " + defaultAmount);
            topupAmount = defaultAmount;
        }

        // If amount calculated exceeds max allowed amount - don't perform a top-up.
        if (max > 0 && topupAmount > max) {
            GatewayUtils.LogHelper.logDebug(logger, "Transfer amount of " + topupAmount + " exceeds maximum of " + max);
            topupAmount = 0;
        }

        return topupAmount;
    }

    private static PluginManager getPluginManager() {
        return PluginManager.getInstance();
    }

    public ApplicationContext getApplicationContext() {
        return _ctx;
    }

    public void setApplicationContext(ApplicationContext ctx) {
        _ctx = ctx;
    }

    private static CardSmithDtiPlugin getCardSmithDtiPlugin() {
        // Looked up from the PluginManager singleton on every call rather than kept in a field.
        return ((CardSmithDtiPlugin) ((Object) getPluginManager().getPluginByClass(CardSmithDtiPlugin.class)));
    }

    private UserManager getUserManager() {
        // Fetches the Spring bean named "userManager"; this throws a NullPointerException if the
        // application context has not been set.
        return getApplicationContext().getBean("userManager", UserManager.class);
    }
}
