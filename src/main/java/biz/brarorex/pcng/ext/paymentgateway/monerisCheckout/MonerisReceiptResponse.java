package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class store all the receipt information. It provides easy conversion from json format using Jackson deserialization.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonerisReceiptResponse {

    /**
     * success, receipt and request are independent of each other. getReceipt and getRequest return
     * null when their keys are absent, so check them before dereferencing.
     */
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("receipt")
    private MonerisReceiptInformation receipt;
    @JsonProperty("request")
    private MonerisReceiptRequestInformation request;

    public MonerisReceiptRequestInformation getRequest() {
        return request;
    }

    public boolean isSuccess() {
        return success;
    }

    public MonerisReceiptInformation getReceipt() {
        return receipt;
    }
}
