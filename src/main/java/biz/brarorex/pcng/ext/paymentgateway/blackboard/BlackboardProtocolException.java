package biz.brarorex.pcng.ext.paymentgateway.blackboard;

/**
 * A message from the Blackboard transaction server could not be understood.
 */
public class BlackboardProtocolException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it passes through callers that do not declare it.
     */
    public BlackboardProtocolException(final String message) {
        super(message);
    }

    public BlackboardProtocolException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
