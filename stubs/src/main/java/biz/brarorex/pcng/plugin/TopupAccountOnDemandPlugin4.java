/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import java.util.Map;

import javax.annotation.Nullable;

import org.springframework.context.ApplicationContext;

public interface TopupAccountOnDemandPlugin4 extends TopupAccountOnDemandPlugin3 {

    @Nullable
    TopupResponse getTopup(double amountRequired, String username, @Nullable String sharedAccount,
            AccountType accountCharged, Map<String, String> usageDetails);

    /**
     * @return the balances to show the user, by label; null when there is none.
     */
    @Nullable
    Map<String, Double> getBalance(Map<String, String> userDetails);

    @Nullable
    default ApplicationContext getApplicationContext() {
        return null;
    }
}
