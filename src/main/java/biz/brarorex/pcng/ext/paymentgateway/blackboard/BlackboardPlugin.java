/*
 * Moves credit from a user's Blackboard card account, found by card number, through a
 * BlackboardConnectionManager; every setting is read from GatewayConfig under "blackboard." on
 * each call. getIsConfigured checks the server settings and amounts, and getConnectionManager
 * builds the manager from them only once that check passes and then keeps it, so this instance
 * does not pick up later changes to the server settings. getBalance, getAvailableCredit and
 * performDebit turn a ConfigurationException into a failed BlackboardResponse instead of throwing.
 * Manual transfers are offered as a page through additionalPages, while on-demand transfers have
 * their own flag, amounts and user groups. Bean lookups need setApplicationContext to have run.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Blackboard plugin. Transfers credit from a user's Blackboard (BbTS) card account, on the
 * manual transfer page or on demand, identifying the user by their card number.
 */
public class BlackboardPlugin implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin {

	private static final Logger logger = LoggerFactory.getLogger(BlackboardPlugin.class);
	/**
	 * The page that additionalPages returns when manual transfer is offered to the user.
	 */
	private static final String PAYMENT_GATEWAY_PAGE_NAME = "ExtnBlackboard";

	private static final String TRANSACTION_SOURCE_NAME = "Blackboard";
	private static final String CONFIG_PREFIX = "blackboard.";
	private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";

	/**
	 * Connection settings passed to BlackboardConnectionManager; getIsConfigured requires all of
	 * them.
	 */
	private static final String CONFIG_SERVER_PREFIX = CONFIG_PREFIX + "server.";
	private static final String CONFIG_SERVER_HOST = CONFIG_SERVER_PREFIX + "host";
	private static final String CONFIG_SERVER_PORT = CONFIG_SERVER_PREFIX + "port";
	private static final String CONFIG_VENDOR_NUMBER = CONFIG_SERVER_PREFIX + "vendor-number";
	private static final String CONFIG_TERMINAL_NUMBER = CONFIG_SERVER_PREFIX + "terminal-number";
	private static final String CONFIG_TENDER_NUMBER = CONFIG_SERVER_PREFIX + "tender-number";
	/**
	 * Validated as exactly 32 hex characters.
	 */
	private static final String CONFIG_SHARED_SECRET = CONFIG_SERVER_PREFIX + "shared-secret";

	private static final String CONFIG_BALANCE_DISPLAY_PREFIX = CONFIG_PREFIX + "balance-display.";
	private static final String CONFIG_BALANCE_DISPLAY_ENABLED = CONFIG_BALANCE_DISPLAY_PREFIX + "enabled";
	private static final String CONFIG_BALANCE_DISPLAY_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "label";

	private static final String CONFIG_MANUAL_PREFIX = CONFIG_PREFIX + "manual-transfer.";
	private static final String CONFIG_MANUAL_TRANSFER_ENABLED = CONFIG_MANUAL_PREFIX + "enabled";
	private static final String CONFIG_MANUAL_TRANSFER_PAGE_TITLE = CONFIG_MANUAL_PREFIX + "page.title";
	private static final String CONFIG_MANUAL_TRANSFER_PAGE_HEADING = CONFIG_MANUAL_PREFIX + "page.heading";
	private static final String CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT = CONFIG_MANUAL_PREFIX + "transaction-comment";
	private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS = CONFIG_MANUAL_PREFIX + "allowed-amounts";
	private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS = CONFIG_MANUAL_PREFIX + "allowed-groups";
	private static final String CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE = CONFIG_MANUAL_PREFIX + "user-error-message";
	private static final String CONFIG_MANUAL_TRANSFER_BALANCE_LABEL = CONFIG_MANUAL_PREFIX + "balance-label";
	private static final String CONFIG_MANUAL_TRANSFER_SHOW_AVAILABLE_CREDIT = CONFIG_MANUAL_PREFIX + "available-credit.show";
	private static final String CONFIG_MANUAL_TRANSFER_AVAILABLE_CREDIT_LABEL = CONFIG_MANUAL_PREFIX + "available-credit.label";

	/**
	 * Settings for on-demand transfers; the default and max amounts are required only while this
	 * feature is enabled.
	 */
	private static final String CONFIG_ON_DEMAND_PREFIX = CONFIG_PREFIX + "on-demand-transfer.";
	private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED = CONFIG_ON_DEMAND_PREFIX + "enabled";
	private static final String CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "default-transfer-amount";
	private static final String CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "max-transfer-amount";
	private static final String CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = CONFIG_ON_DEMAND_PREFIX + "transaction-comment";
	private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS = CONFIG_ON_DEMAND_PREFIX + "enabled-groups";

	private static final String DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT = "Funds added from Blackboard";
	private static final String DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = "Automatic transfer from Blackboard";
	private static final String DEFAULT_BALANCE_LABEL = "Blackboard balance";
	private static final String DEFAULT_AVAILABLE_CREDIT_LABEL = "Blackboard available credit";

	/**
	 * volatile, so a context set on one thread is visible to the request threads that read it.
	 */
	@Nullable
	private volatile ApplicationContext _ctx;

	/**
	 * Created on first use, once the configuration has been checked.
	 */
	@Nullable
	private BlackboardConnectionManager _connectionManager;

	/**
	 * Runs the checks in a fixed order and reports only the first failure; for example, a host
	 * that is set with port "abc" yields the number message. Every failure is written to the event
	 * log, including each repeated call from getConnectionManager, and null means the settings
	 * passed.
	 */
	@CheckForNull
	@Override
	public String getIsConfigured() {
		final String errorPrefix = "Configuration problem: ";
		final String errorSuffix = "  Please check the payment gateway config file.";
		final GatewayConfig gc = getGatewayConfig();

		String errorMsg = null;
		if (StringUtils.isBlank(gc.getString(CONFIG_SERVER_HOST))) {
			errorMsg = "Blackboard server host is required (" + CONFIG_SERVER_HOST + ").";
		} else if (!isInteger(CONFIG_SERVER_PORT) || !isInteger(CONFIG_VENDOR_NUMBER)
				|| !isInteger(CONFIG_TERMINAL_NUMBER) || !isInteger(CONFIG_TENDER_NUMBER)) {
			errorMsg = "Blackboard server port, vendor, terminal and tender numbers are required and must be numbers.";
		} else if (!StringUtils.trimToEmpty(gc.getString(CONFIG_SHARED_SECRET)).matches("[0-9a-fA-F]{32}")) {
			errorMsg = "Blackboard shared secret must be a 32 character hex string (" + CONFIG_SHARED_SECRET + ").";
		} else if (getManualTransferAllowedAmounts().isEmpty()) {
			errorMsg = "Must specify at least one allowed payment amount.";
		} else if (isOnDemandTransferEnabled()
				&& (getOnDemandTransferDefaultTransferAmount() == null || getOnDemandTransferMaxTransferAmount() == null)) {
			errorMsg = "If on-demand transfers is enabled a default and a max transfer amount must be specified.";
		}

		if (errorMsg != null) {
			EventLog.getInstance().logEvent(errorMsg);
			return errorPrefix + errorMsg + errorSuffix;
		}
		return null;
	}

	/**
	 * A missing key (null) and a value that throws NumberFormatException both count as not an
	 * integer, while other exceptions propagate.
	 */
	private static boolean isInteger(String key) {
		try {
			return getGatewayConfig().getInteger(key) != null;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Get the balance of the user's Blackboard account.
	 *
	 * @param user the user
	 * @param pin the PIN of the card, or null
	 * @return the response, holding the balance when successful
	 */
	public BlackboardResponse getBalance(User user, @Nullable Integer pin) {
		try {
			// The user's card number identifies the account.
			return getConnectionManager().getBalance(null, user.getCardNumber(), pin);
		} catch (ConfigurationException e) {
			// A settings problem becomes a failed response with code "ERROR" and the exception's
			// message, with the remaining fields null.
			return new BlackboardResponse(false, "ERROR", e.getMessage(), null, null, null);
		}
	}

	/**
	 * Get the credit available to the user on their Blackboard account.
	 *
	 * @param user the user
	 * @param pin the PIN of the card, or null
	 * @return the response, holding the available credit when successful
	 */
	public BlackboardResponse getAvailableCredit(User user, @Nullable Integer pin) {
		try {
			return getConnectionManager().getAvailableCredit(null, user.getCardNumber(), pin);
		} catch (ConfigurationException e) {
			return new BlackboardResponse(false, "ERROR", e.getMessage(), null, null, null);
		}
	}

	/**
	 * Debit the user's Blackboard account.
	 *
	 * @param user the user
	 * @param pin the PIN of the card, or null
	 * @param amount in dollars
	 * @return the response, holding the amount debited when successful
	 */
	public BlackboardResponse performDebit(User user, @Nullable Integer pin, double amount) {
		// GatewayUtils converts the dollar amount to whole cents, and that cent value is what the
		// connection manager is sent and what the log lines show.
		final int amountCents = GatewayUtils.roundDoubleDollarsToCents(amount);
		final String msg = "Attempting debit transaction for user: " + user.getUserName() + ", amount: " + amountCents;
		logger.debug(msg);
		EventLog.getInstance().logEvent(msg);

		BlackboardResponse response;
		try {
			response = getConnectionManager().performDebit(null, user.getCardNumber(), pin, amountCents);
		} catch (ConfigurationException e) {
			return new BlackboardResponse(false, "ERROR", e.getMessage(), null, null, null);
		}

		final String msg1 = "Debit transaction for user " + user.getUserName() + ": " + response;
		if (response.isSuccess()) {
			logger.debug(msg1);
			// Only successes go to the transaction log, with the dollar amount and an empty order
			// id.
			EventLog.getInstance().logTransaction(user.getUserName(), "", amount, TRANSACTION_SOURCE_NAME);
		} else {
			logger.error(msg1);
		}
		// The outcome is written to the event log whether it succeeded or failed.
		EventLog.getInstance().logEvent(msg1);
		return response;
	}

	public boolean isBalanceDisplayEnabled() {
		// isTrue maps a missing (null) setting to false.
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_BALANCE_DISPLAY_ENABLED));
	}

	/**
	 * @return display label for the balance shown on the user's summary, never null
	 */
	public String getBalanceDisplayLabel() {
		// Trimming first means a whitespace-only label also falls back to the default.
		return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_LABEL)),
				DEFAULT_BALANCE_LABEL);
	}

	public boolean isManualTransferEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_ENABLED));
	}

	/**
	 * @return page title for the manual transfer page (nullable)
	 */
	@CheckForNull
	public String getManualTransferPageTitle() {
		// trimToNull makes a blank title null.
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_TITLE));
	}

	/**
	 * @return page heading for the manual transfer page, never null
	 */
	public String getManualTransferPageHeading() {
		// There is no default, so an unset heading gives an empty string.
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_HEADING));
	}

	/**
	 * @return manual transfer transaction comment, never null
	 */
	@Override
	public String getManualTransferTransactionComment() {
		return getTransactionComment(CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT, DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT);
	}

	public List<Double> getManualTransferAllowedAmounts() {
		return getGatewayConfig().getDoubleList(CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS);
	}

	@Override
	public boolean isManualTransferAccessibleByUser(String username) {
		// Checks only the plugin flag and the groups; additionalPages also checks the
		// manual-transfer flag.
		if (!isPluginEnabled()) {
			return false;
		}
		return GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS, getUserManager());
	}

	/**
	 * @return generic error message for the end user, never null
	 */
	public String getManualTransferUserErrorMessage() {
		// A blank setting also gets the built-in message.
		String userError = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE));
		if (userError == null) {
			userError = "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.";
		}
		return userError;
	}

	public String getManualTransferBalanceLabel() {
		return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_BALANCE_LABEL)),
				DEFAULT_BALANCE_LABEL);
	}

	public boolean isShowManualTransferAvailableCredit() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_SHOW_AVAILABLE_CREDIT));
	}

	public String getManualTransferAvailableCreditLabel() {
		return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_AVAILABLE_CREDIT_LABEL)),
				DEFAULT_AVAILABLE_CREDIT_LABEL);
	}

	public boolean isOnDemandTransferEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ON_DEMAND_TRANSFER_ENABLED));
	}

	@Override
	public boolean isOnDemandTransferEnabledForUser(String username) {
		// Both the plugin flag and the on-demand flag must be on before the groups are consulted.
		if (!isPluginEnabled() || !isOnDemandTransferEnabled()) {
			return false;
		}
		return GatewayUtils.isAccessibleByUser(username, CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS, getUserManager());
	}

	/**
	 * @return default transfer amount for on demand transfers, or null if not valid
	 */
	@Nullable
	public Double getOnDemandTransferDefaultTransferAmount() {
		return getAmount(CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT);
	}

	/**
	 * @return max transfer amount for on demand transfers, or null if not valid
	 */
	@Nullable
	public Double getOnDemandTransferMaxTransferAmount() {
		return getAmount(CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT);
	}

	/**
	 * @return on demand transfer transaction comment, never null
	 */
	public String getOnDemandTransferTransactionComment() {
		return getTransactionComment(CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT, DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT);
	}

	@Nullable
	private static Double getAmount(String key) {
		try {
			// Any exception from reading the value is logged with the key, not the value, and
			// turned into null so that getIsConfigured can report it.
			return getGatewayConfig().getDouble(key);
		} catch (Exception e) {
			logger.error("Invalid amount: {}", key, e);
			return null;
		}
	}

	private String getTransactionComment(String key, String defaultComment) {
		String txnComment = StringUtils.trimToNull(getGatewayConfig().getString(key));
		if (txnComment == null) {
			txnComment = defaultComment;
		}
		// When unlicensed, the notice is appended in brackets, as in "Funds added from Blackboard
		// (<notice>)".
		if (!isLicensed()) {
			txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
		}
		return txnComment;
	}

	@Override
	public boolean isLicensed() {
		// The licence is checked on each call through the licenseManager bean, so this needs the
		// Spring context.
		return GatewayUtils.isLicensed(getApplicationContext().getBean("licenseManager", LicenseManager.class),
				"payment-gateways-blackboard");
	}

	@Override
	public boolean isPluginEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
	}

	@Override
	public List<String> additionalPages(String username) {
		// All three must hold, and isManualTransferAccessibleByUser repeats the plugin-enabled
		// test.
		if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username)) {
			return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
		}
		// Returns null rather than an empty list when the page is not offered.
		return null;
	}

	/**
	 * Get the connection manager, creating it on first use.
	 *
	 * @throws ConfigurationException if the configuration is not valid
	 */
	private synchronized BlackboardConnectionManager getConnectionManager() throws ConfigurationException {
		// synchronized, so concurrent first calls build only one manager; while the settings stay
		// invalid, each call validates again and throws.
		if (_connectionManager == null) {
			final String configError = getIsConfigured();
			if (configError != null) {
				logger.error(configError);
				throw new ConfigurationException(configError);
			}
			final GatewayConfig gc = getGatewayConfig();
			// Host and secret are trimmed just as validation did, and the integers are known to be
			// present because getIsConfigured passed.
			_connectionManager = new BlackboardConnectionManager(gc.getString(CONFIG_SERVER_HOST).trim(),
					gc.getInteger(CONFIG_SERVER_PORT), gc.getInteger(CONFIG_VENDOR_NUMBER),
					gc.getInteger(CONFIG_TERMINAL_NUMBER), gc.getInteger(CONFIG_TENDER_NUMBER),
					gc.getString(CONFIG_SHARED_SECRET).trim());
		}
		return _connectionManager;
	}

	@Override
	public ApplicationContext getApplicationContext() {
		return _ctx;
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}

	/**
	 * Static, so that the static helpers isInteger and getAmount can use it.
	 */
	private static GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}
}
