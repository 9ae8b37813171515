/*
 * Holds the card identity sent in Pelmelin Onecard requests, in one of two forms: raw track 2 data
 * from a swiped card, or a manually entered account number, account type and customer number. The
 * constructor used fixes the format type, and toMessage and toString branch on it. Both forms fill
 * the account id, type and customer number, so request builders can read them either way.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.Serializable;

public class PelmelinOnecardAccount implements Serializable {
    private final FormatType _formatType;
    private String _track2Data;

    private final String _accountId;
    private final String _accountType;
    private final String _customerNumber;

    /**
     * The swipe form reuses the track data as the account id and sets fixed type and customer
     * values. It is later serialised from the track data alone.
     */
    public PelmelinOnecardAccount(final String track2Data) {
        _formatType = FormatType.SwipeCard;

        _track2Data = track2Data;

        _accountId = track2Data;
        _accountType = "RAW";
        _customerNumber = "0";
    }

    public PelmelinOnecardAccount(final String accountNumber,
                                  final String accountType,
                                  final String customerNumber) {
        _formatType = FormatType.ManualCard;

        // The manual form has no track data; toMessage never reads it for this type.
        _track2Data = null;

        _accountId = accountNumber;
        _accountType = accountType;
        _customerNumber = customerNumber;
    }

    public String get_track2Data() {
        return _track2Data;
    }

    public void set_track2Data(String _track2Data) {
        this._track2Data = _track2Data;
    }

    public String get_accountId() {
        return _accountId;
    }

    public String get_accountType() {
        return _accountType;
    }

    public String get_customerNumber() {
        return _customerNumber;
    }

    /**
     * Pelmelin Onecard Request Type
     */
    public enum FormatType {
        ManualCard("1", "Manual"),
        SwipeCard("2", "Card");

        private final String _code;
        private final String _configName;

        /**
         * Constructor.
         *
         * @param code Code to send to PelmeLin
         */
        FormatType(final String code, final String configConstant) {
            _code = code;
            _configName = configConstant;
        }

        public String getCode() {
            return _code;
        }
        public String getConfigName() {
            return _configName;
        }

        /**
         * Matches the config name case-insensitively, so "card" gives SwipeCard. Null or unknown
         * text returns null.
         */
        public static FormatType fromString(final String text) {
            if (text != null) {
                for (final FormatType f : FormatType.values()) {
                    if (text.equalsIgnoreCase(f._configName)) {
                        return f;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Joins the format code and that form's fields with no separators. A manual account "123",
     * type "A", customer "9" gives "1123A9", and a swipe gives "2" followed by the current track
     * data. Track data set to null appears as the text "null".
     */
    public String toMessage() {
        final StringBuilder message = new StringBuilder();

        message.append(_formatType.getCode());
        if (_formatType == FormatType.SwipeCard) {
            message.append(_track2Data);
        } else {
            message.append(_accountId);
            message.append(_accountType);
            message.append(_customerNumber);
        }

        return message.toString();
    }

    @Override
    public String toString() {
        // For swipe accounts only the track data is printed, not the derived account fields.
        if (_formatType == FormatType.SwipeCard) {
            return ObjectUtils.createToStringBuilder(this)
                    .append("track2Data", _track2Data)
                    .toString();
        } else {
            return ObjectUtils.createToStringBuilder(this)
                    .append("formatType", _formatType)
                    .append("accountNumber", _accountId)
                    .append("accountType", _accountType)
                    .append("customerNumber", _customerNumber)
                    .toString();
        }
    }
}
