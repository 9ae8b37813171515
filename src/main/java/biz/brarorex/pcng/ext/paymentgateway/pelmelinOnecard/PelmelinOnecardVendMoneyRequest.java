/*
 * Carries the fields of a Pelmelin Onecard vend-money debit request and builds filled-in instances
 * through a checked factory. The factory rejects a PIN over four characters and any amount not
 * greater than zero or above 9999999, copies the account identifiers from a
 * PelmelinOnecardAccount, and gives the transaction, processing, billing, unit, buffering and
 * origin fields the same fixed values for every request. The remaining members are plain getters
 * and setters, and toString masks the PIN and omits the operator password.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

public class PelmelinOnecardVendMoneyRequest {

    /**
     * Account id, type and customer number are copied from the PelmelinOnecardAccount by the
     * factory.
     */
    private String accountId;
    private String accountType;
    private String customerNumber;
    /**
     * At most four characters when built by the factory; null is accepted there, and toString then
     * prints null.
     */
    private String pin;
    private String tranType;
    private String processingType;
    private int billType;
    /**
     * The factory only allows values greater than zero and at most 9999999.
     */
    private double amount;
    private int units;
    private boolean unitMode;
    private String transDate;
    private boolean buffered;
    private boolean isAsync;
    private String originID;
    private String terminalID;
    private String terminalType;
    private String operatorID;
    /**
     * Left out of toString output.
     */
    private String operatorPassword;

    /**
     * Validates the PIN and amount before creating anything, so an invalid call throws
     * IllegalArgumentException and produces no object; the account argument is read only after
     * both checks pass.
     */
    public static PelmelinOnecardVendMoneyRequest getPelmelinOnecardVendMoneyRequest(PelmelinOnecardAccount pelmelinOnecardAccount,
                                                                                     String pin,
                                                                                     double amount,
                                                                                     String transDate,
                                                                                     String terminalID,
                                                                                     String terminalType,
                                                                                     String operatorID,
                                                                                     String operatorPassword) {
        // A null PIN passes; a five-character PIN is rejected.
        if (pin != null && pin.length() > 4) {
            throw new IllegalArgumentException("PIN can be up to 4 chars");
        }

        // Written as a negated comparison so NaN is rejected too: NaN > 0 is false, which makes
        // the condition true; zero and negative amounts are rejected the same way.
        if (!(amount > 0)) {
            throw new IllegalArgumentException("Transaction amount must be > 0");
        }

        // The same negated form catches NaN; 9999999 passes while 10000000 fails, and because the
        // check is on the value rather than a digit count, 9999999.5 also fails.
        if (!(amount <= 9999999)) {
            throw new IllegalArgumentException("Transaction amount must be up to 7 digits");
        }

        PelmelinOnecardVendMoneyRequest pelmelinOnecardVendMoneyRequest = new PelmelinOnecardVendMoneyRequest();
        pelmelinOnecardVendMoneyRequest.setAccountId(pelmelinOnecardAccount.get_accountId());
        pelmelinOnecardVendMoneyRequest.setAccountType(pelmelinOnecardAccount.get_accountType());
        pelmelinOnecardVendMoneyRequest.setCustomerNumber(pelmelinOnecardAccount.get_customerNumber());
        pelmelinOnecardVendMoneyRequest.setPin(pin);
        // Fixed values set the same for every request; only the account, PIN, amount, date,
        // terminal and operator fields come from the arguments.
        pelmelinOnecardVendMoneyRequest.setTranType("4");
        pelmelinOnecardVendMoneyRequest.setProcessingType("OneCardOnly");
        pelmelinOnecardVendMoneyRequest.setBillType(0);
        pelmelinOnecardVendMoneyRequest.setAmount(amount);
        pelmelinOnecardVendMoneyRequest.setUnits(0);
        pelmelinOnecardVendMoneyRequest.setUnitMode(false);
        pelmelinOnecardVendMoneyRequest.setTransDate(transDate);
        pelmelinOnecardVendMoneyRequest.setBuffered(false);
        pelmelinOnecardVendMoneyRequest.setIsAsync(false);
        pelmelinOnecardVendMoneyRequest.setOriginID("565");
        pelmelinOnecardVendMoneyRequest.setTerminalID(terminalID);
        pelmelinOnecardVendMoneyRequest.setTerminalType(terminalType);
        pelmelinOnecardVendMoneyRequest.setOperatorID(operatorID);
        pelmelinOnecardVendMoneyRequest.setOperatorPassword(operatorPassword);

        return pelmelinOnecardVendMoneyRequest;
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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public boolean isUnitMode() {
        return unitMode;
    }

    public void setUnitMode(boolean unitMode) {
        this.unitMode = unitMode;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public boolean isBuffered() {
        return buffered;
    }

    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public void setIsAsync(boolean async) {
        isAsync = async;
    }

    public String getOriginID() {
        return originID;
    }

    public void setOriginID(String originID) {
        this.originID = originID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperatorPassword() {
        return operatorPassword;
    }

    public void setOperatorPassword(String operatorPassword) {
        this.operatorPassword = operatorPassword;
    }

    /**
     * The PIN appears as four asterisks when set and as null when not, whatever its length, and
     * operatorPassword is not printed at all; every other field is printed as stored.
     */
    @Override
    public String toString() {
        return "PelmelinOnecardVendMoneyRequest{" +
                "accountId='" + accountId + '\'' +
                ", accountType='" + accountType + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", pin='" + (pin == null ? null : "****") + '\'' +
                ", tranType='" + tranType + '\'' +
                ", processingType='" + processingType + '\'' +
                ", billType=" + billType +
                ", amount=" + amount +
                ", units=" + units +
                ", unitMode=" + unitMode +
                ", transDate='" + transDate + '\'' +
                ", buffered=" + buffered +
                ", isAsync=" + isAsync +
                ", originID='" + originID + '\'' +
                ", terminalID='" + terminalID + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", operatorID='" + operatorID + '\'' +
                '}';
    }
}
