package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.domain.Account;
import biz.brarorex.pcng.domain.AccountTransactionType;
import biz.brarorex.pcng.domain.Group;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.pages.AllowedAmountsPropertySelectionModel;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.IPAddressChecker;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Log4JLogger;
import org.apache.log4j.Level;
import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Utility methods.
 */
public final class GatewayUtils {

	private static final Log logger = LogFactory.getLog(GatewayUtils.class);

	/**
	 * Shared by compareCredit and roundDoubleDollarsToCents, so changing it shifts both equality
	 * and cent rounding.
	 */
	private static final double DOUBLE_ROUNDING_TOLERANCE = 0.00001;

	/**
	 * The cache only ever holds TRUE and is never cleared, so a granted key stays granted for the
	 * life of the class. Keys must be non-null for ConcurrentHashMap.
	 */
	private static final Map<String, Boolean> _gatewayLicenseCache = new ConcurrentHashMap<String, Boolean>();

	/**
	 * Construct.
	 */
	private GatewayUtils() {
	}

	/**
	 * Determine if a user is accessible according to the configured property.
	 *
	 * @param username the user's name
	 * @param groupsConfigName the config property
	 * @param userManager user manager
	 *
	 * @return true if authorised
	 */
	public static boolean isAccessibleByUser(String username, final String groupsConfigName,
			UserManager userManager) {
		User u = null;
		// A blank username is rejected without a lookup.
		if (StringUtils.isNotBlank(username)) {
			u = userManager.getUser(username);
		}
		if (u == null) {
			logger.debug("Unable to find user: " + username);
			return false;
		} else {
			final List<String> allowedGroups = GatewayConfig.getInstance().getStringList(groupsConfigName);
			// An empty configured list lets every existing user through. The Set overload below
			// instead returns false for an empty set.
			if (allowedGroups.size() == 0) {
				return true;
			} else {
				for (Group group : u.getGroups()) {
					for (final String allowedGroup : allowedGroups) {
						// Group names are compared case-insensitively against the US-locale
						// display name.
						if (allowedGroup.equalsIgnoreCase(group.getDisplayName(java.util.Locale.US))) {
							return true;
						}
					}
				}
				return false;
			}
		}
	}

	/**
	 * Determine if a user is accessible according to the provided set of allowed groups.
	 *
	 * @param user user to verify
	 * @param groupNames allowed groups
	 *
	 * @return true if the user is in any one of the allowed groups
	 */
	public static boolean isAccessibleByUser(@Nullable final User user, final Set<String> groupNames) {
		if (user == null) {
			return false;
		} else {
			for (Group group : user.getGroups()) {
				for (final String allowedGroup : groupNames) {
					if (allowedGroup.equalsIgnoreCase(group.getDisplayName(java.util.Locale.US))) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Create an allowed amounts model by parsing a configured list of amounts.
	 *
	 * @param allowedAmountsConfigName
	 * @param page
	 * @return a property selection model
	 */
	public static IPropertySelectionModel createAllowedAmountsModel(final String allowedAmountsConfigName,
			final BasePaperCutPage page) {
		final GatewayConfig conf = GatewayConfig.getInstance();
		final List<Double> allowedAmountsTemp = conf.getDoubleList(allowedAmountsConfigName);
		return createAllowedAmountsModel(allowedAmountsTemp, page);
	}

	/**
	 * Create an allowed amounts model.
	 *
	 * @param amountsList list of allowed amounts
	 * @param page the calling page
	 *
	 * @return a property selection model
	 */
	public static IPropertySelectionModel createAllowedAmountsModel(final List<Double> amountsList, final BasePaperCutPage page) {
		// Both arrays are filled by the same index, so each amount stays paired with its display
		// text in the page's format.
		final String[] formattedAmounts = new String[amountsList.size()];
		final double[] allowedAmounts = new double[amountsList.size()];
		for (int i = 0; i < amountsList.size(); i++) {
			allowedAmounts[i] = amountsList.get(i);
			formattedAmounts[i] = page.formatBalance(allowedAmounts[i]);
		}

		return new AllowedAmountsPropertySelectionModel(allowedAmounts, formattedAmounts, page.getLocale());
	}

	/**
	 * Retrieve the user's account balance.
	 *
	 * @param acctMgr the account manager
	 * @param user the user
	 *
	 * @return the user's current balance
	 */
	public static double getUserBalance(AccountManager acctMgr, User user) {
		return acctMgr.getTotalUserBalance(user);
	}

	/**
	 * Add credit to the user's account.
	 *
	 * @param acctMgr the account manager
	 * @param creditSourceManager the credit source manager
	 * @param user the user
	 * @param amount the amount to add
	 * @param comment account transaction comment.
	 */
	public static void addCreditToUser(final AccountManager acctMgr, final CreditSourceManager creditSourceManager,
			final User user, double amount, String comment) {

		// A user without a payment-gateway account gets no credit and no error.
		getPaymentAccount(acctMgr, user)
			.ifPresent(paymentAcct -> creditSourceManager.adjustBalance(paymentAcct, amount, AccountTransactionType.PAYMENT_GATEWAY,
				comment));

	}

	/**
	 * Add credit to the user's account.
	 *
	 * @param accountId PaperCut account ID
	 * @param creditSourceManager the credit source manager
	 * @param amount the amount to add
	 * @param comment account transaction comment.
	 */
	public static void addCreditToUserTxn(final long accountId, final CreditSourceManager creditSourceManager, double amount,
			String comment) {
		creditSourceManager.adjustBalanceTxn(accountId, amount, AccountTransactionType.PAYMENT_GATEWAY, comment);
	}

	private static Optional<Account> getPaymentAccount(AccountManager acctMgr, User user) {
		return Optional.ofNullable(acctMgr.getUserAccountForPaymentGateways(user));
	}

	/**
	 * Retrieve the payment account ID.
	 *
	 * @param acctMgr account manager
	 * @param user the user to get account from
	 *
	 * @return the account ID if present
	 */
	public static Optional<Long> getPaymentAccountId(AccountManager acctMgr, User user) {
		return getPaymentAccount(acctMgr, user).map(Account::getId);
	}

	/**
	 * Determies if the specific config key is licensed.
	 *
	 * @param licenseManager license manager
	 * @param licenseKeyName the name of the license key
	 *
	 * @return true if authorised
	 */
	public static boolean isLicensed(LicenseManager licenseManager, String licenseKeyName) {
		// We just want a positive check for performance, don't care if no access is later revoked
		final Boolean b = _gatewayLicenseCache.get(licenseKeyName);
		// Only a positive result is cached. Trial and unrestricted-extras licences are rechecked
		// on every call, and an unlicensed key is looked up again each time.
		if (b != null && b) {
			return true;
		}

		LicenseManager.License l = licenseManager.getLicenceWithoutUserCountCheck();
		if (l.isTrialLicense()) {
			// allow all
			return true;
		}

		if (l.hasUnrestrictedExtras()) {
			logger.debug("Has unrestricted extras - allow");
			return true;
		}

		final int licenseCount = l.getExtraValue(licenseKeyName, 0);

		if (licenseCount > 0) {
			_gatewayLicenseCache.put(licenseKeyName, Boolean.TRUE);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return no licence message for the user.
	 *
	 * @return message to alert user they need a license
	 */
	public static String getNotLicensedUserMessage() {
		return "The payment gateway module is not licensed! Please contact your system administrator and request they purchase a license.";
	}

	/**
	 * Check if an IP address is valid given an optional allowed IP address configuration property.
	 *
	 * @param address the IP address to test
	 * @param allowedIPMask the single or mulitple comma separated IP addresses (or subnets as CIDR 'IP/mask' notation) allowed which
	 *            the address must match.
	 *
	 * @return if the address matches to true is returned. If the allowed expression is blank, true is returned.
	 *
	 * @see IPAddressChecker#isAddressMatchInSet(String, String...)
	 */
	public static boolean isIPAddressValid(String address, @Nullable String allowedIPMask) {
		// A blank mask or "*" allows every address.
		if (StringUtils.isNotBlank(allowedIPMask) && !"*".equals(allowedIPMask)) {
			if (StringUtils.contains(allowedIPMask, ",")) {
				// StringUtils.split drops empty tokens, so "a,,b" checks two entries.
				return IPAddressChecker.isAddressMatchInSet(address, StringUtils.split(allowedIPMask, ","));
			} else {
				// The mask comes before the address here, the reverse of the set variant.
				return IPAddressChecker.isAddressInRange(allowedIPMask, address);
			}
		}
		return true;
	}

	/**
	 * Format a number for display. Pass fractionDigits to -1 for default digits.
	 *
	 * @param value
	 * @param fractionDigits fraction digits to use, or -1 for default as determined by the JRE.
	 * @param locale locale to use to format the number. If null the default is used.
	 * @param groupingUsed if true thousands separators are used.
	 *
	 * @return the formatted number
	 */
	public static String formatNumber(double value, int fractionDigits, @Nullable final Locale locale, boolean groupingUsed) {
		// A new formatter is built per call, so no NumberFormat instance is shared between
		// threads.
		final NumberFormat nf = locale == null ? NumberFormat.getInstance() : NumberFormat.getInstance(locale);
		// Any negative value keeps the JRE defaults. Setting minimum and maximum together fixes
		// the digits, so 1234.5 with 2 digits, US locale and grouping gives "1,234.50".
		if (fractionDigits >= 0) {
			nf.setMaximumFractionDigits(fractionDigits);
			nf.setMinimumFractionDigits(fractionDigits);
		}
		nf.setGroupingUsed(groupingUsed);
		return nf.format(value);
	}

	/**
	 * Helper to parse a double value that is specified as a string. In the future could auto-lookup formats etc. For now it just swaps
	 * . and , and calls the equiv parse method.
	 *
	 * @param value the value to parse
	 *
	 * @return the parsed double
	 * @throw NumberFormatException if the value could not be parsed
	 */
	@Nullable
	public static Double parseDoubleExtended(final String value) throws NumberFormatException {
		String valstr = value.replace(",", ".");
		int dotpos = valstr.lastIndexOf('.');
		// The last separator is treated as the decimal point only when it sits past index 4. In
		// that case earlier separators and spaces are thousands grouping, so "1.234,56" becomes
		// "1234.56". Otherwise nothing is stripped: "1,234" parses as 1.234, and a second
		// separator makes parseDouble throw.
		if (dotpos > 4) {
			// swap comma's to dots, period is decimal separator
			String lhs = valstr.substring(0, dotpos);
			String rhs = valstr.substring(dotpos);
			lhs = lhs.replace(".", "");
			lhs = lhs.replace(" ", "");
			valstr = lhs + rhs;
		}
		// Blank input gives null rather than an exception. A null value fails earlier, at replace.
		Double val = null;
		if (StringUtils.isNotBlank(valstr)) {
			val = Double.parseDouble(valstr);
		}
		return val;
	}

	/**
	 * Extracts all the parameters from a servlet request into a map by the same name.
	 *
	 * @param request
	 * @return map containing paramName->paramValue mappings
	 */
	public static Map<String, String> getHttpServletRequestParamsAsMap(final HttpServletRequest request) {
		final Map<String, String> params = new LinkedHashMap<String, String>(request.getParameterMap().size());
		final List<String> parameterNames = Collections.list(request.getParameterNames());
		for (String paramName : parameterNames) {
			// getParameter returns only the first value of a repeated parameter. The LinkedHashMap
			// keeps the request's name order.
			final String paramValue = request.getParameter(paramName);
			params.put(paramName, paramValue);
		}
		return params;
	}

	/**
	 * Compares a with b with some tolerance (DOUBLE_ROUNDING_TOLERANCE).
	 *
	 * @param a
	 * @param b
	 *
	 * @return 0 if within tolerance, 1 if a > b, else -1.
	 */
	public static int compareCredit(final double a, final double b) {
		// Exact equality is tested first so equal values, including infinities, never go through
		// tolerance arithmetic. A difference of at least the tolerance counts as unequal: 10.00002
		// compared with 10 gives +1, and 10.000005 compared with 10 gives 0.
		if (a == b) {
			return 0;
		}
		final double tolerance = GatewayUtils.DOUBLE_ROUNDING_TOLERANCE;
		final double bHigh = b + tolerance;
		if (a >= bHigh) {
			return +1;
		}
		final double bLow = b - tolerance;
		if (a <= bLow) {
			return -1;
		}
		return 0;
	}

	/**
	 * Debits topupAmount first and retries at most once with a smaller amount. If the job is
	 * already completed and the available credit is limited, the retry uses that credit. Otherwise
	 * it uses amountRequired when that is below topupAmount. For example, with topup 20 and
	 * required 3.50, a failed first debit retries 3.50. Returns null when no debit succeeded.
	 */
	@Nullable
	public static TopupAccountOnDemandPlugin.TopupResponse performTopupDebit(final TopupAccountOnDemandPlugin3 plugin,
			final TopUpDebitFunction debitFunc, final double topupAmount, final double amountRequired, final String username,
			final String sharedAccount, final TopupAccountOnDemandPlugin.AccountType accountCharged,
			final Map<String, String> usageDetails, final String txnComment) {

		logger.debug("Performing topup on demand for: " + plugin.getClass().getSimpleName());

		final Double transactionAmount = debitFunc.performDebit(topupAmount);

		if (transactionAmount != null) {
			return new TopupAccountOnDemandPlugin.TopupResponse(transactionAmount.doubleValue(), txnComment);
		}

		// determine a new topup amount...

		double newTopUpAmount = -1.0;
		// A missing key parses as false.
		final boolean alreadyCompleted = Boolean.parseBoolean(usageDetails.get("already-completed"));
		if (alreadyCompleted) {
			logger.debug("Job already completed, check available credit.");
			TopupAccountOnDemandPlugin3.AvailableCredit ac = plugin.getAvailableCreditForTopUp(username, sharedAccount, accountCharged);
			if (ac != null && !ac.isUnlimited()) {
				logger.debug("Job already completed, and external balance has some balance: " + ac.getAvailable());
				newTopUpAmount = ac.getAvailable();
			}
		}

		// Falling back to amountRequired is skipped when available credit was already chosen, even
		// when that credit is 0. A zero is then rejected by the positive check below, so no second
		// debit happens.
		if (newTopUpAmount < 0) {
			if (topupAmount > amountRequired) {
				logger.debug("User has insufficient balance for the default transfer amount. Attempting to transfer the required amount only.");
				newTopUpAmount = amountRequired;
			}
		}

		// A fallback that is not strictly smaller than the first attempt is not retried, because
		// the same or a larger debit has just failed.
		if ((newTopUpAmount > 0) && (newTopUpAmount < topupAmount)) {
			logger.debug("User has insufficient balance for: " + topupAmount + ". Attempting to transfer: " + newTopUpAmount);
			Double transactionAmount1 = debitFunc.performDebit(newTopUpAmount);
			if (transactionAmount1 != null) {
				return new TopupAccountOnDemandPlugin.TopupResponse(transactionAmount1.doubleValue(), txnComment);
			}
			logger.debug("Insufficient balance for: " + newTopUpAmount);
		}
		logger.debug("Insufficient balance for topup");
		return null;
	}

	@Nullable
	public static String retainAlphanumericASCII(@Nullable String s) {
		if (s == null) {
			return null;
		}
		// Everything except ASCII letters and digits is removed, including spaces and accented
		// letters, so "A-1 b" gives "A1b".
		return s.replaceAll("[^A-Za-z0-9]", "");
	}

	/**
	 * Subtracting the tolerance before ceil lets float noise land on the intended cent, while any
	 * real fraction of a cent still rounds up. For example, 12.34 gives 1233.999 before ceil and
	 * becomes 1234, but 12.341 gives 1234.099 and becomes 1235. Java's double-to-int cast
	 * saturates, so amounts above Integer.MAX_VALUE cents come back as Integer.MAX_VALUE.
	 */
	public static int roundDoubleDollarsToCents(final double dollars) {
		final double dollarsToRound = dollars - GatewayUtils.DOUBLE_ROUNDING_TOLERANCE;
		return (int) Math.ceil(dollarsToRound * 100);
	}

	public static final class GroupIdMap {
		private final Map<String, String> _idmap = new HashMap<String, String>();

		/**
		 * Construct given configuration property value (generally from config file or some other for of config settings)
		 *
		 * @param mapConfig generally sourced from a config setting
		 */
		public GroupIdMap(final String mapConfig) {
			// mapConfig must not be null, since split returns null for it. The format is
			// "group:id" pairs separated by commas, with names and IDs trimmed. Pairs with no
			// colon or an empty ID are skipped, and a later pair for the same group overwrites an
			// earlier one.
			for (final String pair : StringUtils.split(mapConfig, ',')) {
				if (!StringUtils.isBlank(pair)) {
					final String group = StringUtils.substringBefore(pair, ":").trim();
					final String id = StringUtils.substringAfter(pair, ":").trim();

					if (id.length() != 0) {
						_idmap.put(group, id);
					}
				}
			}
		}

		/**
		 * Lookup the user's group account ID.
		 *
		 * @param user
		 * @return usage account ID or null if not available
		 */
		@Nullable
		public String lookupIdForUser(final User user) {
			String id = null;
			for (final Group grp : user.getGroups()) {
				String grpid = lookupIdForGroup(grp);
				if (!StringUtils.isNotBlank(grpid)) {
					continue;
				}
				// A second group with an ID makes the result null, even if both groups map to the
				// same ID.
				if (id != null) {
					// only when there is exactly ONE ID do we continue
					id = null;
					break;
				}
				id = grpid;
			}
			return id;
		}

		/**
		 * Return the usage account ID for a group.
		 *
		 * @param group
		 * @return ID code if available
		 */
		@Nullable
		public String lookupIdForGroup(final Group group) {
			// The lookup is case-sensitive on the trimmed configured name.
			return _idmap.get(group.getDisplayName());
		}
	}

	public static final class LogHelper {
		private static final String FQCN = LogHelper.class.getName() + "."; // Fully Qualified Class Name

		public static void logInfo(final Log log, final String msg) {
			// The cast picks the non-varargs overload. Without it, the call would resolve to the
			// template form with a null argument array.
			logInfo(log, msg, (ApplicationLogManager) null);
		}

		public static void logInfo(final Log log, final String template, final Object... args) {
			final String msg = String.format(template, args);
			GatewayUtils.LogHelper.logInfo(log, msg);
		}

		public static void logInfo(final Log log, final String msg, @Nullable final ApplicationLogManager appLog) {
			// this FQCN will ensure the correct line numbers are written to the log (and not SET)
			if (log instanceof Log4JLogger) {
				((Log4JLogger) log).getLogger().log(FQCN, Level.INFO, msg, null);
			} else {
				log.info(msg);
			}
			// Info messages always reach the event log. The appLog argument is not used at info
			// level.
			getEventLog().logEvent(msg);
		}

		public static void logInfo(final Log log, final String template, @Nullable final ApplicationLogManager appLog,
				final Object... args) {
			final String msg = String.format(template, args);
			GatewayUtils.LogHelper.logInfo(log, msg, appLog);
		}

		public static void logDebug(final Log log, final String msg) {
			// The check skips both logging and the event log entry when debug is off. The template
			// overload uses it to avoid formatting.
			if (log.isDebugEnabled()) {
				// this FQCN will ensure the correct line numbers are written to the log (and not SET)
				if (log instanceof Log4JLogger) {
					((Log4JLogger) log).getLogger().log(FQCN, Level.DEBUG, msg, null);
				} else {
					log.debug(msg);
				}
				getEventLog().logEvent("DEBUG: " + msg);
			}
		}

		public static void logDebug(final Log log, final String template, final Object... args) {
			if (log.isDebugEnabled()) {
				final String msg = String.format(template, args);
				GatewayUtils.LogHelper.logDebug(log, msg);
			}
		}

		public static void logWarn(final Log log, final String msg) {
			// The Throwable cast selects the four-argument overload rather than the varargs
			// template overload.
			logWarn(log, msg, (Throwable) null, null);
		}

		public static void logWarn(final Log log, final String template, final Object... args) {
			final String msg = String.format(template, args);
			GatewayUtils.LogHelper.logWarn(log, msg);
		}

		public static void logWarn(final Log log, final String msg, @Nullable final Throwable t,
				@Nullable final ApplicationLogManager appLog) {
			// this FQCN will ensure the correct line numbers are written to the log (and not SET)
			if (log instanceof Log4JLogger) {
				((Log4JLogger) log).getLogger().log(FQCN, Level.WARN, msg, t);
			} else {
				log.warn(msg, t);
			}
			getEventLog().logEvent("WARN: " + msg);
			// Only warnings and errors are copied to the application log, and only when a manager
			// is given.
			if (appLog != null) {
				appLog.logRaw(null, ApplicationLogLevelEnum.WARNING, "Payment gateway: " + msg);
			}
		}

		public static void logWarn(final Log log, final String template, @Nullable final Throwable t,
				@Nullable final ApplicationLogManager appLog, final Object... args) {
			final String msg = String.format(template, args);
			GatewayUtils.LogHelper.logWarn(log, msg, t, appLog);
		}

		public static void logError(final Log log, final String msg) {
			logError(log, msg, (Throwable) null, null);
		}

		public static void logError(final Log log, final String template, final Object... args) {
			final String msg = String.format(template, args);
			GatewayUtils.LogHelper.logError(log, msg);
		}

		public static void logError(final Log log, final String msg, @Nullable final Throwable t,
				@Nullable final ApplicationLogManager appLog) {
			// this FQCN will ensure the correct line numbers are written to the log (and not SET)
			if (log instanceof Log4JLogger) {
				((Log4JLogger) log).getLogger().log(FQCN, Level.ERROR, msg, t);
			} else {
				log.error(msg, t);
			}
			getEventLog().logEvent("ERROR: " + msg);
			if (appLog != null) {
				appLog.logRaw(null, ApplicationLogLevelEnum.ERROR, "Payment gateway: " + msg);
			}
		}

		public static void logError(final Log log, final String template, @Nullable final Throwable t,
				@Nullable final ApplicationLogManager appLog, final Object... args) {
			final String msg = String.format(template, args);
			logError(log, msg, t, appLog);
		}

		private static EventLog getEventLog() {
			return EventLog.getInstance();
		}

		private LogHelper() {
		}
	}

	/**
	 * Returns the amount actually debited. performTopupDebit treats null as a failed debit.
	 */
	public interface TopUpDebitFunction {
		@Nullable
		Double performDebit(double amount);
	}
}
