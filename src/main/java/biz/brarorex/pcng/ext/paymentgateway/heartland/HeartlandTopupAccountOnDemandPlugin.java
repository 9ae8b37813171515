/*
 * Answers balance, available-credit and top-up requests for personal accounts by looking the user
 * up through the Spring `userManager` bean and calling the `HeartlandPlugin` instance registered
 * with `PluginManager`. Every public entry point first checks `isPluginEnabled` and returns null
 * when it is off, when the user is unknown or when the gateway reports failure. A top-up sizes its
 * amount with `calcTopUpAmount`, then hands `GatewayUtils.performTopupDebit` a callback that
 * performs the actual debit. `setApplicationContext` must run before any path reaches
 * `getUserManager`, because the user lookup reads the stored context.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class HeartlandTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

    private static final Logger logger = LoggerFactory.getLogger(HeartlandTopupAccountOnDemandPlugin.class);

    /**
     * Written by the plugin host through `setApplicationContext` and read under the same monitor.
     * It stays null until set, and `getUserManager` then fails with a `NullPointerException`.
     */
    @Nullable
    @GuardedBy("this")
    private ApplicationContext _ctx;

    /**
     * Builds a one-entry map keyed by the configured display label and holding the gateway
     * balance. It returns null when the plugin or balance display is disabled, the username is
     * unknown, or the balance query fails.
     */
    public Map<String, Double> getBalance(Map<String, String> userDetails) {
        if (!isPluginEnabled()) {
            return null;
        }

        HeartlandPlugin cp = getHeartlandPlugin();

        if (!cp.isBalanceDisplayEnabled()) {
            logger.debug("Heartland balance display disabled.");
            return null;
        }

        final String username = userDetails.get("username");

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: {}", username);
            return null;
        }

        final TransactionResponse tr = cp.getBalance(user);

        if (!tr.isSuccess()) {
            // With debug logging on, the error line also carries the full response object;
            // otherwise it carries only the response message.
            if (logger.isDebugEnabled()) {
                logger.error("Unable to retrieve Heartland balance for user \"{}\": {} {}", new Object[]{username, tr.getMessage(), tr});
            } else {
                logger.error("Unable to retrieve Heartland balance for user \"{}\": {}", username, tr.getMessage());
            }
            return null;
        }

        final Map<String, Double> balances = new HashMap<>();
        balances.put(cp.getBalanceDisplayLabel(), tr.getBalance());
        return balances;
    }

    @Override
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, @Nullable String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged) {
        if (!isPluginEnabled()) {
            return null;
        }

        // Shared accounts are never backed by Heartland funds, so no credit is offered for them.
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            return null;
        }

        final HeartlandPlugin cp = getHeartlandPlugin();

        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("Heartland top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: {}", username);
            return null;
        }

        final TransactionResponse response = cp.getBalance(user);

        if (!response.isSuccess()) {
            logger.error("Error retrieving available credit for user '{}', response: {}", username, response);
            return null;
        }

        // The balance the gateway reports for the user is passed through as the credit available
        // for a top-up.
        return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getBalance());
    }

    public TopupAccountOnDemandPlugin.TopupResponse getTopup(final double amountRequired, String username, String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged, Map<String, String> usageDetails) {
        if (!isPluginEnabled()) {
            return null;
        }

        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            logger.debug("Heartland top-up on demand plugin not enabled for shared accounts.");
            return null;
        }

        // The amount is sized before any user or gateway lookup, so a non-positive or over-limit
        // request returns null without contacting Heartland.
        final double topupAmount = calcTopUpAmount(amountRequired);
        if (topupAmount <= 0) {
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.debug("Unknown user: {}", username);
            return null;
        }

        final HeartlandPlugin cp = getHeartlandPlugin();

        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("Heartland top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        final String txnComment = cp.getOnDemandTransferTransactionComment();

        // The callback debits exactly the amount it is given and reports that amount back on
        // success, or null when the gateway rejects the debit.
        return GatewayUtils.performTopupDebit(this, amount -> {
            final TransactionResponse r = cp.performDebit(user, amount);
            logger.debug("Result: {}", r);
            return r.isSuccess() ? Double.valueOf(amount) : null;
        }, topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);
    }

    /**
     * Returns 0 when the requested amount is not positive or either setting is unset; a default or
     * maximum of zero or less switches that rule off. Example: with default 10 and max 50, a
     * required 3.45 becomes 345 cents, then 3.45, and is raised to 10; a required 60 exceeds 50
     * and yields 0.
     */
    private static double calcTopUpAmount(final double amountRequired) {
        if (amountRequired <= 0) {
            return 0;
        }

        final HeartlandPlugin cp = getHeartlandPlugin();

        final Double defaultAmount = cp.getOnDemandTransferDefaultTransferAmount();
        Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();

        if (defaultAmount == null || maxAmount == null) {
            return 0;
        }

        final int cents = HeartlandPlugin.roundDoubleDollarsToCents(amountRequired);

        double topupAmount = cents / 100d;

        // If the default exceeds the maximum, the maximum is raised to the default so that the
        // default amount itself is not rejected below.
        if (defaultAmount > 0 && maxAmount > 0 && defaultAmount > maxAmount) {
            logger.warn("Heartland default transfer amount is greater than the max transfer amount.  Using default transfer amount as max amount.");
            maxAmount = defaultAmount;
        }

        // Compares the unrounded required amount, so the default wins whenever the need is
        // smaller.
        if (defaultAmount > 0 && amountRequired < defaultAmount) {
            logger.debug("Using default transfer amount of {}", defaultAmount);
            topupAmount = defaultAmount;
        }

        // An amount over the maximum yields 0 rather than being capped, which makes `getTopup`
        // return null.
        if (maxAmount > 0 && topupAmount > maxAmount) {
            logger.debug("Transfer amount of {} exceeds maximum of {}", topupAmount, maxAmount);
            topupAmount = 0;
        }

        return topupAmount;
    }

    /**
     * Both the Heartland plugin and its on-demand transfer feature must be enabled.
     */
    public boolean isPluginEnabled() {
        final HeartlandPlugin cp = getHeartlandPlugin();
        return cp.isPluginEnabled() && cp.isOnDemandTransferEnabled();
    }

    public synchronized ApplicationContext getApplicationContext() {
        return _ctx;
    }

    public synchronized void setApplicationContext(final ApplicationContext ctx) {
        _ctx = ctx;
    }

    private static HeartlandPlugin getHeartlandPlugin() {
        return (HeartlandPlugin) PluginManager.getInstance().getPluginByClass(HeartlandPlugin.class);
    }

    /**
     * Looks up the bean by name on each call rather than caching it.
     */
    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

}
