/*
 * Parses a gateway reply from XML into an immutable value. valueOf parses the text into a DOM,
 * reads each value through a precompiled XPath expression held by the Field enum, and builds the
 * object through the private constructor. Balance and available-credit values arrive as one string
 * that holds a three-letter currency, a credit/debit flag and a cents amount, and the flag D makes
 * the amount negative. Malformed XML and a non-numeric sequence number become ProtocolException,
 * while an unknown response code fails in Status.valueOfCode.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.ext.paymentgateway.util.XMLUtils;
import biz.brarorex.pcng.util.ObjectUtils;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class represents an immutable response message from a CBORD server in
 * response to a request (transaction).
 */
final class ResponseMessage {

    /**
     * Flag value that marks an amount as a debit, so its cents are negated.
     */
    private static final String AMOUNT_DEBIT = "D";

    private final Status _status;

    /**
     * Null when the reply carries no balance digits.
     */
    @CheckForNull
    private final Integer _newBalanceCents;

    @CheckForNull
    private final Integer _newAvailableCreditCents;

    private final String _transactionId;

    private final String _statusMessage;

    /**
     * Filled from the Patron element.
     */
    private final String _patron;

    private final int _sequenceNumber;

    private final String _receipt;

    private ResponseMessage(Status status,
            @Nullable Integer newBalanceCents,
            @Nullable Integer newAvailableCreditCents, String transactionId,
            String statusMessage, String patron, int sequenceNumber,
            String receipt) {
        _status = status;
        _newBalanceCents = newBalanceCents;
        _newAvailableCreditCents = newAvailableCreditCents;
        _transactionId = transactionId;
        _statusMessage = statusMessage;
        _patron = patron;
        _sequenceNumber = sequenceNumber;
        _receipt = receipt;
    }

    public Status getStatus() {
        return _status;
    }

    @CheckForNull
    public Integer getNewBalanceCents() {
        return _newBalanceCents;
    }

    @CheckForNull
    public Integer getNewAvailableCreditCents() {
        return _newAvailableCreditCents;
    }

    @SuppressWarnings("unused")
    public String getTransactionId() {
        return _transactionId;
    }

    public String getStatusMessage() {
        return _statusMessage;
    }

    @SuppressWarnings("unused")
    public String getPatron() {
        return _patron;
    }

    @SuppressWarnings("unused")
    public int getSequenceNumber() {
        return _sequenceNumber;
    }

    public String getReceipt() {
        return _receipt;
    }

    /**
     * Each call parses the whole reply text afresh.
     */
    public static ResponseMessage valueOf(String xml) throws ProtocolException {
        final Document doc;
        try {
            // Malformed XML becomes a ProtocolException that keeps the SAX cause.
            doc = XMLUtils.parse(xml);
        } catch (SAXException saxe) {
            throw new ProtocolException("Unexpected response from CBORD", saxe);
        }

        // A code not listed in Status throws IllegalArgumentException out of valueOf.
        final Status status = Status.valueOfCode(getFieldValue(doc,
                Field.ResponseCode));

        Integer newBalanceCents = null;
        final String balanceCents = getFieldValue(doc, Field.BalanceCents);
        // A missing element evaluates to an empty string, so the balance stays null instead of
        // failing to parse.
        if (StringUtils.isNotBlank(balanceCents)) {
            newBalanceCents = Integer.valueOf(balanceCents);
        }
        if (newBalanceCents != null) {
            // For example, ActualSVCbalance USDD000000001250 gives the flag D and the digits
            // 000000001250, so the balance becomes -1250 cents. The flag C would leave +1250.
            if (getFieldValue(doc, Field.BalanceCreditDebit)
                    .equals(AMOUNT_DEBIT)) {
                newBalanceCents = -newBalanceCents;
            }
        }

        Integer newAvailableCreditCents = null;
        final String availableCreditCents = getFieldValue(doc, Field.AvailableCreditCents);
        if (StringUtils.isNotBlank(availableCreditCents)) {
            newAvailableCreditCents = Integer.valueOf(availableCreditCents);
        }
        if (newAvailableCreditCents != null) {
            // Same sign rule as the balance, read from EndSVCbalance.
            if (getFieldValue(doc, Field.AvailableCreditCreditDebit).equals(
                    AMOUNT_DEBIT)) {
                newAvailableCreditCents = -newAvailableCreditCents;
            }

        }

        final String transactionId = getFieldValue(doc, Field.TransactionId);

        final String statusMessage = getFieldValue(doc, Field.StatusMessage);
        final String userFullName = getFieldValue(doc, Field.UserFullName);
        final String sequenceNumberStr = getFieldValue(doc,
                Field.SequenceNumber);
        final int sequenceNumber;
        try {
            // A missing element gives an empty string, which also fails here and is reported with
            // the text received.
            sequenceNumber = Integer.parseInt(sequenceNumberStr);
        } catch (NumberFormatException nfe) {
            throw new ProtocolException("Invalid sequence number: "
                    + sequenceNumberStr);
        }
        final String receipt = getFieldValue(doc, Field.Receipt);

        return new ResponseMessage(status, newBalanceCents,
                newAvailableCreditCents, transactionId, statusMessage,
                userFullName, sequenceNumber, receipt);
    }

    /**
     * evaluate returns the string value of the result, which is empty when nothing matches, so
     * callers get empty text rather than null for missing elements.
     */
    private static String getFieldValue(Document document, Field field) {
        try {
            return field.getXpathExpression().evaluate(document);
        } catch (XPathExpressionException xpee) {
            // Evaluation errors are wrapped in an unchecked exception.
            throw new RuntimeException(xpee);
        }
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("status", _status)
                .append("newBalanceCents", _newBalanceCents)
                .append("newAvailableCreditCents", _newAvailableCreditCents)
                .append("transactionId", _transactionId)
                .append("statusMessage", _statusMessage)
                .append("patron", _patron)
                .append("sequenceNumber", _sequenceNumber)
                .append("receipt", _receipt)
                .toString();
    }

    /**
     * Each constant compiles its XPath once when the enum is initialised. A bad expression makes
     * that initialisation fail.
     */
    private static enum Field {
        /**
         * XPath substring counts from 1, so characters 1 to 3 are the currency, character 4 is the
         * flag and the rest are the cents.
         */
        BalanceCurrency(
                "substring(//Message/CSGoldMessages/ActualSVCbalance, 1, 3)"),
        BalanceCreditDebit(
                "substring(//Message/CSGoldMessages/ActualSVCbalance, 4, 1)"),
        BalanceCents("substring(//Message/CSGoldMessages/ActualSVCbalance, 5)"),
        AvailableCreditCurrency(
                "substring(//Message/CSGoldMessages/EndSVCbalance, 1, 3)"),
        AvailableCreditCreditDebit(
                "substring(//Message/CSGoldMessages/EndSVCbalance, 4, 1)"),
        AvailableCreditCents(
                "substring(//Message/CSGoldMessages/EndSVCbalance, 5)"),
        Receipt("//Message/CSGoldMessages/HostReceipt"),
        ResponseCode("//Message/CSGoldMessages/ResponseCode"),
        SequenceNumber("//Message/CSGoldMessages/SysTraceAuditNumber"),
        StatusMessage("//Message/CSGoldMessages/HostMessage"),
        TransactionId("//Message/CSGoldMessages/TransID"),
        TransactionTypeCode("substring(//Message/CSGoldMessages/Code, 1, 2)"),
        UserFullName("//Message/CSGoldMessages/Patron");

        private final XPathExpression _xpathExpression;

        private Field(String xpathExpression) {
            XPath xp = XPathFactory.newInstance().newXPath();
            try {
                _xpathExpression = xp.compile(xpathExpression);
            } catch (XPathExpressionException xpee) {
                throw new RuntimeException(xpee);
            }
        }

        public XPathExpression getXpathExpression() {
            return _xpathExpression;
        }
    }

    /**
     * The status of a request (transaction)
     */
    protected enum Status {

        /**
         * Two-digit codes matched against the ResponseCode element.
         */
        Approved("00"), Denied("05"), SystemError("06"), PartialAmountApproved(
                "10");

        private final String _code;

        Status(String code) {
            _code = code;
        }

        /**
         * Searches the constants in order. A null or unknown code matches none and throws
         * IllegalArgumentException.
         */
        public static Status valueOfCode(String code) {
            for (Status rc : Status.values()) {
                if (rc._code.equals(code)) {
                    return rc;
                }
            }
            throw new IllegalArgumentException(
                    "Unknown CBORD response code: " + code);
        }
    }
}
