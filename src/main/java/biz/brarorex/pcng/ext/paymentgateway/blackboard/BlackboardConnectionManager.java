/*
 * Holds the settings and shared state for one BbTS server and offers balance, available-credit and
 * debit calls. These calls report their handled failures as BlackboardResponse values. Each call
 * uses the entered id if it is present, else the card number. Under the instance lock it makes
 * sure a BlackboardConnection exists and forwards the request with the next sequence number. If
 * the connection throws, the error is logged, the connection is closed and cleared, and an ERROR
 * response is returned, so the next call opens a new socket. The AES key is built once from the
 * hex secret and, with one IV object, passed to every connection.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackboardConnectionManager {
	private static final Logger logger = LoggerFactory.getLogger(BlackboardConnectionManager.class);

	/**
	 * Total tries per connect call, with a RECONNECT_WAIT_MS pause before each try after the
	 * first.
	 */
	private static final int CONNECT_ATTEMPTS = 2;
	/**
	 * Largest sequence number handed out before getNextSequenceNumber wraps.
	 */
	private static final int MAX_SEQUENCE_NUMBER = 999999;
	private static final int RECONNECT_WAIT_MS = 1000;
	/**
	 * Limit on how long a call may wait for the instance lock; checked once after the lock is
	 * held, not while waiting.
	 */
	private static final int TIMEOUT_MS = 10000;

	/**
	 * Fixed responses returned as they are for the timeout, connect-failure and missing-id cases;
	 * one instance of each is shared by all calls.
	 */
	private static final BlackboardResponse RESPONSE_TIMED_OUT = new BlackboardResponse(false,
			"TIMED_OUT", "Timed out waiting to connect to Blackboard", null, null, null);
	private static final BlackboardResponse RESPONSE_CONNECT_FAILED = new BlackboardResponse(
			false, "CONNECT_FAILED", "Unable to connect to Blackboard", null, null, null);
	private static final BlackboardResponse RESPONSE_NO_ID = new BlackboardResponse(false, "NO_ID",
			"Card/id not defined", null, null, null);

	private final String _serverHost;
	private final int _serverPort;
	private final int _vendorNumber;
	private final int _terminalNumber;
	private final int _tenderNumber;
	private final SecretKey _secretKey;
	private final IvParameterSpec _ips;

	/**
	 * Null until connect succeeds and again after disconnect; each public call reconnects when it
	 * finds it null.
	 */
	private volatile BlackboardConnection _connection;
	/**
	 * Next sequence number to hand out; starts at 1 and changes only in getNextSequenceNumber.
	 */
	private volatile int _sequenceNumber = 1;

	public BlackboardConnectionManager(String serverHost, int serverPort, int vendorNumber,
			int terminalNumber, int tenderNumber, String sharedSecret) {

		// Length is checked on the hex text: 32 hex characters decode to 16 key bytes, an AES-128
		// key.
		if (sharedSecret.length() != 32) {
			throw new IllegalArgumentException("sharedSecret must be a 32 byte hex string");
		}

		_serverHost = serverHost;
		_serverPort = serverPort;
		_vendorNumber = vendorNumber;
		_terminalNumber = terminalNumber;
		_tenderNumber = tenderNumber;

		byte[] sharedSecretBytes;
		try {
			// decodeHex rejects non-hex characters; its exception is replaced by the same
			// IllegalArgumentException as the length check.
			sharedSecretBytes = Hex.decodeHex(sharedSecret.toCharArray());
		} catch (Exception e) {
			throw new IllegalArgumentException("sharedSecret must be a 32 byte hex string");
		}

		_secretKey = new SecretKeySpec(sharedSecretBytes, "AES");
		_ips = new IvParameterSpec(new byte[16]);

		// Opens the first connection here; if that fails the constructor still returns, and the
		// next call tries again.
		connect();
	}

	/**
	 * A non-blank id wins and is sent with manualIdEntry true; otherwise the card number is sent
	 * with it false. E.g. id "" with card "1234" sends "1234" with manualIdEntry false.
	 */
	public BlackboardResponse getBalance(String id, String cardNumber, Integer pin) {
		logger.debug("Get balance - id: {}, card: {}, pin: {}", new Object[]{id, maskCard(cardNumber), maskPin(pin)});

		String idOrCard;
		boolean manualIdEntry;

		if (StringUtils.isBlank(id)) {
			idOrCard = cardNumber;
			manualIdEntry = false;
		} else {
			idOrCard = id;
			manualIdEntry = true;
		}

		if (StringUtils.isBlank(idOrCard)) {
			return RESPONSE_NO_ID;
		}

		// Read before entering the lock so the check inside measures time spent waiting for other
		// callers' exchanges.
		long startTime = System.currentTimeMillis();

		synchronized (this) {
			if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
				logger.debug("timed out");
				return RESPONSE_TIMED_OUT;
			}

			// connect runs only when no connection is held; it is synchronized on this same
			// object, which the thread already owns, so it enters at once.
			if (_connection == null && !connect()) {
				return RESPONSE_CONNECT_FAILED;
			}
			
			try {
				return _connection.getBalance(getNextSequenceNumber(),
						_vendorNumber, _terminalNumber, _tenderNumber, manualIdEntry, idOrCard, pin);
			} catch (Exception e) {
				String errorMsg = "Error communicating with Blackboard";
				logger.error("{}: {}", errorMsg, e.getMessage());
				// Any failure drops the connection, so the next call starts on a new socket
				// instead of one left mid-exchange.
				disconnect();
				return new BlackboardResponse(false, "ERROR", errorMsg, null, null, null);
			}
		}
	}

	/**
	 * Same flow as getBalance, forwarding to the connection's getAvailableCredit.
	 */
	public BlackboardResponse getAvailableCredit(String id, String cardNumber, Integer pin) {
		logger.debug("Get available credit - id: {}, card: {}, pin: {}", new Object[]{id, maskCard(cardNumber), maskPin(pin)});

		String idOrCard;
		boolean manualIdEntry;

		if (StringUtils.isBlank(id)) {
			idOrCard = cardNumber;
			manualIdEntry = false;
		} else {
			idOrCard = id;
			manualIdEntry = true;
		}

		if (StringUtils.isBlank(idOrCard)) {
			return RESPONSE_NO_ID;
		}

		long startTime = System.currentTimeMillis();

		synchronized (this) {
			if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
				logger.debug("timed out");
				return RESPONSE_TIMED_OUT;
			}

			if (_connection == null && !connect()) {
				return RESPONSE_CONNECT_FAILED;
			}

			try {
				return _connection.getAvailableCredit(getNextSequenceNumber(),
						_vendorNumber, _terminalNumber, _tenderNumber, manualIdEntry, idOrCard, pin);
			} catch (Exception e) {
				String errorMsg = "Error communicating with Blackboard";
				logger.error("{}: {}", errorMsg, e.getMessage());
				disconnect();
				return new BlackboardResponse(false, "ERROR", errorMsg, null, null, null);
			}
		}
	}

	/**
	 * Same id choice and locking as getBalance, forwarding the amount in cents to the connection's
	 * performDebit.
	 */
	public BlackboardResponse performDebit(String id, String cardNumber, Integer pin,
			int amountCents) {
		logger.debug("Get perform debit - id: {}, card: {}, pin: {}, cents: {}",
				new Object[]{id, maskCard(cardNumber), maskPin(pin), amountCents});
		
		String idOrCard;
		boolean manualIdEntry;

		if (StringUtils.isBlank(id)) {
			idOrCard = cardNumber;
			manualIdEntry = false;
		} else {
			idOrCard = id;
			manualIdEntry = true;
		}

		long startTime = System.currentTimeMillis();

		synchronized (this) {
			if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
				logger.debug("timed out");
				return RESPONSE_TIMED_OUT;
			}

			if (_connection == null && !connect()) {
				return RESPONSE_CONNECT_FAILED;
			}

			try {
				return _connection.performDebit(amountCents, getNextSequenceNumber(),
						_vendorNumber, _terminalNumber, _tenderNumber, manualIdEntry, idOrCard, pin);
			} catch (Exception e) {
				String errorMsg = "Error communicating with Blackboard";
				logger.error("{}: {}", errorMsg, e.getMessage());
				disconnect();
				return new BlackboardResponse(false, "ERROR", errorMsg, null, null, null);
			}
		}
	}

	/**
	 * Tries up to CONNECT_ATTEMPTS times to open a BlackboardConnection into _connection and
	 * returns whether one is held. Exceptions while opening are logged at debug and swallowed;
	 * only the final failure is logged as an error.
	 */
	private synchronized boolean connect() {
		int connectAttempt = 0;
		do {

			// The pause comes before every try except the first; an interrupt ends it early and
			// the interrupt flag is set again.
			if (++connectAttempt != 1) {
				try {
					wait(RECONNECT_WAIT_MS);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
				}
			}

			try {
				logger.debug("Opening connection to BbTS server. Attempt: {}", connectAttempt);
				_connection = new BlackboardConnection(_serverHost, _serverPort, _secretKey, _ips);
			} catch (Exception e) {
				logger.debug("Unable to connect to BbTS: {}", String.valueOf(e));
			}
		} while (_connection == null && connectAttempt < CONNECT_ATTEMPTS);

		if (_connection == null) {
			logger.error("Unable to connect to BbTS at {}:{} after {} attempts.",
					new Object[]{_serverHost, _serverPort, connectAttempt});
		}
		return (_connection != null);
	}

	/**
	 * Closes and clears the connection; does nothing when none is held.
	 */
	private synchronized void disconnect() {
		if (_connection != null) {
			_connection.close();
			_connection = null;
		}
	}

	/**
	 * Returns the current number and advances it; past MAX_SEQUENCE_NUMBER it resets to 2, so only
	 * the first request uses 1. E.g. right after 999999 is returned, the next value is 2.
	 */
	private synchronized int getNextSequenceNumber() {
		int sequenceNumber = _sequenceNumber++;
		if (_sequenceNumber > MAX_SEQUENCE_NUMBER) {
			_sequenceNumber = 2; // wrap around, skipping 1
		}
		return sequenceNumber;
	}

	// keeps the PIN value out of the logs
	private static String maskPin(Integer pin) {
		return pin == null ? null : "****";
	}

	// Keeps the full card number out of the log output
	private static String maskCard(String cardNumber) {
		if (cardNumber == null) {
			return null;
		}
		// E.g. "1234567890" logs as "****7890"; four or fewer characters log as "****" with no
		// digits.
		return cardNumber.length() <= 4 ? "****" : "****" + cardNumber.substring(cardNumber.length() - 4);
	}
}
