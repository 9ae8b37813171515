package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

/**
 * A message from the CBORD server could not be understood.
 */
public class ProtocolException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProtocolException(final String message) {
        super(message);
    }

    /**
     * Keeps the underlying parse failure as the cause.
     */
    public ProtocolException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
