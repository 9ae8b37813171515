/*
 * Simulates a payment gateway by keeping a balance per card number in memory. A card gets a random
 * starting balance the first time it is looked up, and debits only ever lower that balance. Topup
 * requests arrive by username, so the user's card number is found through the Spring "userManager"
 * bean. getTopup hands the debit step to GatewayUtils.performTopupDebit as a lambda. Device calls
 * through call() and getBalance work directly from a card number. setApplicationContext must run
 * before any username lookup, because getUserManager reads the bean from the stored context.
 */
package biz.brarorex.pcng.ext.paymentgateway.mock;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.ExtDevicePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.ApplicationException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Mock payment gateway plugin that can be used in standalone dev environment to test payment gateway connectivity.
 * This provides a fully working mock payment gateway that is persisted in memory per user that allows isolated
 * testing for topups.
 */
@SuppressWarnings("unused")
public class MockPaymentPlugin implements TopupAccountOnDemandPlugin4, ExtDevicePlugin, SpringContextPlugin {

    private static final Logger logger = LoggerFactory.getLogger(MockPaymentPlugin.class);
    /**
     * Returned by getId as this plugin's external device id.
     */
    private static final String EXT_DEVICE_PLUGIN_ID = "mock";

    private static final String CONFIG_PREFIX = "mock.";

    /**
     * Used only to seed the first balance of a card that has not been seen before.
     */
    private final Random _random;

    /**
     * Stays null until setApplicationContext runs, so each username-based path depends on that
     * call having happened first.
     */
    @Nullable
    private volatile ApplicationContext _ctx;


    public MockPaymentPlugin() {
        _random = new Random();

        logger.debug("Creating mock payment plugin");
    }

    /**
     * Maps card number to current balance. Entries are added only by
     * getUserBalanceOrRandomInitialValue and rewritten only by the two debit paths with a value no
     * larger than before, so a balance never rises once seeded.
     */
    private final Map<String, Double> _userBalance = new HashMap<String, Double>();

    /**
     * Synchronized so two first-time lookups of the same card cannot seed two different random
     * balances. It never returns null, because a missing card is seeded on the spot.
     */
    private synchronized double getUserBalanceOrRandomInitialValue(String cardNo) {

        Double balance = _userBalance.get(cardNo);

        if (balance == null) {
            // nextInt(2000) yields 0 to 1999, so the starting balance runs from 0.00 to 19.99; for
            // example 1234 becomes 12.34.
            balance = (_random.nextInt(2000)) / 100.0;
            _userBalance.put(cardNo, balance);

            logger.debug("First time user. Balance: {}", balance);
        }

        return balance;
    }

    @Nullable
    @CheckForNull
    @Override
    public AvailableCredit getAvailableCreditForTopUp(
        String username,
        @Nullable String sharedAccount,
        AccountType accountCharged) {

        if(!isPluginEnabled()) {
            return null;
        }

        // Only personal accounts are handled; the shared account argument is otherwise ignored.
        if (accountCharged == AccountType.SharedAccount) {
            logger.debug("Shared accounts not supported");
            return null;
        }

        Double balance = getUserBalance(username);
        if (balance == null) {
            logger.debug("Cant find credit for user: {}", username);
            return null;
        }

        return new AvailableCredit(false, balance);
    }

    /**
     * Returns null when the user is unknown or has no card number, and callers treat null as no
     * credit.
     */
    private Double getUserBalance(String username) {
        User user = getUserManager().getUser(username);
        if (user == null) {
            logger.debug("Cannot find user: {}", username);
            return null;
        }

        String cardNo = user.getCardNumber();

        return getUserBalanceFromCardNo(cardNo, username);
    }

    /**
     * The username is used only in log messages; call() passes an empty string here.
     */
    private Double getUserBalanceFromCardNo(String cardNo, String userNameIfKnown) {
        if (StringUtils.isBlank(cardNo)) {
            logger.debug("Card number is blank for user: {}. Card number required for mock gateway", userNameIfKnown);
            return null;
        }

        Double balance = getUserBalanceOrRandomInitialValue(cardNo);
        if (balance == null) {
            logger.debug("No balance for card: {}, user: {}", cardNo, userNameIfKnown);
            return null;
        }

        logger.debug("Available balance for: {}, user: {}, balance: {}", cardNo, userNameIfKnown, balance);

        return balance;
    }

    /**
     * Returns false rather than throwing for a blank card or too little credit, and call() turns
     * that into a FAILED status.
     */
    private boolean performDebitWithCardNo(String cardNo, double amount) {
        if (StringUtils.isBlank(cardNo)) {
            logger.debug("Card no required to debit");
            return false;
        }

        Double balance = getUserBalanceOrRandomInitialValue(cardNo);
        if(balance == null) {
            logger.debug("No user, no debit");
            return false;
        }

        // The 0.00001 tolerance absorbs floating point error. For example, a balance of 5.0 and a
        // request of 5.000005 passes, because 5.00001 is not below 5.000005.
        if(balance + 0.00001 < amount) {
            logger.debug("Not enough credit. Balance: {}, requested: {}", balance, amount);
            return false;
        }

        // Clamps at zero so the tolerance above cannot leave a tiny negative balance; in the
        // example above the result is 0.0 rather than -0.000005.
        double newBalance = Math.max(0.0, balance - amount);
        logger.debug("Card: {}. Deducting: {} from balance: {}. New balance: {}",
                cardNo, amount, balance, newBalance);

        _userBalance.put(cardNo, newBalance);

        return true;
    }


    @Override
    public TopupResponse getTopup(final double amountRequired,
                                  final String username,
                                  String sharedAccount,
                                  AccountType accountCharged,
                                  Map<String, String> usageDetails) {
        if (!isPluginEnabled()) {
            return null;
        }
        if (accountCharged == AccountType.SharedAccount) {
            logger.debug("Shared accounts not supported");
            return null;
        }
        // A zero or negative amount needs no topup, so no debit is attempted.
        if (amountRequired <= 0.0) {
            return null;
        }

        final User user = getUserManager().getUser(username);
        // cardNo is null when the user is missing, and the lambda then finds no map entry and
        // refuses the debit.
        final String cardNo = user == null ? null : user.getCardNumber();
        return GatewayUtils.performTopupDebit(
                this,
                amount -> {
                    // This reads the map directly and does not seed, so a card that has never been
                    // looked up gets no debit here.
                    Double balance = _userBalance.get(cardNo);
                    if (balance == null) {
                        logger.debug("No user, no debit");
                        return null;
                    }

                    if (balance + 0.00001 < amount) {
                        logger.debug("Not enough credit. Balance: {}, requested: {}", balance, amount);
                        return null;
                    }

                    double newBalance = Math.max(0.0, balance - amount);
                    logger.debug("User: {}. Deducting: {} from balance: {}. New balance: {}",
                            username, amount, balance, newBalance);

                    _userBalance.put(cardNo, newBalance);

                    // Returning the amount signals the debit happened; the null returns above
                    // signal a refusal.
                    return amount;
                },
                amountRequired, amountRequired, username, sharedAccount, accountCharged,
                usageDetails, "mock gateway transaction");
    }

    @Override
    public boolean isPluginEnabled(){
        // Returns true unconditionally, so the enabled checks in the topup methods always pass.
        return true;
    }

    @Override
    public String getId() {
        return EXT_DEVICE_PLUGIN_ID;
    }

    /**
     * Handles device requests identified by "action". Balance queries and debits work on
     * "cardNumber" alone, without looking up a user.
     */
    @Override
    public Hashtable<String, Object> call(final Map<String, Object> args) {
        logger.debug("Call: {}", args);

        String action = (String) args.get("action");
        String cardNumber = (String) args.get("cardNumber");

        boolean success = false;

        Hashtable<String, Object> result = new Hashtable<String, Object>(5);

        if ("balance".equals(action) || "availableCredit".equals(action)) {
            // Both the "balance" and "availableCredit" keys get the same value, whichever of the
            // two actions was asked for.
            Double balance = getUserBalanceFromCardNo(cardNumber, "");
            success = (balance != null);

            if (balance != null) {
                result.put("balance", balance);
                result.put("availableCredit", balance);
            }
        } else if ("debit".equals(action)) {
            Double amount = (Double) args.get("amount");
            success = performDebitWithCardNo(cardNumber, amount);

            // On failure the reply carries -1.0 in place of the requested amount.
            result.put("amount", success ? amount : -1.0);
        } else {
            // Any other action, including a null one, throws instead of returning a FAILED result.
            throw new ApplicationException("Unknown action: " + action);
        }

        // These status fields are added for both actions, so every reply that returns has them.
        result.put("success", success);
        result.put("status", success ? "SUCCESS" : "FAILED");
        result.put("statusMessage", success ? "Succeeded" : "Failed");

        return result;
    }

    /**
     * A non-blank card takes precedence over the username. With neither present, the method
     * returns null rather than an empty map.
     */
    public Map<String,Double> getBalance(Map<String,String> userDetails) {

        logger.debug("Get balance: {}", userDetails);

        String username = userDetails.get("username");
        String card = userDetails.get("card");

        Map<String, Double> balances = new HashMap<String, Double>();

        Double balance;
        if(StringUtils.isNotBlank(card)) {
            balance = getUserBalanceFromCardNo(card, username);
        } else if(StringUtils.isNotBlank(username)) {
            balance = getUserBalance(username);
        } else {
            balance = null;
        }

        if (balance == null) {
            logger.debug("No balance for user: {}", userDetails);
            return null;
        }

        logger.debug("Balance for user: {}: {}", username, balance);

        balances.put("Upay credits", balance);

        return balances;
    }

    /**
     * Fetches the bean on each call instead of caching it; this throws if the context was never
     * set.
     */
    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return _ctx;
    }

    @Override
    public void setApplicationContext(ApplicationContext ctx) {
        _ctx = ctx;
    }

}
