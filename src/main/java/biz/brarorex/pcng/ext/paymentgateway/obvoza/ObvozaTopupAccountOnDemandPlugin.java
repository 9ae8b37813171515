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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ObvozaTopupAccountOnDemandPlugin allows users to top-up their PaperCut account 
 * as they purchase.
 */
public class ObvozaTopupAccountOnDemandPlugin implements TopupAccountOnDemandPlugin4
{
    private final static Logger logger = LoggerFactory.getLogger(ObvozaTopupAccountOnDemandPlugin.class);

    /**
     * Get the across site balances for the user.
     * 
     * @param userDetails
     * @return the user's Obvoza balances or null is error / no balance found.
     */
    public Map<String, Double> getBalance(Map<String, String> userDetails)
    {
        // Returns null when the plugin or on-demand transfer is off, balance display is off, the
        // user is unknown, or Obvoza reports an error. Otherwise the map has a single entry keyed
        // by the configured display label.
        if (!isPluginEnabled())
        {
            return null;
        }

        ObvozaPlugin pp = getObvozaPlugin();

        if (!pp.isBalanceDisplayEnabled())
        {
            logger.debug("ObvoZa balance display disabled.");
            return null;
        }

        String username = userDetails.get("username");
        User user = pp.getUserManager().getUser(username);
        if (user == null)
        {
            logger.error("Unknown user: {}", username);
            return null;
        }

        ObvozaResponse resp = null;
        
        // Use the wallet balance when wallet on-demand transfer is present, otherwise the micro account balance.
        if(pp.isWyWalletOnDemandTransferPresent())
        {
            resp = pp.getWyWalletBalanceForUser(user);
        }
        else
        {
             resp = pp.getObvozaMicroAccountBalance(user);
        }

        if (!resp.isErrorCodeOK())
        {
            String errormsg = "Unable to retrieve ObvoZa balance for user \"" + username + "\": " + resp.getDescription();
            GatewayUtils.LogHelper.logError(logger, errormsg, null, null);
            return null;
        }

        Map<String, Double> balances = new HashMap<String, Double>();
        balances.put(pp.getBalanceDisplayLabel(), resp.getBalanceMerchantCurrency());

        return balances;
    }

    /**
     * Get the available credits for the user.
     * 
     * @param username
     * @param sharedAccount
     * @param accountCharged
     * @return the user's Obvoza balance or null is error / no balance found
     */
    @Override
    @CheckForNull
    @Nullable
    public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(final String username, 
                                                               final @Nullable String sharedAccount, 
                                                               final TopupAccountOnDemandPlugin.AccountType accountCharged)
    {
        if (!isPluginEnabled())
        {
            return null;
        }

        // Shared-account charges are never funded by this plugin.
        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount)
        {
            return null;
        }

        ObvozaPlugin pp = getObvozaPlugin();

        if (!pp.isOnDemandTransferEnabledForUser(username))
        {
            logger.debug("ObvoZa top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        User user = pp.getUserManager().getUser(username);
        if (user == null)
        {
            logger.error("Unknown user: {}", username);
            return null;
        }
        
        ObvozaResponse resp = null;
        
        // Use the wallet balance when wallet on-demand transfer is present, otherwise the micro account balance.
        if(pp.isWyWalletOnDemandTransferPresent())
        {
            resp = pp.getWyWalletBalanceForUser(user);
        }
        else
        {
             resp = pp.getObvozaMicroAccountBalance(user);
        }

        if (!resp.isErrorCodeOK())
        {
            String errormsg = "Unable to retrieve ObvoZa available credit (balance) for user \"" + username + "\": " + resp.getDescription();
            GatewayUtils.LogHelper.logError(logger, errormsg, null, null);
            return null;
        }

        Double balance = resp.getBalanceMerchantCurrency();
        Double maxAmount = resp.getAgreementMaxAmount();

        // The credit is capped by the agreement maximum, so a balance of 120 with a max of 50
        // gives 50. If only one value is present it is used alone, and if both are null the credit
        // carries null.
        Double availableCredit = balance;
        if (maxAmount != null && balance != null)
        {
            logger.debug("User {} has balance: {} limited to agreement max of: {}", username, balance, maxAmount);
            availableCredit = Math.min(balance, maxAmount);
        }
        else if (balance != null)
        {
            logger.debug("User {} has balance: {} with no maxAmount limit", username, balance);
        }
        else
        {
            logger.debug("User {} balance could not be retrieved. Using maxAmount: {}", username, maxAmount);
            availableCredit = maxAmount;
        }

        return new TopupAccountOnDemandPlugin3.AvailableCredit(false, availableCredit);
    }

    /**
     * Top user's account or universal account.
     * 
     * @param amountRequired
     * @param username
     * @param sharedAccount
     * @param accountCharged
     * @param usageDetails
     * @return the top-up response or null
     */
    public TopupResponse getTopup(final double amountRequired, final String username, 
                                  final String sharedAccount, 
                                  final TopupAccountOnDemandPlugin.AccountType accountCharged,
                                  final Map<String, String> usageDetails)
    {
        if (!isPluginEnabled())
        {
            return null;
        }

        if (accountCharged == TopupAccountOnDemandPlugin.AccountType.SharedAccount)
        {
            logger.debug("ObvoZa top-up on demand plugin is not enabled for shared accounts.");
            return null;
        }

        // Work out the top-up amount (could be 0 if no top-up required).
        double topupAmount = calcTopUpAmount(amountRequired);
        // A zero result covers no shortfall, a missing min or max setting, and a shortfall above
        // the maximum.
        if (topupAmount <= 0)
        {
            return null;
        }

        ObvozaPlugin pp = getObvozaPlugin();
        
        User user = pp.getUserManager().getUser(username);
        if (user == null)
        {
            logger.debug("Unknown user: {}", username);
            return null;
        }

        if (!pp.isOnDemandTransferEnabledForUser(username))
        {
            logger.debug("ObvoZa top-up on demand plugin not enabled for user '{}'.", username);
            return null;
        }

        String txnComment = pp.getOnDemandTransferTransactionComment();

        // The callback returns the requested amount only when Obvoza confirms the debit, and
        // returns null otherwise.
        return GatewayUtils.performTopupDebit(this, amount -> 
        {
            ObvozaResponse resp = pp.performOnDemandDebit(user, amount);
            logger.debug("Result: {}", resp.getErrorCode());
            Double result = null;

             // Wallet responses have no errorCode; isErrorCodeOK then checks transactionStatusDesc instead.
             if(resp.isErrorCodeOK()) // check error code
             {
                // If using the new wallet and we have a successful transaction, return with the appropriate amount
                if(pp.isWyWalletOnDemandTransferPresent() && resp.getWyWalletTransactionStatusDesc().equals(ObvozaSoapDriver.ERROR_CODE_OK))
                {
                    // If the wallet status is not OK, the sale status below is still checked.
                    result = amount;
                } else if(resp.getTransactionStatus() == ObvozaResponse.TransactionStatus.Sale) {
                    
                    // We had an OK result with a sale transaction status
                    result = amount;
                }
            }
            
            return result;
        }, 
        topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, txnComment);
    }

    public boolean isPluginEnabled()
    {
        ObvozaPlugin pp = getObvozaPlugin();
        // Both the plugin as a whole and its on-demand transfer setting must be enabled.
        return pp.isPluginEnabled() && pp.isOnDemandTransferEnabled();
    }

    /**
     * @param amountRequired
     * @return the topup amount once the the min and max values are troubleshot.
     */
    private double calcTopUpAmount(final double amountRequired)
    {
        // No topup is required.
        if (amountRequired <= 0)
        {
            return 0;
        }

        // A missing min or max setting disables top-up entirely, while a zero bound is simply not
        // checked.
        ObvozaPlugin cp = getObvozaPlugin();

        Double minAmount = cp.getOnDemandTransferMinTransferAmount();
        Double maxAmount = cp.getOnDemandTransferMaxTransferAmount();

        if (minAmount == null || maxAmount == null)
        {
            return 0;
        }

        // The amount is rounded to the lowest currency unit and divided by 100, which assumes two
        // minor digits. For example, a rounded value of 346 gives 3.46.
        int cents = ObvozaPlugin.currencyInLowestUnitRounded(amountRequired);
        double topupAmount = (double) cents / 100;

        // 0 min amount means it does not have to be checked.
        // 0 max amount means it does not have to be checked.
        if (minAmount > 0 && maxAmount > 0 && minAmount > maxAmount)
        {
            logger.warn("ObvoZa min transfer amount is greater than the max transfer amount.  Using min transfer amount as max amount.");
            maxAmount = minAmount;
        }

        // This compares the unrounded requirement, so with a min of 5 a shortfall of 2.30 becomes
        // a top-up of 5.
        if (minAmount > 0 && amountRequired < minAmount)
        {
            logger.debug("Using minimum transfer amount of {}", minAmount);
            topupAmount = minAmount;
        }

        // An amount above the maximum is refused rather than capped, so with a max of 20 a
        // shortfall of 25 gives 0.
        if (maxAmount > 0 && topupAmount > maxAmount)
        {
            logger.debug("Transfer amount of {} exceeds maximum of {}", topupAmount, maxAmount);
            topupAmount = 0;
        }

        return topupAmount;
    }

    private static ObvozaPlugin getObvozaPlugin()
    {
        // The plugin instance is looked up from the manager on every call rather than cached.
        return (ObvozaPlugin) PluginManager.getInstance().getPluginByClass(ObvozaPlugin.class);
    }
}
