package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class stores receipt information. It provides easy conversion from json format using Jackson deserialization.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonerisReceiptInformation {

    @JsonProperty("result")
    private String result;
    @JsonProperty("cc")
    private MonerisReceiptCreditCardInformation creditCard;

    /* If the request was accepted return true if not false */
    public boolean isAccepted() {
        // Exact, case-sensitive match on "a", so "A" or any other value counts as not accepted.
        // result must be present, or this throws NullPointerException.
        return result.equals("a");
    }

    public MonerisReceiptCreditCardInformation getCreditCard() {
        return creditCard;
    }

}
