/*
 * Credits a user with one of the configured amounts without a card processor, and keeps a CSV
 * record of each transaction. additionalPages offers the page only to users who pass
 * userHasAccess. performTransaction repeats that check, tests the amount against the allowed list
 * and appends a line to the file; only after a successful write does it credit the account and
 * write the event log. The file path comes from the config, and a relative name is placed under
 * the server logs folder. Service beans are fetched from the Spring context, so
 * setApplicationContext must have run first.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.pages.ExtnTransactionToFile;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.server.ServerConfig;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Lets users add an allowed amount of credit without a card processor: each transaction is
 * credited to the user's account and recorded in a file (user, amount, time) that is settled
 * outside the server, for example by a finance system.
 */
public class TransactionToFilePlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin {

	private static final Logger logger = LoggerFactory.getLogger(TransactionToFilePlugin.class);

	private static final String CONFIG_PREFIX = "transaction-to-file.";
	public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
	public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
	public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";
	public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
	public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
	public static final String CONFIG_USAGE_POLICY = CONFIG_PREFIX + "usage-policy";
	/** The file the transactions are recorded in; a relative name is taken from the server's log folder. */
	public static final String CONFIG_FILE = CONFIG_PREFIX + "file";

	/**
	 * An immutable list, shared by every call that grants access.
	 */
	private static final List<String> PAGES = List.of(ExtnTransactionToFile.PAGE_NAME);

	private ApplicationContext _applicationContext;

	@Override
	public boolean isPluginEnabled() {
		Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
		// A missing setting (null) counts as disabled.
		return enabled != null && enabled;
	}

	@Override
	public boolean isLicensed() {
		LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-transaction-to-file");
	}

	public boolean userHasAccess(String userName) {
		return isPluginEnabled() && GatewayUtils.isAccessibleByUser(userName, CONFIG_ALLOWED_GROUPS, getUserManager());
	}

	@Override
	public List<String> additionalPages(String userName) {
		// Returns null, not an empty list, when the user has no access.
		return userHasAccess(userName) ? PAGES : null;
	}

	@Override
	@CheckForNull
	public String getPageTitle() {
		return StringUtils.trimToNull(GatewayConfig.getInstance().getString(CONFIG_PAGE_TITLE));
	}

	/**
	 * Records the transaction in the file, then credits the amount to the user's account.
	 */
	public TransactionResponse performTransaction(String userName, Double amount) {
		if (!userHasAccess(userName)) {
			return new TransactionResponse(false, "You do not have access to this page.");
		}
		// List.contains uses Double.equals, which needs an exact match: 10.0 passes when 10 is
		// configured, 10.001 does not, and a null amount matches no number in the list.
		if (!GatewayConfig.getInstance().getDoubleList(CONFIG_ALLOWED_AMOUNTS).contains(amount)) {
			return new TransactionResponse(false, "The amount " + amount + " is not allowed.");
		}
		User user = getUserManager().getUser(userName);
		try {
			// Writing comes before crediting, so a failed write returns an error and leaves the
			// account uncredited.
			recordTransaction(user, amount);
		} catch (IOException e) {
			// The same text goes to the server log, the event log and the caller's response.
			String msg = "Unable to record the transaction of " + amount + " for user " + userName + ": " + e.getMessage();
			logger.error(msg, e);
			EventLog.getInstance().logEvent(msg);
			return new TransactionResponse(false, msg);
		}
		GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), user, amount,
				GatewayConfig.getInstance().getTransactionComment());
		// A fresh id from CreditCardGatewayPlugin labels this transaction in the event log.
		EventLog.getInstance().logTransaction(userName, String.valueOf(CreditCardGatewayPlugin.getUniqueOrderID()), amount,
				"Transaction to file");
		return new TransactionResponse(true, null);
	}

	/**
	 * synchronized on this instance, so two transactions made through it cannot interleave their
	 * lines in the file.
	 */
	private synchronized void recordTransaction(User user, double amount) throws IOException {
		File file = getTransactionFile();
		// Creates the payment-gateway folder and any other missing parents. If this fails, the
		// failure surfaces as the FileWriter's IOException.
		file.getParentFile().mkdirs();
		// Opens the file in append mode, and opens and closes it for each transaction.
		try (Writer writer = new FileWriter(file, true)) {
			// Each line holds the user name, the amount with two decimals in US format, and the
			// local time to the second.
			writer.write(user.getUserName() + "," + GatewayUtils.formatNumber(amount, 2, Locale.US, false) + ","
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + System.lineSeparator());
		}
	}

	private File getTransactionFile() {
		File file = new File(StringUtils.defaultIfEmpty(GatewayConfig.getInstance().getString(CONFIG_FILE), "transactions.csv"));
		// A relative name such as "out/tx.csv" resolves to <server
		// logs>/payment-gateway/out/tx.csv, and an absolute name is used as it stands.
		return file.isAbsolute() ? file : new File(new File(ServerConfig.getInstance().getServerLogsDir(), "payment-gateway"), file.getPath());
	}

	@Override
	public ApplicationContext getApplicationContext() {
		return _applicationContext;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		_applicationContext = applicationContext;
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}

	private AccountManager getAccountManager() {
		return getApplicationContext().getBean("accountManager", AccountManager.class);
	}

	private CreditSourceManager getCreditSourceManager() {
		return getApplicationContext().getBean("creditSourceManager", CreditSourceManager.class);
	}

	/**
	 * The result of performTransaction: the message is null on success and holds the reason on
	 * failure.
	 */
	public static class TransactionResponse {
		private final boolean _success;
		@Nullable
		private final String _message;

		public TransactionResponse(boolean success, @Nullable String message) {
			_success = success;
			_message = message;
		}

		public boolean isSuccess() {
			return _success;
		}

		@CheckForNull
		public String getMessage() {
			return _message;
		}
	}
}
