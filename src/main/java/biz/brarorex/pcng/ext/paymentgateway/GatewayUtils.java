/*
 * Static helpers for payment gateway extensions: they gate access by user group, IP mask and
 * license, build the model of selectable top-up amounts, credit users' payment accounts, parse and
 * compare money values, run a top-up debit with fallback amounts, map groups to ids and write log
 * messages. Most methods take the managers they need as arguments and keep nothing between calls.
 * The one piece of shared state is the license cache, which holds positive license results across
 * calls and threads. performTopupDebit drives a caller-supplied TopUpDebitFunction and retries
 * with a smaller amount when the first debit yields null, while LogHelper sends each message to an
 * SLF4J logger and to EventLog.
 */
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

import javax.servlet.http.HttpServletRequest;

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

import org.apache.commons.lang.StringUtils;
import org.apache.logging.slf4j.Log4jLogger;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

public final class GatewayUtils {

    private static final Logger logger = LoggerFactory.getLogger(GatewayUtils.class);
    
    /**
     * The logger's runtime class name is compared with this string before the logger is cast to
     * Log4jLogger in LogHelper.
     */
    private static final String CLASS_NAME_SLF4J_LOG4JLOGGER = "org.apache.logging.slf4j.Log4jLogger";
    
    /**
     * Slack used when comparing credit amounts and when rounding dollars to cents, so floating
     * point noise far below a cent does not change a result.
     */
    private static final double DOUBLE_ROUNDING_TOLERANCE = 0.00001d;
    
    /**
     * Keyed by license key name; only true results are stored, so an unlicensed key is looked up
     * again on every call. ConcurrentHashMap lets request threads share it without locking.
     */
    private static final Map<String, Boolean> _gatewayLicenseCache = new ConcurrentHashMap<String, Boolean>();
    
    public static boolean isAccessibleByUser(final String username, 
            final String groupsConfigName, 
            final UserManager userManager) {
        User u = null;
        // A blank username skips the lookup, so u stays null and the method returns false.
        if (StringUtils.isNotBlank(username)) {
            u = userManager.getUser(username);
        }
        if (u == null) {
            logger.debug("Unable to find user: {}", username);
            return false;
        }
        final List<String> allowedGroups = GatewayConfig.getInstance().getStringList(groupsConfigName);
        // An empty group list in the config means no restriction: any user that exists is allowed.
        if (allowedGroups.isEmpty()) {
            return true;
        } else {
            // need to check user is a member of an allowed group
            for (final Group group : u.getGroups()) {
                for (final String allowedGroup : allowedGroups) {
                    // Group display names are compared in the US locale and ignoring case, so a
                    // configured "staff" matches a group shown as "Staff".
                    if (allowedGroup.equalsIgnoreCase(group.getDisplayName(Locale.US))) {
                        return true;
                    }
                }
            }            
        }
        return false;
    }
    
    /**
     * Unlike the config-driven overload, an empty groupNames set here grants no access, because
     * the inner loop never runs and false is returned.
     */
    public static boolean isAccessibleByUser(final @Nullable User user, 
            final Set<String> groupNames) {
        if (user == null) {
            return false;
        }
        
        for (final Group group : user.getGroups()) {
            for (final String allowedGroup : groupNames) {
                if (allowedGroup.equalsIgnoreCase(group.getDisplayName(Locale.US))) {
                    return true;
                }
            }
        }
        return false;
    }    
    
    public static IPropertySelectionModel createAllowedAmountsModel(final String allowedAmountsConfigName, final BasePaperCutPage page) {
        final GatewayConfig conf = GatewayConfig.getInstance();
        final List<Double> allowedAmountsTemp = conf.getDoubleList(allowedAmountsConfigName);
        return createAllowedAmountsModel(allowedAmountsTemp, page);
    }    
    
    public static IPropertySelectionModel createAllowedAmountsModel(final List<Double> amountsList, 
            final BasePaperCutPage page) {
        // Two parallel arrays are built: index i of formattedAmounts is the page's balance
        // formatting of allowedAmounts[i], and the model relies on that pairing.
        final String[] formattedAmounts = new String[amountsList.size()];
        final double[] allowedAmounts = new double[amountsList.size()];
        for (int  i = 0; i < amountsList.size(); i++) {
            allowedAmounts[i] = amountsList.get(i);
            formattedAmounts[i] = page.formatBalance(allowedAmounts[i]);
        }

        return new AllowedAmountsPropertySelectionModel(allowedAmounts, formattedAmounts, page.getLocale());        
        
    }
    
    public static double getUserBalance(final AccountManager accountManager, final User user) {
        return accountManager.getTotalUserBalance(user);
    }
    
    public static void addCreditToUser(final AccountManager accountManager, 
            final CreditSourceManager creditSourceManager, 
            final User user, 
            final double amount, 
            final String comment) {
        // If the user has no payment gateway account, the Optional is empty and no credit is
        // applied, with nothing reported to the caller.
        getPaymentAccount(accountManager, user).ifPresent(paymentAcct -> {
            creditSourceManager.adjustBalance(paymentAcct, 
                    amount, 
                    AccountTransactionType.PAYMENT_GATEWAY,
                    comment);            
        });
    }

    
    public static void addCreditToUserTxn(final long accountId, 
            final CreditSourceManager creditSourceManager, 
            final double amount, 
            final String comment) {
        // Works from an account id alone, so a caller can credit an account found earlier through
        // getPaymentAccountId without holding the User.
        creditSourceManager.adjustBalanceTxn(accountId, 
                amount, 
                AccountTransactionType.PAYMENT_GATEWAY,
                comment);       
    }    
    
    private static Optional<Account> getPaymentAccount(final AccountManager accountManager, final User user) {
        return Optional.ofNullable(accountManager.getUserAccountForPaymentGateways(user));        
    }

    
    public static Optional<Long> getPaymentAccountId(final AccountManager accountManager, final User user) {
        return getPaymentAccount(accountManager, user).map(Account::getId);        
    }
    
    public static boolean isLicensed(final LicenseManager licenseManager, final String licenseKeyName) {
        // A cached true returns at once without asking the LicenseManager; a missing or false
        // entry falls through to a full check.
        final Boolean b = _gatewayLicenseCache.get(licenseKeyName);
        if (b != null && b.booleanValue()) {
            return true;            
        }

        final LicenseManager.License l = licenseManager.getLicenceWithoutUserCountCheck();
        // Trial licenses and unrestricted extras are allowed but not cached, so they are checked
        // again on each call.
        if (l.isTrialLicense()) {
            return true;
        }                
        if (l.hasUnrestrictedExtras()) {
            logger.debug("Has unrestricted extras - allow");
            return true;
        }
        // The extra's count defaults to 0 when the key is absent; any positive count licenses the
        // gateway and is cached.
        final int licenseCount = l.getExtraValue(licenseKeyName, 0);
        if (licenseCount > 0) {
            _gatewayLicenseCache.put(licenseKeyName, true);
            return true;                    
        }

        return false;
    }
    
    public static String getNotLicensedUserMessage() {
        return "The payment gateway module is not licensed! Please contact your system administrator "
                + "and request they purchase a license.";        
    }
    
    @SuppressWarnings("deprecation")
    public static boolean isIPAddressValid(final String address, final @Nullable String allowedIPMask) {
        if (StringUtils.isBlank(allowedIPMask) || "*".equals(allowedIPMask)) {
            return true;
        } else if (StringUtils.contains(allowedIPMask, ",")) {
            return IPAddressChecker.isAddressMatchInSet(address, StringUtils.split(allowedIPMask, ","));
        } else {
            return IPAddressChecker.isAddressInRange(allowedIPMask, address);
        }
    }    
    
    public static String formatNumber(final double value, 
            final int fractionDigits, 
            final @Nullable Locale locale, 
            final boolean groupingUsed) {
        final NumberFormat nf = locale == null ? NumberFormat.getInstance() : NumberFormat.getInstance(locale);
        // A negative fractionDigits keeps the locale's default fraction digits. For example 1234.5
        // with 2 digits, Locale.US and grouping gives "1,234.50".
        if (fractionDigits >= 0) {
            nf.setMaximumFractionDigits(fractionDigits);
            nf.setMinimumFractionDigits(fractionDigits);
        }
        nf.setGroupingUsed(groupingUsed);
        return nf.format(value);
    }
    
    public static @Nullable Double parseDoubleExtended(final String value) throws NumberFormatException {
        // Commas become dots first, so "12,5" parses as 12.5 and "1.234,56" becomes "1.234.56",
        // whose last dot is treated as the decimal point.
        String valstr = value.replace(",", ".");
        // must format the string now, to remove dots or spaces that might be found in the
        // thousands
        // 
        // find the last dot - search rhs of string
        final int dotpos = valstr.lastIndexOf('.');
        // Stripping happens only when the last dot is past index 4. "1.234.56" has its last dot at
        // 5, so the left side "1.234" becomes "1234" and the result is 1234.56; "1 234,50"
        // likewise gives 1234.50.
        if (dotpos > 4) {
            // far enough from the start that the preceding chars may contain
            // thousands separators... strip out dots and spaces before the
            // decimal separator
            String lhs = valstr.substring(0, dotpos);
            String rhs = valstr.substring(dotpos);
            // remove dots
            lhs = lhs.replace(".", "");
            // remove spaces
            lhs = lhs.replace(" ", "");
            valstr = lhs + rhs;
        }
        Double val = null;
        // A blank string yields null rather than a number; text that is still not numeric after
        // cleaning makes Double.parseDouble throw NumberFormatException.
        if (StringUtils.isNotBlank(valstr)) {
            val = Double.parseDouble(valstr);
        }
        return val;        
    }
    
    public static Map<String, String> getHttpServletRequestParamsAsMap(final HttpServletRequest request) {
        // LinkedHashMap keeps the order in which the request enumerates its parameter names, and
        // it is sized from the parameter count.
        final Map<String, String> params = new LinkedHashMap<>(request.getParameterMap().size());
        
        final List<String> parameterNames = Collections.<String>list(request.getParameterNames());
        
        for (final String paramName : parameterNames) {
            // getParameter returns only the first value of a parameter that has several, so later
            // values are not kept in the map.
            final String paramValue = request.getParameter(paramName);
            
            params.put(paramName, paramValue);
        }
        
        return params;
    }    
    
    /**
     * Returns 0 when a and b are within DOUBLE_ROUNDING_TOLERANCE of each other. For b = 10, a =
     * 10.000005 gives 0, a = 10.01 gives 1 and a = 9.99 gives -1.
     */
    public static int compareCredit(final double a, final double b) {
        // firstly check equality
        if (a == b) {
            return 0;
        }
        // else check to see if a is within the tolerance range either side of b:
        final double tolerance = DOUBLE_ROUNDING_TOLERANCE;
        final double bHigh = b + tolerance;
        if (a >= bHigh) {
            return 1;
        }
        // else must be lower than b tolerance range
        final double bLow = b - tolerance;
        if (a <= bLow) {
            return -1;
        }
        //otherwise inside a range, so treat them as logically equal:
        return 0;    
    }    
    
    /**
     * A null result from performDebit means the debit did not happen; a non-null result is the
     * amount actually transferred. getTxnComment lets the function supply its own transaction
     * comment in place of the default.
     */
    public static interface TopUpDebitFunction {
        @Nullable
        Double performDebit(double amount);

        default Optional<String> getTxnComment() {
            return Optional.empty();
        }

    }
    
    public static @Nullable TopupAccountOnDemandPlugin.TopupResponse performTopupDebit(final TopupAccountOnDemandPlugin3 plugin, 
            final TopUpDebitFunction debitFunc,
            final double topupAmount,
            final double amountRequired,
            final String username,
            final String sharedAccount,
            final TopupAccountOnDemandPlugin.AccountType accountCharged,
            final Map<String, String> usageDetails, 
            final String txnComment) {
        logger.debug("Performing topup on demand for: {}", plugin.getClass().getSimpleName());

        // The full topupAmount is tried first, and any success returns straight away with the
        // function's comment if it has one, else txnComment.
        Double transactionAmount = debitFunc.performDebit(topupAmount);
        if (transactionAmount != null) {
            return new TopupAccountOnDemandPlugin.TopupResponse(transactionAmount, 
                    debitFunc.getTxnComment().orElse(txnComment));
        }

        // -1 marks that no fallback amount has been chosen yet.
        double newTopUpAmount = -1;
        final boolean alreadyCompleted =
                Boolean.parseBoolean(usageDetails.get("already-completed"));
        // When usage details say the job has already completed, the fallback is the external
        // credit still available, unless that credit is unlimited or unknown. For example, with 12
        // available the retry is for 12.
        if (alreadyCompleted) {
            logger.debug("Job already completed, check available credit.");
            final TopupAccountOnDemandPlugin3.AvailableCredit ac =
                    plugin.getAvailableCreditForTopUp(username, sharedAccount, accountCharged);
            if (ac != null && !ac.isUnlimited()) {
                logger.debug("Job already completed, and external balance has some balance: {}", ac.getAvailable());
                newTopUpAmount = ac.getAvailable();
            }
        }

        // Only when no fallback was chosen does it fall back to amountRequired. For example,
        // topupAmount 20 with amountRequired 5 retries with 5. An available credit of 0 counts as
        // chosen and blocks this step.
        if (newTopUpAmount < 0 && topupAmount > amountRequired) {
            // the default topup amount could not be debited, and it is more than
            // what is required
            // lets try with the required top up amount at least!
            logger.debug(
                    "User has insufficient balance for the default transfer amount. Attempting to transfer the required amount only.");
            newTopUpAmount = amountRequired;
        }

        // The retry runs only for an amount between 0 and topupAmount, so a zero balance or an
        // amount not below the original is never tried again.
        if (newTopUpAmount > 0 && newTopUpAmount < topupAmount) {
            logger.debug("User has insufficient balance for: {}. Attempting to transfer: {}", topupAmount,
                    newTopUpAmount);
            transactionAmount = debitFunc.performDebit(newTopUpAmount);
            if (transactionAmount != null) {
                return new TopupAccountOnDemandPlugin.TopupResponse(transactionAmount, 
                        debitFunc.getTxnComment().orElse(txnComment));
            }
            logger.debug("Insufficient balance for: {}", newTopUpAmount);
        }

        logger.debug("Insufficient balance for topup");
        return null;
    }
    
    public static @Nullable String retainAlphanumericASCII(final @Nullable String s) {
        if (s == null) {
            return null;
        }
        // Everything but ASCII letters and digits is removed, so "Ab-1 é2" becomes "Ab12".
        return s.replaceAll("[^A-Za-z0-9]", "");
    }
    
    public static int roundDoubleDollarsToCents(final double dollars) {
        // The tolerance is taken off before rounding up, so float noise does not add a cent. 12.34
        // becomes 1233.999 and rounds up to 1234, while 12.341 becomes 1234.099 and rounds up to
        // 1235.
        final double dollarsToRound = (dollars - DOUBLE_ROUNDING_TOLERANCE);
        return (int) Math.ceil(dollarsToRound * 100);
    }
    
    @SuppressWarnings("threadsafetyaudit")
    public static final class GroupIdMap {
        /**
         * Maps a group display name to its configured id; for a repeated group name the later pair
         * wins.
         */
        private final Map<String, String> _idmap = new HashMap<String, String>();

        /**
         * @param mapConfig a comma separated list of group:id pair. e.g. [group]:[id], [group]:[id], ...
         */
        public GroupIdMap(final String mapConfig) {
            // Pairs are trimmed around the colon. A pair with no colon or an empty id is skipped,
            // so "staff:100, guests" maps only staff to 100.
            for (final String pair : StringUtils.split(mapConfig, ',')) {
                if (StringUtils.isBlank(pair)) {
                    continue;
                }
                final String group = StringUtils.substringBefore(pair, ":").trim();
                final String id = StringUtils.substringAfter(pair, ":").trim();
                if (!id.isEmpty()) {
                    _idmap.put(group, id);
                }
            }
        }

        /**
         * Returns an id only when exactly one of the user's groups has a non-blank mapping; no
         * match, or two or more matches, gives null, even when the matches share the same id.
         */
        public @Nullable String lookupIdForUser(final User user) {
            String id = null;
            for (final Group grp : user.getGroups()) {
                final String grpid = lookupIdForGroup(grp);
                if (!StringUtils.isNotBlank(grpid)) {
                    continue;
                }
                if (id != null) {
                    // more than one group has a mapping. So the user's ID is
                    // ambiguous
                    id = null;
                    break;
                }
                id = grpid;
            }
            return id;
        }

        public @Nullable String lookupIdForGroup(final Group group) {
            return _idmap.get(group.getDisplayName());
        }
    }
    
    public static final class LogHelper {
        /**
         * Passed as the caller boundary name in the location-aware Log4jLogger calls below, in
         * place of the plain level methods.
         */
        private static final String FQCN = LogHelper.class.getName() + ".";

        public static void logInfo(final Logger log, final String msg) {
            // The null is cast so that the three-argument overload is chosen, not the varargs
            // template one.
            logInfo(log, msg, (ApplicationLogManager) null);
        }

        public static void logInfo(final Logger log, final String template, final Object... args) {
            // Templates use String.format placeholders such as %s, not SLF4J braces.
            final String msg = String.format(template, args);
            logInfo(log, msg);
        }

        public static void logInfo(final Logger log, final String msg, final @Nullable ApplicationLogManager appLog) {
            if (log.getClass().getName().equals(CLASS_NAME_SLF4J_LOG4JLOGGER)) {
                ((Log4jLogger)log).log(null, FQCN, LocationAwareLogger.INFO_INT, msg, null, null);
            } else {
                log.info(msg);
            }
            // Info messages go to EventLog with no prefix; debug, warn and error messages are
            // prefixed with their level.
            getEventLog().logEvent(msg);
        }

        public static void logInfo(final Logger log, final String template, final @Nullable ApplicationLogManager appLog,
                final Object... args) {
            final String msg = String.format(template, args);
            logInfo(log, msg, appLog);
        }
        
        public static void logDebug(final Logger log, final String msg) {
            // When debug is off, nothing is written to either the logger or EventLog.
            if (log.isDebugEnabled()) {
                if (log.getClass().getName().equals(CLASS_NAME_SLF4J_LOG4JLOGGER)) {
                    ((Log4jLogger)log).log(null, FQCN, LocationAwareLogger.DEBUG_INT, msg, null, null);
                } else {
                    log.debug(msg);
                }
                getEventLog().logEvent("DEBUG: " + msg);
            }
        }
        
        public static void logDebug(final Logger log, final String template, final Object... args) {
            // Checking the level first avoids the cost of formatting a message that would be
            // dropped.
            if (log.isDebugEnabled()) {
                final String msg = String.format(template, args);
                logDebug(log, msg);
            }
        }        

        public static void logWarn(final Logger log, final String msg) {
            // The null is cast so that the four-argument overload is chosen, not the varargs
            // template one; logError below does the same.
            logWarn(log, msg, (Throwable) null, null);
        }

        public static void logWarn(final Logger log, final String template, final Object... args) {
            final String msg = String.format(template, args);
            logWarn(log, msg);
        }

        public static void logWarn(final Logger log, final String msg, final @Nullable Throwable t,
                final @Nullable ApplicationLogManager appLog) {
            if (log.getClass().getName().equals(CLASS_NAME_SLF4J_LOG4JLOGGER)) {
                ((Log4jLogger)log).log(null, FQCN, LocationAwareLogger.WARN_INT, msg, null, t);
            } else {
                log.warn(msg, t);
            }
            getEventLog().logEvent("WARN: " + msg);
            // Without an ApplicationLogManager the warning goes only to the logger and EventLog.
            // With one, it is also written at WARNING level with a "Payment gateway: " prefix.
            if (appLog == null) {
                return;
            }
            appLog.logRaw(null, ApplicationLogLevelEnum.WARNING, "Payment gateway: " + msg);
        }

        public static void logWarn(final Logger log, final String template, final @Nullable Throwable t,
                final @Nullable ApplicationLogManager appLog, final Object... args) {
            final String msg = String.format(template, args);
            logWarn(log, msg, t, appLog);
        }

        public static void logError(final Logger log, final String msg) {
            logError(log, msg, (Throwable) null, null);
        }

        public static void logError(final Logger log, final String template, final Object... args) {
            final String msg = String.format(template, args);
            logError(log, msg);
        }

        public static void logError(final Logger log, final String msg, final @Nullable Throwable t,
                final @Nullable ApplicationLogManager appLog) {
            if (log.getClass().getName().equals(CLASS_NAME_SLF4J_LOG4JLOGGER)) {
                ((Log4jLogger)log).log(null, FQCN, LocationAwareLogger.ERROR_INT, msg, null, t);
            } else {
                log.error(msg, t);
            }
            getEventLog().logEvent("ERROR: " + msg);
            // Errors also go to the application log at ERROR level when a manager is passed, with
            // the same prefix as warnings.
            if (appLog == null) {
                return;
            }
            appLog.logRaw(null, ApplicationLogLevelEnum.ERROR, "Payment gateway: " + msg);
        }

        public static void logError(final Logger log, final String template, final @Nullable Throwable t,
                final @Nullable ApplicationLogManager appLog, final Object... args) {
            final String msg = String.format(template, args);
            logError(log, msg, t, appLog);
        }

        private static EventLog getEventLog() {
            return EventLog.getInstance();
        }

        private LogHelper() {
            super();
        }        
    }        
    
    private GatewayUtils() {
        super();
    }    
}
