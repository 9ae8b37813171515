/*
 * Holds a parsed Pelmelin Onecard gateway reply and turns it into the answers callers need:
 * whether the transaction went through, the balance, and an error text. Jackson can fill it
 * through the no-argument constructors and setters, and it ignores any JSON property the class has
 * no slot for. The outer object carries a top-level status string plus two nested parts:
 * ResponseStatus for error details and Result for the transaction outcome and balances. isSuccess,
 * getBalance and getMessage all read those nested parts, so their answers depend on which parts
 * the reply contained.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.util.ObjectUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PelmelinOnecardResponse  implements Serializable {
    /**
     * Top-level status text; isSuccess compares it with "OK" exactly, so any other spelling or
     * case counts as failure.
     */
    private String Status;
    /**
     * Error details; may be absent, in which case getMessage and toString skip it.
     */
    private ResponseStatus ResponseStatus;
    private String IsCompleted;
    /**
     * Transaction outcome and balances; getBalance reads it directly, and it is known to be
     * non-null whenever isSuccess has returned true.
     */
    private Result Result;
    private String OneCardTransID;
    private String StandardAccountID;
    private String DisplayAccountID;
    private String DisplayAccountType;
    private String AccountFullName;


    public PelmelinOnecardResponse(String status, ResponseStatus responseStatus, String isCompleted, Result result,
                                   String oneCardTransID, String standardAccountID, String displayAccountID,
                                   String displayAccountType, String accountFullName) {
        Status = status;
        ResponseStatus = responseStatus;
        IsCompleted = isCompleted;
        Result = result;
        OneCardTransID = oneCardTransID;
        StandardAccountID = standardAccountID;
        DisplayAccountID = displayAccountID;
        DisplayAccountType = displayAccountType;
        AccountFullName = accountFullName;
    }

    /**
     * Short form for replies without a Result or account details; those fields stay null, so
     * isSuccess on such an object is always false.
     */
    public PelmelinOnecardResponse(String status, ResponseStatus responseStatus, String isCompleted) {
        Status = status;
        ResponseStatus = responseStatus;
        IsCompleted = isCompleted;
    }
    /**
     * Needed by Jackson, which creates the object empty and then fills it through the setters.
     */
    public PelmelinOnecardResponse() {}

    public String getStatus() {
        return Status;
    }
    public ResponseStatus getResponseStatus() {
        return ResponseStatus;
    }
    public String getIsCompleted() { return IsCompleted; }
    public Result getResult() { return Result; }
    public String getOneCardTransID() { return OneCardTransID; }
    public String getStandardAccountID() { return StandardAccountID; }
    public String getDisplayAccountID() { return DisplayAccountID; }
    public String getDisplayAccountType() { return DisplayAccountType; }
    public String getAccountFullName() { return AccountFullName; }

    public void setStatus(String status) {
        Status = status;
    }
    public void setResponseStatus(ResponseStatus responseStatus) {
        ResponseStatus = responseStatus;
    }
    public void setIsCompleted(String isCompleted) { IsCompleted = isCompleted; }
    public void setResult(Result result) { Result = result; }
    public void setOneCardTransID(String oneCardTransID) { OneCardTransID = oneCardTransID; }
    public void setStandardAccountID(String standardAccountID) { StandardAccountID = standardAccountID; }
    public void setDisplayAccountID(String displayAccountID) { DisplayAccountID = displayAccountID; }
    public void setDisplayAccountType(String displayAccountType) { DisplayAccountType = displayAccountType; }
    public void setAccountFullName(String accountFullName) { AccountFullName = accountFullName; }

    /**
     * True only when Status is exactly "OK" and a Result is present with TransactionPass set;
     * Status "OK" with TransactionPass false returns false, and so does Status "ok".
     */
    public boolean isSuccess() {
        if ("OK".equals(getStatus())) {
            return getResult() != null && getResult().isTransactionPass();
        }
        return false;
    }

    /**
     * Returns Result's BalancePlusCredit, the figure the top-up plugin reports both as the
     * displayed balance and as the credit available for top-up; Result must be non-null.
     */
    public double  getBalance() {
        return getResult().getBalancePlusCredit();
    }

    /**
     * Builds one error text from the ResponseStatus message, when it is non-empty, followed by the
     * Result status message when the transaction did not pass; a reply with only a failed Result
     * whose message is "Declined" gives "Declined", and a reply with neither part gives the empty
     * string.
     */
    public String getMessage() {
        String message = "";

        PelmelinOnecardResponse.ResponseStatus rs = getResponseStatus();
        if ((rs != null) && (rs.getMessage() != null) && (!rs.getMessage().isEmpty())) {
            message += rs.getMessage();
        }

        PelmelinOnecardResponse.Result r = getResult();
        if ((r != null) && (!r.isTransactionPass())) {
            message += r.getStatusMessage();
        }

        return message;
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("status", Status)
                .append("responseStatus", (ResponseStatus != null) ? ResponseStatus.toString() : "")
                .append("isCompleted", IsCompleted)
                .append("result", Result != null ? Result.toString() : "")
                .append("oneCardTransID", OneCardTransID)
                .append("standardAccountID", StandardAccountID)
                .append("displayAccountID", DisplayAccountID)
                .append("displayAccountType", DisplayAccountType)
                .append("accountFullName", AccountFullName)
                .toString();
    }


    //Inner Class
    public static class ResponseStatus {
        /**
         * Error block of the reply: a code, the message that getMessage uses, a stack trace text
         * and a list of error strings.
         */
        private String ErrorCode;
        private String Message;
        private String StackTrace;
        private List<String> Errors;

        public ResponseStatus (String errorcode, String message, String stackTrace, List<String> errors) {
            ErrorCode = errorcode;
            Message = message;
            StackTrace = stackTrace;
            Errors = errors;
        }
        public ResponseStatus() {}

        public String getErrorCode() { return ErrorCode; }
        public String getMessage() {
            return Message;
        }
        public String getStackTrace() {
            return StackTrace;
        }
        public List<String > getErrors() { return Errors; }

        public void setErrorCode(String errorcode) { ErrorCode = errorcode; }
        public void setMessage(String message) {
            Message = message;
        }
        public void setStackTrace(String stackTrace) {
            StackTrace = stackTrace;
        }
        public void setErrors(List<String > errors) { Errors = errors; }

        /**
         * Prints all four fields, with Errors shown in the list's own toString form.
         */
        @Override
        public String toString() {
            return "ResponseStatus{" +
                    "Errorcode='" + ErrorCode + '\'' +
                    ", Message='" + Message + '\'' +
                    ", StackTrace='" + StackTrace + '\'' +
                    ", Errors=" + Errors +
                    '}';
        }
    }
    /**
     * Transaction outcome: TransactionPass drives isSuccess and getMessage, StatusMessage supplies
     * the failure text, and BalancePlusCredit is what getBalance returns.
     */
    public static class Result {
        private boolean TransactionPass;
        /**
         * Numeric status, separate from the outer string Status; isSuccess decides on
         * TransactionPass, not on this code.
         */
        private int Status;
        private String StatusMessage;
        private double BalancePlusCredit;
        private double BalanceNoCredit;
        private double Units;
        private String Receipt;
        private boolean SpecialFieldIsDescriptionValueMoneyAmount;

        public Result( boolean transactionPass, int status, String statusMessage, double balancePlusCredit,
                       double balanceNoCredit, double units, String receipt, boolean specialFieldIsDescriptionValueMoneyAmount) {
            TransactionPass = transactionPass;
            Status = status;
            StatusMessage = statusMessage;
            BalancePlusCredit = balancePlusCredit;
            BalanceNoCredit = balanceNoCredit;
            Units = units;
            Receipt = receipt;
            SpecialFieldIsDescriptionValueMoneyAmount = specialFieldIsDescriptionValueMoneyAmount;
        }
        public Result() {}

        public boolean isTransactionPass() {
            return TransactionPass;
        }
        public void setTransactionPass(boolean transactionPass) {
            TransactionPass = transactionPass;
        }
        public int getStatus() {
            return Status;
        }
        public void setStatus(int status) {
            Status = status;
        }
        public String getStatusMessage() {
            return StatusMessage;
        }
        public void setStatusMessage(String statusMessage) {
            StatusMessage = statusMessage;
        }
        public double getBalancePlusCredit() {
            return BalancePlusCredit;
        }
        public String  getReceipt() { return Receipt; }
        public boolean getSpecialFieldIsDescriptionValueMoneyAmount() { return SpecialFieldIsDescriptionValueMoneyAmount; }
        public void  setBalancePlusCredit(double balancePlusCredit) {
            BalancePlusCredit = balancePlusCredit;
        }
        public double getBalanceNoCredit() {
            return BalanceNoCredit;
        }
        public void setBalanceNoCredit(double balanceNoCredit) {
            BalanceNoCredit = balanceNoCredit;
        }
        public double getUnits() {
            return Units;
        }
        public void setUnits(double units) {
            Units = units;
        }
        public void setReceipt(String receipt) { Receipt = receipt; }
        public void setSpecialFieldIsDescriptionValueMoneyAmount(boolean specialFieldIsDescriptionValueMoneyAmount) { SpecialFieldIsDescriptionValueMoneyAmount = specialFieldIsDescriptionValueMoneyAmount; }

        /**
         * Lists every field except Receipt.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "TransactionPass=" + TransactionPass +
                    ", Status=" + Status +
                    ", StatusMessage='" + StatusMessage + '\'' +
                    ", BalancePlusCredit=" + BalancePlusCredit +
                    ", BalanceNoCredit=" + BalanceNoCredit +
                    ", Units=" + Units +
                    ", SpecialFieldIsDescriptionValueMoneyAmount=" + SpecialFieldIsDescriptionValueMoneyAmount +
                    '}';
        }
    }
}
