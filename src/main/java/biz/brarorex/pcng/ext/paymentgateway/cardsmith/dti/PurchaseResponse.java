/*
 * Carries the immutable outcome of one CardSmith purchase, with a factory for the failure used
 * when communication fails. Its generic error text is also the message of
 * BalanceResponse.newGenericError, so both request kinds show the same wording.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * <p>The result of a CardSmith purchase: when it succeeded, its retrieval reference number and approval code.</p>
 */
public class PurchaseResponse {

    /**
     * Package-private so BalanceResponse can reuse it; changing it changes the user message for
     * failed balance and purchase requests alike.
     */
    static final String GENERIC_ERROR_MESSAGE = "Unable to communicate with CardSmith. Please try again later.";

    private final boolean _success;
    @Nullable
    private final String _userMessage;
    @Nullable
    private final String _retrievalReferenceNumber;
    @Nullable
    private final String _approvalCode;

    public PurchaseResponse(boolean success, @Nullable String userMessage, @Nullable String retrievalReferenceNumber,
            @Nullable String approvalCode) {
        _success = success;
        _userMessage = userMessage;
        _retrievalReferenceNumber = retrievalReferenceNumber;
        _approvalCode = approvalCode;
    }

    /**
     * A generic error has no retrieval reference number or approval code, so both getters can
     * return null and callers should check isSuccess and null before using them.
     */
    public static PurchaseResponse newGenericError() {
        return new PurchaseResponse(false, GENERIC_ERROR_MESSAGE, null, null);
    }

    public boolean isSuccess() {
        return _success;
    }

    @CheckForNull
    public String getUserMessage() {
        return _userMessage;
    }

    @CheckForNull
    public String getRetrievalReferenceNumber() {
        return _retrievalReferenceNumber;
    }

    @CheckForNull
    public String getApprovalCode() {
        return _approvalCode;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("success", _success)
                .append("userMessage", _userMessage)
                .append("retrievalReferenceNumber", _retrievalReferenceNumber)
                .append("approvalCode", _approvalCode)
                .toString();
    }
}
