/*
 * Builds one outbound gateway request and renders it as XML. The constructor checks the limits on
 * the card or id and the sequence number. For Sale requests it also checks the location, currency,
 * amount and order id, then stores every value and formats the optional transmission date into
 * four strings. toXML writes a Message/CSGoldMessages document whose Code is the transaction
 * type's two-digit code plus a four-digit suffix. Each optional element is written only when its
 * value is present, and Sale requests also get DupCheckID and TranAmount. The nested enums hold
 * the wire codes for transaction types and media entry.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.znerd.xmlenc.XMLOutputter;

public class RequestMessage {

    private static final String CODE_FROM_SVC = "99";

    private static final String CODE_TO_SVC = "99";

    /**
     * Credit/debit flag placed between the currency and the cents in TranAmount.
     */
    private static final String TRANSACTION_AMOUNT_CREDIT = "C";

    /**
     * Written as the Class element of every request.
     */
    private static final String TRANSACTION_CLASS_SEND = "0200";

    /**
     * SimpleDateFormat is not thread-safe, so these shared formatters are used only inside the
     * synchronized block in the constructor.
     */
    private static final Format TIMESTAMP_FORMATTER = new SimpleDateFormat(
            "MMddHHmmss");

    private static final Format LOCALDATE_FORMATTER = new SimpleDateFormat(
            "MMdd");

    private static final Format LOCALTIME_FORMATTER = new SimpleDateFormat(
            "HHmmss");

    private static final Format YEAR_FORMATTER = new SimpleDateFormat("yyyy");

    /**
     * Appears in toString; toXML does not write it.
     */
    private final CBORDDXPlugin.ServerType _serverType;

    private final TransactionType _transactionType;

    private final String _provider;

    @Nullable
    private final String _cardOrId;

    @Nullable
    private final CardOrIdType _cardOrIdType;

    @Nullable
    private final String _currency;

    /**
     * Amount in cents, which must be present and positive for Sale.
     */
    @Nullable
    private final Integer _amountCents;

    @Nullable
    private final String _orderId;

    @Nullable
    private final String _location;

    @Nullable
    private final String _codeMap;

    /**
     * At most six characters when printed, and written as SysTraceAuditNumber.
     */
    private final int _sequenceNumber;

    /**
     * Ten digits of month, day, hour, minute and second, or null when no transmission date was
     * given.
     */
    @Nullable
    private final String _timestamp;

    @Nullable
    private final String _localDate;

    @Nullable
    private final String _localTime;

    @Nullable
    private final String _year;

    @Nullable
    private final String _transactionId;

    @Nullable
    private final String _operator;

    /**
     * All checks run before any field is assigned, so a rejected call creates no object. Types
     * other than Sale accept a null location, currency, amount and order id.
     */
    public RequestMessage(CBORDDXPlugin.ServerType serverType,
            TransactionType transactionType, String provider,
            @Nullable String cardOrId, @Nullable CardOrIdType cardOrIdType,
            @Nullable String location, @Nullable String codeMap,
            int sequenceNumber, @Nullable String currency,
            @Nullable Integer amountCents, @Nullable String orderId,
            @Nullable Date transmissionDate, @Nullable String transactionId,
            @Nullable String operator) {
        // Provider is the one value every request needs, and a null provider fails with no
        // message.
        if (provider == null) {
            throw new IllegalArgumentException();
        }

        // cardOrId may be null. When present it is limited to 37 characters.
        if (cardOrId != null && cardOrId.length() > 37) {
            throw new IllegalArgumentException(
                    "mediaValue must be <= 37 characters");
        }

        // Counts printed characters, so 999999 passes and 1000000 fails. A minus sign counts too,
        // so -99999 passes while -100000 fails.
        if (String.valueOf(sequenceNumber).length() > 6) {
            throw new IllegalArgumentException(
                    "sequenceNumber must be 6 digits or less");
        }

        // Sale needs all four of location, currency, amount and order id. The checks run in that
        // order, so the first missing one is reported.
        if (transactionType == TransactionType.Sale) {
            if (location == null) {
                throw new IllegalArgumentException(
                        "Location must be provided for sale transactions.");
            }
            if (location.length() > 15) {
                throw new IllegalArgumentException(
                        "location must be <= 15 characters");
            }
            if (currency == null) {
                throw new IllegalArgumentException(
                        "Currency must be provided for sale transactions.");
            }
            // Only the length is checked, so any three characters pass.
            if (currency.length() != 3) {
                throw new IllegalArgumentException(
                        "Currency must be 3 digits (ISO 4217), e.g. \"USD\"");
            }
            // Null is tested first, so unboxing in the comparison cannot fail.
            if (amountCents == null || amountCents <= 0) {
                throw new IllegalArgumentException(
                        "Sale transaction amount must be > 0");
            }
            if (orderId == null) {
                throw new IllegalArgumentException(
                        "Order id must be provided for sale transactions.");
            }
        }

        _serverType = serverType;
        _transactionType = transactionType;
        _provider = provider;
        _cardOrId = cardOrId;
        _cardOrIdType = cardOrIdType;
        _location = location;
        _codeMap = codeMap;
        _sequenceNumber = sequenceNumber;
        _currency = currency;
        _amountCents = amountCents;
        _orderId = orderId;
        // Locks the class because the four formatters are static and shared by all instances. A
        // null transmission date leaves all four strings null.
        synchronized (RequestMessage.class) {
            _timestamp = transmissionDate == null ? null : TIMESTAMP_FORMATTER
                    .format(transmissionDate);
            _localDate = transmissionDate == null ? null : LOCALDATE_FORMATTER
                    .format(transmissionDate);
            _localTime = transmissionDate == null ? null : LOCALTIME_FORMATTER
                    .format(transmissionDate);
            _year = transmissionDate == null ? null : YEAR_FORMATTER
                    .format(transmissionDate);
        }
        _transactionId = transactionId;
        _operator = operator;
    }

    public TransactionType getTransactionType() {
        return _transactionType;
    }

    public String getProvider() {
        return _provider;
    }

    @Nullable
    public String getCardOrId() {
        return _cardOrId;
    }

    @Nullable
    public CardOrIdType getCardOrIdType() {
        return _cardOrIdType;
    }

    @Nullable
    public String getLocation() {
        return _location;
    }

    public String getCodeMap() {
        return _codeMap;
    }

    public int getSequenceNumber() {
        return _sequenceNumber;
    }

    @Nullable
    public String getCurrency() {
        return _currency;
    }

    @Nullable
    public Integer getAmountCents() {
        return _amountCents;
    }

    @Nullable
    public String getOrderId() {
        return _orderId;
    }

    @CheckForNull
    public String getTimestamp() {
        return _timestamp;
    }

    @CheckForNull
    public String getLocalDate() {
        return _localDate;
    }

    @CheckForNull
    public String getLocalTime() {
        return _localTime;
    }

    @CheckForNull
    public String getYear() {
        return _year;
    }

    @Nullable
    public String getTransactionId() {
        return _transactionId;
    }

    @CheckForNull
    public String getOperator() {
        return _operator;
    }

    public String toXML() {

        String code;
        if (getTransactionType() == TransactionType.Commit) {
            // Commit transactions has a code of "XX0000"
            code = getTransactionType().getCode() + "0000";
        } else {
            // Every type other than Commit gets the suffix 9999, so Sale becomes 009999 and
            // BalanceInquiry 319999, while Commit gives 900000.
            code = getTransactionType().getCode() + "9999";
        }
        // Joins the currency, the credit flag and the cents zero-padded to 12 digits: USD and 1250
        // give USDC000000001250. It is written only for Sale.
        final String tranAmount = getCurrency()
                + TRANSACTION_AMOUNT_CREDIT
                + StringUtils.leftPad(String.valueOf(getAmountCents()), 12, "0");

        final StringWriter sw = new StringWriter();

        try {
            // Writes into the StringWriter; an encoding name the outputter rejects ends in
            // UnsupportedEncodingException.
            final XMLOutputter outputter = new XMLOutputter(sw, "UTF-8");
            // Elements are written in a fixed order, so moving a block changes the order of
            // elements in the message sent.
            outputter.startTag("Message");
            outputter.startTag("CSGoldMessages");
            outputter.startTag("Class");
            outputter.pcdata(TRANSACTION_CLASS_SEND);
            outputter.endTag();
            outputter.startTag("Code");
            outputter.pcdata(code);
            outputter.endTag();
            if (getLocation() != null) {
                outputter.startTag("Location");
                outputter.pcdata(getLocation());
                outputter.endTag();
            }
            if (getCodeMap() != null) {
                outputter.startTag("CodeMap");
                outputter.pcdata(getCodeMap());
                outputter.endTag();
            }
            // DupCheckID carries the order id, which the constructor guarantees is set for Sale.
            if (getTransactionType() == TransactionType.Sale) {
                outputter.startTag("DupCheckID");
                outputter.pcdata(getOrderId());
                outputter.endTag();
            }
            if (getLocalDate() != null) {
                outputter.startTag("LocalDate");
                outputter.pcdata(getLocalDate());
                outputter.endTag();
            }
            if (getLocalTime() != null) {
                outputter.startTag("LocalTime");
                outputter.pcdata(getLocalTime());
                outputter.endTag();
            }
            // MediaEntry carries the type code (020 for card, 010 for id) and MediaValue the card
            // or id itself. Each is written on its own null check.
            if (getCardOrIdType() != null) {
                outputter.startTag("MediaEntry");
                outputter.pcdata(getCardOrIdType().getCode());
                outputter.endTag();
            }
            if (getCardOrId() != null) {
                outputter.startTag("MediaValue");
                outputter.pcdata(getCardOrId());
                outputter.endTag();
            }
            if (getOperator() != null) {
                outputter.startTag("Operator");
                outputter.pcdata(getOperator());
                outputter.endTag();
            }
            // Provider and SysTraceAuditNumber are written in every request.
            outputter.startTag("Provider");
            outputter.pcdata(getProvider());
            outputter.endTag();
            outputter.startTag("SysTraceAuditNumber");
            // Written as a plain decimal without padding, so 42 is sent as 42.
            outputter.pcdata(String.valueOf(getSequenceNumber()));
            outputter.endTag();
            if (getTimestamp() != null) {
                outputter.startTag("TransmissionDateTime");
                outputter.pcdata(getTimestamp());
                outputter.endTag();
            }
            if (getTransactionType() == TransactionType.Sale) {
                outputter.startTag("TranAmount");
                outputter.pcdata(tranAmount);
                outputter.endTag();
            }
            if (getTransactionId() != null) {
                outputter.startTag("TransID");
                outputter.pcdata(getTransactionId());
                outputter.endTag();
            }
            if (getYear() != null) {
                outputter.startTag("Year");
                outputter.pcdata(getYear());
                outputter.endTag();
            }
            outputter.endTag(); // CSGoldMessages
            outputter.endTag(); // Message
            // After this call the writer holds the whole message.
            outputter.endDocument();
        } catch (UnsupportedEncodingException uee) {
            // Checked I/O errors are rethrown unchecked, so callers of toXML need no handler.
            throw new RuntimeException(uee);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }

        return sw.toString();
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("serverType", _serverType)
                .append("transactionType", _transactionType)
                .append("provider", _provider)
                .append("cardOrId", _cardOrId)
                .append("cardOrIdType", _cardOrIdType)
                .append("currency", _currency)
                .append("amountCents", _amountCents)
                .append("orderId", _orderId)
                .append("location", _location)
                .append("codeMap", _codeMap)
                .append("sequenceNumber", _sequenceNumber)
                .append("timestamp", _timestamp)
                .append("localDate", _localDate)
                .append("localTime", _localTime)
                .append("year", _year)
                .append("transactionId", _transactionId)
                .append("operator", _operator)
                .toString();
    }

    /**
     * The type of transaction to request
     */
    protected enum TransactionType {

        /**
         * Two-digit codes that begin the Code element.
         */
        BalanceInquiry("31"), Sale("00"), Commit("90");

        private final String _code;

        TransactionType(String code) {
            _code = code;
        }

        public String getCode() {
            return _code;
        }
    }

    /**
     * The type of card or id
     */
    protected enum CardOrIdType {

        /**
         * Three-digit codes written as MediaEntry.
         */
        Card("020"), Id("010");

        private final String _code;

        CardOrIdType(String code) {
            _code = code;
        }

        public String getCode() {
            return _code;
        }
    }
}
