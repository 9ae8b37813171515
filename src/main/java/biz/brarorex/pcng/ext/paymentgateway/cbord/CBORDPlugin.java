/*
 * Exposes a CBORD account system to the server through the plugin interfaces, with settings read
 * from GatewayConfig. It validates those settings, resolves a user's CBORD card ID, and sends
 * patron inquiries and sales through one lazily created CBORDManagedConnection. deductCredit and
 * patronInquiry re-run isConfigured on every call. They return configuration problems, missing
 * users, missing card IDs and exceptions as unsuccessful CBORDResponse values instead of throwing.
 * Mode, tender number and messages are read on each use, while host, port and terminal address are
 * fixed when the connection is first created. Service beans come from the Spring context, which
 * must be set before those methods run.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.PatronInfo;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.TransactionInfo;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.CreditUtilities;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.util.List;
import java.util.Locale;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CBORDPlugin
	implements SpringContextPlugin, EnableablePlugin, UserLinkPlugin
{
	private static final Logger logger = LoggerFactory.getLogger(CBORDPlugin.class);

	/**
	 * Every key shares this prefix, for example "cbord.server.port".
	 */
	private static final String CONFIG_PREFIX = "cbord.";
	public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
	public static final String CONFIG_MODE = CONFIG_PREFIX + "mode";
	public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "manual.page-title";
	public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "manual.page-heading";
	public static final String CONFIG_TRANSACTION_COMMENT = CONFIG_PREFIX + "manual.transaction-comment";
	public static final String CONFIG_AVAILABLE_CREDIT_LABEL = CONFIG_PREFIX + "manual.available-credit-label";
	public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "manual.allowed-amounts";
	public static final String CONFIG_MANUAL_ALLOWED_GROUPS = CONFIG_PREFIX + "manual.allowed-groups";
	public static final String CONFIG_USER_ERROR = CONFIG_PREFIX + "user-error-message";

	public static final String CONFIG_SERVER = CONFIG_PREFIX + "server.hostname";
	public static final String CONFIG_PORT = CONFIG_PREFIX + "server.port";
	public static final String CONFIG_TERMINAL_ADDRESS = CONFIG_PREFIX + "server.terminal-address";
	public static final String CONFIG_TENDER_NUMBER = CONFIG_PREFIX + "server.tender-number";

	public static final String MODE_MANUAL = "MANUAL";
	public static final String MODE_ON_DEMAND = "ON_DEMAND";
	public static final String MODE_BOTH = "BOTH";

	/**
	 * Read and written only through the synchronized accessors below, so a context set on one
	 * thread is visible on others.
	 */
	private ApplicationContext _ctx;

	private final CBORDUserIDLookup _idLookup = new CBORDUserIDLookup();

	/**
	 * Created at most once, under the object lock in connectIfRequired, and volatile so the
	 * methods that use it without that lock still see it.
	 */
	private volatile CBORDManagedConnection _conn;

	/**
	 * Returns null when every check passes. Otherwise it returns the first problem found, with the
	 * config-file hint appended, after logging it to the event log. Checks run in order: server,
	 * terminal address, port, mode, tender number, allowed amounts, then the ID lookup's own
	 * settings.
	 */
	@Override
	public String isConfigured() {
		GatewayConfig conf = GatewayConfig.getInstance();
		String c;
		String errorSuffix = "  Please check the payment gateway config file.";

		if (StringUtils.isBlank(conf.getString(CONFIG_SERVER))) {
			EventLog.getInstance().logEvent("CBORD server address not provided.");
			return "Configuration problem - CBORD server address not provided." + errorSuffix;
		}

		if (StringUtils.isBlank(conf.getString(CONFIG_TERMINAL_ADDRESS))) {
			EventLog.getInstance().logEvent("CBORD terminal address not provided.");
			return "Configuration problem - CBORD terminal address not provided." + errorSuffix;
		}

		c = StringUtils.trimToEmpty(conf.getString(CONFIG_PORT));
		try {
			// Parsed only to validate; a blank value becomes "" and fails like any non-number.
			Integer.parseInt(c);
		} catch (Exception nfe) {
			EventLog.getInstance().logEvent("CBORD port not valid.");
			return "Configuration problem - CBORD port not valid." + errorSuffix;
		}

		// Trimmed and upper-cased, so " both " is accepted as BOTH.
		c = StringUtils.trimToEmpty(conf.getString(CONFIG_MODE)).toUpperCase(Locale.US);
		if (StringUtils.isBlank(c) || !(c.equals(MODE_ON_DEMAND) || c.equals(MODE_MANUAL) || c.equals(MODE_BOTH))) {
			String msg = "Invalid CBORD module mode.  Must be " + MODE_MANUAL + ", " + MODE_ON_DEMAND + " or " + MODE_BOTH;
			EventLog.getInstance().logEvent(msg);
			return "Configuration problem - " + msg + errorSuffix;
		}

		c = StringUtils.trimToEmpty(conf.getString(CONFIG_TENDER_NUMBER));
		int i;
		try {
			i = Integer.parseInt(c);
		} catch (Exception nfe) {
			// A non-number is mapped to -1, so the range check below rejects it along with 0 or
			// 10.
			i = -1;
		}
		if (i < 1 || i > 9) {
			EventLog.getInstance().logEvent("CBORD tender number '" + c + "' not valid (must be a number between 1 and 9).");
			return "Configuration problem - CBORD tender number '" + c
					+ "' not valid (must be a number between 1 and 9)." + errorSuffix;
		}

		if (StringUtils.isBlank(conf.getString(CONFIG_ALLOWED_AMOUNTS))) {
			String msg = "Must specify at least one allowed payment amount.";
			EventLog.getInstance().logEvent(msg);
			return "Configuration problem. " + msg + errorSuffix;
		}

		// Reuses the lookup's own message as the error text.
		if ((c = _idLookup.isConfigured()) != null) {
			EventLog.getInstance().logEvent(c);
			return c + errorSuffix;
		}
		return null;
	}

	/**
	 * synchronized so two threads cannot create two managed connections, each with its own checker
	 * thread. It allows 10 seconds for the lock and connection waits. Once created it is never
	 * replaced, so later changes to host, port or terminal address are not picked up.
	 */
	private synchronized void connectIfRequired() {
		if (_conn == null) {
			GatewayConfig conf = GatewayConfig.getInstance();
			_conn = new CBORDManagedConnection(conf.getString(CONFIG_SERVER),
					conf.getInteger(CONFIG_PORT), conf.getString(CONFIG_TERMINAL_ADDRESS), 10);
		}
	}

	/**
	 * Order: check config, find the user, resolve the card ID, connect, then sell. A successful
	 * sale is logged as a transaction, a refused one as a warning, and an exception as an error.
	 * Every path returns a response rather than throwing.
	 */
	public CBORDResponse<TransactionInfo> deductCredit(String userName, double amount) {
		String configError = isConfigured();
		if (configError != null)
			return new CBORDResponse<TransactionInfo>(false, configError);

		if (logger.isDebugEnabled()) {
			logger.debug("CBORD transaction - username: {}, amount: {}", userName, amount);
		}

		User user = this.getUserManager().getUser(userName);
		if (user == null) {
			return new CBORDResponse<TransactionInfo>(false, "Cannot find user with username: " + userName);
		}

		try {
			String cardId = _idLookup.getCBORDCardIdNumber(user, getAppLogManager());
			if (StringUtils.isBlank(cardId)) {
				return new CBORDResponse<TransactionInfo>(false, "Unable to determine user's CBORD CARD/ID number.");
			}

			connectIfRequired();
			// The tender number is read at sale time, so a config change applies to the next sale.
			int tn = GatewayConfig.getInstance().getInteger(CONFIG_TENDER_NUMBER);
			// Sends an empty transaction number.
			CBORDResponse<TransactionInfo> r = _conn.performSale(cardId, tn, amount, "");
			if (r.isSuccess()) {
				EventLog.getInstance().logTransaction(userName, "", amount, "CBORD");
			} else {
				String errMsg = "Unable to deduct credit from CBORD for user: " + userName + ", amount: "
						+ formatBalance(amount) + ". Message: " + r.getErrorMessage();
				EventLog.getInstance().logEvent(errMsg);
				getAppLogManager().logRaw("", ApplicationLogLevelEnum.WARNING, errMsg);
			}
			return r;

		} catch (Exception e) {
			String errMsg = "Unable to deduct credit from CBORD for: " + user.getUserName() + ", amount: "
					+ formatBalance(amount) + ". " + e.getMessage();
			logger.error(errMsg, e);
			EventLog.getInstance().logEvent(errMsg);
			getAppLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, errMsg);
			return new CBORDResponse<TransactionInfo>(false, "Error occured performing CBORD transaction: " + e.getMessage());
		}
	}

	/**
	 * Same checks as deductCredit, but it starts from a User object instead of a user name and
	 * logs nothing on an unsuccessful response.
	 */
	public CBORDResponse<PatronInfo> patronInquiry(User user) {
		String configError = isConfigured();
		if (configError != null) {
			return new CBORDResponse<PatronInfo>(false, configError);
		}

		try {
			String cardId = _idLookup.getCBORDCardIdNumber(user, getAppLogManager());
			logger.debug("Card/id for user {} resolved to: {}", user.getUserName(), cardId);

			if (StringUtils.isBlank(cardId)) {
				return new CBORDResponse<PatronInfo>(false, "Unable to determine user's CBORD CARD/ID number.");
			}

			connectIfRequired();
			return _conn.patronInquiry(cardId);

		} catch (Exception e) {
			EventLog.getInstance().logEvent("Unable to determine CBORD info for user " + user.getUserName() + " Error: "
					+ e.getMessage());
			logger.error("Unable to lookup user: {} in CBORD. {}", user.getUserName(), e.getMessage(), e);
			return new CBORDResponse<PatronInfo>(false, "Error occured retrieving user info: " + e.getMessage());
		}
	}

	/**
	 * Tender numbers 1–9 map to list positions 0–8; tender 3 reads the balance at index 2. Null
	 * info gives null.
	 */
	public Double getAvailableBalance(PatronInfo info) {
		if (info == null)
			return null;
		int tn = GatewayConfig.getInstance().getInteger(CONFIG_TENDER_NUMBER);
		return info.getAccountBalances().get(tn - 1);
	}

	public boolean isPluginEnabled() {
		// A missing or unparsed setting counts as disabled.
		Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
		return enabled != null && enabled;
	}

	public boolean isManualTransferEnabled() {
		// BOTH turns on both manual and on-demand transfers.
		String modeStr = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_MODE)).toUpperCase(Locale.US);
		return modeStr.equals(MODE_MANUAL) || modeStr.equals(MODE_BOTH);
	}

	public boolean isOnDemandTransferEnabled() {
		String modeStr = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_MODE)).toUpperCase(Locale.US);
		return modeStr.equals(MODE_ON_DEMAND) || modeStr.equals(MODE_BOTH);
	}

	/**
	 * The page name is offered only when the plugin is enabled, manual mode is on and the user is
	 * in an allowed group; otherwise the result is null.
	 */
	public List<String> additionalPages(String username) {
		if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username)) {
			return List.of("ExtnCBORD");
		}
		return null;
	}

	@CheckForNull
	public String getPageTitle() {
		// A blank title becomes null, which is why the result may be null.
		return StringUtils.trimToNull(GatewayConfig.getInstance().getString(CONFIG_PAGE_TITLE));
	}

	public boolean isManualTransferAccessibleByUser(String username) {
		if (!isPluginEnabled()) {
			return false;
		}
		// The group check itself is done by GatewayUtils, which is given the allowed-groups key
		// and the user manager.
		return GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_ALLOWED_GROUPS, getUserManager());
	}

	private String formatBalance(double amount) {
		// Looked up from the context on every call, so it needs the context to be set.
		CreditUtilities cu = getApplicationContext().getBean("creditUtilities", CreditUtilities.class);
		return cu.formatBalance(amount, null);
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}

	private ApplicationLogManager getAppLogManager() {
		return getApplicationContext().getBean("applicationLogManager",
				ApplicationLogManager.class);
	}

	public boolean isLicensed() {
		LicenseManager lm = (LicenseManager) getApplicationContext().getBean("licenseManager",
				LicenseManager.class);
		// Licensing is checked against the "payment-gateways-cbord" key.
		return GatewayUtils.isLicensed(lm, "payment-gateways-cbord");
	}

	public String getUserErrorMessage() {
		// A non-blank configured message wins; otherwise the generic text below is shown.
		String userError = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_USER_ERROR));
		if (StringUtils.isNotBlank(userError))
			return userError;
		return "An error has occurred, please try again. If you continue to receive this error please contact the network administrator.";

	}

	/** {@inheritDoc} */
	@Override
	public synchronized void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized ApplicationContext getApplicationContext() {
		return _ctx;
	}

}
