package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

/**
 * A message from the CardSmith DTI server could not be understood.
 */
public class ProtocolException extends Exception {

    /**
     * Exception is Serializable, and a fixed id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    public ProtocolException(final String message) {
        super(message);
    }
}
