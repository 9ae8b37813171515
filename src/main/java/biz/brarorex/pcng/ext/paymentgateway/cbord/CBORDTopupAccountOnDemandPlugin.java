/*
 * Lets a charge that lacks funds draw the shortfall from a user's CBORD account, using the shared
 * CBORDPlugin, which is looked up from PluginManager on every call, for the patron inquiry and the
 * debit. getAvailableCreditForTopUp reports how much could be drawn, and getTopup performs the
 * debit through GatewayUtils.performTopupDebit. Both return null when isPluginEnabled is false or
 * when the charge goes to a shared account, so only personal accounts are funded this way. The
 * Spring ApplicationContext must be set before getAvailableCreditForTopUp runs, because its user
 * lookup fetches the userManager bean from it.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.PatronInfo;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.TransactionInfo;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.UserManager;

import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Tops up a print job from the user's CBORD tender when the CBORD mode is ON_DEMAND or BOTH: the
 * amount required is debited from the configured tender.
 */
public class CBORDTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin
{
	private static final Logger logger = LoggerFactory.getLogger(CBORDTopupAccountOnDemandPlugin.class);

	private static final String TRANSACTION_COMMENT = "Automatic transfer from CBORD";

	private ApplicationContext _ctx;

	/**
	 * The CBORD plugin has no balance display settings: no balance is shown.
	 */
	@Override
	public Map<String, Double> getBalance(Map<String, String> userDetails) {
		return null;
	}

	@Override
	@Nullable
	public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, String sharedAccount,
			TopupAccountOnDemandPlugin.AccountType accountCharged) {
		// Checked first so that a disabled plugin or a disabled on-demand mode never reaches the
		// user lookup or the remote server.
		if (!isPluginEnabled()) {
			return null;
		}
		// Shared accounts get no credit figure, which matches getTopup refusing to fund them.
		if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
			return null;
		}
		// The username is resolved to a User because patronInquiry works on the User object, not
		// on the name.
		User u = getUserManager().getUser(username);
		if (u == null) {
			logger.error("Unknown user: {}", username);
			return null;
		}
		CBORDPlugin cp = getCBORDPlugin();
		CBORDResponse<PatronInfo> response = cp.patronInquiry(u);
		if (!response.isSuccess()) {
			logger.debug("Error retrieving available credit for user '{}', response: {}", username, response);
			return null;
		}
		// A null balance means no figure could be derived from the inquiry result, so no credit is
		// offered.
		Double available = cp.getAvailableBalance(response.getResult());
		if (available == null) {
			return null;
		}
		// A negative remote balance is clamped, so for example -3.50 is reported as 0 available
		// rather than as a negative credit.
		return new TopupAccountOnDemandPlugin3.AvailableCredit(false, Math.max(available, 0));
	}

	@Override
	public TopupAccountOnDemandPlugin.TopupResponse getTopup(final double amountRequired, final String username, final String sharedAccount,
			final TopupAccountOnDemandPlugin.AccountType accountCharged, final Map<String, String> usageDetails) {
		if (!isPluginEnabled()) {
			return null;
		}
		if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
			logger.debug("CBORD top-up on demand plugin not enabled for shared accounts.");
			return null;
		}
		// Nothing is debited for a zero or negative requirement, so no remote call is made.
		if (amountRequired <= 0) {
			return null;
		}
		final CBORDPlugin cp = getCBORDPlugin();
		String txnComment = TRANSACTION_COMMENT;
		// When the plugin is unlicensed, the transaction comment gets the not-licensed notice in
		// parentheses, giving "Automatic transfer from CBORD (<notice>)".
		if (!cp.isLicensed()) {
			txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
		}
		// The lambda is the only place money leaves the remote account, and performTopupDebit
		// decides when and with what amount to call it.
		return GatewayUtils.performTopupDebit(this, amount -> {
			CBORDResponse<TransactionInfo> response = cp.deductCredit(username, amount);
			logger.debug("Result: {}", response);
			// Returns the amount the server reports as transacted rather than the amount
			// requested, and returns null when the server refuses, which is how failure reaches
			// performTopupDebit.
			return response.isSuccess() ? response.getResult().getTransactionAmount() : null;
		}, amountRequired, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);
	}

	@Override
	public boolean isPluginEnabled() {
		CBORDPlugin cp = getCBORDPlugin();
		return cp.isPluginEnabled() && cp.isOnDemandTransferEnabled();
	}

	/**
	 * Synchronized so that a context set on one thread is seen by callers on other threads.
	 */
	@Override
	public synchronized ApplicationContext getApplicationContext() {
		return _ctx;
	}

	@Override
	public synchronized void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	/**
	 * Looked up fresh each time rather than cached, so this class holds no reference to the other
	 * plugin.
	 */
	private static CBORDPlugin getCBORDPlugin() {
		return PluginManager.getInstance().getPluginByClass(CBORDPlugin.class);
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}
}
