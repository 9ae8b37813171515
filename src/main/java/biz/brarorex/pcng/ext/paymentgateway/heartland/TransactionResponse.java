/*
 * Immutable result of a Heartland operation, holding the success flag, status code, message text
 * and balance. The top-up plugin reads isSuccess to decide whether to return a balance or count a
 * debit, and getBalance becomes the reported balance or available credit.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

public class TransactionResponse {

    private final boolean _success;
    private final int _status;
    private final String _message;
    /**
     * Stored as a double, and passed on directly as the balance and available-credit figure.
     */
    private final double _balance;

    public TransactionResponse(
            final boolean success,
            final int status,
            final String message,
            final double balance) {

        this._success = success;
        this._status = status;
        this._message = message;
        this._balance = balance;
    }

    public boolean isSuccess() {
        return _success;
    }

    public int getStatus() {
        return _status;
    }

    public String getMessage() {
        return _message;
    }

    public double getBalance() {
        return _balance;
    }

    @Override
    public String toString() {
        return
                ObjectUtils
                        .createToStringBuilder(this)
                        .append("success", _success)
                        .append("status", _status)
                        .append("message", _message)
                        .append("balance", _balance)
                        .toString();
    }

}
