/*
 * Funds print jobs on demand by debiting the user's CBORD account, and reports the CBORD balance
 * and available credit for display. Each public entry point first checks that the shared
 * CBORDDXPlugin is enabled with on-demand transfer on, then resolves the user through the Spring
 * UserManager bean and asks CBORDDXPlugin for a balance or a debit. getTopup sizes the transfer
 * with calcTopUpAmount, applies any printer-level overrides and performs the CBORD debit. It then
 * hands the known result to GatewayUtils.performTopupDebit with a transaction comment. Shared
 * accounts are never topped up or given a credit figure.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.domain.Printer;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.PrinterManager;
import biz.brarorex.pcng.service.UserManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * An implementation of {@link TopupAccountOnDemandPlugin} to be used with the {@link CBORDDXPlugin}.
 */
public class CBORDDXTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

    private static final Log logger = LogFactory.getLog(CBORDDXTopupAccountOnDemandPlugin.class);

    /**
     * Returns a single-entry map from the configured balance label to the CBORD balance. It
     * returns null when the plugin is disabled, balance display is off, the username is unknown or
     * CBORD reports failure.
     */
    @Override
    @SuppressWarnings("null")
    public Map<String, Double> getBalance(final Map<String, String> userDetails) {

        if (!isPluginEnabled()) {
            return null;
        }

        final CBORDDXPlugin cp = getCBORDDXPlugin();
        if (!cp.isBalanceDisplayEnabled()) {
            logger.debug("CBORD balance display disabled.");
            return null;
        }

        final String username = userDetails.get("username");
        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: " + username);
            return null;
        }

        final BalanceResponse br = cp.getBalance(user, null, null);
        if (!br.isSuccess()) {
            // The full response is appended only at debug level; otherwise just the status message
            // is logged, at error level in both cases.
            if (logger.isDebugEnabled()) {
                logger.error("Unable to retrieve CBORD balance for user \"" + username + "\": " + br.getStatusMessage() + " " + br);
            } else {
                logger.error("Unable to retrieve CBORD balance for user \"" + username + "\": " + br.getStatusMessage());
            }
            return null;
        }
        final Map<String, Double> balances = new HashMap<>();
        balances.put(cp.getBalanceDisplayLabel(), br.getBalance());
        return balances;
    }

    /**
     * @see biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3#getAvailableCreditForTopUp(java.lang.String, java.lang.String, AccountType)
     */
    @SuppressWarnings("null")
    @Override
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(final String username, final String sharedAccount,
            final AccountType accountCharged) {
        // Returns null in each case where no credit figure is given: plugin disabled, shared
        // account charged, on-demand transfer not enabled for this user, unknown user or a failed
        // CBORD lookup.
        if (!isPluginEnabled()) {
            return null;
        }

        // Shared Account credit not calculated
        if (accountCharged == AccountType.SharedAccount) {
            return null;
        }

        final CBORDDXPlugin cp = getCBORDDXPlugin();

        // Is the cbord plugin configured for ondemand transfer - ensure it is for the user
        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("CBORD top-up on demand plugin not enabled for user '" + username + "'.");
            return null;
        }

        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.error("Unknown user: " + username);
            return null;
        }

        final BalanceResponse response = cp.getBalance(user, null, null);
        if (!response.isSuccess()) {
            logger.error("Error retrieving available credit for user '" + username + "', response: " + response);
            return null;
        }
        // Reports CBORD's available credit, not its balance, with false as the first
        // AvailableCredit argument.
        return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getAvailableCredit());
    }

    /**
     * Returns null without debiting when the plugin is disabled, a shared account is charged, the
     * computed top-up is zero, the user is unknown or on-demand transfer is off for the user.
     * Otherwise the CBORD debit is made here, before GatewayUtils.performTopupDebit is called.
     */
    public TopupResponse getTopup(final double amountRequired, final String username, final String sharedAccount,
            final AccountType accountCharged, final Map<String, String> usageDetails) {

        if (!isPluginEnabled()) {
            return null;
        }

        if (accountCharged == AccountType.SharedAccount) {
            // shared accounts not supported for cbord.
            logger.debug("CBORD top-up on demand plugin not enabled for shared accounts.");
            return null;
        }

        // Get the amount to topup
        final double topupAmount = calcTopUpAmount(amountRequired);

        // calcTopUpAmount returns 0 for a non-positive requirement, missing limits or an amount
        // above the maximum, so no debit is attempted in those cases.
        if (topupAmount <= 0) {
            return null;
        }

        // Is the user valid
        final User user = getUserManager().getUser(username);
        if (user == null) {
            logger.debug("Unknown user: " + username);
            return null;
        }

        // Is the cbord plugin configured for ondemand transfer - ensure it is
        final CBORDDXPlugin cp = getCBORDDXPlugin();
        if (!cp.isOnDemandTransferEnabledForUser(username)) {
            logger.debug("CBORD top-up on demand plugin not enabled for user '" + username + "'.");
            return null;
        }

        // Printer-level overrides?
        String locationOverride;
        String codeMapOverride;
        final String serverName = usageDetails.get("server-name");
        final String printerName = usageDetails.get("printer-name");
        // findPrinter is called even when both names are blank. A null result then logs only at
        // debug level, while a named printer that is missing is logged as an error. In both cases
        // the debit goes ahead with no overrides.
        final Printer printer = getPrinterManager().findPrinter(serverName, printerName);
        if (printer == null) {
            if (StringUtils.isBlank(serverName) && StringUtils.isBlank(printerName)) {
                logger.debug("Printer name not provided - will not be used to look up overrides.");
            } else {
                logger.error("Printer not found: " + serverName + "\\" + printerName);
            }
            locationOverride = null;
            codeMapOverride = null;
        } else {
            // Unlike the device plugin, the override values are passed on as returned, blank or
            // not; the blank check only controls the debug logging.
            locationOverride = CBORDDXPlugin.getPrinterLocationOverride(printer);
            if (logger.isDebugEnabled() && StringUtils.isNotBlank(locationOverride)) {
                logger.debug("Using printer-level location override: " + locationOverride);
            }
            codeMapOverride = CBORDDXPlugin.getPrinterCodeMapOverride(printer);
            if (logger.isDebugEnabled() && StringUtils.isNotBlank(codeMapOverride)) {
                logger.debug("Using printer-level code map override: " + codeMapOverride);
            }
        }

        // Any %transactionId% placeholder is replaced below by CBORD's transaction id, or by a
        // fixed notice when the debit failed or returned no id. Thanks to (?i), %TRANSACTIONID%
        // matches as well.
        String txnComment = cp.getOnDemandTransferTransactionComment();

        // Debit the CBORD account
        final DebitResponse response = cp.performDebit(user, topupAmount, locationOverride, codeMapOverride);

        // Put the transaction Id into the comment
        txnComment = txnComment.replaceAll("%(?i)transactionId%",
                (response.isSuccess() && response.getTransactionId() != null) ? response.getTransactionId() : "Couldn't get transaction Id");

        // The callback performs no second debit: it ignores the amount passed to it and reports
        // the response obtained above, the debited amount on success or null on failure.
        return GatewayUtils.performTopupDebit(this, new GatewayUtils.TopUpDebitFunction() {
            @Override
            @Nullable
            public Double performDebit(final double amount) {
                logger.debug("Result: " + response);
                return response.isSuccess() ? response.getAmount() : null;

            }
        }, topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);
    }

    /**
     * @param amountRequired amount required
     * @return amount to top up, or 0 if no top-up should be made
     */
    @SuppressWarnings("null")
    private static double calcTopUpAmount(final double amountRequired) {
        // Worked cases with default 10 and max 50: required 3 becomes 10, required 25 stays 25,
        // and required 60 exceeds 50 and yields 0. A default or max of 0 or less disables that
        // rule, and a null value for either yields 0.
        if (amountRequired <= 0.0) {
            return 0.0;
        }
        final CBORDDXPlugin cp = getCBORDDXPlugin();

        // Top-up amounts
        final Double defaultAmount = cp.getOnDemandTransferDefaultTransferAmount();

        // Max amount allowed for one transaction
        Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();

        if (defaultAmount == null || maxAmount == null) {
            return 0.0;
        }

        // With default 100 and max 50 the max is raised to 100, so a requirement of 3 tops up 100
        // instead of being rejected.
        if (defaultAmount > 0.0 && maxAmount > 0.0 && defaultAmount > maxAmount) {
            logger.warn("CBORD default transfer amount is greater than the max transfer amount.  Using default transfer amount as max amount.");
            maxAmount = defaultAmount;
        }

        double topupAmount = amountRequired;
        if (defaultAmount > 0.0) {
            // Are we under the default top-up amount?
            if (amountRequired < defaultAmount) {
                logger.debug("Using default transfer amount of " + defaultAmount);
                topupAmount = defaultAmount;
            }
        }

        if (maxAmount > 0.0) {
            // Are we over the maximum allowed
            if (topupAmount > maxAmount) {
                logger.debug("Transfer amount of " + topupAmount + " exceeds maximum of " + maxAmount);
                return 0.0;
            }
        }

        return topupAmount;
    }

    /**
     * Both the CBORD plugin itself and its on-demand transfer feature must be enabled.
     */
    @Override
    public boolean isPluginEnabled() {
        final CBORDDXPlugin cp = getCBORDDXPlugin();
        return cp.isPluginEnabled() && cp.isOnDemandTransferEnabled();
    }

    @GuardedBy("this")
    @Nullable
    private ApplicationContext _ctx;

    @SuppressWarnings("null")
    public synchronized ApplicationContext getApplicationContext() {
        return _ctx;
    }

    @Override
    public synchronized void setApplicationContext(final ApplicationContext ctx) {
        _ctx = ctx;
    }

    private static CBORDDXPlugin getCBORDDXPlugin() {
        return (CBORDDXPlugin) PluginManager.getInstance().getPluginByClass(CBORDDXPlugin.class);
    }

    private PrinterManager getPrinterManager() {
        return getApplicationContext().getBean("printerManager", PrinterManager.class);
    }

    /**
     * Like getPrinterManager, this throws NullPointerException when the context has not been set.
     */
    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

}
