/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

/**
 * A source of credit that the server asks for a top-up when a user's balance is short.
 */
public interface TopupAccountOnDemandPlugin extends EnableablePlugin {

    enum AccountType {
        PersonalAccount,
        SharedAccount
    }

    class TopupResponse {

        private final double _amount;
        private final String _comment;

        public TopupResponse(double amount, String comment) {
            _amount = amount;
            _comment = comment;
        }

        public double getAmount() {
            return _amount;
        }

        public String getComment() {
            return _comment;
        }
    }
}
