/*
 * Talks to a CBORD server over one persistent TCP socket, sending one request frame and reading
 * back one response frame at a time. Each public operation builds an eleven-field list with
 * buildTxnFields and joins it with 0x1C bytes into a Message. sendMessage writes the framed bytes,
 * then blocks in readMessage until a whole response frame is buffered. Responses are split back
 * into fields and wrapped in CBORDResponse together with PatronInfo or TransactionInfo. The socket
 * and receive buffer are shared by every call, so the public methods are synchronized to keep each
 * request paired with its own response.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client library for communicating with CBORD.
 * 
 */

public class CBORDConnection
{
    private static final Logger logger = LoggerFactory.getLogger(CBORDConnection.class);

    /**
     * Connection details are fixed for the object's life; the terminal address is copied into
     * every outgoing frame.
     */
    private final String _hostName;
    private final int _port;
    private final String _terminalAddress;
    private final Socket _socket;
    /**
     * _receiveBuffer holds bytes read but not yet consumed, always starting at index 0.
     * _receiveBufferByteCount says how many are valid, and bytes past one message are kept for the
     * next read.
     */
    private final byte[] _receiveBuffer;
    private int _receiveBufferByteCount;
    
    /**
     * Used as the socket read timeout, so a read blocked for more than 10 seconds ends in
     * SocketTimeoutException inside readMessage.
     */
    private static final int SOCKET_TIMEOUT = 10 * 1000; // timeout milliseconds

    public CBORDConnection(final String hostName, final int port, final String terminalAddress) throws IOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Initiating CBORD connection to: {}:{}, terminal address: {}", hostName, port, terminalAddress);
        }
        
        // save connection details
        _hostName = hostName;
        _port = port;
        _terminalAddress = terminalAddress;

        // buffer for received data; may hold partial or multiple messages
        _receiveBuffer = new byte[1024];
        _receiveBufferByteCount = 0;

        // The socket is opened in the constructor, so a failed connect throws IOException and no
        // object is created.
        _socket = new Socket(_hostName, _port);
        _socket.setSoTimeout(SOCKET_TIMEOUT);
        _socket.setKeepAlive(true);
    }

    /**
     * Sends function code 51. The first response field decides success, and on failure the second
     * field is appended to the error text. A TransactionInfo is attached in both cases.
     */
    public synchronized CBORDResponse<TransactionInfo> performSale(final String id, final int tenderNo, final double amount, final String txnNo) throws IOException
    {
        final List<String> fieldsIn = buildTxnFields("51", id, tenderNo, amount, txnNo);
        final Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));

        final Message response = sendMessage(message);
        final String[] fieldsOut = response.getFields();
        final boolean success = "OK".equals(fieldsOut[0]);

        if (success)
        {
            // succeeded
            return new CBORDResponse<TransactionInfo>(success, "", new TransactionInfo(fieldsOut));
        }

        // failed
        return new CBORDResponse<TransactionInfo>(success, "Unable to deduct credit - " + fieldsOut[1], new TransactionInfo(fieldsOut));
    }
    
    /**
     * Same exchange as performSale but with function code 52. A failed response here carries no
     * TransactionInfo.
     */
    public synchronized CBORDResponse<TransactionInfo> performVoid(final String id, final int tenderNo, final double amount, final String txnNo) throws IOException
    {
        final List<String> fieldsIn = buildTxnFields("52", id, tenderNo, amount, txnNo);
        final Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));
        
        final Message response = sendMessage(message);
        final String[] fieldsOut = response.getFields();
        final boolean success = "OK".equals(fieldsOut[0]);
        
        if (success) {
            return new CBORDResponse<TransactionInfo>(success, "", new TransactionInfo(fieldsOut));
        }
        return new CBORDResponse<TransactionInfo>(success, "Unable to perform void transaction - " + fieldsOut[1]);
    }

    /**
     * Sends function code 72 with only the id; tender, amount and reference stay empty. On failure
     * the message includes the first two response fields.
     */
    public synchronized CBORDResponse<PatronInfo> patronInquiry(final String id) throws IOException
    {
        final List<String> fieldsIn = buildTxnFields("72", id, null, null, null);
        final Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));
        
        final Message response = sendMessage(message);
        final String[] fieldsOut = response.getFields();
        final boolean success = "OK".equals(fieldsOut[0]);
        
        if (success) {
            return new CBORDResponse<PatronInfo>(success, "", new PatronInfo(fieldsOut));
        }
        return new CBORDResponse<PatronInfo>(success, "Unable to find user in CBORD with card/id: " + id + ", " + fieldsOut[0] + ": " + fieldsOut[1]);
    }

    /**
     * The position of each add call is the field's place on the wire, so the order must not
     * change. A null tender or amount becomes an empty string, and trimToEmpty turns a null txnNo
     * into an empty string.
     */
    private List<String> buildTxnFields(final String functionCode, final String id, final Integer tenderNo, final Double amount, final String txnNo)
    {

        final List<String> fieldsIn = new ArrayList<String>();
        // 0 - Function Result (do not specify)
        fieldsIn.add(StringUtils.trimToEmpty(txnNo)); // reference id to transaction
        // 1 - Account Name (specify)
        fieldsIn.add("");
        // 2 - Function Code
        fieldsIn.add(functionCode);
        // 3 - Tender No (specify here or in field 5)
        fieldsIn.add(tenderNo == null ? "" : String.valueOf(tenderNo));
        // 4 - empty padding field
        // 5 - CBORD Format only - Amount to redeem (specify here or in 3)
        String amountFmt = "";
        // Amounts are written with two decimals and a dot separator whatever the server locale,
        // e.g. 999.0 becomes 999.00 and 5.5 becomes 5.50.
        if (amount != null)
        {
            final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            amountFmt = df.format(amount);
        }
        // This empty entry is field 4, and the formatted amount added next is field 5, matching
        // the numbered layout above.
        fieldsIn.add("");
        fieldsIn.add(amountFmt);
        // 6 - empty padding field
        fieldsIn.add("");
        // 7 - Primary account number
        fieldsIn.add(id);
        // 8 - Secondary account number
        fieldsIn.add("2");
        // 9 - empty padding field
        fieldsIn.add("");
        // 10 - empty padding field
        fieldsIn.add("");
        return fieldsIn;
    }

    /**
     * Sends a single message over the socket. Waits for one message to be returned and returns it.
     * 
     * @param msg
     * @return
     * @throws IOException
     */
    private Message sendMessage(final Message msg) throws IOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("SEND: {}", msg);
        }
        
        // The whole frame is written and flushed before reading. readMessage can return a frame
        // already left in the buffer by an earlier read.
        final byte[] bytes = msg.toWireBytes();

        _socket.getOutputStream().write(bytes);
        _socket.getOutputStream().flush();
    
        return readMessage();
    }

    /**
     * Blocks until a single complete message is available from the CBORD server.
     * 
     * @return
     * @throws IOException
     */
    private Message readMessage() throws IOException
    {
        // Holds the full frame length that containsMessage returns once a whole frame is buffered.
        int responseLen = 0;
        try
        {
            // Loops until containsMessage reports a complete frame. Each pass appends whatever the
            // socket delivers after the bytes already held.
            while ((responseLen = Message.containsMessage(_receiveBuffer, _receiveBufferByteCount)) < 0)
            {
                // buffer does not yet hold a complete message
                if (_receiveBufferByteCount >= _receiveBuffer.length)
                {
                    // With all 1024 bytes held and still no complete frame, no further read can
                    // fit, so the response is rejected instead of looping forever.
                    throw new CBORDProtocolException("CBORD response exceeds the receive buffer size. " + getReceiveBufferDebugState());
                }
                // Reads only into the free tail of the buffer, so earlier partial bytes are not
                // overwritten.
                final int readLen = _socket.getInputStream().read(_receiveBuffer, _receiveBufferByteCount, _receiveBuffer.length - _receiveBufferByteCount);
                // A negative count means end of stream. Any partial bytes are logged before
                // failing.
                if (readLen < 0)
                {
                    // stream closed - throw exception
                    if (_receiveBufferByteCount > 0)
                    {
                        logger.error("Connection closed unexpectedly while waiting for response. {}", getReceiveBufferDebugState());
                    }
                    throw new CBORDProtocolException("Connection unexpectedly closed by CBORD. Please check CBORD logs.");
                }
                _receiveBufferByteCount += readLen;
            }
        }
        catch (final SocketTimeoutException ste)
        {
            // log any partially buffered input to help troubleshoot incomplete responses
            if (_receiveBufferByteCount > 0 && logger.isDebugEnabled())
            {
                logger.debug("Timed-out waiting for a complete response. {}", getReceiveBufferDebugState());
            }

            // The timeout is rethrown unchanged and partial bytes stay in the buffer, so the next
            // call on this connection starts with them.
            throw ste;
        }

        // responseLen is the whole frame length, including the two length bytes.
        final Message m = Message.parse(_receiveBuffer, responseLen);

        // Consumes exactly responseLen bytes. For example, with 10 bytes buffered and a 7-byte
        // frame, the remaining 3 bytes move to the start and the count becomes 3.
        if (_receiveBufferByteCount <= responseLen)
        {
            // exactly one message (normal case) - just reset count to zero
            _receiveBufferByteCount = 0;
        }
        else
        {
            // more data than one message was received - keep the remainder at the start of the buffer
            final int newBufferByteCount = _receiveBufferByteCount - responseLen;
            System.arraycopy(_receiveBuffer, responseLen, _receiveBuffer, 0, newBufferByteCount);
            _receiveBufferByteCount = newBufferByteCount;

            if (logger.isDebugEnabled())
            {
                logger.debug("Receive buffer still contains data after reading response. {}", getReceiveBufferDebugState());
            }
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("RECV: {}", m);
        }

        return m;
    }
    
    /**
     * Calls socket close.
     */
    public synchronized void close() 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Closing CBORD connection.");
        }
        
        // Close errors are swallowed, so close can run in a finally block, as in main, without
        // raising a second exception.
        if (_socket != null)
        {
            try
            {
                _socket.close();
            }
            catch (final IOException ioe)
            {
                // ignore
            }
        }
    }

    /**
     * Gives a hex dump of only the valid buffered bytes, for the error and debug messages.
     */
    private String getReceiveBufferDebugState()
    {
        if (_receiveBufferByteCount == 0)
        {
            return "Receive buffer empty.";
        }
        else
        {
            return "Receive buffer - Byte count: " + _receiveBufferByteCount + " Data: " + toHexString(_receiveBuffer, 0, _receiveBufferByteCount);
        }
    }

    /**
     * This method returns a hexadecimal representation of a byte array.
     * 
     * @param b
     *            Array of bytes.
     * @param index
     *            Index in the array of bytes to start with.
     * @param len
     *            Number of bytes to represent in hexadecimal.
     * @return The array of bytes in hexadecimal, comma-separated format.
     */
    private static String toHexString(final byte[] b, final int index, final int len)
    {
        // Output is two hex digits per byte joined by commas, so bytes 0x00, 0x1C, 0xFF give
        // 00,1C,FF. The len*3 capacity covers that.
        final StringBuilder sb = new StringBuilder(len * 3);
        for (int i = index; i < index + len; ++i)
        {
            if (i != index)
            {
                sb.append(',');
            }
            sb.append(toHexString(b[i]));
        }

        return sb.toString();
    }

    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * This method converts a byte value to its hexadecimal representation.
     * 
     * @param b
     *            Byte value to convert.
     * @return The representation for the byte in hexadecimal format.
     */
    private static String toHexString(final byte b)
    {
        // Masking first keeps negative bytes from indexing outside HEX_CHARS. Byte -1 becomes 255,
        // whose high and low nibbles are both 15, giving FF.
        final int i = unsignedByteValue(b);

        return String.valueOf(HEX_CHARS[i >> 4]) + HEX_CHARS[i & 0xF];
    }

    /**
     * This method returns for a given byte value the byte value considered unsigned.
     * 
     * @param b
     *            Byte value as signed byte.
     * @return The unsigned byte value as an integer.
     * 
     */
    public static int unsignedByteValue(final byte b)
    {
        // Example: (byte) 0x9C is -100 as a signed byte and 156 after masking.
        return b & 0xFF;
    }

    /**
     * Message object.
     */
    static class Message
    {
        /**
         * A Message pairs a two-character terminal address with its field data. On the wire a
         * frame is two big-endian length bytes, then the two address bytes, then the data as
         * US-ASCII.
         */
        final String _terminalAddress;
        final String _data;

        private Message(final String terminalAddress, final String data)
        {
            _terminalAddress = terminalAddress;
            _data = data;
        }

        /**
         * Splits the internal message data into its component fields.
         * 
         * @return
         */
        public String[] getFields()
        {
            if (_data == null || _data.isEmpty())
            {
                return new String[0];
            }
            else
            {
                // The -1 limit keeps trailing empty fields so positions stay fixed. For example,
                // OK followed by two 0x1C bytes splits into OK, empty and empty.
                return _data.split("\u001C", -1);
            }
        }

        public static String formatFields(final List<String> fields)
        {
            // The inverse of getFields: null or empty entries still take a slot between
            // separators.
            return StringUtils.join(fields, (char) 0x1C);
        }

        /**
         * Returns the total frame length when the buffer holds a whole frame, otherwise -1. Fewer
         * than 4 bytes can never give both the header and the address.
         */
        public static int containsMessage(final byte[] buffer, final int bufferLen)
        {
            if (bufferLen < 4)
            {
                // no
                return -1;
            }

            // The header counts the address and data but not itself. A frame with 3 data bytes has
            // header 5 and takes 7 bytes, so 7 is returned once 7 bytes are buffered.
            final int msgLen = (unsignedByteValue(buffer[0]) << 8) + unsignedByteValue(buffer[1]);
            final String terminalId = "" + (char) buffer[2] + (char) buffer[3];

            // validate tid
            if (!Character.isDigit(terminalId.charAt(0)) || !Character.isDigit(terminalId.charAt(1)))
            {
                // As soon as four bytes exist, address bytes that are not digits fail at once with
                // CBORDProtocolException, before the length is waited on.
                throw new CBORDProtocolException("Invalid terminal address: " + terminalId);
            }

            // check we have enough buffer
            if (bufferLen < msgLen + 2)
            {
                return -1;
            }

            return msgLen + 2;
        }

        /**
         * Re-checks completeness, then decodes the data after the 4-byte prefix. readMessage
         * passes the frame length as bufferLen, so extra buffered bytes are ignored.
         */
        public static Message parse(final byte[] buffer, final int bufferLen)
        {
            if (containsMessage(buffer, bufferLen) <= 0)
            {
                throw new CBORDProtocolException("Unable to parse CBORD message, the message is incomplete.");
            }

            final int msgLen = (unsignedByteValue(buffer[0]) << 8) + unsignedByteValue(buffer[1]);
            // The data length is the header minus the two address bytes.
            final int dataLen = msgLen - 2;

            final String terminalId = "" + (char) buffer[2] + (char) buffer[3];
            final String data = new String(buffer, 4, dataLen, StandardCharsets.US_ASCII);

            return new Message(terminalId, data);
        }

        public String getTerminalAddress()
        {
            return _terminalAddress;
        }

        public String getData()
        {
            return _data;
        }

        public byte[] toWireBytes()
        {
            // Builds the reverse of parse. The header is the data length plus 2, split into a high
            // and a low byte: 300 data chars give header 302, sent as bytes 0x01 and 0x2E.
            final int dataLen = _data == null ? 0 : _data.length();

            final byte[] result = new byte[dataLen + 4];
            final int msgLen = dataLen + 2;

            result[0] = (byte) ((msgLen >> 8) & 0xFF);
            result[1] = (byte) ((msgLen) & 0xFF);

            // The terminal address needs at least two characters, and only the first two are sent.
            result[2] = (byte) _terminalAddress.charAt(0);
            result[3] = (byte) _terminalAddress.charAt(1);

            if (dataLen > 0)
            {
                // The data is converted to ASCII bytes and copied in right after the four-byte
                // prefix.
                final byte[] data = _data.getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(data, 0, result, 4, dataLen);
            }

            return result;
        }

        @Override
        public String toString()
        {
            // Shows each 0x1C as a vertical bar so field boundaries are visible in logs.
            return "[tid=" + _terminalAddress + ",data=" + _data.replace((char) 0x1C, '|') + "]";
        }
    }

    /**
     * Unchecked, so protocol failures pass through public methods whose signatures declare only
     * IOException.
     */
    public static class CBORDProtocolException extends RuntimeException
    {
        public CBORDProtocolException(final String message, final Throwable cause)
        {
            super(message, cause);
        }

        public CBORDProtocolException(final String message)
        {
            super(message);
        }
    }

    /**
     * Represents a patron, all fields are in fixed format so the caller knows about these fields.
     */
    public static class PatronInfo
    {
        private final String _cardNumber;
        private final String _accountNumber;
        private final String _planID;
        private final String _cardStatus;
        private final String _activityGroup;
        private final String _cardLastUseDate;
        private final List<Double> _accountBalances;
        private final String _lastError;

        /**
         * Needs at least 18 fields. Fields 2 to 7 are kept as strings, 8 to 16 become nine
         * balances and 17 is the last error; fields 0 and 1 are not stored.
         */
        public PatronInfo(final String[] fields)
        {
            if (fields.length < 18)
            {
                throw new CBORDProtocolException("Patron enquiry response missing fields: " + Arrays.toString(fields));
            }

            _cardNumber = fields[2];
            _accountNumber = fields[3];
            _planID = fields[4];
            _cardStatus = fields[5];
            _activityGroup = fields[6];
            _cardLastUseDate = fields[7];
            final List<Double> bals = new ArrayList<Double>(9);
            for (int i = 8; i <= 16; i++)
            {
                // A blank or * balance becomes a null slot rather than zero, so positions stay
                // aligned. Other text goes through Double.valueOf, which throws on non-numeric
                // input.
                final String balStr = StringUtils.trimToNull(fields[i]);
                if (balStr == null || balStr.equals("*"))
                {
                    bals.add(null);
                }
                else
                {
                    bals.add(Double.valueOf(balStr));
                }
            }
            // The balance list is wrapped read-only, so callers cannot change it.
            _accountBalances = Collections.unmodifiableList(bals);
            _lastError = fields[17];
        }

        public String getCardNumber()
        {
            return _cardNumber;
        }

        public String getAccountNumber()
        {
            return _accountNumber;
        }

        public String getPlanID()
        {
            return _planID;
        }

        public String getCardStatus()
        {
            return _cardStatus;
        }

        public String getActivityGroup()
        {
            return _activityGroup;
        }

        public String getCardLastUseDate()
        {
            return _cardLastUseDate;
        }

        public List<Double> getAccountBalances()
        {
            return _accountBalances;
        }

        public String getLastError()
        {
            return _lastError;
        }

        @Override
        public String toString()
        {
            return ObjectUtils.createToStringBuilder(this).append("cardNo", _cardNumber).append("acctNo", _accountNumber).append("planID", _planID).append("cardStatus", _cardStatus)
                    .append("activityGroup", _activityGroup).append("cardLastUseDate", _cardLastUseDate).append("balances", _accountBalances).append("lastError", _lastError).toString();
        }
    }
    
    
    /**
     * Represents a transaction response from CBORD. On failure the transaction amount is zero and the balance is parsed from field 2 if present, otherwise zero.
     */
    public static class TransactionInfo
    {
        private final double _transactionAmount;
        private final double _balance;
        
        /**
         * On OK, field 2 is the transaction amount and field 3 the balance, parsed strictly so bad
         * numbers throw. Otherwise the amount is zero and the balance is read leniently from field
         * 2 when present.
         */
        public TransactionInfo(final String[] fields)
        {
            if (fields[0].equals("OK"))
            {
                _transactionAmount = Double.parseDouble(fields[2]);
                _balance = Double.parseDouble(fields[3]);
            }
            else
            {
                _transactionAmount = 0D;
                if (fields.length >= 3)
                {
                    _balance = safeParseDouble(fields[2]);
                }
                else 
                {
                    _balance = 0D;
                }
            }
        }
        
        /**
         * Returns 0 for null or unparsable text instead of throwing, so a failure response never
         * breaks construction.
         */
        private double safeParseDouble(final String value) 
        {
            if (value == null)
            {
                return 0D;
            }
            
            try
            {
                return Double.parseDouble(value);
            }
            catch (final NumberFormatException nfe)
            {
                return 0D;
            }
        }
        
        public double getTransactionAmount()
        {
            return _transactionAmount;
        }
        
        public double getBalance()
        {
            return _balance;
        }

        @Override
        public String toString()
        {
            return ObjectUtils.createToStringBuilder(this).append("amount", _transactionAmount).append("balance", _balance).toString();
        }
    }

    /**
     * Manual run: an inquiry, a sale of 999.00 with tender 3 and an empty reference, a second
     * inquiry, then the three results printed. The connection is closed in finally.
     */
    public static void main(final String[] args) throws Exception
    {
        final CBORDConnection conn = new CBORDConnection("203.0.113.27", 3770, "81");
        try
        {
            final String id = "123456789";
            final CBORDResponse<PatronInfo> patronBefore = conn.patronInquiry(id);
            final CBORDResponse<TransactionInfo> saleResult = conn.performSale(id, 3, 999.00D, "");
            final CBORDResponse<PatronInfo> patronAfter = conn.patronInquiry(id);
            
            System.out.println("Before: " + patronBefore);
            System.out.println(" After: " + patronAfter);
            System.out.println("  Sale: " + saleResult);
        }
        finally
        {
            conn.close();
        }
    }
}
