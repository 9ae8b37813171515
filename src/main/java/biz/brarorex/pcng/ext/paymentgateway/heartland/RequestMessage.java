/*
 * Holds the fields of one Heartland balance-query or vend request; the constructor validates them
 * and formats the date and time once. `toMessage` frames the request as start-of-text, the
 * account's own encoding, the transaction code, and eleven body fields each preceded by the 0x1C
 * separator. It then appends end-of-text and a longitudinal check character. `ResponseMessage`
 * reuses the framing constants declared at the bottom of this class.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Request message
 *
 */
public class RequestMessage {

    /**
     * Transaction types
     */
    public enum TransactionType {
        /**
         * Each code is written immediately after the account text in the request header.
         */
        BalanceQuery("12"),
        RegularVend("4");

        private final String _code;

        private TransactionType(String code) {
            _code = code;
        }

        public String getCode() {
            return _code;
        }
    }

    /**
     * These formatters are shared across instances, and `SimpleDateFormat` keeps mutable state, so
     * the constructor formats with clones. The static getters, however, hand out the shared
     * instances themselves.
     */
    private static final Format TIME_FORMATTER = new SimpleDateFormat("HH:mm:ss");

    private static final Format DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd");

    // header
    private final HeartlandAccount _account;
    private final TransactionType _transactionType;

    // body
    private final String _pin;
    private final String _transactionDate;
    private final String _transactionTime;
    private final boolean _doBufferedTransactions;
    private final int _amountInCents;
    private final int _units;
    private final int _terminalId;
    private final Integer _billType;
    private final int _specialFieldQueryNumber;
    private final int _dsn;
    private final boolean _unitMode;

    /**
     * Ctor
     *
     * @param transmissionDate will be formatted
     * @param terminalId will be formatted as a 5 digit string
     * @param billType if null send null in the message rather than a number
     */
    public RequestMessage(final HeartlandAccount account, final TransactionType transactionType, final String pin, final Date transmissionDate, final boolean doBufferedTransactions,
                          final int amountInCents, final int units, final int terminalId, final Integer billType, final int specialFieldQueryNumber, final int dsn, final boolean unitMode) {
        // A null PIN passes validation, and `StringBuilder` then writes it as the text `null`.
        if (pin != null) {
            if (pin.length() > 4) {
                throw new IllegalArgumentException("PIN can be up to 4 chars");
            }
        }
        // The `dsn` is limited to the range 0 to 99 inclusive.
        if (dsn < 0 || dsn > 99) {
            throw new IllegalArgumentException("dsn must be 2 digits or less");
        }

        // The amount limits apply only to vends, so a balance query may carry 0. 9999999 is the
        // largest seven-digit cent count, that is 99,999.99.
        if (transactionType == TransactionType.RegularVend) {
            if (amountInCents <= 0) {
                throw new IllegalArgumentException("Transaction amount must be > 0");
            }
            if (amountInCents > 9999999) {
                throw new IllegalArgumentException("Transaction amount must be up to 7 digits");
            }
        }

        _account = account;
        _transactionType = transactionType;
        _pin = pin;
        // A null date leaves both the date and time fields null, and `toMessage` writes each of
        // them as `null`. For a non-null date, the clones keep concurrent constructors from
        // sharing formatter state.
        _transactionDate = transmissionDate == null ? null : ((Format) DATE_FORMATTER.clone()).format(transmissionDate);
        _transactionTime = transmissionDate == null ? null : ((Format) TIME_FORMATTER.clone()).format(transmissionDate);
        _doBufferedTransactions = doBufferedTransactions;
        _amountInCents = amountInCents;
        _units = units;
        _terminalId = terminalId;
        _billType = billType;
        _specialFieldQueryNumber = specialFieldQueryNumber;
        _dsn = dsn;
        _unitMode = unitMode;
    }

    public TransactionType getTransactionType() {
        return _transactionType;
    }

    public static Format getTimeFormatter() {
        return TIME_FORMATTER;
    }

    public static Format getDateFormatter() {
        return DATE_FORMATTER;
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

    public String toMessage() {
        final StringBuilder str = new StringBuilder();
        str.append(START_OF_TEXT);
        str.append(_account.toMessage());
        str.append(_transactionType.getCode());

        str.append(FILE_SEPARATOR);
        str.append(_pin);

        str.append(FILE_SEPARATOR);
        str.append(_transactionDate);

        str.append(FILE_SEPARATOR);
        str.append(_transactionTime);

        str.append(FILE_SEPARATOR);
        str.append(_doBufferedTransactions ? 'T' : 'F');

        str.append(FILE_SEPARATOR);
        str.append(_amountInCents);

        str.append(FILE_SEPARATOR);
        str.append(_units);

        str.append(FILE_SEPARATOR);
        // The terminal ID is zero-padded to five digits, so 42 becomes `00042`; values longer than
        // five digits are written in full.
        str.append(String.format("%05d", _terminalId));

        str.append(FILE_SEPARATOR);
        // A null bill type is appended as the text `null`.
        str.append(_billType);

        str.append(FILE_SEPARATOR);
        str.append(_specialFieldQueryNumber);

        str.append(FILE_SEPARATOR);
        str.append(_dsn);

        str.append(FILE_SEPARATOR);
        str.append(_unitMode ? 'T' : 'F');

        str.append(END_OF_TEXT);

        // The check character covers everything built so far, including end-of-text, using the
        // platform default charset for `getBytes`.
        final char lrc = calculateLRC(str.toString().getBytes());
        str.append(lrc);

        return str.toString();
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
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
     * XORs every byte except the first, skipping the start-of-text byte. Example: for bytes 0x02,
     * 0x41, 0x03, the result is 0x41 XOR 0x03 = 0x42, which is `B`.
     */
    public static char calculateLRC(final byte[] data) {

        int checksum = 0;
        for (int i = 1; i < data.length; i++) {
            checksum = checksum ^ data[i];
        }
        return (char) checksum;
    }

    public static final char START_OF_TEXT = 0x02;
    public static final char END_OF_TEXT = 0x03;
    public static final String FILE_SEPARATOR = "\u001C";
}
