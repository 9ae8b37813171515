/*
 * Parses one Heartland reply frame into a value object. valueOf checks the START_OF_TEXT framing,
 * splits the frame on the separator and text markers, and converts eight fields in order. It
 * throws ProtocolException on the first malformed field or a missing END_OF_TEXT. The constructor
 * is private, so every instance comes from valueOf.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.util.ObjectUtils;

final class ResponseMessage {

    private boolean _success;
    private int _status;
    private String _message;
    private int _balance;
    private String _units;
    private String _specialHeader;
    private String _specialResponse;
    private boolean _isAmount;

    private ResponseMessage(
            final boolean success,
            final int status,
            final String message,
            final int balance,
            final String units,
            final String specialHeader,
            final String specialResponse,
            final boolean isAmount) {

        this._success = success;
        this._status = status;
        this._message = message;
        this._balance = balance;
        this._units = units;
        this._specialHeader = specialHeader;
        this._specialResponse = specialResponse;
        this._isAmount = isAmount;
    }

    public boolean isSuccess() {
        return _success;
    }

    public int getStatus() {
        return _status;
    }

    public String getMessage() {
        return _message;
    }

    public int getBalance() {
        return _balance;
    }

    public String getUnits() {
        return _units;
    }

    public String getSpecialHeader() {
        return _specialHeader;
    }

    public String getSpecialResponse() {
        return _specialResponse;
    }

    public boolean isAmount() {
        return _isAmount;
    }

    /**
     * Expects START_OF_TEXT, then success, status, message, balance, units, special header,
     * special response and isAmount separated by FILE_SEPARATOR, and END_OF_TEXT as the last
     * character.
     */
    public static ResponseMessage valueOf(final String message)
            throws ProtocolException {

        if (message.charAt(0) != RequestMessage.START_OF_TEXT) {
            throw new ProtocolException("Missing start of text");
        }

        // The regex splits on any of the three framing characters. Because the frame begins with
        // START_OF_TEXT, element 0 is an empty string and the fields occupy indexes 1 to 8.
        final String[] split =
                message.split(
                        RequestMessage.FILE_SEPARATOR + "|" +
                                RequestMessage.START_OF_TEXT + "|" +
                                RequestMessage.END_OF_TEXT);

        // Nine means the leading empty element plus eight fields. String.split drops trailing
        // empty strings, so empty trailing fields also reduce the count.
        if (split.length != 9) {
            throw new ProtocolException("Wrong number of fields in response " +
                    "(expected 9 but got " + split.length + ")");
        }

        final boolean success;
        final String resultStr = split[1];
        // Only the first character is examined, so "True" also counts as success.
        if (resultStr.charAt(0) == 'T') {
            success = true;
        } else if (resultStr.charAt(0) == 'F') {
            success = false;
        } else {
            throw new ProtocolException(
                    "Incorrect value for success field: " + resultStr);
        }

        final String statusStr = split[2];
        int status = 0;
        try {
            // Surrounding whitespace or a non-numeric value is reported as a ProtocolException
            // rather than a NumberFormatException.
            status = Integer.valueOf(statusStr);
        } catch (final NumberFormatException e) {
            throw new ProtocolException(
                    "Non integer for status field: " + statusStr);
        }

        // Only the message field is trimmed; units and special fields are kept as sent.
        final String messageStr = split[3].trim();

        final String balanceStr = split[4];
        int balance = 0;
        try {
            balance = Integer.valueOf(balanceStr);
        } catch (final NumberFormatException e) {
            throw new ProtocolException(
                    "Non integer for balance field: " + balanceStr);
        }

        final String unitsStr = split[5];

        final String specialHeader = split[6];

        final String specialResponse = split[7];

        final boolean isAmount;
        final String isAmountStr = split[8];
        if (isAmountStr.charAt(0) == 'T') {
            isAmount = true;
        } else if (isAmountStr.charAt(0) == 'F') {
            isAmount = false;
        } else {
            throw new ProtocolException(
                    "Incorrect value for isAmount field: " + isAmountStr);
        }

        // Checked after field parsing, so a malformed field is reported before a missing
        // terminator.
        if (message.charAt(message.length() - 1) != RequestMessage.END_OF_TEXT) {
            throw new ProtocolException("Missing end of text field");
        }

        return new ResponseMessage(success,
                status,
                messageStr,
                balance,
                unitsStr,
                specialHeader,
                specialResponse,
                isAmount);
    }

    @Override
    public String toString() {
        return
                ObjectUtils
                        .createToStringBuilder(this)
                        .append("success", _success)
                        .append("status", _status)
                        .append("message", _message)
                        .append("balance", _balance)
                        .append("units", _units)
                        .append("specialHeader", _specialHeader)
                        .append("specialResponse", _specialResponse)
                        .append("isAmount", _isAmount)
                        .toString();
    }

}
