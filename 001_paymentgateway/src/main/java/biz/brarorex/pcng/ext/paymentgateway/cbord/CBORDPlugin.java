/*
 * Connects the payment gateway to CBORD. It validates the cbord.* settings, resolves a user's
 * CBORD card/ID number through CBORDUserIDLookup, and runs sales and patron inquiries over one
 * shared CBORDManagedConnection created on first use. Settings are read from GatewayConfig on each
 * call, and deductCredit and patronInquiry re-run isConfigured before every request. The remaining
 * methods answer enablement, mode, page, group-access and licence questions from the same
 * settings. The user, log, credit and licence services come from the Spring context, which
 * setApplicationContext must supply first.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.CreditUtilities;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

public class CBORDPlugin implements SpringContextPlugin, EnableablePlugin, UserLinkPlugin {

  private static final Log logger = LogFactory.getLog(CBORDPlugin.class);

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

  /**
   * Accepted values of cbord.mode, compared after trimming and upper-casing, so " both " counts as
   * BOTH.
   */
  public static final String MODE_MANUAL = "MANUAL";
  public static final String MODE_ON_DEMAND = "ON_DEMAND";
  public static final String MODE_BOTH = "BOTH";

  private ApplicationContext _ctx;
  private CBORDUserIDLookup _idLookup = new CBORDUserIDLookup();
  /**
   * Null until connectIfRequired builds it; from then on every request shares this instance.
   */
  private volatile CBORDManagedConnection _conn;

  /**
   * Returns null when every check passes; otherwise it returns the message for the first failing
   * check, which is also written to the event log.
   */
  public String isConfigured() {

    final GatewayConfig conf = GatewayConfig.getInstance();
    final String errorSuffix = "  Please check the payment gateway config file.";

    if (StringUtils.isBlank(conf.getString(CONFIG_SERVER))) {
      EventLog.getInstance().logEvent("CBORD server address not provided.");
      return "Configuration problem - CBORD server address not provided." + errorSuffix;
    }

    if (StringUtils.isBlank(conf.getString(CONFIG_TERMINAL_ADDRESS))) {
      EventLog.getInstance().logEvent("CBORD terminal address not provided.");
      return "Configuration problem - CBORD terminal address not provided." + errorSuffix;
    }

    // Only checks that the trimmed value parses as an int.
    String s = StringUtils.trimToEmpty(conf.getString(CONFIG_PORT));
    try {
      Integer.parseInt(s);
    } catch (Exception nfe) {
      EventLog.getInstance().logEvent("CBORD port not valid.");
      return "Configuration problem - CBORD port not valid." + errorSuffix;
    }

    s = StringUtils.trimToEmpty(conf.getString(CONFIG_MODE)).toUpperCase(Locale.US);
    // Here an unknown mode is a configuration error, while isManualTransferEnabled and
    // isOnDemandTransferEnabled simply treat it as off.
    if (StringUtils.isBlank(s) || (!s.equals(MODE_ON_DEMAND) && !s.equals(MODE_MANUAL) && !s.equals(MODE_BOTH))) {
      s = "Invalid CBORD module mode.  Must be " + MODE_MANUAL + ", " + MODE_ON_DEMAND + " or " + MODE_BOTH;
      EventLog.getInstance().logEvent(s);
      return "Configuration problem - " + s + errorSuffix;
    }


    s = StringUtils.trimToEmpty(conf.getString(CONFIG_TENDER_NUMBER));
    int i;
    try {
      // A value that does not parse becomes -1 so it fails the range check; e.g. "3" passes, while
      // "0", "10" and "x" fail.
      i = Integer.parseInt(s);
    } catch (Exception nfe) {
      i = -1;
    }
    if (i < 1 || i > 9) {
      EventLog.getInstance().logEvent("CBORD tender number '" + s + "' not valid (must be a number between 1 and 9).");
      return "Configuration problem - CBORD tender number '" + s + "' not valid (must be a number between 1 and 9)." + errorSuffix;
    }

    // Only presence is checked; the amounts themselves are not parsed here.
    if (StringUtils.isBlank(conf.getString(CONFIG_ALLOWED_AMOUNTS))) {
      EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
      return "Configuration problem. Must specify at least one allowed payment amount." + errorSuffix;
    }

    s = _idLookup.isConfigured();
    if (s != null) {
      EventLog.getInstance().logEvent(s);
      return s + errorSuffix;
    }

    return null;
  }

  /**
   * Synchronized so concurrent first requests build just one managed connection, whose constructor
   * starts its checker thread and which waits at most 10 s per request. Settings are read only
   * here, so later changes to host, port or terminal address do not reach an existing connection.
   */
  private synchronized void connectIfRequired() throws IOException {
    if (_conn == null) {
      final GatewayConfig conf = GatewayConfig.getInstance();
      _conn = new CBORDManagedConnection(conf.getString(CONFIG_SERVER),
          conf.getInteger(CONFIG_PORT),
          conf.getString(CONFIG_TERMINAL_ADDRESS),
          10);
    }
  }

  /**
   * Steps: config check, user lookup by name, card/ID lookup, connect, then a sale for the
   * configured tender number with an empty transaction number. A success is logged as a
   * transaction. A refusal is logged as a warning and returned. An exception, such as a lock or
   * connection timeout, is logged as an error and turned into a failed response.
   */
  public CBORDResponse<CBORDConnection.TransactionInfo> deductCredit(String userName, double amount) {

    final String configError = isConfigured();
    if (configError != null) {
      return new CBORDResponse<CBORDConnection.TransactionInfo>(false, configError);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("CBORD transaction - username: " + userName + ", amount: " + amount);
    }
    User user = getUserManager().getUser(userName);
    if (null == user) {
      return new CBORDResponse<CBORDConnection.TransactionInfo>(false, "Cannot find user with username: " + userName);
    }

    try {
      String cardId = _idLookup.getCBORDCardIdNumber(user, getAppLogManager());
      if (StringUtils.isBlank(cardId)) {
        return new CBORDResponse<CBORDConnection.TransactionInfo>(false, "Unable to determine user's CBORD CARD/ID number.");
      }
      connectIfRequired();

      // isConfigured has just confirmed this is between 1 and 9.
      int tn = GatewayConfig.getInstance().getInteger(CONFIG_TENDER_NUMBER);
      final CBORDResponse<CBORDConnection.TransactionInfo> r = _conn.performSale(cardId, tn, amount, "");
      if (r.isSuccess()) {
        EventLog.getInstance().logTransaction(userName, "", amount, "CBORD");
      } else {
        final String errMsg = "Unable to deduct credit from CBORD for user: " + userName + ", amount: " + formatBalance(amount) + ". Message: " + r.getErrorMessage();
        EventLog.getInstance().logEvent(errMsg);
        getAppLogManager().logRaw("", ApplicationLogLevelEnum.WARNING, errMsg);
      }
      return r;

    } catch (Exception e) {
      final String errMsg = "Unable to deduct credit from CBORD for: " + user.getUserName() + ", amount: " + formatBalance(amount) + ". " + e.getMessage();
      logger.error(errMsg, e);
      EventLog.getInstance().logEvent(errMsg);
      getAppLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, errMsg);
      return new CBORDResponse<CBORDConnection.TransactionInfo>(false, "Error occured performing CBORD transaction: " + e.getMessage());
    }
  }



  /**
   * Same steps as deductCredit but without the username lookup; user must be non-null, since its
   * name is read for logging.
   */
  public CBORDResponse<CBORDConnection.PatronInfo> patronInquiry(User user) {

    final String configError = isConfigured();
    if (configError != null) {
      return new CBORDResponse<CBORDConnection.PatronInfo>(false, configError);
    }

    try {
      String cardId = _idLookup.getCBORDCardIdNumber(user, getAppLogManager());
      logger.debug("Card/id for user " + user.getUserName() + " resolved to: " + cardId);
      if (StringUtils.isBlank(cardId)) {
        return new CBORDResponse<CBORDConnection.PatronInfo>(false, "Unable to determine user's CBORD CARD/ID number.");
      }
      connectIfRequired();

      return _conn.patronInquiry(cardId);

    } catch (Exception e) {
      EventLog.getInstance().logEvent("Unable to determine CBORD info for user " + user.getUserName() + " Error: " + e.getMessage());
      logger.error("Unable to lookup user: " + user.getUserName() + " in CBORD. " + e.getMessage(), e);
      return new CBORDResponse<CBORDConnection.PatronInfo>(false, "Error occured retrieving user info: " + e.getMessage());
    }
  }

  /**
   * Tender numbers start at 1 and the balance list at 0, so tender 3 reads index 2; a null info
   * gives null.
   */
  public Double getAvailableBalance(CBORDConnection.PatronInfo info) {
    if (info == null) {
      return null;
    }
    int tn = GatewayConfig.getInstance().getInteger(CONFIG_TENDER_NUMBER);
    return info.getAccountBalances().get(tn - 1);
  }


  public boolean isPluginEnabled() {
    // An unset setting reads as null and counts as disabled.
    final Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
    return enabled != null && enabled;
  }

  /**
   * BOTH turns on manual as well as on-demand transfers; any other or unset value turns this off.
   */
  public boolean isManualTransferEnabled() {
    final String modeStr = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_MODE)).toUpperCase(Locale.US);

    if (modeStr.equals(MODE_MANUAL) || modeStr.equals(MODE_BOTH)) {
      return true;
    }
    return false;
  }

  public boolean isOnDemandTransferEnabled() {
    final String modeStr = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_MODE)).toUpperCase(Locale.US);

    if (modeStr.equals(MODE_ON_DEMAND) || modeStr.equals(MODE_BOTH)) {
      return true;
    }
    return false;
  }

  /**
   * Returns the single page name when the user may use manual transfers, otherwise null rather
   * than an empty list.
   */
  public List<String> additionalPages(final String username) {
    if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username)) {
      return Arrays.asList("ExtnCBORD");
    }
    return null;
  }

  /**
   * Group membership is checked against the cbord.manual.allowed-groups setting by GatewayUtils.
   */
  public boolean isManualTransferAccessibleByUser(String username) {
    if (!isPluginEnabled()) {
      return false;
    }
    return GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_ALLOWED_GROUPS, getUserManager());
  }


  /**
   * Formats amounts for log messages through the creditUtilities bean.
   */
  private String formatBalance(final double amount) {
    final CreditUtilities cu = (CreditUtilities) getApplicationContext().getBean("creditUtilities", CreditUtilities.class);
    return cu.formatBalance(amount, null);
  }

  private UserManager getUserManager() {
    return (UserManager) getApplicationContext().getBean("userManager", UserManager.class);
  }

  private ApplicationLogManager getAppLogManager() {
    return (ApplicationLogManager) getApplicationContext().getBean("applicationLogManager", ApplicationLogManager.class);
  }

  /**
   * The licence is checked for the payment-gateways-cbord feature key.
   */
  public boolean isLicensed() {
    final LicenseManager lm = (LicenseManager) getApplicationContext().getBean("licenseManager", LicenseManager.class);
    return GatewayUtils.isLicensed(lm, "payment-gateways-cbord");
  }

  /**
   * A blank or unset setting falls back to the built-in generic message.
   */
  public String getUserErrorMessage() {
    final String userError = StringUtils.trimToEmpty(GatewayConfig.getInstance().getString(CONFIG_USER_ERROR));
    if (StringUtils.isNotBlank(userError)) {
      return userError;
    }
    return "An error has occurred, please try again. If you continue to receive this error please contact the network administrator.";
  }

  /**
   * Synchronized on the plugin, the same monitor that connectIfRequired uses.
   */
  public synchronized void setApplicationContext(ApplicationContext ctx) {

    this._ctx = ctx;
  }

  public synchronized ApplicationContext getApplicationContext() {

    return this._ctx;
  }
}
