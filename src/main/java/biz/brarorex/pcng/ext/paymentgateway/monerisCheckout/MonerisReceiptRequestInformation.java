package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class store all the request information information that has been send by the client. It provides easy conversion from json format using Jackson deserialization.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonerisReceiptRequestInformation {

    @JsonProperty("txn_total")
    private double transactionAmount;
    @JsonProperty("cc")
    private MonerisReceiptRequestCCInformation cc;

    public double getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns null, not an empty string, when the response had no "cc" object. Otherwise it
     * returns the cardholder as sent, which may itself be null.
     */
    public String getCardholder() {
        if(cc != null) {
            return cc.cardholder;
        } else {
            return null;
        }
    }


    /**
     * Only cardholder is exposed through the outer class. first6last4 and expiry are read but
     * reachable only from this package.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MonerisReceiptRequestCCInformation {
        @JsonProperty("first6last4")
        String first6last4;
        @JsonProperty("expiry")
        String expiry;
        @JsonProperty("cardholder")
        String cardholder;
    }

}
