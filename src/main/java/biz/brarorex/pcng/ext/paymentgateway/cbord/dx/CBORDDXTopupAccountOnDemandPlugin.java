/*
 * Lets print charging top up a user's personal account on demand by debiting their CBORD account,
 * and reports the CBORD balance and available credit. Each public entry point first requires the
 * main plugin and on-demand transfer to be enabled, checks that the user exists and is enabled for
 * transfers, and returns null on any refusal or CBORD failure. Where an account type is given,
 * shared accounts are refused. getTopup sizes the debit with calcTopUpAmount, applies
 * printer-level overrides, performs the debit and then hands its outcome to
 * GatewayUtils.performTopupDebit.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CBORDDXTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {
	private static final Logger logger = LoggerFactory.getLogger(CBORDDXTopupAccountOnDemandPlugin.class);

	@Nullable
	@GuardedBy("this")
	private ApplicationContext _ctx;

	@Override
	public Map<String, Double> getBalance(Map<String, String> userDetails) {
		if (!isPluginEnabled()) {
			return null;
		}

		CBORDDXPlugin cp = getCBORDDXPlugin();

		// Checked before the user lookup, so a hidden balance needs no user query.
		if (!cp.isBalanceDisplayEnabled()) {
			if (logger.isDebugEnabled()) {
				logger.debug("CBORD balance display disabled.");
			}
			return null;
		}
		
		String username = userDetails.get("username");
		User user = getUserManager().getUser(username);
		if (user == null) {
			logger.error("Unknown user: {}", username);
			return null;
		}
		
		if (!cp.isOnDemandTransferEnabledForUser(username)) {
			if (logger.isDebugEnabled()) {
				logger.debug("CBORD top-up on demand plugin not enabled for user '{}'.", username);
			}
			return null;
		}

		// Balance queries pass no location or code map override.
		final BalanceResponse br = cp.getBalance(user, null, null);
		if (!br.isSuccess()) {
            // The full response is logged only at debug level; otherwise only its message is
            // logged.
            if (logger.isDebugEnabled()) {
                logger.error("Unable to retrieve CBORD balance for user \"{}\": {} {}", username, br.getStatusMessage(), br);
            } else {
                logger.error("Unable to retrieve CBORD balance for user \"{}\": {}", username, br.getStatusMessage());
            }
			return null;
		}

		Map<String, Double> balances = new HashMap<>(); 
		// A single entry keyed by the configured display label.
		balances.put(cp.getBalanceDisplayLabel(), br.getBalance());
	
		return balances;
	}
	
	@Nullable
	@Override
	public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, String sharedAccount,
			TopupAccountOnDemandPlugin.AccountType accountCharged) {
		if (!isPluginEnabled()) {
			return null;
		}
		
		// we don't support debit of shared accounts
		if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
			return null;
		}
		
		CBORDDXPlugin cp = getCBORDDXPlugin();
		if (!cp.isOnDemandTransferEnabledForUser(username)) {
			if (logger.isDebugEnabled()) {
				logger.debug("CBORD top-up on demand plugin not enabled for user '{}'.", username);
			}
			return null;
		}

		User user = getUserManager().getUser(username);
		if (user == null) {
			logger.error("Unknown user: {}", username);
			return null;
		}

		BalanceResponse response = cp.getBalance(user, null, null);
		
		if (!response.isSuccess()) {
			logger.error("Error retrieving available credit for user '{}', response: {}", username, response);
			return null;
		}
		
		return new TopupAccountOnDemandPlugin3.AvailableCredit(false, response.getAvailableCredit());
	}

	@Override
	public TopupAccountOnDemandPlugin.TopupResponse getTopup(double amountRequired, String username, String sharedAccount,
									TopupAccountOnDemandPlugin.AccountType accountCharged, Map<String, String> usageDetails) {

		if (!isPluginEnabled()) {
			return null;
		}

		if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
			if (logger.isDebugEnabled()) {
				logger.debug("CBORD top-up on demand plugin not enabled for shared accounts.");
			}
			return null;
		}
		
		// Zero means no top-up: the amount needed is not positive, the amounts are unconfigured,
		// or the need exceeds the maximum (see calcTopUpAmount).
		double topupAmount = calcTopUpAmount(amountRequired);
		
		if (topupAmount <=0) {
			return null;
		}
		
		User user = getUserManager().getUser(username);
		if (user == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Unknown user: {}", username);
			}
			return null;
		}

		CBORDDXPlugin cp = getCBORDDXPlugin();
		if (!cp.isOnDemandTransferEnabledForUser(username)) {
			if (logger.isDebugEnabled()) {
				logger.debug("CBORD top-up on demand plugin not enabled for user '{}'.", username);
			}
			return null;
		}

        String serverName = usageDetails.get("server-name");
        String printerName = usageDetails.get("printer-name");
        // Looked up even when both names are blank; a null printer then only decides which message
        // is logged.
        Printer printer = getPrinterManager().findPrinter(serverName, printerName);

        String locationOverride;
        String codeMapOverride;

        if (printer == null) {

			if(StringUtils.isBlank(serverName) && StringUtils.isBlank(printerName)) {
				logger.debug("Printer name not provided - will not be used to look up overrides.");
			} else {
				logger.error("Printer not found: {}\\{}", serverName, printerName);
			}
			
			locationOverride = null;
			codeMapOverride = null;

		} else {

			locationOverride = CBORDDXPlugin.getPrinterLocationOverride(printer);
			if(logger.isDebugEnabled() && StringUtils.isNotBlank(locationOverride)) {
				logger.debug("Using printer-level location override: {}", locationOverride);
			}
			codeMapOverride = CBORDDXPlugin.getPrinterCodeMapOverride(printer);
			if(logger.isDebugEnabled() && StringUtils.isNotBlank(codeMapOverride)) {
				logger.debug("Using printer-level code map override: {}", codeMapOverride);
			}

		}

		String txnComment = cp.getOnDemandTransferTransactionComment(); 

		// The debit happens here, before performTopupDebit runs; the lambda below does not debit
		// again but reports this response.
		final DebitResponse response = cp.performDebit(user, topupAmount, locationOverride, codeMapOverride);
		// The (?i) flag makes the placeholder match in any case, e.g. %TransactionID% or
		// %transactionid%; a failed debit or a missing id inserts a fixed text instead.
		txnComment = txnComment.replaceAll("%(?i)transactionId%", response.isSuccess() && response.getTransactionId() != null ? response.getTransactionId() : 
																												"Couldn't get transaction Id");
		
		return GatewayUtils.performTopupDebit(this, (amount) -> {
			logger.debug("Result: {}", response);
			// Ignores its amount argument and yields the amount CBORD debited, or null when the
			// debit failed.
			return response.isSuccess() ? (Double) response.getAmount() : null;
		}, topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);

	}

	/**
	 * The default amount raises small requests to a minimum top-up and the max amount caps it; a
	 * zero or negative value turns either rule off.
	 */
	private static double calcTopUpAmount(double amountRequired) {
		if (amountRequired <= 0) {
			return 0;
		}

		CBORDDXPlugin cp = getCBORDDXPlugin();

		Double defaultAmount = cp.getOnDemandTransferDefaultTransferAmount();
		Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();

		if(defaultAmount == null || maxAmount == null) {
			// transfer amounts not configured
			return 0;
		}
		
		// Both positive but inconsistent, e.g. default 20 with max 15: max is raised to 20 so the
		// default stays usable.
		if (defaultAmount > 0 && maxAmount > 0 && defaultAmount > maxAmount) {
			logger.warn("CBORD default transfer amount is greater than the max transfer amount.  Using default transfer amount as max amount.");
			maxAmount = defaultAmount;
		}

		double topupAmount = amountRequired;
		
		// E.g. required 2.50 with default 10 tops up 10; required 12 with default 10 tops up 12.
		if (defaultAmount > 0 && amountRequired < defaultAmount) {
			topupAmount = defaultAmount;
			if (logger.isDebugEnabled()) {
				logger.debug("Using default transfer amount of {}", defaultAmount);
			}
		}

		// A need above the cap is refused rather than partly met: required 60 with max 50 returns
		// 0.
		if (maxAmount > 0 && topupAmount > maxAmount) {
			if (logger.isDebugEnabled()) {
				logger.debug("Transfer amount of {} exceeds maximum of {}", topupAmount, maxAmount);
			}
			return 0;
		}

		return topupAmount;
	}

	@Override
	public boolean isPluginEnabled() {
		CBORDDXPlugin cp = getCBORDDXPlugin();
		// Both the main plugin and its on-demand transfer option must be on.
		return cp.isPluginEnabled() && cp.isOnDemandTransferEnabled();
	}

	public synchronized ApplicationContext getApplicationContext() {
		return _ctx;
	}

	public synchronized void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	private static CBORDDXPlugin getCBORDDXPlugin() {
		return (CBORDDXPlugin) PluginManager.getInstance().getPluginByClass(CBORDDXPlugin.class);
	}

	/**
	 * Both bean lookups need setApplicationContext to have run first.
	 */
	private PrinterManager getPrinterManager() {
		return getApplicationContext().getBean("printerManager", PrinterManager.class);
	}
	
	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);	
	}
	
}
