/*
 * Client for a CBORD server over one TCP socket, which the constructor opens and which stays open
 * until close. performSale, performVoid and patronInquiry each do the same steps. They build an
 * eleven-field request with buildTxnFields and wrap it in a Message for the configured terminal.
 * Then sendMessage writes the wire bytes, and readMessage blocks until a complete framed reply is
 * buffered. A frame is a two-byte big-endian length, a two-digit terminal address, then fields
 * split by character 28. The reply's first field being OK means success. The receive buffer and
 * its count persist between requests and can hold bytes of a following frame, so the public
 * request methods are synchronized.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CBORDConnection {
	private final static Log logger = LogFactory.getLog(CBORDConnection.class);

	private final String _hostName;
	private final int _port;
	private final String _terminalAddress;
	private final Socket _socket;
	/**
	 * Bytes read but not yet parsed, with _receiveBufferByteCount giving how many leading bytes
	 * are valid. A reply frame longer than 1024 bytes cannot be received.
	 */
	private final byte[] _receiveBuffer;
	private int _receiveBufferByteCount;

	/**
	 * Applies to each blocking read, so a reply that stalls for ten seconds ends in
	 * SocketTimeoutException.
	 */
	private final static int SOCKET_TIMEOUT = 10000; // 10 second response timeout (milliseconds)

	public CBORDConnection(final String hostName, final int port, final String terminalAddress) throws IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Initiating CBORD connection to: " + hostName + ":" + port + ", terminal address: " + terminalAddress);
		}

		_hostName = hostName;
		_port = port;
		_terminalAddress = terminalAddress;

		_receiveBuffer = new byte[1024]; // 1K receive buffer
		_receiveBufferByteCount = 0;

		// The connection is made here, so a server that cannot be reached makes the constructor
		// throw IOException.
		_socket = new Socket(_hostName, _port);
		_socket.setSoTimeout(SOCKET_TIMEOUT);
		_socket.setKeepAlive(true);
	}

	/**
	 * Success depends only on the first reply field. On failure the second field supplies the
	 * reason, and TransactionInfo records a zero amount.
	 */
	public synchronized CBORDResponse<TransactionInfo> performSale(final String id, final int tenderNo, final double amount, final String txnNo) throws IOException {
		List<String> fieldsIn = buildTxnFields("51", id, tenderNo, amount, txnNo);
		Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));
		Message response = sendMessage(message);
		String[] fieldsOut = response.getFields();
		boolean success = "OK".equals(fieldsOut[0]);
		if (success) {
			return new CBORDResponse<TransactionInfo>(success, "", new TransactionInfo(fieldsOut));
		} else {
			return new CBORDResponse<TransactionInfo>(success, "Unable to deduct credit - " + fieldsOut[1], new TransactionInfo(fieldsOut));
		}
	}

	/**
	 * Same exchange as performSale with function code 52. A failed void returns only the error
	 * text, without a TransactionInfo.
	 */
	public synchronized CBORDResponse<TransactionInfo> performVoid(final String id, final int tenderNo, final double amount, final String txnNo) throws IOException {
		List<String> fieldsIn = buildTxnFields("52", id, tenderNo, amount, txnNo);
		Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));
		Message response = sendMessage(message);
		String[] fieldsOut = response.getFields();
		boolean success = "OK".equals(fieldsOut[0]);
		if (success) {
			return new CBORDResponse<TransactionInfo>(success, "", new TransactionInfo(fieldsOut));
		} else {
			return new CBORDResponse<TransactionInfo>(success, "Unable to perform void transaction - " + fieldsOut[1]);
		}
	}

	/**
	 * Tender, amount and transaction number are passed as null, which buildTxnFields sends as
	 * empty fields. A failure message quotes the id and the first two reply fields.
	 */
	public synchronized CBORDResponse<PatronInfo> patronInquiry(final String id) throws IOException {
		List<String> fieldsIn = buildTxnFields("72", id, null, null, null);
		Message message = new Message(_terminalAddress, Message.formatFields(fieldsIn));
		Message response = sendMessage(message);
		String[] fieldsOut = response.getFields();
		boolean success = "OK".equals(fieldsOut[0]);
		if (success) {
			return new CBORDResponse<PatronInfo>(success, "", new PatronInfo(fieldsOut));
		} else {
			return new CBORDResponse<PatronInfo>(success, "Unable to find user in CBORD with card/id: " + id + ", " + fieldsOut[0] + ": " + fieldsOut[1]);
		}
	}

	/**
	 * Field order: transaction number, blank, function code, tender, blank, amount, blank, id, the
	 * constant 2, blank, blank. Example: id 123, tender 3, amount 5.0 and no transaction number
	 * give "", "", "51", "3", "", "5.00", "", "123", "2", "", "".
	 */
	private List<String> buildTxnFields(String functionCode, String id, Integer tenderNo, Double amount, String txnNo) {
		List<String> fieldsIn = new ArrayList<String>();
		// A null transaction number becomes an empty field.
		fieldsIn.add(StringUtils.trimToEmpty(txnNo));
		fieldsIn.add("");
		fieldsIn.add(functionCode);
		fieldsIn.add(tenderNo == null ? "" : String.valueOf(tenderNo));

		String amountFormatted = "";
		if (amount != null) {
			// The US symbols keep the decimal separator a dot whatever the server locale. Example:
			// 5.5 becomes "5.50".
			DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			amountFormatted = format.format(amount);
		}

		fieldsIn.add("");
		fieldsIn.add(amountFormatted);
		fieldsIn.add("");
		fieldsIn.add(id);
		fieldsIn.add("2");
		fieldsIn.add("");
		fieldsIn.add("");

		return fieldsIn;
	}

	private Message sendMessage(final Message msg) throws IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("SEND: " + msg);
		}

		// Built before writing so the length prefix and payload go out in one write, then flush
		// pushes them to the socket.
		final byte[] wireBytes = msg.toWireBytes();
		_socket.getOutputStream().write(wireBytes);
		_socket.getOutputStream().flush();

		return readMessage();
	}

	private Message readMessage() throws IOException {
		int responseLen = 0;
		try {
			// containsMessage returns -1 until a whole frame is buffered, so the loop keeps
			// reading.
			while ((responseLen = Message.containsMessage(_receiveBuffer, _receiveBufferByteCount)) < 0) {
				// A complete message has not been read in yet, keep reading until we have one
				if (_receiveBufferByteCount >= _receiveBuffer.length) {
					throw new CBORDProtocolException("CBORD response exceeds the receive buffer size. " + getReceiveBufferDebugState());
				}
				final int readLen = _socket.getInputStream().read(_receiveBuffer, _receiveBufferByteCount, _receiveBuffer.length - _receiveBufferByteCount);
				// A read of -1 means the server closed the stream. Any partial reply is logged
				// before failing.
				if (readLen < 0) {
					if (_receiveBufferByteCount > 0) {
						logger.error("Connection closed unexpectedly while waiting for response. " + getReceiveBufferDebugState());
					}

					throw new CBORDProtocolException("Connection unexpectedly closed by CBORD. Please check CBORD logs."); // If we get here the connection has closed!
				} else {
					_receiveBufferByteCount += readLen;
				}
			}
		} catch (SocketTimeoutException ste) {
			// Bytes already read stay in the buffer after the timeout, because the count is not
			// reset before rethrowing.
			if (_receiveBufferByteCount > 0 && logger.isDebugEnabled()) {
				logger.debug("Timed-out waiting for a complete response. " + getReceiveBufferDebugState());
			}

			throw ste;
		}

		// responseLen is the full frame size including the two length bytes.
		final Message message = Message.parse(_receiveBuffer, responseLen);

		// Remove the parsed message data from the buffer.
		if (_receiveBufferByteCount <= responseLen) {
			// We got back exactly the data we were expecting (no more no less)
			_receiveBufferByteCount = 0;
		} else {
			// The buffer has more data in it than the first message.
			final int remainingByteCount = _receiveBufferByteCount - responseLen;
			// Leftover bytes belong to the next frame and are moved to the front, so the next
			// readMessage starts on a frame boundary.
			System.arraycopy(_receiveBuffer, responseLen, _receiveBuffer, 0, remainingByteCount);
			_receiveBufferByteCount = remainingByteCount;
			if (logger.isDebugEnabled()) {
				logger.debug("Receive buffer still contains data after reading response. " + getReceiveBufferDebugState());
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("RECV: " + message);
		}

		return message;
	}

	/**
	 * Errors while closing are ignored, so close can be called in a finally block without masking
	 * another exception.
	 */
	public synchronized void close() {
		if (logger.isDebugEnabled()) {
			logger.debug("Closing CBORD connection.");
		}

		if (_socket != null) {
			try {
				_socket.close();
			} catch (IOException e) {
				// Ignore
			}
		}
	}

	/**
	 * Used only in log and exception text to show the raw unparsed bytes.
	 */
	private String getReceiveBufferDebugState() {
		if (_receiveBufferByteCount == 0) {
			return "Receive buffer empty.";
		}
		return "Receive buffer - Byte count: " + _receiveBufferByteCount + " Data: " + toHexString(_receiveBuffer, 0, _receiveBufferByteCount);
	}

	/**
	 * Example: bytes 0x00 and 0x0C become "00,0C".
	 */
	private static String toHexString(byte[] bytes, int index, int len) {
		StringBuilder sb = new StringBuilder(len * 3);
		for (int i = index; i < index + len; i++) {
			if (i != index) {
				sb.append(',');
			}
			sb.append(toHexString(bytes[i]));
		}

		return sb.toString();
	}

	private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Example: byte -1 is 255 unsigned, giving HEX_CHARS[15] twice, so "FF".
	 */
	private static String toHexString(byte b) {
		final int unsigned = unsignedByteValue(b);
		StringBuilder sb = new StringBuilder(2);
		sb.append(HEX_CHARS[unsigned >> 4]).append(HEX_CHARS[unsigned & 0x0F]);
		return sb.toString();
	}

	/**
	 * Unsigns a signed byte.
	 */
	public static int unsignedByteValue(final byte b) {
		// Example: (byte) 0xC8 is -56 as a signed byte, and the mask gives 200.
		return b & 0x000000FF;
	}

	/**
	 * One frame: the two-character terminal address and the field data as a string.
	 */
	static class Message {

		final String _terminalAddress;
		final String _data;

		private Message(final String terminalAddress, final String data) {
			_terminalAddress = terminalAddress;
			_data = data;
		}

		public String[] getFields() {
			if (_data == null || _data.length() == 0) {
				return new String[0];
			}
			// The limit of -1 keeps trailing empty fields. For example "OK", FS, FS splits into
			// three fields instead of one.
			return _data.split("\u001C", -1); // CBORD uses [FS=28] as the field delimiter.
		}

		public static String formatFields(final List<String> elements) {
			// The inverse of getFields; null elements are joined as empty text.
			return StringUtils.join(elements, (char) 28);
		}

		/**
		 * Does the supplied byte array contain at least one complete message.
		 * 
		 * @return < 0 if no complete message data is present, > 0 = message length if a complete message is present.
		 */
		public static int containsMessage(final byte[] buffer, final int bufferLen) {
			// Four bytes are needed to read both length bytes and the two terminal digits.
			if (bufferLen < 4) {
				return -1; // Too small to parse a message.
			} else {
				// The length counts the terminal address and the data but not the length bytes
				// themselves. Example: 0x00 0x0C gives 12, so the whole frame is 14 bytes.
				final int msgLen = (unsignedByteValue(buffer[0]) << 8) + unsignedByteValue(buffer[1]);
				final String terminalId = "" + (char) buffer[2] + (char) buffer[3]; // terminalid should be digits

				if (!Character.isDigit(terminalId.charAt(0)) || !Character.isDigit(terminalId.charAt(1))) {
					// Unchecked and not caught by readMessage, so it propagates to the caller and
					// the buffer keeps the bad bytes.
					throw new CBORDProtocolException("Invalid terminal address: " + terminalId);
				}

				// If the length of the message is larger than the buffer len.
				if (bufferLen < msgLen + 2) {
					return -1;
				}

				return msgLen + 2; // Complete message received.
			}
		}

		/**
		 * Parse a message from a buffer of bytes.
		 */
		public static Message parse(final byte[] buffer, final int bufferLen) {
			// Revalidated here because parse is public and may get a buffer nobody checked.
			if (Message.containsMessage(buffer, bufferLen) <= 0) {
				throw new CBORDProtocolException("Unable to parse CBORD message, the message is incomplete.");
			}

			final int msgLen = (unsignedByteValue(buffer[0]) << 8) + unsignedByteValue(buffer[1]);
			// Example: a length of 12 leaves 10 data bytes starting at offset 4.
			final int dataLen = msgLen - 2; // exclude the length of the terminal addy from the data

			final String terminalId = "" + (char) buffer[2] + (char) buffer[3]; // terminalid should be digits

			String data;
			try {
				data = new String(buffer, 4, dataLen, "ASCII");
			} catch (UnsupportedEncodingException e) {
				data = new String(buffer, 4, dataLen);
			}
			return new Message(terminalId, data);
		}

		public String getTerminalAddress() {
			return _terminalAddress;
		}

		public String getData() {
			return _data;
		}

		/**
		 * Returns a byte array containing the message in the byte format required by CBORD.
		 */
		public byte[] toWireBytes() {
			// Example: 10 data characters give msgLen 12 and a 14-byte array with wire[0]=0 and
			// wire[1]=12. Only the first two characters of the terminal address are sent.
			final int dataLen = _data == null ? 0 : _data.length();
			byte[] wire = new byte[dataLen + 4];
			final int msgLen = dataLen + 2; // +2 => tid is included in message length
			wire[0] = (byte) ((msgLen >> 8) & 0xFF); // Length byte 1
			wire[1] = (byte) (msgLen & 0xFF); // Length byte 2
			wire[2] = (byte) _terminalAddress.charAt(0);
			wire[3] = (byte) _terminalAddress.charAt(1);

			if (dataLen > 0) {
				byte[] dataBytes;
				try {
					// The byte count copied below is the character count, which matches because
					// the ASCII encoding gives one byte per character.
					dataBytes = _data.getBytes("ASCII");
				} catch (UnsupportedEncodingException e) {
					dataBytes = _data.getBytes(); // Fall back to the platform default encoding.
				}
				System.arraycopy(dataBytes, 0, wire, 4, dataLen);
			}
			return wire;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("[");
			sb.append("tid=").append(_terminalAddress).append(',');
			// Field separators are shown as | so the fields are readable in logs.
			sb.append("data=").append(_data.replace((char) 28, '|'));
			sb.append(']');
			return sb.toString();
		}

	}

	@SuppressWarnings("serial")
	public static class CBORDProtocolException extends RuntimeException {

		public CBORDProtocolException(String message, Throwable cause) {
			super(message, cause);
		}

		public CBORDProtocolException(String message) {
			super(message);
		}

	}

	/**
	 * Encapsulates the reported patron information.
	 */
	public static class PatronInfo {
		private final String _cardNumber;
		private final String _accountNumber;
		private final String _planID;
		private final String _cardStatus;
		private final String _activityGroup;
		private final String _cardLastUseDate;
		private final List<Double> _accountBalances; // up to 9 accounts supported
		private final String _lastError;

		public PatronInfo(final String[] fields) {
			// Eighteen fields are required because indices 2 to 17 are read below. Field 1 is not
			// used.
			if (fields.length < 18) {
				throw new CBORDProtocolException("Patron enquiry response missing fields: " + Arrays.toString(fields));
			}

			_cardNumber = fields[2];
			_accountNumber = fields[3];
			_planID = fields[4];
			_cardStatus = fields[5];
			_activityGroup = fields[6];
			_cardLastUseDate = fields[7];
			final List<Double> bals = new ArrayList<Double>(9);
			// Nine balance slots, fields 8 to 16. Blank or * gives null, so list position i always
			// matches account i+1. Example: "12.50" gives 12.5.
			for (int i = 8; i <= 16; i++) {
				final String balStr = StringUtils.trimToNull(fields[i]);
				if (balStr != null && !balStr.equals("*")) {
					// Any other non-numeric text throws NumberFormatException out of the
					// constructor.
					bals.add(Double.valueOf(balStr));
				} else {
					bals.add(null);
				}
			}
			_accountBalances = Collections.unmodifiableList(bals);
			_lastError = fields[17];
		}

		public String getCardNumber() {
			return _cardNumber;
		}

		public String getAccountNumber() {
			return _accountNumber;
		}

		public String getPlanID() {
			return _planID;
		}

		public String getCardStatus() {
			return _cardStatus;
		}

		public String getActivityGroup() {
			return _activityGroup;
		}

		public String getCardLastUseDate() {
			return _cardLastUseDate;
		}

		public List<Double> getAccountBalances() {
			return _accountBalances;
		}

		public String getLastError() {
			return _lastError;
		}

		@Override
		public String toString() {
			return ObjectUtils.createToStringBuilder(this).append("cardNo", _cardNumber).append("acctNo", _accountNumber).append("planID", _planID).append("cardStatus", _cardStatus)
					.append("activityGroup", _activityGroup).append("cardLastUseDate", _cardLastUseDate).append("balances", _accountBalances).append("lastError", _lastError).toString();
		}
	}

	/**
	 * Encapsulates transaction information returned from the CBORD server after performing the requested transaction func.
	 */
	public static class TransactionInfo {
		private final double _transactionAmount;
		private final double _balance;

		public TransactionInfo(final String[] fields) {
			// On OK the amount and balance are parsed strictly, so malformed numbers throw
			// NumberFormatException.
			if (fields[0].equals("OK")) {
				_transactionAmount = Double.parseDouble(fields[2]);
				_balance = Double.parseDouble(fields[3]);
				// Other fields fields[4ish] are not of interest.
			} else {
				// Failure: no amount was transacted, take the balance if one was reported.
				_transactionAmount = 0.0;
				if (fields.length >= 3) {
					// On failure field 2 is read leniently, and missing or unparseable text gives
					// a balance of 0.
					_balance = safeParseDouble(fields[2]);
				} else {
					_balance = 0.0;
				}
			}
		}

		/**
		 * Returns 0.0 for null or text Double.parseDouble rejects, rather than throwing.
		 */
		private double safeParseDouble(final String s) {
			if (s == null) {
				return 0.0;
			}

			try {
				return Double.parseDouble(s);
			} catch (NumberFormatException nfe) {
				return 0.0;
			}
		}

		public double getTransactionAmount() {
			return _transactionAmount;
		}

		public double getBalance() {
			return _balance;
		}

		@Override
		public String toString() {
			return ObjectUtils.createToStringBuilder(this).append("amount", _transactionAmount).append("balance", _balance).toString();
		}
	}

	/**
	 * Manual check against a fixed server and terminal: an inquiry, one sale, a second inquiry,
	 * then the three results printed. The connection is closed even if a call throws.
	 */
	public static void main(String[] args) throws Exception {
		final CBORDConnection conn = new CBORDConnection("203.0.113.27", 3770, "81");
		try {
			String id = "777339001";

			CBORDResponse<PatronInfo> r1 = conn.patronInquiry(id);

			CBORDResponse<TransactionInfo> sr = conn.performSale(id, 3, 999.00, "");

			CBORDResponse<PatronInfo> r2 = conn.patronInquiry(id);

			System.out.println("Before: " + r1);
			System.out.println(" After: " + r2);
			System.out.println("  Sale: " + sr);
		} finally {
			conn.close();
		}
	}
}
