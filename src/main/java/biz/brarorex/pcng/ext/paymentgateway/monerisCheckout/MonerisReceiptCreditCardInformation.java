/*
 * Holds the card transaction details of a receipt, which Jackson fills from snake_case JSON keys
 * while skipping unknown keys. Keys that are absent leave the strings null, the amount at 0.0 and
 * the debit flag false. Each getter returns its field as read, except getTransactionFinancialType,
 * which turns the transaction code into a readable name through the nested enum that knows the
 * purchase and pre-authorization codes.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
 * This class store information about the credit card used. It provides easy conversion from json format using Jackson deserialization.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonerisReceiptCreditCardInformation {

    @JsonProperty("order_no")
    private String orderNumber;
    @JsonProperty("cust_id")
    private String customerID;
    @JsonProperty("transaction_no")
    private String transactionNumber;
    @JsonProperty("reference_no")
    private String referenceNumber;
    /**
     * getTransactionFinancialType compares this against the enum codes such as "00" and "01".
     */
    @JsonProperty("transaction_code")
    private String transactionCode;
    /**
     * Separate from transactionCode and not used to derive the financial type.
     */
    @JsonProperty("transaction_type")
    private
    String transactionType;
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date.
     */
    @JsonProperty("transaction_date_time")
    private String transactionDate;
    /**
     * Stored as a double, so a value written as 10.00 is held as 10.0 and its written decimal
     * places are lost.
     */
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("response_code")
    private String responseCode;
    @JsonProperty("iso_response_code")
    private String isoResponseCode;
    @JsonProperty("approval_code")
    private String approvalCode;
    @JsonProperty("card_type")
    private String cardType;
    @JsonProperty("invoice_number")
    private String invoiceNumber;
    @JsonProperty("customer_code")
    private String customerCode;
    @JsonProperty("cvd_result_code")
    private String cvdResultCode;
    @JsonProperty("avs_result_code")
    private
    String avsResultCode;
    @JsonProperty("cavv_result_code")
    private
    String cavvResultCode;
    /**
     * Kept as the string the JSON gives; nothing here splits or checks it.
     */
    @JsonProperty("first6last4")
    private String first6last4;
    @JsonProperty("expiry_date")
    private
    String expiryDate;
    @JsonProperty("issuer_id")
    private
    String issuerID;
    @JsonProperty("is_debit")
    private boolean isDebit;
    @JsonProperty("batch_no")
    private
    String batchNumber;
    @JsonProperty("sequence_no")
    private
    String sequenceNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Delegates to the enum lookup: code "00" gives "Purchase", "01" gives "Pre-Authorization",
     * and any other code, including null, gives an empty string.
     */
    public String getTransactionFinancialType() {
        return CreditCardFinancialTransactionType.getFinancialTypeName(transactionCode);
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getIsoResponseCode() {
        return isoResponseCode;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCvdResultCode() {
        return cvdResultCode;
    }

    public String getAvsResultCode() {
        return avsResultCode;
    }

    public String getCavvResultCode() {
        return cavvResultCode;
    }

    public String getFirst6last4() {
        return first6last4;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssuerID() {
        return issuerID;
    }

    public boolean isDebit() {
        return isDebit;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    /*** Enum for all the financial transaction types and their transaction code. Only purchase and Pre-Authorization are supported ***/

    public enum CreditCardFinancialTransactionType {
        /**
         * Codes match only as exact strings, so "0" or " 00" find no entry.
         */
        PURCHASE("Purchase", "00"),
        PRE_AUTHORIZATION("Pre-Authorization", "01");

        private final String financialTypeName;
        private final String transactionCode;

        CreditCardFinancialTransactionType(String financialTypeName, String transactionCode) {
            this.financialTypeName = financialTypeName;
            this.transactionCode = transactionCode;
        }

        /**
         * Scans the two constants in order; calling equals on the constant's own code keeps a null
         * argument from throwing, and null simply matches nothing.
         */
        public static String getFinancialTypeName(String transactionCode) {
            for (CreditCardFinancialTransactionType type : CreditCardFinancialTransactionType.values()) {
                if (type.transactionCode.equals(transactionCode)) {
                    return type.financialTypeName;
                }
            }
            // An empty string, not null, marks an unknown code, so callers can use the result
            // without a null check.
            return "";
        }
    }
}
