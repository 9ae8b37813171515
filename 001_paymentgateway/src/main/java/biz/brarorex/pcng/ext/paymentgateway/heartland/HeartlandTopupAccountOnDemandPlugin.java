/*
 * Adapts the Heartland plugin to the top-up-on-demand interface: it reports a user's Heartland
 * balance, reports available credit, and debits the Heartland account to top up a user's account.
 * Every public entry point first checks isPluginEnabled. It then returns null for shared accounts,
 * unknown users, disabled options or a failed Heartland response, so null means "nothing to offer"
 * to the caller. Users are resolved through the "userManager" bean of the Spring context, so
 * setApplicationContext must run before any lookup. For a top-up, calcTopUpAmount applies the
 * configured default and maximum transfer amounts, and GatewayUtils.performTopupDebit is given a
 * callback that performs the actual Heartland debit.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.domain.User;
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
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

public class HeartlandTopupAccountOnDemandPlugin
        implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

    private static final Log logger = LogFactory.getLog(HeartlandTopupAccountOnDemandPlugin.class);

    // Lock used when accessing this._ctx. It should always be
    // possible, and correct, to use getApplicationContext() from
    // within the lock.
    @Nullable
    @GuardedBy("this")
    private ApplicationContext _ctx;

    /**
     * Returns a one-entry map from the configured display label to the balance from
     * HeartlandPlugin.getBalance, or null when the plugin is off, balance display is off, the user
     * is unknown or the query fails; the user is taken from the "username" entry of userDetails.
     */
    @Override
    public Map<String, Double> getBalance(
            final Map<String, String> userDetails) {

        if (!isPluginEnabled()) {
            return null;
        }

        final HeartlandPlugin cp =
                getHeartlandPlugin();
        if (!cp.isBalanceDisplayEnabled()) {
            logger.debug("Heartland balance display disabled.");
            return null;
        }

        final String username =
                userDetails.get("username");
        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: " + username);
            return null;
        }

        final TransactionResponse tr = cp.getBalance(user);
        if (!tr.isSuccess()) {
            // At debug level the full response toString is appended to the error, otherwise only
            // its message.
            if (logger.isDebugEnabled()) {
                logger.error(
                        "Unable to retrieve Heartland balance for " +
                                "user \"" + username + "\": " +
                                tr.getMessage() + " " + tr);
            } else {
                logger.error(
                        "Unable to retrieve Heartland balance for " +
                                "user \"" + username + "\": " +
                                tr.getMessage());
            }

            return null;
        }

        final Map<String, Double> balances =
                new HashMap<String, Double>();
        balances.put(
                cp.getBalanceDisplayLabel(),
                tr.getBalance());
        return balances;
    }

    /**
     * Shared accounts never receive credit here; for a personal account the Heartland balance
     * becomes the available amount, wrapped with a false flag.
     */
    @Override
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(
            final String username,
            @Nullable final String sharedAccount,
            final TopupAccountOnDemandPlugin.AccountType accountCharged) {

        if (!isPluginEnabled()) {
            return null;
        }

        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            return null;
        }

        final HeartlandPlugin cp =
                getHeartlandPlugin();
        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug(
                    "Heartland top-up on demand plugin not enabled for user '" +
                            username + "'.");
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: " + username);
            return null;
        }

        final TransactionResponse response = cp.getBalance(user);
        if (!response.isSuccess()) {
            logger.error(
                    "Error retrieving available credit for user '" +
                            username + "', response: " + response);
            return null;
        }

        return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getBalance());
    }

    /**
     * Returns null without debiting for a shared account, a zero top-up amount, an unknown user or
     * a user without on-demand transfer; otherwise it delegates the debit and the response to
     * GatewayUtils.
     */
    @Override
    public TopupAccountOnDemandPlugin.TopupResponse getTopup(
            final double amountRequired,
            final String username,
            final String sharedAccount,
            final TopupAccountOnDemandPlugin.AccountType accountCharged,
            final Map<String, String> usageDetails) {

        if (!isPluginEnabled()) {
            return null;
        }

        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            logger.debug(
                    "Heartland top-up on demand plugin not enabled " +
                            "for shared accounts.");
            return null;
        }

        // Computed before the user lookup, so a non-positive requirement or a rejected amount
        // returns early without touching the user manager.
        final double topupAmount = calcTopUpAmount(amountRequired);
        if (topupAmount <= 0.0d) {
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.debug("Unknown user: " + username);
            return null;
        }

        final HeartlandPlugin cp =
                getHeartlandPlugin();

        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug(
                    "Heartland top-up on demand plugin not enabled for user '" +
                            username + "'.");
            return null;
        }

        final String txnComment = cp.getOnDemandTransferTransactionComment();
        return GatewayUtils.performTopupDebit(
                this,
                new GatewayUtils.TopUpDebitFunction() {

                    @Override
                    @Nullable
                    public Double performDebit(final double amount) {
                        // Reports the requested amount back on success and null on failure; the
                        // user and plugin are those resolved above and captured by the callback.
                        final TransactionResponse r =
                                cp.performDebit(user, amount);
                        logger.debug("Result: " + r);
                        final Double result = (r.isSuccess() ? amount : null);
                        return result;
                    }
                },
                topupAmount,
                amountRequired,
                username,
                sharedAccount,
                accountCharged,
                usageDetails,
                txnComment);
    }

    /**
     * Calculates the appropriate top up amount given default and
     * max transfer amounts.
     *
     * @param amountRequired The amount need to top up to.
     * @return Top up amount.  0.0d if amount not available.
     */
    private static double calcTopUpAmount(final double amountRequired) {

        // A zero or negative requirement means no top-up is needed.
        if (amountRequired <= 0) {
            return 0.0d;
        }

        final HeartlandPlugin cp =
                getHeartlandPlugin();
        final Double defaultAmount = cp.getOnDemandTransferDefaultTransferAmount();
        Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();
        // Either setting being unset disables top-ups entirely.
        if (defaultAmount == null ||
                maxAmount == null) {
            return 0.0d;
        }

        // The requirement passes through integer cents and back to dollars before the default and
        // maximum are applied.
        final int cents = HeartlandPlugin.roundDoubleDollarsToCents(amountRequired);
        double topupAmount = cents / 100.0d;

        // A default above a positive maximum raises the maximum to the default, so the default
        // alone can never be rejected: default 30 and max 20 gives an effective max of 30.
        if (defaultAmount > 0.0d &&
                maxAmount > 0.0d &&
                defaultAmount > maxAmount) {
            logger.warn(
                    "Heartland default transfer amount is greater than the max " +
                            "transfer amount.  Using default transfer amount as max amount.");
            maxAmount = defaultAmount;
        }

        // The comparison uses the raw requirement: with default 5, a requirement of 3 becomes a
        // transfer of 5, while a requirement of 8 stays 8.
        if (defaultAmount > 0.0d &&
                amountRequired < defaultAmount) {
            logger.debug("Using default transfer amount of " + defaultAmount);
            topupAmount = defaultAmount;
        }

        // An amount over the maximum is rejected rather than capped: with max 20, a requirement of
        // 25 yields 0 and getTopup returns null. A max of zero or less means no limit.
        if (maxAmount > 0.0d &&
                topupAmount > maxAmount) {
            logger.debug(
                    "Transfer amount of " + topupAmount + " exceeds maximum of " +
                            maxAmount);
            topupAmount = 0.0d;
        }

        return topupAmount;
    }

    /**
     * Both the plugin as a whole and its on-demand transfer option must be enabled.
     */
    @Override
    public boolean isPluginEnabled() {
        final HeartlandPlugin cp =
                getHeartlandPlugin();
        return cp.isPluginEnabled() &&
                cp.isOnDemandTransferEnabled();
    }

    /**
     * Synchronized on this to match the GuardedBy rule on _ctx.
     */
    @Override
    public synchronized ApplicationContext getApplicationContext() {
        return this._ctx;
    }

    @Override
    public synchronized void setApplicationContext(
            final ApplicationContext ctx) {
        this._ctx = ctx;
    }

    /**
     * Looked up from the PluginManager on each call rather than cached; it is static so
     * calcTopUpAmount can use it.
     */
    private static HeartlandPlugin getHeartlandPlugin() {
        return PluginManager.getInstance().getPluginByClass(
                HeartlandPlugin.class);
    }

    /**
     * Requires the application context to have been set first.
     */
    private UserManager getUserManager() {
        return getApplicationContext().getBean(
                "userManager",
                UserManager.class);
    }

}
