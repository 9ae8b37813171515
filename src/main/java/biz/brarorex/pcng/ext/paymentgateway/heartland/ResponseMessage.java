/*
 * Turns the framed text of a Heartland reply into a read-only value object, which the rest of the
 * package reads through its getters. The constructor is private, so instances come only from
 * `valueOf`, which checks the framing and the field count and parses each field. Malformed input
 * is reported as `ProtocolException`.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import static biz.brarorex.pcng.ext.paymentgateway.heartland.RequestMessage.END_OF_TEXT;
import static biz.brarorex.pcng.ext.paymentgateway.heartland.RequestMessage.FILE_SEPARATOR;
import static biz.brarorex.pcng.ext.paymentgateway.heartland.RequestMessage.START_OF_TEXT;

import biz.brarorex.pcng.util.ObjectUtils;

/**
 * Response message
 *
 */
@SuppressWarnings("HardCodedStringLiteral")
final class ResponseMessage {

    private final boolean _success;
    private final int _status;
    private final String _message;
    private final int _balance;
    private final String _units;
    private final String _specialHeader;
    private String _specialResponse;
    private final boolean _isAmount;

    private ResponseMessage(final boolean success, final int status, final String message, final int balance, final String units, final String specialHeader, final String specialResponse,
                            final boolean isAmount) {
        _success = success;
        _status = status;
        _message = message;
        _balance = balance;
        _units = units;
        _specialHeader = specialHeader;
        _specialResponse = specialResponse;
        _isAmount = isAmount;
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
     * The text is split on the field separator, start-of-text and end-of-text. The leading
     * start-of-text yields an empty element 0, and the trailing end-of-text adds nothing because
     * `split` drops trailing empties. That leaves, in order: success, status, message, balance,
     * units, special header, special response and amount flag in elements 1 to 8. Empty fields in
     * the middle are kept, so an empty special header still counts.
     */
    public static ResponseMessage valueOf(final String message) throws ProtocolException {
        if (message.charAt(0) != START_OF_TEXT) {
            throw new ProtocolException("Missing start of text");
        }
        final String[] split = message.split(FILE_SEPARATOR + "|" + START_OF_TEXT + "|" + END_OF_TEXT);
        if (split.length != 9) {
            throw new ProtocolException("Wrong number of fields in response (expected 9 but got " + split.length + ")");
        }

        boolean success;
        final String resultStr = split[1];
        // Only the first character is examined, so any text beginning with `T` or `F` is accepted.
        if (resultStr.charAt(0) == 'T') {
            success = true;
        } else if (resultStr.charAt(0) == 'F') {
            success = false;
        } else {
            throw new ProtocolException("Incorrect value for success field: " + resultStr);
        }

        int status = 0;
        final String statusStr = split[2];
        try {
            status = Integer.parseInt(statusStr);
        } catch (final NumberFormatException e) {
            throw new ProtocolException("Non integer for status field: " + statusStr);
        }

        // Only the message text is trimmed; units and the special fields are kept exactly as
        // received.
        final String messageStr = split[3].trim();

        int balance = 0;
        // The balance must parse as a Java int, which includes a leading minus sign.
        final String balanceStr = split[4];
        try {
            balance = Integer.parseInt(balanceStr);
        } catch (final NumberFormatException e) {
            throw new ProtocolException("Non integer for balance field: " + balanceStr);
        }

        final String unitsStr = split[5];
        final String specialHeader = split[6];
        final String specialResponse = split[7];
        boolean isAmount;
        final String isAmountStr = split[8];
        if (isAmountStr.charAt(0) == 'T') {
            isAmount = true;
        } else if (isAmountStr.charAt(0) == 'F') {
            isAmount = false;
        } else {
            throw new ProtocolException("Incorrect value for isAmount field: " + isAmountStr);
        }
        // The last character must be end-of-text, so a reply is accepted without a trailing check
        // character. This check runs only after every field has parsed.
        if (message.charAt(message.length() - 1) != END_OF_TEXT) {
            throw new ProtocolException("Missing end of text field");
        }

        return new ResponseMessage(success, status, messageStr, balance, unitsStr, specialHeader, specialResponse, isAmount);
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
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
