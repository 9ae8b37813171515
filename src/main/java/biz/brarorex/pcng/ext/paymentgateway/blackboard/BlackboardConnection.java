/*
 * Talks to a BbTS server over one persistent TCP socket. It turns balance, credit-limit and debit
 * requests into encrypted RequestMessage frames, and it turns their replies into
 * BlackboardResponse values. Each public operation builds a request stamped with the current time
 * and passes it to sendMessage. sendMessage writes the request, then reads replies through
 * readMessage until one carries the same sequence number, and it resends on read timeouts.
 * handleErrorResponse sorts the reply's response code into success, a failed BlackboardResponse,
 * or a BlackboardProtocolException, and successful balance and credit replies have their amount
 * parsed from the display text. The socket, key and IV are shared by every call, and sendMessage,
 * readMessage and close synchronize on the instance so one exchange uses the socket at a time.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.util.io.IOUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackboardConnection {
	private static final Logger logger = LoggerFactory.getLogger(BlackboardConnection.class);

	/**
	 * Size of the one buffer each readMessage call reads into; reads fill it from the front and
	 * nothing grows it.
	 */
	private static final int RECEIVE_BUFFER_SIZE = 512;

	private static final int SOCKET_CONNECT_TIMEOUT_MS = 3000;
	/**
	 * Read timeout set on the socket; a read blocked longer than this throws
	 * SocketTimeoutException, which sendMessage treats as a reason to resend.
	 */
	private static final int SOCKET_READ_TIMEOUT_MS = 2000;
	/**
	 * Upper bound on how many times sendMessage writes the same request before giving up.
	 */
	private static final int RESEND_ATTEMPTS = 4;
	
	/**
	 * Captures an optional leading '-' or '.' and then digits and dots after the word Balance;
	 * e.g. display text "Balance 12.50" yields group "12.50", parsed to 12.5, while "Balance" with
	 * nothing after it yields an empty group that Double.parseDouble rejects.
	 */
	private static final Pattern BALANCE_EXTRACTION_FIND_PATTERN = Pattern.compile("Balance *([-.]?[\\d.]*)");
	/**
	 * Same shape as the balance pattern but keyed on the word Limit; used for the available-credit
	 * reply.
	 */
	private static final Pattern AVAILABLE_CREDIT_EXTRACTION_FIND_PATTERN = Pattern.compile("Limit *([-.]?[\\d.]*)");

	/**
	 * Created unconnected so its read timeout and keep-alive can be set before connect; this
	 * object closes it in close.
	 */
	private final Socket _socket = new Socket();
	private final SecretKey _secretKey;
	private final IvParameterSpec _ips;
	
	public BlackboardConnection(String serverHost, int serverPort, SecretKey secretKey, IvParameterSpec ips)
	throws IOException
	{
		// Timeout and keep-alive are set before connecting so they apply from the first read;
		// connect waits at most SOCKET_CONNECT_TIMEOUT_MS and throws IOException on failure, so no
		// object is constructed.
		_socket.setSoTimeout(SOCKET_READ_TIMEOUT_MS);
		_socket.setKeepAlive(true);
		_socket.connect(new InetSocketAddress(serverHost, serverPort), SOCKET_CONNECT_TIMEOUT_MS);
		_secretKey = secretKey;
		_ips = ips;
	}
	
	/**
	 * Sends a BalanceInquiry with no amount and returns the parsed balance in the balance slot of
	 * a successful BlackboardResponse. Error codes come back from handleErrorResponse before any
	 * parsing. A success code whose text lacks a parsable balance throws
	 * BlackboardProtocolException.
	 */
	public BlackboardResponse getBalance(int sequenceNumber, int vendorNumber, int terminalNumber,
			int tenderNumber, boolean manualIdEntry, String id, Integer pin) 
	throws IOException, BlackboardProtocolException
	{
		String timestamp = RequestMessage.getTimestamp(new Date());
		boolean online = true;
		Integer amount = null;
		
		RequestMessage req = RequestMessage.valueOf(true, vendorNumber, terminalNumber,
				Message.TransactionType.BalanceInquiry, sequenceNumber, tenderNumber,
				timestamp, online, amount, manualIdEntry, id, pin, _secretKey, _ips);
		ResponseMessage res = sendMessage(req);
		
		String statusMessage = formatStatusMessage(res.getDisplayText(), res.getResponseCode()); 		

		BlackboardResponse errorResponse = handleErrorResponse(res, statusMessage);
		if (errorResponse != null) {
			return errorResponse;
		}
		
		// find, not matches, so the balance may appear anywhere in the display text; only the
		// first match is used.
		Matcher m = BALANCE_EXTRACTION_FIND_PATTERN.matcher(res.getDisplayText());
		if (m.find()) {
			String s = m.group(1);
			double balance;
			try {
				balance = Double.parseDouble(s);
			}
			catch (Exception e) {
				throw new BlackboardProtocolException("Unexpected balance response: " + res.getDisplayText());
			}
			return new BlackboardResponse(true, "SUCCESS", statusMessage, null, balance, null);
		}
		
		throw new BlackboardProtocolException("Unexpected balance response: " + res.getDisplayText());	
	}
	
	/**
	 * Mirror of getBalance using an AuthorizationLimit request; the number after Limit goes into
	 * the last slot of BlackboardResponse.
	 */
	public BlackboardResponse getAvailableCredit(int sequenceNumber, int vendorNumber, int terminalNumber,
			int tenderNumber, boolean manualIdEntry, String id, Integer pin)
	throws IOException, BlackboardProtocolException
	{
		String timestamp = RequestMessage.getTimestamp(new Date());
		boolean online = true;
		Integer amount = null;
		
		RequestMessage req = RequestMessage.valueOf(true, vendorNumber, terminalNumber,
				Message.TransactionType.AuthorizationLimit, sequenceNumber, tenderNumber,
				timestamp, online, amount, manualIdEntry, id, pin, _secretKey, _ips);
		ResponseMessage res = sendMessage(req);

		String statusMessage = formatStatusMessage(res.getDisplayText(), res.getResponseCode()); 		

		BlackboardResponse errorResponse = handleErrorResponse(res, statusMessage);
		if (errorResponse != null) {
			return errorResponse;
		}
		
		Matcher m = AVAILABLE_CREDIT_EXTRACTION_FIND_PATTERN.matcher(res.getDisplayText());
		if (m.find()) {
			String s = m.group(1);
			double availableCredit;
			try {
				availableCredit = Double.parseDouble(s);
			}
			catch (Exception e) {
				throw new BlackboardProtocolException("Unexpected balance response: " + res.getDisplayText());
			}
			return new BlackboardResponse(true, "SUCCESS", statusMessage, null, null, availableCredit);
		}
		
		throw new BlackboardProtocolException("Unexpected balance response: " + res.getDisplayText());	
	}
	
	/**
	 * Sends a Debit for amountCents; on a success code the reply text is not parsed, and the
	 * returned amount is the requested one converted to dollars.
	 */
	public BlackboardResponse performDebit(int amountCents, int sequenceNumber, int vendorNumber, int terminalNumber,
			int tenderNumber, boolean manualIdEntry, String id, Integer pin)
	throws IOException, BlackboardProtocolException
	{
		String timestamp = RequestMessage.getTimestamp(new Date());
		boolean online = true;
		
		RequestMessage req = RequestMessage.valueOf(true, vendorNumber, terminalNumber,
				Message.TransactionType.Debit, sequenceNumber, tenderNumber,
				timestamp, online, amountCents, manualIdEntry, id, pin, _secretKey, _ips);
		ResponseMessage res = sendMessage(req);
		
		String statusMessage = formatStatusMessage(res.getDisplayText(), res.getResponseCode());
		
		BlackboardResponse errorResponse = handleErrorResponse(res, statusMessage);
		if (errorResponse != null) {
			return errorResponse;
		}
		
		// Converts the requested cents to dollars, e.g. 1250 becomes 12.5; the double casts keep
		// the fraction that integer division would drop.
		double amountDollars = (double)amountCents / (double)100;
		
		return new BlackboardResponse(true, "SUCCESS", statusMessage, amountDollars, null, null);
	}
	
	/**
	 * Maps response codes to outcomes. Below 100 returns null, which the caller treats as success.
	 * 114, 122 and 200 give NO_USER, 207 gives NO_CREDIT, and any other code of 200 or more gives
	 * FAILED. 121 and any other code from 100 to 199 throw. The exact codes are tested before the
	 * range checks, so moving the < 200 branch up would turn 114 and 122 into exceptions. E.g. 150
	 * throws, while 300 returns FAILED.
	 */
	private BlackboardResponse handleErrorResponse(ResponseMessage response, String statusMessage)
	throws BlackboardProtocolException
	{
		if (response.getResponseCode() < 100) {
			return null; // status response, not error
		}
		else if (response.getResponseCode() == 114) {
			// id not defined on BbTS server
			return new BlackboardResponse(false, "NO_USER", statusMessage, null, null, null);
		}
		else if (response.getResponseCode() == 121) {
			// incorrect vendor/terminal numbers
			throw new BlackboardProtocolException("The vendor and/or terminal numbers are " +
					"incorrect. Ensure TIA is installed and confirm terminal number. (code "+ response.getResponseCode() +
					": " + response.getDisplayText() + ")");
		}
		else if (response.getResponseCode() == 122) {
			// PIN not defined on BbTS server
			// (this case returns the same response as above, but check here explicitly anyway)
			return new BlackboardResponse(false, "NO_USER", statusMessage, null, null, null);
		}
		else if (response.getResponseCode() < 200) {
			// message rejected
			throw new BlackboardProtocolException("Message rejected by Blackboard (code "+ response.getResponseCode() +
					": "+response.getDisplayText()+")");
		}
		else if (response.getResponseCode() == 200) {
			// Hot Card (Lost/Stolen)
			return new BlackboardResponse(false, "NO_USER", statusMessage, null, null, null);
		}
		else if (response.getResponseCode() == 207) {
			// Insufficient funds
			return new BlackboardResponse(false, "NO_CREDIT", statusMessage, null, null, null);
		}
		else {
			// other failure
			return new BlackboardResponse(false, "FAILED", statusMessage, null, null, null);
		}
	}
	
	/**
	 * Writes the raw request, then reads replies until one has the request's sequence number,
	 * discarding replies to other requests. A SocketTimeoutException anywhere in that exchange
	 * causes the same bytes to be written again. Any other exception leaves the method at once.
	 * Synchronized so concurrent callers cannot interleave writes and reads on the shared socket.
	 */
	protected synchronized ResponseMessage sendMessage(RequestMessage requestMessage)
	throws IOException, BlackboardProtocolException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("> {}", requestMessage);
		}
		
		ResponseMessage responseMessage = null;
		
		int resendAttempt = 0;
		// The post-increment is tested before the body, so with RESEND_ATTEMPTS of 4 the body runs
		// at most four times; the loop also ends as soon as a matching reply is kept.
		while (responseMessage == null && resendAttempt++ < RESEND_ATTEMPTS) {
			try {
				_socket.getOutputStream().write(requestMessage.getRawMessage());
				_socket.getOutputStream().flush();
				
				// Non-matching replies are dropped and reading continues on the same socket; if no
				// match arrives, the read timeout ends this loop by exception.
				for (;;) {
					responseMessage = readMessage();
					if (responseMessage.getSequenceNumber() != requestMessage.getSequenceNumber()) {
						logger.debug("Received a response to a different message, ignoring...");
						responseMessage = null;
					} else {
						break;
					}
				}
			}
			catch (SocketTimeoutException ste) {
				logger.debug("Timed out reading response from Blackboard, resending message.");
			}
		}
		
		// Still null only when every attempt timed out.
		if (responseMessage == null) {
			throw new IOException("Failed to send message after " + resendAttempt + " attempts.");
		}
		
		return responseMessage;
	}
	
	/**
	 * Reads into a fresh buffer, appending each chunk after the bytes already held, until
	 * ResponseMessage.containsMessage returns a length instead of a negative number. Only those
	 * leading bytes are decoded with the shared key and IV; any later bytes in the buffer are
	 * dropped with it.
	 */
	protected synchronized ResponseMessage readMessage()
	throws IOException
	{
		int responseLength = 0;
		byte[] receiveBuffer = new byte[RECEIVE_BUFFER_SIZE];
		int totalBytesRead = 0;
		try {
			// keep reading until the buffer holds a complete message
			do {
				int bytesRead =
						_socket.getInputStream().read(receiveBuffer, totalBytesRead,
								receiveBuffer.length - totalBytesRead);
				
				// read returns -1 at end of stream; this becomes a plain IOException, not a
				// timeout, so sendMessage does not resend and the caller sees the failure.
				if (bytesRead < 0) {
					if (totalBytesRead > 0) {
						logger.error("Connection unexpectedly closed while reading response. Read: {}",
								getReceiveBufferDebugString(receiveBuffer, totalBytesRead));
					}
					throw new IOException("Connection unexpectedly closed by BbTS server");
				}
				
				totalBytesRead += bytesRead;			
			}
			while ((responseLength = ResponseMessage.containsMessage(receiveBuffer, totalBytesRead)) < 0);
		}
		catch (SocketTimeoutException ste) {
			if (totalBytesRead > 0) {
				if (logger.isDebugEnabled()) {
					logger.error("Timed out waiting for a complete response. {}",
							getReceiveBufferDebugString(receiveBuffer, totalBytesRead));
				}
			}
			// Rethrown unchanged so sendMessage can recognise the timeout and resend the request.
			throw ste;
		}
		
		byte[] responseMessageBytes = ArrayUtils.subarray(receiveBuffer, 0, responseLength);
		ResponseMessage responseMessage = ResponseMessage.valueOf(responseMessageBytes, _secretKey, _ips);

		if (logger.isDebugEnabled()) {
			logger.debug("< {}", responseMessage);
		}
		
		return responseMessage;
	}

	/**
	 * Synchronized, so it waits for any exchange in progress before closing the socket quietly.
	 */
	public synchronized void close() {
		logger.debug("Closing connection to BbTS server.");
		IOUtils.closeQuietly(_socket);
	}
	
	/**
	 * Hex dump of the first length bytes, used only in log output for partial replies.
	 */
	private static String getReceiveBufferDebugString(byte[] buffer, int length) {
		byte[] bytes = ArrayUtils.subarray(buffer, 0, length);
		return String.valueOf(Hex.encodeHex(bytes));
	}
	
	/**
	 * Appends the numeric code to the server's text, e.g. "Balance 5.00" with code 0 gives
	 * "Balance 5.00 (code 0)"; used for both failed and successful responses.
	 */
	private static String formatStatusMessage(String displayText, int responseCode) {
		return displayText + " (code "+ responseCode + ")";
	}
}
