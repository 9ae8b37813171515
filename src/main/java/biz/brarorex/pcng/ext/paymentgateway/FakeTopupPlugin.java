/*
 * Acts as an in-memory top-up source for testing, starting with 1.00 of credit held in an instance
 * field. It reports that credit as available and as a balance. It debits the credit through
 * GatewayUtils.performTopupDebit with a callback that refuses any request above the remaining
 * amount.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin3;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a top-up plugin containing a small amount of fake credit
 * that is just used for testing Automatic Top-Up
 */
public class FakeTopupPlugin implements TopupAccountOnDemandPlugin4 {

	private static final Log logger = LogFactory.getLog(FakeTopupPlugin.class);

	private double _currentCredit;
	
	public FakeTopupPlugin() {
		logger.info("Creating fake top-up plugin");
		// The float literal 1.00f widens exactly to the double 1.0.
		_currentCredit = 1.00f;
	}
	
	/**
	 * Return the credit available for top-up. This is used when top-up
	 * options are presented to the user.
	 */
	@Nullable @Override
	public TopupAccountOnDemandPlugin3.AvailableCredit getAvailableCreditForTopUp(String username, String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged) {
		TopupAccountOnDemandPlugin3.AvailableCredit ac = new TopupAccountOnDemandPlugin3.AvailableCredit(false, _currentCredit);
		logger.info("available credit: " + ac);
		return ac;
	}

	@Override
	public TopupAccountOnDemandPlugin.TopupResponse getTopup(double amountRequired, String username, String sharedAccount, TopupAccountOnDemandPlugin.AccountType accountCharged, Map<String, String> usageDetails) {
		final double topupAmount = amountRequired;
		// The required amount is passed both as the top-up amount and as the amount required.
		return GatewayUtils.performTopupDebit(this, new GatewayUtils.TopUpDebitFunction() {
			@Override
			public Double performDebit(double amount) {
				// Returning null refuses the debit and leaves the credit unchanged. With 1.00
				// left, a request for 1.50 returns null, while a request for 0.40 leaves 0.60 and
				// returns 0.40.
				if (amount > _currentCredit) {
					logger.warn("Not enough credit available!!! Asked for: " + amount);
					return null;
				} else {
					_currentCredit = _currentCredit - amount;
					logger.info("Deducted: " + amount + ", remaining: " + _currentCredit);
					return amount;
				}
			}
		}, topupAmount, amountRequired, username, sharedAccount, accountCharged, usageDetails, "fake topup");
	}

	@Override
	public boolean isPluginEnabled() {
		return true;
	}

	// Balance is rounded down to whole cents.
	@Override
	public Map<String, Double> getBalance(Map<String, String> userDetails) {
		Map<String, Double> bal = new HashMap<String, Double>();
		// Rounds down to whole cents by flooring the value in cents, so 0.456 becomes 45.6, then
		// 45, then 0.45.
		bal.put("Fake balance", Math.floor(_currentCredit * 100) / 100);
		return bal;
	}
	
}
