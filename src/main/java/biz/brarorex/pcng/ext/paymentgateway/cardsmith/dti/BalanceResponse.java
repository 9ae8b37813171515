/*
 * Holds the immutable outcome of one CardSmith balance request: whether it succeeded, an optional
 * message for the user and the available credit. It also offers a factory for the failure returned
 * when the server could not be reached or understood.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * <p>The result of a CardSmith balance (open-to-buy) request.</p>
 */
public class BalanceResponse {

    private final boolean _success;
    @Nullable
    private final String _userMessage;
    private final double _availableCredit;

    public BalanceResponse(boolean success, @Nullable String userMessage, double availableCredit) {
        _success = success;
        _userMessage = userMessage;
        _availableCredit = availableCredit;
    }

    /**
     * The generic error reports 0 available credit, so callers must check isSuccess before
     * treating the credit as a real balance.
     */
    public static BalanceResponse newGenericError() {
        return new BalanceResponse(false, PurchaseResponse.GENERIC_ERROR_MESSAGE, 0D);
    }

    public boolean isSuccess() {
        return _success;
    }

    @CheckForNull
    public String getUserMessage() {
        return _userMessage;
    }

    public double getAvailableCredit() {
        return _availableCredit;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("success", _success)
                .append("userMessage", _userMessage)
                .append("availableCredit", _availableCredit)
                .toString();
    }
}
