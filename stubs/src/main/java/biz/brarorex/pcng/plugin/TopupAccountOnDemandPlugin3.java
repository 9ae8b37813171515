/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import javax.annotation.Nullable;

public interface TopupAccountOnDemandPlugin3 extends TopupAccountOnDemandPlugin {

    class AvailableCredit {

        private final boolean _unlimited;
        private final double _available;

        public AvailableCredit(boolean unlimited, double available) {
            _unlimited = unlimited;
            _available = available;
        }

        public boolean isUnlimited() {
            return _unlimited;
        }

        public double getAvailable() {
            return _available;
        }

        @Override
        public String toString() {
            return _unlimited ? "unlimited" : String.valueOf(_available);
        }
    }

    @Nullable
    AvailableCredit getAvailableCreditForTopUp(String username, @Nullable String sharedAccount, AccountType accountCharged);
}
