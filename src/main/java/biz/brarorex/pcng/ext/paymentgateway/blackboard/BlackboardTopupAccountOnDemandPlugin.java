/*
 * Supplies a Blackboard balance, available credit and on-demand top-ups for a user whose account
 * runs short. Each entry point first checks that the BlackboardPlugin and its on-demand transfer
 * feature are both enabled. That plugin is fetched from the PluginManager on every call. Users are
 * resolved through the Spring "userManager" bean, so setApplicationContext must run before any
 * lookup. getTopup sizes the transfer with calcTopUpAmount and passes
 * GatewayUtils.performTopupDebit a callback that debits Blackboard.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.UserManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class BlackboardTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4, SpringContextPlugin {

  private static final Logger logger = LoggerFactory.getLogger(BlackboardTopupAccountOnDemandPlugin.class);

  /**
   * Context used to look up the user manager, read and written only through the synchronized
   * accessors so it is visible across threads.
   */
  private ApplicationContext _ctx;

  /**
   * Returns a one-entry map from the configured display label to the Blackboard balance. It
   * returns null when the plugin or balance display is off, when the "username" entry names no
   * known user, or when Blackboard gives no balance.
   */
  public Map<String, Double> getBalance(Map<String, String> userDetails) {
    if (!isPluginEnabled()) {
      return null;
    }
    BlackboardPlugin bp = getBlackboardPlugin();
    if (!bp.isBalanceDisplayEnabled()) {
      logger.debug("Blackboard balance display disabled.");
      return null;
    }
    String username = userDetails.get("username");
    User user = getUserManager().getUser(username);
    if (user == null) {
      logger.error("Unknown user: {}", username);
      return null;
    }
    BlackboardResponse br = bp.getBalance(user, null);
    Double balance = br.getBalance();
    if (balance == null) {
      if (logger.isDebugEnabled()) {
        logger.error("Unable to retrieve Blackboard balance for user \"{}\": {} {}", new Object[]{username, br.getStatusMessage(), br});
      } else {
        logger.error("Unable to retrieve Blackboard balance for user \"{}\": {}", username, br.getStatusMessage());
      }
      return null;
    }
    Map<String, Double> balances = new HashMap<String, Double>();
    balances.put(bp.getBalanceDisplayLabel(), balance);
    return balances;
  }

  /**
   * Shared accounts always get null, as do users with transfers disabled, unknown users and failed
   * lookups.
   */
  @Override
  @Nullable
  public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged) {
    if (!isPluginEnabled()) {
      return null;
    }
    if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
      return null;
    }
    BlackboardPlugin bp = getBlackboardPlugin();
    if (!bp.isOnDemandTransferEnabledForUser(username)) {
      logger.debug("Blackboard top-up on demand plugin not enabled for user '{}'.", username);
      return null;
    }
    User u = getUserManager().getUser(username);
    if (u == null) {
      logger.error("Unknown user: {}", username);
      return null;
    }
    BlackboardResponse response = bp.getAvailableCredit(u, null);
    if (!response.isSuccess()) {
      logger.debug("Error retrieving available credit for id '{}', response: {}", u.getCardNumber(), response);
      return null;
    }
    // SUCCESS_UNLIMITED marks the credit unlimited; the amount is still read from the response.
    boolean unlimited = "SUCCESS_UNLIMITED".equals(response.getStatus());
    // A missing amount counts as zero and a negative one is clamped to zero, so the returned
    // credit is never negative.
    double available = response.getAvailableCredit() == null ? 0d : response.getAvailableCredit();
    if (available < 0) {
      available = 0;
    }
    return new TopupAccountOnDemandPlugin3.AvailableCredit(unlimited, available);
  }

  /**
   * Returns null without contacting Blackboard when the plugin is off, the account is shared, the
   * computed amount is zero or less, the user is unknown or transfers are off for that user.
   */
  public TopupAccountOnDemandPlugin.TopupResponse getTopup(final double amountRequired, final String username, final String sharedAccount, final TopupAccountOnDemandPlugin.AccountType accountCharged, final Map<String, String> usageDetails) {
    if (!isPluginEnabled()) {
      return null;
    }
    if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount) {
      logger.debug("Blackboard top-up on demand plugin not enabled for shared accounts.");
      return null;
    }
    final double topupAmount = calcTopUpAmount(amountRequired);
    if (topupAmount <= 0) {
      return null;
    }
    User u = getUserManager().getUser(username);
    if (u == null) {
      logger.debug("Unknown user: {}", username);
      return null;
    }
    final BlackboardPlugin bp = getBlackboardPlugin();
    if (!bp.isOnDemandTransferEnabledForUser(username)) {
      logger.debug("Blackboard top-up on demand plugin not enabled for user '{}'.", username);
      return null;
    }
    final String txnComment = bp.getOnDemandTransferTransactionComment();
    // The callback returns the amount Blackboard reports as debited, or null when the debit is
    // declined.
    return GatewayUtils.performTopupDebit(this, amount -> {
      BlackboardResponse response = bp.performDebit(u, null, amount);
      logger.debug("Result: {}", response);
      return response.isSuccess() ? response.getAmount() : null;
    }, topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);
  }

  /**
   * Requests below a positive default are raised to the default, and anything above a positive max
   * gives 0, meaning no transfer rather than a capped one. With default 10 and max 50, a need of 3
   * gives 10, 25 gives 25 and 60 gives 0. A null default or max, or a need of zero or less, also
   * gives 0.
   */
  private static double calcTopUpAmount(double amountRequired) {
    if (amountRequired <= 0) {
      return 0;
    }
    BlackboardPlugin bp = getBlackboardPlugin();
    Double defaultAmount = bp.getOnDemandTransferDefaultTransferAmount();
    Double maxAmount = bp.getOnDemandTransferMaxTransferAmount();
    if (defaultAmount == null || maxAmount == null) {
      return 0;
    }
    // With default 100 and max 50, max becomes 100, so the default itself is never rejected.
    if (defaultAmount > 0 && maxAmount > 0 && defaultAmount > maxAmount) {
      logger.warn("Blackboard default transfer amount is greater than the max transfer amount.  Using default transfer amount as max amount.");
      maxAmount = defaultAmount;
    }
    double topupAmount = amountRequired;
    if (defaultAmount > 0 && amountRequired < defaultAmount) {
      logger.debug("Using default transfer amount of {}", defaultAmount);
      topupAmount = defaultAmount;
    }
    if (maxAmount > 0 && topupAmount > maxAmount) {
      logger.debug("Transfer amount of {} exceeds maximum of {}", topupAmount, maxAmount);
      topupAmount = 0;
    }
    return topupAmount;
  }

  public boolean isPluginEnabled() {
    BlackboardPlugin bp = getBlackboardPlugin();
    return bp.isPluginEnabled() && bp.isOnDemandTransferEnabled();
  }

  public synchronized ApplicationContext getApplicationContext() {
    return _ctx;
  }

  public synchronized void setApplicationContext(ApplicationContext ctx) {
    _ctx = ctx;
  }

  private static BlackboardPlugin getBlackboardPlugin() {
    return (BlackboardPlugin) PluginManager.getInstance().getPluginByClass(BlackboardPlugin.class);
  }

  /**
   * Throws NullPointerException if no context has been set yet.
   */
  private UserManager getUserManager() {
    return getApplicationContext().getBean("userManager", UserManager.class);
  }

}
