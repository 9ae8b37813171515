package biz.brarorex.pcng.ext.paymentgateway.heartland;

/**
 * A message from the Heartland server could not be understood.
 */
public class ProtocolException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is kept; no cause is chained.
     */
    public ProtocolException(final String message) {
        super(message);
    }
}
