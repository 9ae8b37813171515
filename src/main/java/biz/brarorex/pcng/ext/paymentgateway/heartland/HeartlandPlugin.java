package biz.brarorex.pcng.ext.paymentgateway.heartland;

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

import com.papercut.server.lang.service.ServiceException;

import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * Heartland plugin. Provide balance queries, debit transactions to Heartland
 * payment gateway.
 *
 */
public class HeartlandPlugin implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin {

  private static final Log logger = LogFactory.getLog(HeartlandPlugin.class);
  private static final String PAYMENT_GATEWAY_PAGE_NAME = "ExtnHeartland";
  /**
   * In dollars. It is taken off before rounding up to whole cents, so floating point error does
   * not add a cent.
   */
  private static final double ROUNDING_TOLERANCE = 0.00001;

  private static final String TRANSACTION_SOURCE_NAME = "Heartland";
  private static final String CONFIG_PREFIX = "heartland.";
  private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";

  private static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO = CONFIG_PREFIX + "only-allow-accumulation-up-to";
  private static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE = CONFIG_PREFIX + "only-allow-accumulation-up-to-message";

  private static final String CONFIG_BALANCE_DISPLAY_PREFIX = CONFIG_PREFIX + "balance-display.";
  private static final String CONFIG_BALANCE_DISPLAY_ENABLED = CONFIG_BALANCE_DISPLAY_PREFIX + "enabled";
  private static final String CONFIG_BALANCE_DISPLAY_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "label";
  private static final String CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_PREFIX = CONFIG_BALANCE_DISPLAY_PREFIX + "available-credit.";
  private static final String CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL = CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_PREFIX + "label";

  private static final String CONFIG_SERVER_PREFIX = CONFIG_PREFIX + "server.";
  private static final String CONFIG_SERVER_HOST = CONFIG_SERVER_PREFIX + "host";
  private static final String CONFIG_SERVER_PORT = CONFIG_SERVER_PREFIX + "port";
  private static final String CONFIG_SERVER_SSL = CONFIG_SERVER_PREFIX + "ssl";
  private static final String CONFIG_SERVER_LOAD_BALANCER = CONFIG_SERVER_PREFIX + "load-balancer";

  private static final String CONFIG_SERVER_CONNECT_TIMEOUT = CONFIG_SERVER_PREFIX + "connect-timeout";
  private static final String CONFIG_SERVER_READ_TIMEOUT = CONFIG_SERVER_PREFIX + "read-timeout";
  private static final String CONFIG_SERVER_RECEIVE_TIMEOUT = CONFIG_SERVER_PREFIX + "receive-timeout";
  private static final String CONFIG_NO_ID_DEFINED_MESSAGE = CONFIG_PREFIX + "no-id-defined";
  private static final String CONFIG_TERMINAL_ID = CONFIG_PREFIX + "terminal-id";

  private static final String CONFIG_MANUAL_PREFIX = CONFIG_PREFIX + "manual-transfer.";
  private static final String CONFIG_MANUAL_TRANSFER_ENABLED = CONFIG_MANUAL_PREFIX + "enabled";
  private static final String CONFIG_MANUAL_TRANSFER_PAGE_TITLE = CONFIG_MANUAL_PREFIX + "page.title";
  private static final String CONFIG_MANUAL_TRANSFER_PAGE_HEADING = CONFIG_MANUAL_PREFIX + "page.heading";
  private static final String CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT = CONFIG_MANUAL_PREFIX + "transaction-comment";
  protected static final String CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS = CONFIG_MANUAL_PREFIX + "allowed-amounts";
  private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS = CONFIG_MANUAL_PREFIX + "allowed-groups";
  private static final String CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE = CONFIG_MANUAL_PREFIX + "user-error-message";

  private static final String CONFIG_ON_DEMAND_PREFIX = CONFIG_PREFIX + "on-demand-transfer.";
  private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED = CONFIG_ON_DEMAND_PREFIX + "enabled";
  private static final String CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "default-transfer-amount";
  private static final String CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "max-transfer-amount";
  private static final String CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = CONFIG_ON_DEMAND_PREFIX + "transaction-comment";
  private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS = CONFIG_ON_DEMAND_PREFIX + "enabled-groups";

  private static final String DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT = "Funds added from Heartland";
  private static final String DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = "Automatic transfer from Heartland";

  /**
   * Milliseconds. These are used when a timeout setting is missing or not a whole number.
   */
  private static final int DEFAULT_SERVER_CONNECT_TIMEOUT = 3000;
  private static final int DEFAULT_SERVER_READ_TIMEOUT = 2000;
  private static final int DEFAULT_SERVER_RECEIVE_TIMEOUT = 4000;

  @CheckForNull
  @Override
  public String getIsConfigured() {

    final String errorPrefix = "Configuration problem: ";
    final String errorSuffix = "  Please check the payment gateway config file.";

    // Validate connection config (will throw exception on validation failure)
    try {
      // Called only for its exceptions: a port that cannot be read, or a missing host or port.
      getConnectionConfig();
    } catch (Exception e) {
      return errorPrefix + e.getMessage() + errorSuffix;
    }

    // Validate allowed amounts config
    try {
      // Called first only to catch a list that does not parse. The size check below reads the list
      // again.
      getManualTransferAllowedAmounts();
    } catch (Exception e) {
      final String errorMsg = "Allowed amounts setting uses the wrong format.";
      EventLog.getInstance().logEvent(errorMsg);
      return errorPrefix + errorMsg + errorSuffix;
    }

    // There needs to be at least one allowed amount.

    if (getManualTransferAllowedAmounts().size() == 0) {
      final String errorMsg = "Must specify at least one allowed payment amount.";
      EventLog.getInstance().logEvent(errorMsg);
      return errorPrefix + errorMsg + errorSuffix;
    }

    // Validate on demand transfer options
    if (isOnDemandTransferEnabled()) {
      // A value that does not parse counts as missing, because the getter logs the error and
      // returns null.
      if (getOnDemandTransferDefaultTransferAmount() == null) {
        final String errorMsg = "If on-demand transfers is enabled a default transfer amount must be specified.";
        EventLog.getInstance().logEvent(errorMsg);
        return errorPrefix + errorMsg + errorSuffix;
      }
      if (getOnDemandTransferMaxTransferAmount() == null) {
        final String errorMsg = "If on-demand transfers is enabled a max transfer amount must be specified.";
        EventLog.getInstance().logEvent(errorMsg);
        return errorPrefix + errorMsg + errorSuffix;
      }
    }

    // Check the card lookup configuration
    try {
      // The card lookup message already ends with its own advice, so it is returned without the
      // prefix and suffix.
      _cardLookup.checkConfiguration();
    } catch (ConfigurationException ce) {
      logger.error(ce.getMessage());
      EventLog.getInstance().logEvent(ce.getMessage());
      return ce.getMessage();
    }

    // Return null to indicate configuration is good.
    return null;
  }

  /**
   * Get balance on Heartland account.
   *
   * @return balance response, unsuccessful if there is no account.
   */
  public TransactionResponse getBalance(User user) {

    // A null account means either no card number or an unrecognised account format.
    final HeartlandAccount account = getCardLookup().getAccount(user);
    final String pin;
    if (account == null) {
      return new TransactionResponse(false, -1, "Heartland Account number is not present", 0.00);
    }
    pin = getCardLookup().getPin(user);
    return getBalance(account, pin);
  }

  protected TransactionResponse getBalance(HeartlandAccount account,
      String pin) {

    final String msg = "Attempting balance inquiry for account: " +
        account +
        ", pin: " +
        maskPin(pin);
    logger.debug(msg);
    getEventLog().logEvent(msg);

    // Up to five attempts in all. Each attempt is a new request with its own sequence number.
    int attempts = 1;
    final int maxAttempts = 5;
    final int dupBalanceDelayMillis = 1000; //one second wait
    TransactionResponse response;
    try {
      do {
        response = getConnectionManager().getBalance(account, pin);
        if (response.isSuccess() || !"DUP TRANS".equalsIgnoreCase(response.getMessage())) {
          break;// only a duplicate transaction is retried
        }
        try {
          logger.debug("Received Duplicate Transaction for balance query "
              + " (attempt " + attempts + " with new transaction)"
              + " - sleep for " + dupBalanceDelayMillis
              + " millis before retrying");

          // If the thread is interrupted, later sleeps return at once, so the remaining retries
          // are sent without a pause.
          Thread.sleep(dupBalanceDelayMillis);
        } catch (InterruptedException ex) {
          // Restore the interrupted status
          Thread.currentThread().interrupt();
        }
      } while (++attempts <= maxAttempts);
    } catch (Exception e) {
      // Errors from creating the connection manager, including configuration errors, come back as
      // an unsuccessful response with status -1.
      return new TransactionResponse(false, -1, e.getMessage(), 0.00);
    }

    final String msg1 = "Balance inquiry for account " +
        account +
        ", pin " +
        maskPin(pin) +
        ": " +
        response;
    if (response.isSuccess()) {
      logger.debug(msg1);
    } else {
      logger.error(msg1);
    }
    getEventLog().logEvent(msg1);
    return response;
  }

  public TransactionResponse performDebit(User user,
      double amount) {
    final HeartlandAccount account = getCardLookup().getAccount(user);
    final String pin;
    if (account == null) {
      return new TransactionResponse(false, -1, "Heartland Account number is not present", 0.00);
    }
    pin = getCardLookup().getPin(user);
    return performDebit(account, pin, amount);
  }

  /**
   * Perform a debit transaction on Heartland Account.
   *
   * @param account account number
   * @param pin pin for the account if present, null otherwise.
   * @param amount in dollars
   * @return transaction response
   */
  protected TransactionResponse performDebit(HeartlandAccount account,
      String pin,
      double amount) {

    // For example, 1.10 dollars becomes 110 cents. See roundDoubleDollarsToCents.
    final int amountCents = roundDoubleDollarsToCents(amount);
    // Each debit gets a new order id, which goes into the transaction log on success.
    final String orderId = getNextOrderId();

    final TransactionResponse response;

    final String msg = "Attempting debit transaction for account: " +
        account +
        ", pin: " +
        maskPin(pin) +
        ", amount: " +
        amountCents;
    logger.debug(msg);
    getEventLog().logEvent(msg);
    try {
      // A debit is sent once. Unlike a balance query, it is not retried on a duplicate reply.
      response = getConnectionManager().performDebit(account, pin, amountCents, orderId);
    } catch (Exception e) {
      return new TransactionResponse(false, -1, e.getMessage(), 0.00);
    }

    final String msg1 = "Transaction for account " +
        account +
        ", pin " +
        maskPin(pin) +
        ": " +
        response;

    if (response.isSuccess()) {
      logger.debug(msg1);
    } else {
      logger.error(msg1);
    }
    getEventLog().logEvent(msg1);
    // Only a successful debit is logged as a transaction, with the dollar amount as given rather
    // than the rounded cents.
    if (response.isSuccess()) {
      getEventLog()
          .logTransaction(account.toString(), orderId, amount, TRANSACTION_SOURCE_NAME);
    }
    return response;
  }

  /**
   * Hide the pin value so it is never written to the logs.
   */
  private static String maskPin(String pin) {
    // A null pin stays null, so the log still shows whether a pin was used.
    return pin == null ? null : "****";
  }

  /**
   * Return true if balance display is enabled.
   *
   * @return true if enabled.
   */
  public boolean isBalanceDisplayEnabled() {
    return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_BALANCE_DISPLAY_ENABLED));
  }

  /**
   * Get display label for the balance.
   *
   * @return display label, never null
   */
  public String getBalanceDisplayLabel() {
    return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_LABEL));
  }

  /**
   * Get label to indicate the cost of any balance display above a users print
   * quota, often labelled as 'Available credit'.
   *
   * @return available credit label, never null
   */
  public String getBalanceDisplayAvailableCreditLabel() {
    return StringUtils.trimToEmpty(getGatewayConfig()
        .getString(CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL));
  }

  /**
   * Get server connection parameters from config file.
   *
   * @throws Exception if the server port is invalid
   */
  private static HeartlandConnectionConfig getConnectionConfig()
      throws Exception {
    final GatewayConfig gc = getGatewayConfig();
    // Blank becomes null, which HeartlandConnectionConfig rejects.
    final String serverHost = StringUtils.trimToNull(gc.getString(CONFIG_SERVER_HOST));

    Integer serverPort;
    try {
      // A value getInteger cannot read gets the same message HeartlandConnectionConfig gives for a
      // missing or out of range port.
      serverPort = gc.getInteger(CONFIG_SERVER_PORT);
    } catch (Exception e) {
      throw new Exception("Heartland server port is required and must be a port number (" + CONFIG_SERVER_PORT +
          ")");
    }
    final boolean ssl = BooleanUtils.isTrue(gc.getBoolean(CONFIG_SERVER_SSL));
    // Missing or non-numeric timeouts fall back to the defaults.
    final int socketConnectTimeoutMS = NumberUtils.toInt(gc.getString(CONFIG_SERVER_CONNECT_TIMEOUT),
        DEFAULT_SERVER_CONNECT_TIMEOUT);
    final int socketReadTimeoutMS = NumberUtils.toInt(gc.getString(CONFIG_SERVER_READ_TIMEOUT),
        DEFAULT_SERVER_READ_TIMEOUT);
    final int messageReceiveTimeoutMS = NumberUtils.toInt(gc.getString(CONFIG_SERVER_RECEIVE_TIMEOUT),
        DEFAULT_SERVER_RECEIVE_TIMEOUT);
    final boolean isLoadBalancer = BooleanUtils.isTrue(gc.getBoolean(CONFIG_SERVER_LOAD_BALANCER));

    return new HeartlandConnectionConfig(serverHost,
        serverPort,
        ssl,
        socketConnectTimeoutMS,
        socketReadTimeoutMS,
        messageReceiveTimeoutMS,
        isLoadBalancer);
  }

  /**
   * Get the Heartland terminal address from config.
   *
   * @return terminal ID integer
   */
  private static int getTerminalId() {
    return getGatewayConfig().getInteger(CONFIG_TERMINAL_ID);
  }

  /**
   * Return true if manual transfer is enabled.
   *
   * @return true if enabled.
   */
  public boolean isManualTransferEnabled() {
    return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_ENABLED));
  }

  /**
   * Page title for the manual transfer web page.
   *
   * @return page title (nullable)
   */
  @CheckForNull
  public String getManualTransferPageTitle() {
    return getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_TITLE);
  }

  /**
   * Page heading for the manual transfer web page.
   *
   * @return page heading (never null)
   */
  public String getManualTransferPageHeading() {
    return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_HEADING));
  }

  /**
   * Get manual payment transfer transaction comment.
   *
   * @return transaction comment, never null
   */
  public String getManualTransferTransactionComment() {
    String txnComment = StringUtils.trimToNull(getGatewayConfig()
        .getString(CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT));
    if (txnComment == null) {
      txnComment = DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT;
    }

    // Without a licence, the not licensed message is added to every transaction comment.
    if (!isLicensed()) {
      txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
    }

    return txnComment;
  }

  /**
   * Get manual payment allowed amounts.
   *
   * @return double list of allowed amounts, never null
   */
  public List<Double> getManualTransferAllowedAmounts() {
    return getGatewayConfig().getDoubleList(CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS);
  }

  /**
   * Return true if login has access to the manual transfer page.
   *
   * @param username the username to check.
   * @return true if they have access.
   */
  public boolean isManualTransferAccessibleByUser(String username) {
    // A disabled plugin refuses access before any group check.
    if (!isPluginEnabled()) {
      return false;
    }

    return GatewayUtils.isAccessibleByUser(username,
        CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS,
        getUserManager());
  }

  /**
   * Return error message for the end user. Should be generic and avoid details
   * of the actual reason.
   *
   * @return error message, never null
   */
  public String getManualTransferUserErrorMessage() {
    String userError = StringUtils.trimToNull(GatewayConfig.getInstance()
        .getString(CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE));
    if (userError == null) {
      userError =
          "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.";
    }
    return userError;
  }

  /**
   * Return the error message for the case where no ID
   *
   * @return error message, never null
   */
  public String getNoIdDefinedMessage() {
    String noIdError =
        StringUtils.trimToNull(GatewayConfig.getInstance().getString(
        CONFIG_NO_ID_DEFINED_MESSAGE));
    if (noIdError == null) {
      noIdError =
          "This service is currently not available as your login is not yet associated with a Heartland account. "
          + "Please contact a network administrator for assistance. (Reason: no card/id defined.)";
    }
    return noIdError;
  }

  /**
   * Get the allowable limit for user accumulation
   *
   * @return Double value or null if no limit set
   */
  public Double getOnlyAllowAccumulationUpTo() {
    Double amount = null;
    try {
      // A value that does not parse is logged and treated the same as no limit.
      amount = getGatewayConfig().getDouble(CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO);
    } catch (Exception e) {
      logger.error("Invalid accumulation up to amount.", e);
    }
    return amount;
  }

  /**
   * Get message displayed when user credit accumulation limit exceeded
   *
   * @return String message or null if no message set
   */
  public String getOnlyAllowAccumulationUpToMessage() {
    return getGatewayConfig()
        .getString(CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE);
  }

  /**
   * Return true if on demand transfer is enabled.
   *
   * @return true if enabled.
   */
  public boolean isOnDemandTransferEnabled() {
    return BooleanUtils.isTrue(getGatewayConfig().getBoolean(
        CONFIG_ON_DEMAND_TRANSFER_ENABLED));
  }

  /**
   * Get default transfer amount for on demand transfers
   *
   * @return transfer amount or null if not valid.
   */
  @Nullable
  public Double getOnDemandTransferDefaultTransferAmount() {
    Double amount = null;
    try {
      amount = getGatewayConfig().getDouble(CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT);
    } catch (Exception e) {
      logger.error("Invalid on-demand transfer default transfer amount.", e);
    }
    return amount;
  }

  /**
   * Get max transfer amount for on demand transfers
   *
   * @return max on demand transfer amount or null if not valid
   */
  @Nullable
  public Double getOnDemandTransferMaxTransferAmount() {
    Double amount = null;
    try {
      amount = getGatewayConfig().getDouble(CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT);
    } catch (Exception e) {
      logger.error("Invalid on-demand transfer max transfer amount.", e);
    }
    return amount;
  }

  /**
   * Get on demand payment transfer transaction comment.
   *
   * @return transaction comment, never null
   */
  public String getOnDemandTransferTransactionComment() {
    String txnComment = StringUtils.trimToNull(getGatewayConfig()
        .getString(CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT));
    if (txnComment == null) {
      txnComment = DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT;
    }

    if (!isLicensed()) {
      txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
    }

    return txnComment;
  }

  /**
   * Return true if on demand transfer is enabled for the given user.
   *
   * @param username to check.
   * @return true if enabled for that user
   */
  public boolean isOnDemandTransferEnabledForUser(String username) {
    if (!isPluginEnabled()) {
      return false;
    }

    if (!isOnDemandTransferEnabled()) {
      return false;
    }

    return GatewayUtils.isAccessibleByUser(username,
        CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS,
        getUserManager());

  }

  private String getNextOrderId() {
    return String.valueOf(CreditCardGatewayPlugin.getUniqueOrderID());
  }

  /**
   * Round double dollar amout to cents.
   *
   * @param dollars
   * @return rounded amout
   */
  public static int roundDoubleDollarsToCents(double dollars) {
    // Take off tolerance amount before rounding up.
    double dollarsToRound = dollars - ROUNDING_TOLERANCE;
    // 1.10 * 100 is 110.00000000000001 in floating point and would round up to 111. With the
    // tolerance, 1.09999 * 100 = 109.999 rounds up to 110. A real fraction of a cent still rounds
    // up: 1.501 gives 151.
    return (int) Math.ceil(dollarsToRound * 100);
  }

  /**
   * Return true if the plugin is licensed.
   *
   * @return true if license present.
   */
  public boolean isLicensed() {
    return GatewayUtils.isLicensed(getLicenceManager(),
        "payment-gateways-heartland");
  }

  public boolean isPluginEnabled() {
    final Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
    // Unset counts as disabled.
    return (enabled != null) && enabled;
  }

  public List<String> additionalPages(String username) {
    if (isPluginEnabled() && isManualTransferEnabled()
        && isManualTransferAccessibleByUser(username)) {
      return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
    }

    // With no extra pages, this returns null rather than an empty list.
    return null;
  }

  @Nullable
  private volatile ApplicationContext _ctx;

  @Nullable
  private final HeartlandCardLookup _cardLookup = new HeartlandCardLookup();

  /**
   * Use lazy initialisation for the ConnectionManager as the configuration
   * needs to be checked on first use.
   */
  @Nullable
  private volatile HeartlandConnectionManagement _connectionManager;

  public synchronized ApplicationContext getApplicationContext() {
    return _ctx;
  }

  @Override
  public void setApplicationContext(ApplicationContext ctx) {
    _ctx = ctx;
    // The card lookup gets the same context.
    getCardLookup().setApplicationContext(ctx);
  }

  private HeartlandCardLookup getCardLookup() {
    if (_cardLookup == null) {
      throw new ServiceException("Heartland payment gateway not fully configured");
    }
    return _cardLookup;
  }

  /**
   * Get connection to Heartland server. Handles the lazy initialization.
   *
   * @throws Exception if configuration invalid
   */
  private synchronized HeartlandConnectionManagement getConnectionManager()
      throws Exception {

    // The manager is created once, under this object's lock. If the check or a manager constructor
    // throws, the field stays null and the next call tries again.
    if (_connectionManager == null) {
      // Check the connection setting are good before creating the connection.
      final String configError = getIsConfigured();
      if (configError != null) {
        logger.error(configError);
        // Callers of the transaction methods receive this as an unsuccessful response carrying the
        // message.
        throw new ConfigurationException(configError);
      }

      // Get config details for connecting to server
      final HeartlandConnectionConfig config;
      try {
        config = getConnectionConfig();
      } catch (Exception e) {
        final String errorMsg = "Heartland plugin not fully configured: " + e.getMessage();
        logger.error(errorMsg, e);
        throw new ConfigurationException(errorMsg);
      }

      //pick a type of manager
      if (config.isLoadBalancer()) {
        // Both manager constructors read the DSN from the server, so the first transaction waits
        // for that exchange as well.
        _connectionManager = new HeartlandMultiConnectionManager(config,
            getTerminalId());
      } else {
        _connectionManager = new HeartlandConnectionManager(config,
            getTerminalId());
      }
    }
    return _connectionManager;
  }

  private static EventLog getEventLog() {
    return EventLog.getInstance();
  }

  private static GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

  private LicenseManager getLicenceManager() {
    // Needs setApplicationContext to have been called first.
    return getApplicationContext().getBean("licenseManager", LicenseManager.class);
  }

  private UserManager getUserManager() {
    return getApplicationContext().getBean("userManager", UserManager.class);
  }

}
