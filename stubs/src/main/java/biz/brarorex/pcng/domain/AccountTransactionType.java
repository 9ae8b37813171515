/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain;

public enum AccountTransactionType {
    PAYMENT_GATEWAY
}
