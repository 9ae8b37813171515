/*
 * Talks to a CBORD server through a CBORDDXConnectionManager that is built once, on first use,
 * from the gateway config after getIsConfigured finds no problem. A configuration error at that
 * point comes back as a failed BalanceResponse or DebitResponse with status "ERROR" instead of as
 * an exception. Each balance or debit call picks lookup by card number or by id, and takes the
 * location and code map from an override, such as a printer's setting, or from the configured
 * default. Flags, labels, comments and amounts are read from GatewayConfig on every call, whereas
 * the server settings are fixed once the manager exists. The application context must be set
 * before isLicensed and the group access checks, which fetch beans from it.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.domain.Printer;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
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
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * CBORD DX plugin. Balance queries and debits (sales) on a CBORD CS Gold server over its XML socket
 * interface, for the manual transfer page, top-up on demand and devices. A user is identified by
 * their card number; a device may give a card number or an id.
 */
public class CBORDDXPlugin implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin {

	private static final Logger logger = LoggerFactory.getLogger(CBORDDXPlugin.class);
	private static final String PAYMENT_GATEWAY_PAGE_NAME = "ExtnCBORDDX";

	/**
	 * Source name recorded with each successful debit in the EventLog transaction log.
	 */
	private static final String TRANSACTION_SOURCE_NAME = "CBORD";
	private static final String CONFIG_PREFIX = "cbord-dx.";
	private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
	private static final String CONFIG_PROVIDER = CONFIG_PREFIX + "provider";
	private static final String CONFIG_CURRENCY = CONFIG_PREFIX + "currency";
	private static final String CONFIG_OPERATOR = CONFIG_PREFIX + "operator";
	private static final String CONFIG_LOCATION = CONFIG_PREFIX + "location";
	private static final String CONFIG_CODE_MAP = CONFIG_PREFIX + "code-map";
	/**
	 * Keys for each printer take the form cbord-dx.printer.<server>/<printer>.<name>, as built by
	 * getPrinterOverride.
	 */
	private static final String CONFIG_PRINTER_PREFIX = CONFIG_PREFIX + "printer.";

	private static final String CONFIG_SERVER_PREFIX = CONFIG_PREFIX + "server.";
	private static final String CONFIG_SERVER_HOST = CONFIG_SERVER_PREFIX + "host";
	private static final String CONFIG_SERVER_PORT = CONFIG_SERVER_PREFIX + "port";
	private static final String CONFIG_SERVER_SSL = CONFIG_SERVER_PREFIX + "ssl";
	private static final String CONFIG_SERVER_SSL_PROTOCOLS = CONFIG_SERVER_PREFIX + "ssl-protocols";
	private static final String CONFIG_SERVER_SSL_CIPHERS = CONFIG_SERVER_PREFIX + "ssl-ciphers";
	private static final String CONFIG_SERVER_CONNECT_TIMEOUT = CONFIG_SERVER_PREFIX + "connect-timeout";
	private static final String CONFIG_SERVER_READ_TIMEOUT = CONFIG_SERVER_PREFIX + "read-timeout";
	private static final String CONFIG_SERVER_RECEIVE_TIMEOUT = CONFIG_SERVER_PREFIX + "receive-timeout";

	private static final String CONFIG_BALANCE_DISPLAY_PREFIX = CONFIG_PREFIX + "balance-display.";
	private static final String CONFIG_BALANCE_DISPLAY_ENABLED = CONFIG_BALANCE_DISPLAY_PREFIX + "enabled";
	private static final String CONFIG_BALANCE_DISPLAY_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "label";
	private static final String CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "available-credit.label";

	private static final String CONFIG_MANUAL_PREFIX = CONFIG_PREFIX + "manual-transfer.";
	private static final String CONFIG_MANUAL_TRANSFER_ENABLED = CONFIG_MANUAL_PREFIX + "enabled";
	private static final String CONFIG_MANUAL_TRANSFER_PAGE_TITLE = CONFIG_MANUAL_PREFIX + "page.title";
	private static final String CONFIG_MANUAL_TRANSFER_PAGE_HEADING = CONFIG_MANUAL_PREFIX + "page.heading";
	private static final String CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT = CONFIG_MANUAL_PREFIX + "transaction-comment";
	private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS = CONFIG_MANUAL_PREFIX + "allowed-amounts";
	private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS = CONFIG_MANUAL_PREFIX + "allowed-groups";
	private static final String CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE = CONFIG_MANUAL_PREFIX + "user-error-message";

	private static final String CONFIG_ON_DEMAND_PREFIX = CONFIG_PREFIX + "on-demand-transfer.";
	private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED = CONFIG_ON_DEMAND_PREFIX + "enabled";
	private static final String CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "default-transfer-amount";
	private static final String CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "max-transfer-amount";
	private static final String CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = CONFIG_ON_DEMAND_PREFIX + "transaction-comment";
	private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS = CONFIG_ON_DEMAND_PREFIX + "enabled-groups";

	private static final String DEFAULT_CURRENCY = "USD";
	private static final String DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT = "Funds added from CBORD";
	private static final String DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = "Automatic transfer from CBORD";

	/**
	 * These defaults are used when a timeout setting is missing or is not a whole number; for
	 * example, a connect-timeout of "abc" gives 3000.
	 */
	private static final int DEFAULT_SERVER_CONNECT_TIMEOUT = 3000;
	private static final int DEFAULT_SERVER_READ_TIMEOUT = 2000;
	private static final int DEFAULT_SERVER_RECEIVE_TIMEOUT = 4000;

	/**
	 * The kind of CBORD server spoken to.
	 */
	public enum ServerType {
		/**
		 * The only server type, and getConnectionManager always passes it.
		 */
		CSGold
	}

	/**
	 * Volatile so that a context set on one thread is visible to others without locking, because
	 * these accessors are not synchronized.
	 */
	@Nullable
	private volatile ApplicationContext _ctx;

	/**
	 * Created on first use, once the configuration has been checked.
	 */
	@Nullable
	private CBORDDXConnectionManager _connectionManager;

	/**
	 * The checks run in a fixed order and stop at the first problem, so a blank host is reported
	 * even when the port is also bad. The message is written to EventLog and returned wrapped in
	 * the prefix and suffix; null means everything passed.
	 */
	@CheckForNull
	@Override
	public String getIsConfigured() {
		final String errorPrefix = "Configuration problem: ";
		final String errorSuffix = "  Please check the payment gateway config file.";
		final GatewayConfig gc = getGatewayConfig();

		String errorMsg = null;
		if (StringUtils.isBlank(gc.getString(CONFIG_SERVER_HOST))) {
			errorMsg = "CBORD server host is required (" + CONFIG_SERVER_HOST + ").";
		} else if (NumberUtils.toInt(StringUtils.trimToEmpty(gc.getString(CONFIG_SERVER_PORT))) <= 0) {
			errorMsg = "CBORD server port is required and must be a port number (" + CONFIG_SERVER_PORT + ").";
		} else if (StringUtils.isBlank(gc.getString(CONFIG_PROVIDER))) {
			errorMsg = "CBORD provider is required (" + CONFIG_PROVIDER + ").";
		} else if (getLocation(null) == null || getLocation(null).length() > 15) {
			errorMsg = "CBORD location is required and must be at most 15 characters (" + CONFIG_LOCATION + ").";
		} else if (getCurrency().length() != 3) {
			errorMsg = "CBORD currency must be a 3 letter ISO 4217 code (" + CONFIG_CURRENCY + ").";
		} else if (gc.getDoubleList(CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS).isEmpty()) {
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
	 * Get the balance of the user's CBORD account.
	 *
	 * @param locationOverride location to use instead of the configured one, or null
	 * @param codeMapOverride code map to use instead of the configured one, or null
	 */
	public BalanceResponse getBalance(User user, @Nullable String locationOverride, @Nullable String codeMapOverride) {
		// A user is always identified by card number here, and no id is passed.
		return getBalance(null, user.getCardNumber(), locationOverride, codeMapOverride);
	}

	/**
	 * Get the balance of a CBORD account, by card number if one is given, else by id.
	 */
	public BalanceResponse getBalance(@Nullable String id, @Nullable String cardNumber, @Nullable String locationOverride,
			@Nullable String codeMapOverride) {
		final CBORDDXConnectionManager cm;
		try {
			// A configuration failure is turned into a failed response, so callers only need to
			// test isSuccess.
			cm = getConnectionManager();
		} catch (ConfigurationException e) {
			return new BalanceResponse(false, "ERROR", e.getMessage(), null, null, 0, 0);
		}
		// A card number that is not blank wins over the id; a blank one counts as absent, and the
		// lookup then goes by id.
		final boolean byCard = StringUtils.isNotBlank(cardNumber);
		final BalanceResponse response = cm.getBalance(byCard ? cardNumber : id,
				byCard ? RequestMessage.CardOrIdType.Card : RequestMessage.CardOrIdType.Id,
				getLocation(locationOverride), getCodeMap(codeMapOverride));
		logger.debug("Balance inquiry for card: {}, id: {}: {}", cardNumber, id, response);
		return response;
	}

	/**
	 * Debit the user's CBORD account.
	 *
	 * @param amount in dollars
	 * @param locationOverride location to use instead of the configured one, or null
	 * @param codeMapOverride code map to use instead of the configured one, or null
	 */
	public DebitResponse performDebit(User user, double amount, @Nullable String locationOverride,
			@Nullable String codeMapOverride) {
		return performDebit(null, user.getCardNumber(), amount, locationOverride, codeMapOverride);
	}

	/**
	 * Debit a CBORD account, by card number if one is given, else by id.
	 *
	 * @param amount in dollars
	 */
	public DebitResponse performDebit(@Nullable String id, @Nullable String cardNumber, double amount,
			@Nullable String locationOverride, @Nullable String codeMapOverride) {
		final CBORDDXConnectionManager cm;
		try {
			cm = getConnectionManager();
		} catch (ConfigurationException e) {
			return new DebitResponse(false, "ERROR", e.getMessage(), null, null, null, 0);
		}
		final boolean byCard = StringUtils.isNotBlank(cardNumber);
		final String cardOrId = byCard ? cardNumber : id;
		// The amount is converted to whole cents before sending, so the log lines below show cents
		// while the transaction record is kept in dollars.
		final int amountCents = GatewayUtils.roundDoubleDollarsToCents(amount);
		// Each debit gets a fresh order id, sent to the server as text.
		final String orderId = String.valueOf(CreditCardGatewayPlugin.getUniqueOrderID());

		// Logged before the call, so the attempt is on record even when the call fails or times
		// out.
		final String msg = "Attempting debit transaction for card/id: " + cardOrId + ", amount: " + amountCents;
		logger.debug(msg);
		EventLog.getInstance().logEvent(msg);

		final DebitResponse response = cm.performDebit(cardOrId,
				byCard ? RequestMessage.CardOrIdType.Card : RequestMessage.CardOrIdType.Id,
				getLocation(locationOverride), getCodeMap(codeMapOverride), amountCents, orderId);

		final String msg1 = "Debit transaction for card/id " + cardOrId + ": " + response;
		// Only a successful debit is recorded as a transaction, with the server's transaction id;
		// a failure is logged at error level, and the outcome goes to the event log in both cases.
		if (response.isSuccess()) {
			logger.debug(msg1);
			EventLog.getInstance().logTransaction(cardOrId, response.getTransactionId(), amount, TRANSACTION_SOURCE_NAME);
		} else {
			logger.error(msg1);
		}
		EventLog.getInstance().logEvent(msg1);
		return response;
	}

	/**
	 * @return the location configured for the printer (<code>cbord-dx.printer.&lt;server&gt;/&lt;printer&gt;.location</code>), or null
	 */
	@CheckForNull
	public static String getPrinterLocationOverride(Printer printer) {
		return getPrinterOverride(printer, "location");
	}

	/**
	 * @return the code map configured for the printer (<code>cbord-dx.printer.&lt;server&gt;/&lt;printer&gt;.code-map</code>), or null
	 */
	@CheckForNull
	public static String getPrinterCodeMapOverride(Printer printer) {
		return getPrinterOverride(printer, "code-map");
	}

	@CheckForNull
	private static String getPrinterOverride(Printer printer, String name) {
		// For server "srv1", printer "lab-a" and name "location", the key is
		// "cbord-dx.printer.srv1/lab-a.location"; a blank value gives null, so the caller falls
		// back to the default.
		return StringUtils.trimToNull(getGatewayConfig().getString(
				CONFIG_PRINTER_PREFIX + printer.getServerName() + "/" + printer.getPrinterName() + "." + name));
	}

	@CheckForNull
	private static String getLocation(@Nullable String locationOverride) {
		// An override that is not blank is used as given, untrimmed; otherwise the configured
		// value is trimmed, and a blank one becomes null.
		return StringUtils.isNotBlank(locationOverride) ? locationOverride
				: StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_LOCATION));
	}

	@CheckForNull
	private static String getCodeMap(@Nullable String codeMapOverride) {
		return StringUtils.isNotBlank(codeMapOverride) ? codeMapOverride
				: StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_CODE_MAP));
	}

	private static String getCurrency() {
		// A missing or blank setting gives "USD"; otherwise the trimmed value is used.
		return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_CURRENCY)),
				DEFAULT_CURRENCY);
	}

	public boolean isBalanceDisplayEnabled() {
		// BooleanUtils.isTrue treats an unset flag (null) as false, and the other flags below
		// follow the same rule.
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_BALANCE_DISPLAY_ENABLED));
	}

	/**
	 * @return display label for the balance, never null
	 */
	public String getBalanceDisplayLabel() {
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_LABEL));
	}

	/**
	 * @return display label for the available credit, never null
	 */
	public String getBalanceDisplayAvailableCreditLabel() {
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL));
	}

	public boolean isManualTransferEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_ENABLED));
	}

	/**
	 * @return page title for the manual transfer page (nullable)
	 */
	@CheckForNull
	public String getManualTransferPageTitle() {
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_TITLE));
	}

	/**
	 * @return page heading for the manual transfer page, never null
	 */
	public String getManualTransferPageHeading() {
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_HEADING));
	}

	/**
	 * @return manual transfer transaction comment, never null; <code>%transactionId%</code> stands
	 *         for CBORD's transaction id
	 */
	@Override
	public String getManualTransferTransactionComment() {
		return getTransactionComment(CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT, DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT);
	}

	@Override
	public boolean isManualTransferAccessibleByUser(String username) {
		// A disabled plugin denies every user before the group check runs, so the user manager is
		// not fetched in that case.
		if (!isPluginEnabled()) {
			return false;
		}
		return GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS, getUserManager());
	}

	/**
	 * @return generic error message for the end user, never null
	 */
	public String getManualTransferUserErrorMessage() {
		String userError = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE));
		if (userError == null) {
			userError = "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.";
		}
		return userError;
	}

	public boolean isOnDemandTransferEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ON_DEMAND_TRANSFER_ENABLED));
	}

	@Override
	public boolean isOnDemandTransferEnabledForUser(String username) {
		// On-demand transfer needs both the plugin flag and the on-demand flag before the group
		// membership counts.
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
	 * @return on demand transfer transaction comment, never null; <code>%transactionId%</code>
	 *         stands for CBORD's transaction id
	 */
	public String getOnDemandTransferTransactionComment() {
		return getTransactionComment(CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT, DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT);
	}

	@Nullable
	private static Double getAmount(String key) {
		// Any exception while reading the value is logged and becomes null, so getIsConfigured
		// reports a missing amount instead of failing.
		try {
			return getGatewayConfig().getDouble(key);
		} catch (Exception e) {
			logger.error("Invalid amount: {}", key, e);
			return null;
		}
	}

	/**
	 * For example, with the key unset and the plugin unlicensed, the result is the default text
	 * followed by " (" + the not-licensed notice + ")".
	 */
	private String getTransactionComment(String key, String defaultComment) {
		String txnComment = StringUtils.trimToNull(getGatewayConfig().getString(key));
		if (txnComment == null) {
			txnComment = defaultComment;
		}
		if (!isLicensed()) {
			txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
		}
		return txnComment;
	}

	@Override
	public boolean isLicensed() {
		// The licence is checked through the licenseManager bean under the
		// "payment-gateways-cbord" feature name.
		return GatewayUtils.isLicensed(getApplicationContext().getBean("licenseManager", LicenseManager.class),
				"payment-gateways-cbord");
	}

	@Override
	public boolean isPluginEnabled() {
		return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
	}

	@Override
	public List<String> additionalPages(String username) {
		// Returns null, not an empty list, when the page should not be offered.
		if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username)) {
			return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
		}
		return null;
	}

	/**
	 * Get the connection manager, creating it on first use.
	 *
	 * @throws ConfigurationException if the configuration is not valid
	 */
	private synchronized CBORDDXConnectionManager getConnectionManager() throws ConfigurationException {
		// The method is synchronized, so concurrent first calls build only one manager, and once
		// built it is never rebuilt or rechecked.
		if (_connectionManager == null) {
			final String configError = getIsConfigured();
			if (configError != null) {
				logger.error(configError);
				throw new ConfigurationException(configError);
			}
			final GatewayConfig gc = getGatewayConfig();
			// The configuration check above guarantees that host and provider are not blank, so
			// the trim calls here do not meet null. The port has also passed the check for a
			// positive number.
			final CBORDDXConnectionConfig config = new CBORDDXConnectionConfig(ServerType.CSGold,
					gc.getString(CONFIG_SERVER_HOST).trim(),
					gc.getInteger(CONFIG_SERVER_PORT),
					BooleanUtils.isTrue(gc.getBoolean(CONFIG_SERVER_SSL)),
					gc.getStringList(CONFIG_SERVER_SSL_PROTOCOLS),
					gc.getStringList(CONFIG_SERVER_SSL_CIPHERS),
					NumberUtils.toInt(gc.getString(CONFIG_SERVER_CONNECT_TIMEOUT), DEFAULT_SERVER_CONNECT_TIMEOUT),
					NumberUtils.toInt(gc.getString(CONFIG_SERVER_READ_TIMEOUT), DEFAULT_SERVER_READ_TIMEOUT),
					NumberUtils.toInt(gc.getString(CONFIG_SERVER_RECEIVE_TIMEOUT), DEFAULT_SERVER_RECEIVE_TIMEOUT));
			// The operator is optional, and a blank setting is passed as null.
			_connectionManager = new CBORDDXConnectionManager(config, gc.getString(CONFIG_PROVIDER).trim(), getCurrency(),
					StringUtils.trimToNull(gc.getString(CONFIG_OPERATOR)));
		}
		return _connectionManager;
	}

	@Override
	public ApplicationContext getApplicationContext() {
		// This returns null until setApplicationContext has been called.
		return _ctx;
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}

	private static GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}
}
