package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>A CardSmith DTI message: an ISO 8583 message in the XML form the CardSmith server reads and writes,
 * one <code>field</code> element per data element:</p>
 * <pre>&lt;isomsg&gt;&lt;field id="0" value="0200"/&gt;&lt;field id="2" value="..."/&gt;...&lt;/isomsg&gt;</pre>
 */
public class Message {

    /**
     * <p>The data elements used, by ISO 8583 field number.</p>
     */
    public enum MessageField {
        /**
         * Declared in ascending field number so that toXml, which follows declaration order,
         * writes fields by number.
         */
        MESSAGE_TYPE(0),
        PAN(2),
        PROCESSING_CODE(3),
        AMOUNT(4),
        TRANSMISSION_DATE_TIME(7),
        SYSTEM_TRACE_AUDIT_NUMBER(11),
        POS_ENTRY_MODE(22),
        RETRIEVAL_REFERENCE_NUMBER(37),
        APPROVAL_CODE(38),
        RESULT_CODE(39),
        TERMINAL_ID(41),
        MERCHANT_ID(42),
        SEARCH_PATH_CODE(48),
        ADDITIONAL_AMOUNTS(54),
        APPLICATION_VERSION(60),
        DISPLAY_DATA(63);

        private final int _id;

        MessageField(int id) {
            _id = id;
        }

        public int getId() {
            return _id;
        }
    }

    private static final String OPEN_TO_BUY_REQUEST = "0100";
    private static final String PURCHASE_REQUEST = "0200";
    private static final String REVERSAL_REQUEST = "0400";

    private static final String PROCESSING_CODE_BALANCE_INQUIRY = "310000";
    private static final String PROCESSING_CODE_PURCHASE = "000000";

    /** manually keyed PAN, no PIN */
    private static final String POS_ENTRY_MODE_MANUAL = "012";

    private static final String RESULT_CODE_APPROVED = "00";

    /**
     * EnumMap keeps keys in declaration order, so toXml writes fields in that order whatever order
     * they were put in.
     */
    private final Map<MessageField, String> _fields = new EnumMap<>(MessageField.class);

    /**
     * Asks how much the card can spend.
     */
    public static Message createOpenToBuyRequestMessage(String pan, String searchPathCode, int sequenceNumber, String terminalId,
            String merchantId, String applicationVersion) {
        return createRequestMessage(OPEN_TO_BUY_REQUEST, PROCESSING_CODE_BALANCE_INQUIRY, pan, searchPathCode, sequenceNumber,
                terminalId, merchantId, applicationVersion);
    }

    /**
     * A purchase on a card whose PAN was keyed in, with a retrieval reference number a reversal can name.
     */
    public static Message createManualPurchaseRequestMessage(String pan, int amountInCents, String searchPathCode, int sequenceNumber,
            String terminalId, String merchantId, String applicationVersion) {
        Message message = createRequestMessage(PURCHASE_REQUEST, PROCESSING_CODE_PURCHASE, pan, searchPathCode, sequenceNumber,
                terminalId, merchantId, applicationVersion);
        // Zero-padded to 12 digits. For example, 1050 cents gives "000000001050".
        message._fields.put(MessageField.AMOUNT, String.format("%012d", amountInCents));
        // The retrieval reference number is 12 characters: two-digit year, three-digit day of year
        // and two-digit hour (7 characters, default time zone), then the last five digits of the
        // sequence number. For example, sequence number 123456 ends in "23456".
        message._fields.put(MessageField.RETRIEVAL_REFERENCE_NUMBER,
                new SimpleDateFormat("yyDDDHH").format(new Date()) + String.format("%05d", sequenceNumber % 100000));
        return message;
    }

    /**
     * Reverses a purchase: the same data elements, as a reversal.
     */
    public static Message createManualPurchaseReversalRequestMessage(Message purchaseRequest) {
        // Copies every field of the purchase, including its transmission time, trace number,
        // amount and retrieval reference number, so the reversal names the same transaction. Only
        // the message type differs, and the two messages have separate maps.
        Message message = new Message();
        message._fields.putAll(purchaseRequest._fields);
        message._fields.put(MessageField.MESSAGE_TYPE, REVERSAL_REQUEST);
        return message;
    }

    private static Message createRequestMessage(String messageType, String processingCode, String pan, String searchPathCode,
            int sequenceNumber, String terminalId, String merchantId, String applicationVersion) {
        Message message = new Message();
        message._fields.put(MessageField.MESSAGE_TYPE, messageType);
        message._fields.put(MessageField.PAN, pan);
        message._fields.put(MessageField.PROCESSING_CODE, processingCode);
        // Ten characters with no year, in the default time zone.
        message._fields.put(MessageField.TRANSMISSION_DATE_TIME, new SimpleDateFormat("MMddHHmmss").format(new Date()));
        // The sequence number modulo 1,000,000, padded to six digits. For example, 1234567 gives
        // "234567".
        message._fields.put(MessageField.SYSTEM_TRACE_AUDIT_NUMBER, String.format("%06d", sequenceNumber % 1000000));
        message._fields.put(MessageField.POS_ENTRY_MODE, POS_ENTRY_MODE_MANUAL);
        message._fields.put(MessageField.TERMINAL_ID, terminalId);
        message._fields.put(MessageField.MERCHANT_ID, merchantId);
        message._fields.put(MessageField.SEARCH_PATH_CODE, searchPathCode);
        message._fields.put(MessageField.APPLICATION_VERSION, applicationVersion);
        return message;
    }

    /**
     * Parses a message. Fields with numbers not in {@link MessageField} are left out.
     *
     * @throws ProtocolException if the XML is not an <code>isomsg</code> with a message type
     */
    public static Message valueOf(String xml) throws ProtocolException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Any DOCTYPE makes parsing fail, so entity declarations are never expanded. That
            // failure, or a factory that does not support this feature, is reported as a
            // ProtocolException by the catch below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            // Only the cause's message is kept, not the cause itself.
            throw new ProtocolException("Unable to parse CardSmith message: " + e.getMessage());
        }
        if (!"isomsg".equals(root.getTagName())) {
            throw new ProtocolException("Not a CardSmith message: " + root.getTagName());
        }

        Message message = new Message();
        // Searches all descendants, so field elements nested at any depth are read.
        NodeList fields = root.getElementsByTagName("field");
        for (int i = 0; i < fields.getLength(); i++) {
            Element field = (Element) fields.item(i);
            // Ids are compared as strings, so "02" matches nothing. A repeated id overwrites the
            // earlier value.
            for (MessageField messageField : MessageField.values()) {
                if (String.valueOf(messageField.getId()).equals(field.getAttribute("id"))) {
                    message._fields.put(messageField, field.getAttribute("value"));
                }
            }
        }
        if (message._fields.get(MessageField.MESSAGE_TYPE) == null) {
            throw new ProtocolException("CardSmith message has no message type");
        }
        return message;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<isomsg>");
        for (Map.Entry<MessageField, String> field : _fields.entrySet()) {
            // Escaping quotes keeps each value inside its attribute.
            xml.append("<field id=\"").append(field.getKey().getId()).append("\" value=\"")
                    .append(StringEscapeUtils.escapeXml(field.getValue())).append("\"/>");
        }
        return xml.append("</isomsg>").toString();
    }

    /**
     * The live map: changes made through it change this message.
     */
    public Map<MessageField, String> getFields() {
        return _fields;
    }

    /**
     * Only "00" counts as approval. A message with no result code is not a success.
     */
    public boolean isResultSuccess() {
        return RESULT_CODE_APPROVED.equals(_fields.get(MessageField.RESULT_CODE));
    }

    /**
     * The available credit from the first additional amount (field 54): account type (2), amount type (2),
     * currency code (3), sign (C or D) and the amount in cents (12).
     *
     * @throws ProtocolException if there is no additional amount or it is not in that form
     */
    public BigDecimal parseAvailableCredit() throws ProtocolException {
        String amounts = _fields.get(MessageField.ADDITIONAL_AMOUNTS);
        // Seven digits (2 + 2 + 3), then C or D, then 12 digits. Anything after that, such as
        // further amounts, is ignored.
        if (amounts == null || !amounts.matches("\\d{7}[CD]\\d{12}.*")) {
            throw new ProtocolException("No available credit in CardSmith message: " + amounts);
        }
        // Characters 8 to 19 are the 12-digit amount in cents. For example, "0000000C000000012345"
        // gives 123.45, and with D it gives -123.45.
        BigDecimal credit = new BigDecimal(amounts.substring(8, 20)).movePointLeft(2);
        return amounts.charAt(7) == 'D' ? credit.negate() : credit;
    }

    @Override
    public String toString() {
        return "Message" + _fields;
    }
}
