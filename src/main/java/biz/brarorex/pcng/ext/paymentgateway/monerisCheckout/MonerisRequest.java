/*
 * Carries the fields that every outgoing request shares (store, token, checkout id, environment
 * and action), which Jackson writes under snake_case names. Subclasses pass one of the action
 * constants, preload or receipt, to the constructor, and MonerisPreloadRequest falls back to the
 * English constant when given any other language.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

/*
 * This base class provide all the mandatory parameters required by a Moneris Request.
 *
 */
public class MonerisRequest {

    public static final String ENVIRONMENT_TEST = "qa";
    public static final String ENVIRONMENT_PROD = "prod";

    public static final String ACTION_PRELOAD = "preload";
    public static final String ACTION_RECEIPT = "receipt";

    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_FRANCE = "fr";

    @JsonProperty("store_id")
    private final String storeID;
    @JsonProperty("api_token")
    private final String apiToken;
    @JsonProperty("checkout_id")
    private final String checkoutID;
    @JsonProperty("environment")
    private final String environment;
    @JsonProperty("action")
    private final String action;
    @JsonProperty("language")
    private String language;

    /**
     * Stores the values as given; nothing checks the environment or action against the supported
     * lists.
     */
    public MonerisRequest(String storeID, String apiToken, String checkoutID, String environment, String action) {
        this.storeID = storeID;
        this.apiToken = apiToken;
        this.checkoutID = checkoutID;
        this.environment = environment;
        this.action = action;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getCheckoutID() {
        return checkoutID;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getAction() {
        return action;
    }

    /* List of supported environment */

    public static List<String> getSupportedEnvironment() {
        // Each call builds a new fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(ENVIRONMENT_TEST, ENVIRONMENT_PROD);
    }

    /* List of supported languages. Language use the ISO 639-1 standard */

    public static List<String> getSupportedLanguages() {
        // These are the same values MonerisPreloadRequest compares against, and any other language
        // becomes English there.
        return Arrays.asList(LANGUAGE_ENGLISH, LANGUAGE_FRANCE);
    }
}
