package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the implementation of the TopupAccountOnDemandPlugin plugin when using one of the ObvoZa payment gateway systems.
 * 
 * It is implemented based on the following interfaces:
 * <ul>
 *   <li>{@link TopupAccountOnDemandPlugin}</li>
 *   <li>{@link TopupAccountOnDemandPlugin3}</li>
 *   <li>{@link TopupAccountOnDemandPlugin4}</li>
 * </ul>
 * 
 */
public class ObvozaTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4
{
  /**
   * Logged under the ObvozaPlugin class name, so these messages appear with the main plugin's log
   * output.
   */
  private static final Log logger = LogFactory.getLog(ObvozaPlugin.class);
  
  /**
   * Retrieve the user's balance.
   * @param userDetails the user's details
   * @return the user's balance or null if there was an error    or ObvoZa balance display is not enabled.
   */
  public Map<String, Double> getBalance(Map<String, String> userDetails) {
    
    // Checked first, so a disabled plugin or disabled on-demand transfer never reaches the
    // gateway.
    if (!isPluginEnabled()) return null;
    
    ObvozaPlugin pp = getObvozaPlugin();
    
    // If balance display is not enabled, simply return null
    if (!pp.isBalanceDisplayEnabled()) {
      logger.debug("ObvoZa balance display disabled.");
      return null;
    }
    
    // The user comes from the "username" key. A missing key or unknown name logs an error and
    // gives null.
    String username = userDetails.get("username");
    User user = pp.getUserManager().getUser(username);
    
    if (user == null) {
      logger.error("Unknown user: " + username);
      return null;
    }
    
    ObvozaResponse resp = null; 
    
    // When the wallet transfer is present its balance is used, otherwise the micro account
    // balance. getAvailableCreditForTopUp makes the same choice.
    if (pp.isWyWalletOnDemandTransferPresent()) {
      resp = pp.getWyWalletBalanceForUser(user);
    } else {
      resp = pp.getObvozaMicroAccountBalance(user);
    }
    
    if (!resp.isErrorCodeOK()) {
      String errormsg = "Unable to retrieve ObvoZa balance for user \"" +
                        username + "\": " + resp.getDescription();
      GatewayUtils.LogHelper.logError(logger, errormsg, null, null);      
      return null;
    }

    // The single entry is keyed by the configured display label, so the label shown comes from the
    // plugin settings.
    Map<String, Double> balances = new HashMap<>();
    balances.put(pp.getBalanceDisplayLabel(), resp.getBalanceMerchantCurrency());

    return balances;
  }

  /**
   * Fetch an AvailableCredit object for a specific user.
   * This is used to determine how much top-up credit should be made available. 
   * 
   * @param username The username.
   * @param sharedAccount The shared account being charged, if accountCharged ==
   *        AccountType.SharedAccount (null otherwise).
   * @param accountCharged From this type of account the top-up funds will be
   *        charged.
   * @return The available credit (funds) as an AvailableCredit object.
   *         This method returns null if there was an error.
   */
  @CheckForNull @Nullable
  public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username,
                                            @Nullable String sharedAccount,
                                            AccountType accountCharged) {
      
    // Same gate as getBalance. Shared accounts and per-user settings are checked after it.
    if (!isPluginEnabled()) return null;

    // Shared accounts are not supported by ObvoZa
    if (accountCharged == AccountType.SharedAccount) {
      return null;
    }

    ObvozaPlugin pp    = getObvozaPlugin();

    // Check if top-up on demand is enabled for this user
    if (! pp.isOnDemandTransferEnabledForUser(username)) {
      logger.debug("ObvoZa top-up on demand plugin not enabled for user '" +
                   username + "'.");
      return null;
    }
    
    User user = pp.getUserManager().getUser(username);
    
    if (user == null) {
      logger.error("Unknown user: " + username);
      return null;
    }
    
    ObvozaResponse resp = null;
    
    if (pp.isWyWalletOnDemandTransferPresent()) {
      resp = pp.getWyWalletBalanceForUser(user);
    } else {
      resp = pp.getObvozaMicroAccountBalance(user);
    }
    
    if (!resp.isErrorCodeOK()) {
      String errormsg = "Unable to retrieve ObvoZa available credit (balance) for user \"" +
                        username + "\": " + resp.getDescription();
      GatewayUtils.LogHelper.logError(logger, errormsg, null, null);
      return null;
    }

    Double balance   = resp.getBalanceMerchantCurrency();
    Double maxAmount = resp.getAgreementMaxAmount();

    // Example: a balance of 120 and an agreement max of 50 give 50. A balance alone is used as is.
    // With no balance the agreement max is used, and that may itself be null.
    Double availableCredit = balance;
    // If we have max amounts, then use the smaller of the balance or max amounts
    if ((maxAmount != null) && (balance != null)) {
      logger.debug("User " + username + " has balance: " + balance +
                   " limited to agreement max of: " + maxAmount);
      availableCredit = Math.min(balance, maxAmount);
    } else if (balance != null) {
      logger.debug("User " + username + " has balance: " + balance +
                   " with no maxAmount limit");
    } else {
      logger.debug("User " + username + " balance could not be retrieved. Using maxAmount: " + maxAmount);
      availableCredit = maxAmount;
    }

    return new AvailableCredit(false, availableCredit);

  }
  
  /**
   * Perform the top-up transaction.
   * 
   * @param amountRequired The amount required to be charged to the user's
   *        account and covered by the payment gateway
   * @param username The username.
   * @param sharedAccount The shared account being charged, if accountCharged ==
   *        AccountType.SharedAccount (null otherwise).
   * @param accountCharged From this type of account the top-up funds will be
   *        charged.
   * @param usageDetails Optional map of details about the use of the account for
   *        the purpose of the transfer to the payment gateway system.
   *        
   * @return The topup response as a topUpResponse object containing
   *         information about the transaction result. This method returns null
   *         in case of an error.
   */
  public TopupResponse getTopup(final double amountRequired,
                                final String username,
                                final String sharedAccount,
                                final AccountType accountCharged,
                                final Map<String, String> usageDetails) {

    if (!isPluginEnabled()) return null;

    // Shared accounts are not supported by ObvoZa
    if (accountCharged == AccountType.SharedAccount) {
      logger.debug("ObvoZa top-up on demand plugin is not enabled for shared accounts.");
      return null;
    }
    
    // Zero or less means no top-up is made. That covers a non-positive amount, unset limits, or an
    // amount over the maximum. Nothing is sent to the gateway then.
    double topupAmount = calcTopUpAmount(amountRequired);
    if (topupAmount <= 0) return null;

    final ObvozaPlugin pp = getObvozaPlugin();
    
    final User user = pp.getUserManager().getUser(username);
    
    if (user == null) {
      logger.debug("Unknown user: " + username);
      return null;
    }

    if (! pp.isOnDemandTransferEnabledForUser(username)) {
      logger.debug("ObvoZa top-up on demand plugin not enabled for user '" +
                   username + "'.");
      return null;
    }

    String txnComment = pp.getOnDemandTransferTransactionComment();

    return GatewayUtils.performTopupDebit(this,
      new GatewayUtils.TopUpDebitFunction() {
        @Override
        public Double performDebit(double amount) {
          // Returning the amount tells performTopupDebit the debit succeeded. Null means it did
          // not.
          ObvozaResponse resp = pp.performOnDemandDebit(user, amount);

          logger.debug("Result: " + resp.getErrorCode());

          // A debit counts only when the error code is OK and then either the wallet status reads
          // "OK" or the transaction status is Sale. A wallet reply whose status is not "OK" still
          // gets the Sale check.
          Double result = null;
          // Check result
          if (resp.isErrorCodeOK()) {
            // Check the status of the transaction
            if (pp.isWyWalletOnDemandTransferPresent() &&
                resp.getWyWalletTransactionStatusDesc().equals("OK")) {
              result = amount;
            } else if (resp.getTransactionStatus() ==
                       ObvozaResponse.TransactionStatus.Sale) {
              result = amount;
            }
          }
          return result;
        }
      }, topupAmount, amountRequired, username, sharedAccount, accountCharged,
      usageDetails, txnComment);
  }

  /**
   * @return true if both the ObvoZa plugin and on-demand transfers are enabled.
   */
  public boolean isPluginEnabled() {
    // The plugin is looked up through PluginManager on every call, not cached here.
    ObvozaPlugin pp = getObvozaPlugin();
    return pp.isPluginEnabled() && pp.isOnDemandTransferEnabled();
  }

  // .............................................. Helpers ...........
  private double calcTopUpAmount(double amountRequired) {

    // Zero is the "no top-up" value that getTopup stops on.
    if (amountRequired <= 0) return 0;
    
    ObvozaPlugin cp = getObvozaPlugin();
    Double minAmount = cp.getOnDemandTransferMinTransferAmount();
    Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();
    // Both limits must be set, and a null limit turns top-up off entirely. Below this point, a
    // limit of zero or less counts as no limit.
    if (minAmount == null || maxAmount == null)
      return 0;

    // Round up amount to next cents value
    int cents = ObvozaPlugin.currencyInLowestUnitRounded(amountRequired);
    // Converts cents back to currency units. For example, 1234 cents gives 12.34.
    double topupAmount = cents / 100D;
    
    // If a minimum or maximum amount is supplied, then override
    // the above value if necessary.
    if (minAmount > 0 && maxAmount > 0 && minAmount > maxAmount) {
      logger.warn("ObvoZa min transfer amount is greater than the max " +
                  "transfer amount.  Using min transfer amount as max amount.");
      maxAmount = minAmount;
    }
    // Compared with the raw amount required, not the rounded one. Example: min 5 and a required
    // 3.20 give a top-up of 5.
    if (minAmount > 0 && amountRequired < minAmount) {
      logger.debug("Using minimum transfer amount of " + minAmount);
      topupAmount = minAmount;        
    }
    // Over the maximum the top-up is refused (0), not capped. Example: max 50 and an amount of 60
    // give 0.
    if (maxAmount > 0 && topupAmount > maxAmount) {
      logger.debug("Transfer amount of " + topupAmount + " exceeds " +
                          "maximum of "  + maxAmount);
      topupAmount = 0;        
    }
    
    return topupAmount;
  }
  
  private static ObvozaPlugin getObvozaPlugin() {
    return PluginManager.getInstance().getPluginByClass(ObvozaPlugin.class);
  }
}
