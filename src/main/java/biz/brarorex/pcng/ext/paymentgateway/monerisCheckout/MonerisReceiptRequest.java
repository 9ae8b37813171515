package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class provide all the mandatory parameters required to create a Receipt Request. The class provides easy conversion to Jackson
 * JSON Serialization of all the required fields.
 *
 */
public class MonerisReceiptRequest extends MonerisRequest {

    /**
     * Serialized as "ticket", the same key MonerisPreloadResponse reads its ticket from. The
     * constructor always fixes the action to receipt.
     */
    @JsonProperty("ticket")
    private final String ticketNumber;

    public MonerisReceiptRequest(String storeID, String apiToken, String checkoutID, String environment,
                                 String ticketNumber) {
        super(storeID, apiToken, checkoutID, environment, ACTION_RECEIPT);
        this.ticketNumber = ticketNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }
}
