/*
 * Plugs the Pelmelin Onecard gateway into the top-up-on-demand hooks: it reports a user's card
 * balance, reports that balance as credit available for a top-up, and debits the card to fund a
 * top-up. Each entry point first checks the PelmelinOnecardPlugin settings fetched from the
 * PluginManager, then looks the user up through the userManager bean in the stored Spring context,
 * then calls the gateway and checks the reply with isSuccess. Shared-account charges are refused,
 * and each check that fails before the gateway call returns null. The top-up path sizes the
 * transfer with calcTopUpAmount and hands the debit to GatewayUtils.performTopupDebit as a
 * callback.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.UserManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class PelmelinOnecardTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

    private static final Logger logger = LoggerFactory.getLogger(PelmelinOnecardTopupAccountOnDemandPlugin.class);

    /**
     * Set by the plugin framework through setApplicationContext; getUserManager reads it, so it
     * must be set before any user lookup. Both accessors synchronize on this object.
     */
    @Nullable
    @GuardedBy("this")
    private ApplicationContext _ctx;

    /**
     * Returns a one-entry map from the configured display label to BalancePlusCredit, or null when
     * the plugin, the balance display or the user is unavailable, the reply is not a success, or
     * the gateway call throws an IOException.
     */
    public Map<String, Double> getBalance(Map<String, String> userDetails) {
        if (!isPluginEnabled()) {
           return null;
        }

        PelmelinOnecardPlugin cp = getPelmelinOnecardPlugin();

        if (!cp.isBalanceDisplayEnabled()) {
            logger.debug("Pelmelin Onecard balance display disabled.");
            return null;
        }

        String username = userDetails.get("username");
        User user = getUserManager().getUser(username);

        if (user == null) {
            logger.error("Unknown user: {}", username);
            return null;
        }

        try {
            PelmelinOnecardResponse tr = cp.getBalance(user);
            if (!tr.isSuccess()) {
                // The summary goes to the error log; the full reply is written only at debug
                // level.
                String msg = "Unable to retrieve Pelmelin Onecard balance for user " + username + ": " + tr.getMessage();
                logger.error(msg);
                logger.debug("{}{}", msg, tr);
                return null;
            }

            Map<String, Double> balances = new HashMap<>();
            balances.put(cp.getBalanceDisplayLabel(), tr.getBalance());

            return balances;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @param sharedAccount Optional - if non-null this is the name of the shared account for the user.
     */
    @Override
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, @Nullable String sharedAccount,
            TopupAccountOnDemandPlugin.AccountType accountCharged) {
        if (!isPluginEnabled()) {
            return null;
        }

        // The Pelmelin Onecard plugin currently only supports topping up personal accounts.
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            return null;
        }

        PelmelinOnecardPlugin cp = getPelmelinOnecardPlugin();
        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("Pelmelin Onecard top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: {}", username);
            return null;
        }

        try {
            PelmelinOnecardResponse response = cp.getBalance(user);
            if (!response.isSuccess()) {
                logger.error("Error retrieving available credit for user '{}', response: {}", username, response);
                return null;
            }

            // Reports the card's BalancePlusCredit as the credit available for this top-up.
            return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getBalance());
        } catch (IOException e) {
            return null;
        }
    }

    public TopupAccountOnDemandPlugin.TopupResponse getTopup(double amountRequired, String username, String sharedAccount,
                                  TopupAccountOnDemandPlugin.AccountType accountCharged, Map<String, String> usageDetails) {
        if (!isPluginEnabled()) {
            return null;
        }

        // The Pelmelin Onecard plugin currently only supports topping up personal accounts.
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
            logger.debug("Pelmelin Onecard top-up on demand plugin not enabled for shared accounts.");
            return null;
        }

        // Sizing comes before the user lookup, so a request that needs no transfer returns without
        // touching the user store or the per-user setting.
        double topupAmount = calcTopUpAmount(amountRequired);
        if (topupAmount <= 0) {
            return null;
        }

        final User user = getUserManager().getUser(username);

        if (user == null) {
            logger.debug("Unknown user: {}", username);
            return null;
        }

        final PelmelinOnecardPlugin cp = getPelmelinOnecardPlugin();

        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("Pelmelin Onecard top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        String txnComment = cp.getOnDemandTransferTransactionComment();

        // The callback debits the card by the amount GatewayUtils passes in and returns that
        // amount when the reply is a success, or null when it is not or when the call throws an
        // IOException.
        return GatewayUtils.performTopupDebit(
                this,
                amount -> {
                    try {
                        PelmelinOnecardResponse r = cp.performDebit(user, amount);
                        logger.debug("Result: {}", r);
                        return r.isSuccess() ? amount : null;
                    } catch (IOException e) {
                        logger.error("I/O error performing Pelmelin Onecard debit of {} for user '{}'; debit outcome unknown, reconcile manually.",
                                amount, username, e);
                        return null;
                    }
                },
                topupAmount,
                amountRequired,
                username,
                sharedAccount,
                accountCharged,
                usageDetails,
                txnComment
        );
    }

    /**
     * Works out the amount to transfer, using the plugin's default and maximum transfer amounts.
     *
     * @param amountRequired the amount needed to cover the charge
     * @return the top-up amount, or 0 if no transfer should be made
     */
    private static double calcTopUpAmount(double amountRequired) {
        // A need of zero or less means there is nothing to transfer.
        if (amountRequired <= 0) {
            return 0;
        }

        PelmelinOnecardPlugin cp = getPelmelinOnecardPlugin();
        Double defaultAmount = cp.getOnDemandTransferDefaultTransferAmount();
        Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();

        // Both settings must be present; a missing one means no top-up is made.
        if ((defaultAmount == null) || (maxAmount == null)) {
            return 0;
        }

        // Worked example with default 10 and max 50: a need of 3.456 is converted to whole cents
        // and back, then raised to 10 because it is below the default, and 10 stays within the
        // max; a need of 60 passes the default check, exceeds 50 and returns 0, so no transfer is
        // made.
        int cents = PelmelinOnecardPlugin.roundDoubleDollarsToCents(amountRequired);
        double topupAmount = (double) cents / 100d;

        // When both limits are positive but the default is above the max, the max is lifted to the
        // default so that the default amount itself is never rejected.
        if (defaultAmount > 0 && maxAmount > 0 && defaultAmount > maxAmount) {
            logger.warn("Pelmelin Onecard default transfer amount is greater than the max transfer amount.  " +
                    "Using default transfer amount as max amount.");
            maxAmount = defaultAmount;
        }

        // Compared against the unrounded need; a default of zero or less turns this raise off.
        if (defaultAmount > 0 && amountRequired < defaultAmount) {
            logger.debug("Using default transfer amount of {}", defaultAmount);
            topupAmount = defaultAmount;
        }

        // A max of zero or less means no upper limit; above the limit the transfer is dropped to 0
        // rather than capped at the max.
        if (maxAmount > 0 && topupAmount > maxAmount) {
            logger.debug("Transfer amount of {} exceeds maximum of {}", topupAmount, maxAmount);
            topupAmount = 0;
        }

        return topupAmount;
    }

    /**
     * Both the gateway plugin and its on-demand transfer switch must be on; the per-user check is
     * made separately by each entry point.
     */
    public boolean isPluginEnabled() {
        final PelmelinOnecardPlugin cp = getPelmelinOnecardPlugin();
        return cp.isPluginEnabled() && cp.isOnDemandTransferEnabled();
    }

    @Override
    public synchronized ApplicationContext getApplicationContext() {
        return _ctx;
    }

    @Override
    public synchronized void setApplicationContext(ApplicationContext ctx) {
        _ctx = ctx;
    }

    /**
     * Fetched from the PluginManager on every call rather than cached in this object.
     */
    private static PelmelinOnecardPlugin getPelmelinOnecardPlugin() {
        return (PelmelinOnecardPlugin) PluginManager.getInstance().getPluginByClass(PelmelinOnecardPlugin.class);
    }

    /**
     * Requires the application context to have been set; the bean is looked up by name on every
     * call.
     */
    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }
}
