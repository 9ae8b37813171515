/*
 * Builds one request frame for the Heartland protocol. The constructor validates its arguments and
 * snapshots them, formatting the transmission date once into yyyyMMdd and HH:mm:ss strings.
 * toMessage then writes START_OF_TEXT, the account part, the transaction type code, the remaining
 * fields separated by FILE_SEPARATOR, END_OF_TEXT and finally a one-character LRC checksum.
 * ResponseMessage reuses the same framing constants to parse replies. The two shared date
 * formatters are locked on every use because SimpleDateFormat keeps mutable state.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

class RequestMessage {

    /**
     * Shared by all instances and threads, so every access goes through a synchronized block on
     * the formatter itself.
     */
    private static final Format TIME_FORMATTER = new SimpleDateFormat("HH:mm:ss");
    private static final Format DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd");

    private final HeartlandAccount _account;
    private final TransactionType _transactionType;
    private final String _pin;
    private final String _transactionDate;
    private final String _transactionTime;
    private final boolean _doBufferedTransactions;
    private final int _amountInCents;
    private final int _units;
    private final int _terminalId;
    private final int _billType;
    private final int _specialFieldQueryNumber;
    private final int _dsn;
    private final boolean _unitMode;

    /**
     * Framing characters for both directions: ResponseMessage splits replies on these same values.
     */
    public static final char START_OF_TEXT = 0x02;
    public static final char END_OF_TEXT = 0x03;
    public static final String FILE_SEPARATOR = "\u001C";


    /**
     * Each code is written verbatim right after the account part of the frame.
     */
    public enum TransactionType {
        BalanceQuery("12"),
        RegularVend("4");

        private final String _code;

        TransactionType(final String code) {
            _code = code;
        }

        public String getCode() {
            return _code;
        }

    }

    /**
     * Constructor.
     * @param account The Heartland account client is identifying
     * themselves as.
     * @param transactionType The type of transaction to perform.
     * @param pin User pin.
     * @param transmissionDate Used to create transaction date and time.
     * @param doBufferedTransactions True if buffered transactions
     * should be performed.
     * @param amountInCents Amount, in cents, to charge user.
     * @param units How many units to vend.
     * @param terminalId The id of the terminal the user is logging in
     * to.
     * @param billType Bill type.
     * @param specialFieldQueryNumber Special field query number.
     * @param dsn 0 - 99.
     * @param unitMode True if unit mode is used.
     */
    public RequestMessage(
            final HeartlandAccount account,
            final TransactionType transactionType,
            final String pin,
            final Date transmissionDate,
            final boolean doBufferedTransactions,
            final int amountInCents,
            final int units,
            final int terminalId,
            final Integer billType,
            final int specialFieldQueryNumber,
            final int dsn,
            final boolean unitMode) {

        // A null PIN is allowed; a non-null PIN may have at most 4 characters.
        if (pin != null &&
                pin.length() > 4) {
            throw new IllegalArgumentException("PIN can be up to 4 chars");
        }

        // Inclusive range 0 to 99.
        if (!(0 <= dsn &&
                dsn <= 99)) {
            throw new IllegalArgumentException("dsn must be 2 digits or less");
        }

        // Amount limits apply only to vends, so a balance query may carry a zero amount. The upper
        // bound 9999999 is the largest 7-digit value, that is 99999.99 in cents.
        if (transactionType == TransactionType.RegularVend) {

            if (amountInCents <= 0) {
                throw new IllegalArgumentException("Transaction amount must be > 0");
            }

            if (amountInCents > 9999999) {
                throw new IllegalArgumentException("Transaction amount must be up to 7 digits");
            }

        }

        this._account = account;
        this._transactionType = transactionType;
        this._pin = pin;
        // A null transmission date leaves both the date and the time null.
        this._transactionDate = (transmissionDate == null ? null : formatWith(DATE_FORMATTER, transmissionDate));
        this._transactionTime = (transmissionDate == null ? null : formatWith(TIME_FORMATTER, transmissionDate));
        this._doBufferedTransactions = doBufferedTransactions;
        this._amountInCents = amountInCents;
        this._units = units;
        this._terminalId = terminalId;
        this._billType = billType;
        this._specialFieldQueryNumber = specialFieldQueryNumber;
        this._dsn = dsn;
        this._unitMode = unitMode;
    }

    public TransactionType getTransactionType() {
        return this._transactionType;
    }

    /**
     * Locks the shared formatter for the duration of the single format call.
     */
    private static String formatWith(final Format formatter, final Date date) {
        synchronized (formatter) {
            return formatter.format(date);
        }
    }

    /**
     * Returns a copy made under the lock, so callers can use their own formatter without
     * synchronizing.
     */
    public static Format getTimeFormatter() {
        synchronized (TIME_FORMATTER) {
            return (Format) TIME_FORMATTER.clone();
        }
    }

    public static Format getDateFormatter() {
        synchronized (DATE_FORMATTER) {
            return (Format) DATE_FORMATTER.clone();
        }
    }

    public String getPin() {
        return _pin;
    }

    public String getTransactionDate() {
        return _transactionDate;
    }

    public String getTransactionTime() {
        return _transactionTime;
    }

    public boolean isDoBufferedTransactions() {
        return _doBufferedTransactions;
    }

    public int getAmountInCents() {
        return _amountInCents;
    }

    public int getUnits() {
        return _units;
    }

    public int getTerminalId() {
        return _terminalId;
    }

    public Integer getBillType() {
        return _billType;
    }

    public int getSpecialFieldQueryNumber() {
        return _specialFieldQueryNumber;
    }

    public int getDsn() {
        return _dsn;
    }

    public boolean isUnitMode() {
        return _unitMode;
    }

    /**
     * Field order here defines the wire layout. Booleans are sent as 'T' or 'F', and the terminal
     * id is zero-padded to five digits, so 42 becomes "00042".
     */
    public String toMessage() {

        final StringBuilder str = new StringBuilder();

        str.append(START_OF_TEXT)
                .append(_account.toMessage())
                .append(_transactionType.getCode())
                .append(FILE_SEPARATOR)
                .append(_pin)
                .append(FILE_SEPARATOR)
                .append(_transactionDate)
                .append(FILE_SEPARATOR)
                .append(_transactionTime)
                .append(FILE_SEPARATOR)
                .append((_doBufferedTransactions ? 'T' : 'F'))
                .append(FILE_SEPARATOR)
                .append(_amountInCents)
                .append(FILE_SEPARATOR)
                .append(_units)
                .append(FILE_SEPARATOR)
                .append(String.format("%05d", _terminalId))
                .append(FILE_SEPARATOR)
                .append(_billType)
                .append(FILE_SEPARATOR)
                .append(_specialFieldQueryNumber)
                .append(FILE_SEPARATOR)
                .append(_dsn)
                .append(FILE_SEPARATOR)
                .append((_unitMode ? 'T' : 'F'))
                .append(END_OF_TEXT);

        // The checksum covers the whole frame up to and including END_OF_TEXT and is appended
        // after it.
        final char lrc = calculateLRC(str.toString().getBytes());
        str.append(lrc);
        return str.toString();
    }

    @Override
    public String toString() {
        return
                ObjectUtils
                        .createToStringBuilder(this)
                        .append(_account.toString())
                        .append("transactionType", _transactionType)
                        .append("pin", _pin)
                        .append("transactionDate", _transactionDate)
                        .append("transactionTime", _transactionTime)
                        .append("doBufferedTransactions", _doBufferedTransactions)
                        .append("amountInCents", _amountInCents)
                        .append("units", _units)
                        .append("terminalId", _terminalId)
                        .append("billType", _billType)
                        .append("specialFieldQueryNumber", _specialFieldQueryNumber)
                        .append("dsn", _dsn)
                        .append("unitMode", _unitMode)
                        .toString();
    }

    /**
     * Starts at index 1, so the leading START_OF_TEXT byte is excluded. For example, bytes 0x02
     * 0x41 0x42 0x03 give 0x41 ^ 0x42 = 0x03, then 0x03 ^ 0x03 = 0x00.
     */
    public static char calculateLRC(final byte[] data) {

        int checksum = 0;

        for (int i = 1; i < data.length; i++) {
            checksum = checksum ^ data[i];
        }

        return (char) checksum;
    }

}
