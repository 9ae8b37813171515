/*
 * Carries the fields of a Pelmelin Onecard balance inquiry as a plain bean. The static factory
 * copies the account's id, type and customer number, and takes the PIN, timestamp, terminal and
 * operator details from the caller. It sets every other field to a fixed value: zero amount,
 * synchronous mode and no picture. After construction the setters store values without any checks.
 * toString leaves out the operator password and shows a non-null PIN only as asterisks.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;

import java.io.Serializable;

public class PelmelinOnecardBalanceInquiryRequest implements Serializable {
    private String pin;
    private String tranType;
    private int billType;
    private double amount;
    private String tranDateTime;
    private byte spField;
    private boolean isAsync;
    private boolean returnPicture;
    private String originID;
    private String terminalID;
    private String terminalType;
    private String operatorID;
    private String operatorPassword;

    private String accountId;
    private String accountType;
    private String customerNumber;

    public static PelmelinOnecardBalanceInquiryRequest getPelmelinOnecardBalanceInquiryRequest(
            PelmelinOnecardAccount pelmelinOnecardAccount, String pin, String tranDateTime, String terminalID,
                String terminalType, String operatorID, String operatorPassword
    ){
        // The PIN may be null or up to 5 characters: "12345" passes and "123456" throws before any
        // object is built.
        if (pin != null && pin.length() > 5){
            throw new IllegalArgumentException("PIN can be up to 5 chars");
        }

        // The account argument must be non-null, since its getters are called directly.
        PelmelinOnecardBalanceInquiryRequest pelmelinOnecardBalanceInquiryRequest =
                new PelmelinOnecardBalanceInquiryRequest();
        pelmelinOnecardBalanceInquiryRequest.setAccountId(pelmelinOnecardAccount.get_accountId());
        pelmelinOnecardBalanceInquiryRequest.setAccountType(pelmelinOnecardAccount.get_accountType());
        pelmelinOnecardBalanceInquiryRequest.setCustomerNumber(pelmelinOnecardAccount.get_customerNumber());
        pelmelinOnecardBalanceInquiryRequest.setpin(pin);
        // Transaction type and origin are fixed for every balance inquiry built here; callers
        // cannot pass other values.
        pelmelinOnecardBalanceInquiryRequest.setTranType("12");
        pelmelinOnecardBalanceInquiryRequest.setBillType(0);
        // An inquiry moves no money, so the amount is always 0.0 and the bill type 0.
        pelmelinOnecardBalanceInquiryRequest.setAmount(0.0);
        pelmelinOnecardBalanceInquiryRequest.setTranDateTime(tranDateTime);
        // The special field takes the plugin's query-number constant.
        pelmelinOnecardBalanceInquiryRequest.setSpField(PelmelinOnecardPlugin.SPECIAL_FIELD_QUERY_NUMBER);
        pelmelinOnecardBalanceInquiryRequest.setAsync(false);
        pelmelinOnecardBalanceInquiryRequest.setReturnPicture(false);
        pelmelinOnecardBalanceInquiryRequest.setOriginID("565");
        pelmelinOnecardBalanceInquiryRequest.setTerminalID(terminalID);
        pelmelinOnecardBalanceInquiryRequest.setTerminalType(terminalType);
        pelmelinOnecardBalanceInquiryRequest.setOperatorID(operatorID);
        pelmelinOnecardBalanceInquiryRequest.setOperatorPassword(operatorPassword);

        return  pelmelinOnecardBalanceInquiryRequest;

    }

    public String getpin() {
        return pin;
    }
    public String getTranType() {
        return tranType;
    }
    public int getBillType() {
        return billType;
    }
    public double getAmount() {
        return amount;
    }
    public String getTranDateTime() {
        return tranDateTime;
    }
    public byte getSpField() {
        return spField;
    }
    public boolean isAsync() {
        return isAsync;
    }
    public boolean isReturnPicture() {
        return returnPicture;
    }
    public String getOriginID() {
        return originID;
    }
    public String getTerminalID() {
        return terminalID;
    }
    public String getTerminalType() {
        return terminalType;
    }
    public String getOperatorID() {
        return operatorID;
    }
    public String getOperatorPassword() {
        return operatorPassword;
    }

    /**
     * Unlike the factory, this setter does not check the PIN length.
     */
    public void setpin(String pin) {
        this.pin = pin;
    }
    public void setTranType(String tranType) {
        this.tranType = tranType;
    }
    public void setBillType(int billType) {
        this.billType = billType;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
    public void setSpField(byte spField) {
        this.spField = spField;
    }
    public void setAsync(boolean async) {
        isAsync = async;
    }

    public void setReturnPicture(boolean returnPicture) {
        this.returnPicture = returnPicture;
    }

    public void setOriginID(String originID) {
        this.originID = originID;
    }
    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }
    public void setOperatorPassword(String operatorPassword) {
        this.operatorPassword = operatorPassword;
    }


    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    protected GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    @Override
    public String toString() {
        // A null PIN prints as null and any other PIN as "****"; the operator password is not
        // printed at all.
        return "PelmelinOnecardBalanceInquiryRequest{" +
                "pin='" + (pin == null ? null : "****") + '\'' +
                ", tranType='" + tranType + '\'' +
                ", billType=" + billType +
                ", amount=" + amount +
                ", tranDateTime='" + tranDateTime + '\'' +
                ", spField=" + spField +
                ", isAsync=" + isAsync +
                ", returnPicture=" + returnPicture +
                ", originID='" + originID + '\'' +
                ", terminalID='" + terminalID + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", operatorID='" + operatorID + '\'' +
                ", accountId='" + accountId + '\'' +
                ", accountType='" + accountType + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
