package biz.brarorex.pcng.ext.paymentgateway;

/**
 * The gateway's configuration is missing or invalid.
 */
public class ConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This is a checked exception, so callers must handle or declare a bad configuration.
     */
    public ConfigurationException(final String message) {
        super(message);
    }
}
