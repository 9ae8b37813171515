package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class provide all the mandatory parameters required to create a Preload Request. The class provides easy conversion to Jackson
 * JSON Serialization of all the required fields.
 *
 */
public class MonerisPreloadRequest extends MonerisRequest {

    private final double transactionAmount;
    @JsonProperty("order_no")
    private final String orderNumber;
    @JsonProperty("language")
    private final String language;

    /**
     * language must not be null, since equals is called on it before any check. Any value other
     * than "en" or "fr" is replaced by "en", so "de" is sent as "en".
     */
    public MonerisPreloadRequest(String storeID, String apiToken, String checkoutID, String environment,
                                 double transactionAmount, String orderNumber, String language) {
        super(storeID, apiToken, checkoutID, environment, ACTION_PRELOAD);
        this.transactionAmount = transactionAmount;
        this.orderNumber = orderNumber;
        // Default will be used unless English and France are provided
        if (!language.equals(LANGUAGE_ENGLISH) && !language.equals(LANGUAGE_FRANCE)) {
            language = LANGUAGE_ENGLISH;
        }
        this.language = language;
    }

    /**
     * Serialized as "txn_total"; the amount is sent as the string from formatTransactionAmount,
     * not as the raw double.
     */
    @JsonProperty("txn_total")
    public String getFormattedAmount() {
        return MonerisCheckoutPlugin.formatTransactionAmount(transactionAmount);
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
