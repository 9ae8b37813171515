/*
 * Holds the preload reply that MonerisResponseParser reads from the JSON "response" node: a
 * success flag, a ticket, and an error object whose messages getErrors exposes as a map. Unknown
 * JSON keys are skipped.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

/*
 * This class store all the pre-load information. It provides easy conversion from json format using Jackson deserialization.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonerisPreloadResponse {

    @JsonProperty("success")
    private boolean success;
    @JsonProperty("ticket")
    private String ticket;
    @JsonProperty("error")
    private final MonerisErrorResponse error;

    public String getTicket() {
        return ticket;
    }

    public MonerisPreloadResponse(boolean success, String ticket, MonerisErrorResponse error) {
        this.success = success;
        this.ticket = ticket;
        this.error = error;
    }

    /**
     * Jackson uses this constructor, so a reply without an "error" key keeps this empty error
     * object.
     */
    public MonerisPreloadResponse() {
        this.error = new MonerisErrorResponse();
    }

    /**
     * Gives an empty map, not null, when the error is null.
     */
    public Map<String, String> getErrors() {
        if (error != null) {
            return error.getErrors();
        } else {
            return Collections.emptyMap();
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
