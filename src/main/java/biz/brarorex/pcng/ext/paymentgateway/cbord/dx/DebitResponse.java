/*
 * Immutable result of a CBORD debit: whether it succeeded, a status code and message, an optional
 * receipt, user full name and transaction id, and the amount. toString lists every field for
 * logging.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.Nullable;

public class DebitResponse {

    private final boolean _success;
    private final String _status;
    private final String _statusMessage;
    @Nullable
    private final String _receipt;
    @Nullable
    private final String _userFullName;
    @Nullable
    private final String _transactionId;
    /**
     * The top-up plugin credits this value only when isSuccess is true; the device plugin returns
     * it whatever the outcome.
     */
    private final double _amount;

    public DebitResponse(final boolean success, final String status, final String statusMessage, @Nullable final String receipt,
            @Nullable final String userFullName, @Nullable final String transactionId, final double amount) {
        _success = success;
        _status = status;
        _statusMessage = statusMessage;
        _receipt = receipt;
        _userFullName = userFullName;
        _transactionId = transactionId;
        _amount = amount;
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

    @Nullable
    public String getReceipt() {
        return _receipt;
    }

    @Nullable
    public String getUserFullName() {
        return _userFullName;
    }

    /**
     * May be blank/null.
     *
     * @return transaction id
     */
    @Nullable
    public String getTransactionId() {
        return _transactionId;
    }

    public double getAmount() {
        return _amount;
    }

    @Override
    public String toString() {
        // Every field, including the nullable ones, is appended so a logged response shows the
        // whole CBORD reply.
        return ObjectUtils.createToStringBuilder(this).append("success", _success).append("status", _status)
                .append("statusMessage", _statusMessage).append("receipt", _receipt).append("userFullName", _userFullName)
                .append("transactionId", _transactionId).append("amount", _amount).toString();
    }

}
