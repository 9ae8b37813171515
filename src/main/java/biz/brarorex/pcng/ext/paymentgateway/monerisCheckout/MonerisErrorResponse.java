/*
 * Holds Moneris error details as a map from dotted key paths to text. The no-argument constructor
 * starts with an empty map.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import java.util.HashMap;
import java.util.Map;

/**
 * Moneris error response.
 */
public class MonerisErrorResponse {
    private final Map<String, String> errors;

    public Map<String, String> getErrors() {
        return errors;
    }

    public MonerisErrorResponse() {
        this.errors = new HashMap<>();
    }

    public MonerisErrorResponse(Map<String, String> errors) {
        this.errors = errors;
    }
}
