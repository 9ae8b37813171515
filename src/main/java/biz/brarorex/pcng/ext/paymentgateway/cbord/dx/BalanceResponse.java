/*
 * Immutable result of a balance inquiry: whether it succeeded, a status code and message, and the
 * balance and available-credit figures. toString lists every field for debug logs. CBORDDXPlugin
 * builds one with status "ERROR", the configuration message and zero amounts when its connection
 * cannot be set up. The user's full name and transaction id may be null and are exposed only
 * through toString.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.Nullable;

public class BalanceResponse {

    /**
     * Callers test this flag rather than the status text to decide whether the figures can be
     * used.
     */
    private final boolean _success;
    private final String _status;
    private final String _statusMessage;
    @Nullable
    private final String _userFullName;
    @Nullable
    private final String _transactionId;
    private final double _balance;
    private final double _availableCredit;

    public BalanceResponse(final boolean success, final String status, final String statusMessage,
            @Nullable final String userFullName, @Nullable final String transactionId, final double balance,
            final double availableCredit) {
        _success = success;
        _status = status;
        _statusMessage = statusMessage;
        _userFullName = userFullName;
        _transactionId = transactionId;
        _balance = balance;
        _availableCredit = availableCredit;
    }

    public boolean isSuccess() {
        return _success;
    }

    public String getStatus() {
        return _status;
    }

    public String getStatusMessage() {
        return _statusMessage;
    }

    public double getBalance() {
        return _balance;
    }

    public double getAvailableCredit() {
        return _availableCredit;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).append("success", _success).append("status", _status)
                .append("statusMessage", _statusMessage).append("userFullName", _userFullName)
                .append("transactionId", _transactionId).append("balance", _balance)
                .append("availableCredit", _availableCredit).toString();
    }

}
