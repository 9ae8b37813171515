/*
 * Serializes all balance and debit requests to one CBORD DX server over a single shared connection
 * held under this object's monitor. Each request takes the lock, gets or lazily opens the
 * connection through getConnection, and sends through doWithConnection. On an I/O or protocol
 * failure it drops the connection so the next attempt reconnects. Reconnects are throttled to one
 * attempt per RECONNECT_WAIT_MS, and every message gets a fresh sequence number that cycles from 1
 * to MAX_SEQUENCE_NUMBER.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CBORDDXConnectionManager {

	private static final Logger logger = LoggerFactory.getLogger(CBORDDXConnectionManager.class);
	
	private static final int CONNECT_ATTEMPTS = 2;
	private static final int MAX_SEQUENCE_NUMBER = 999999;
	private static final int RECONNECT_WAIT_MS = 1000;
	private static final int TIMEOUT_MS = 10000;
	private static final int MESSAGE_RESEND_ATTEMPTS = 3;
	
	private final CBORDDXConnectionConfig _connectionConfig;
	private final String _provider;
	@CheckForNull private final String _currency;
	@CheckForNull private final String _operator;
	@GuardedBy("this") private @Nullable CBORDDXConnection _connection;
	@GuardedBy("this") private int _sequenceNumber = 1;
	/**
	 * Starts one wait period in the past so the throttle in getConnection lets the very first
	 * connect through: now - (start - 1000) - 1000 is never negative.
	 */
	@GuardedBy("this") private long _lastConnectAttempt = System.currentTimeMillis() - RECONNECT_WAIT_MS;
	
	public CBORDDXConnectionManager(CBORDDXConnectionConfig connectionConfig, String provider, @Nullable String currency, @Nullable String operator) {
		_connectionConfig = connectionConfig;
		_provider = provider;
		_currency = currency;
		_operator = operator;
		
		// Connects eagerly; a failure here is only logged, and later requests try again.
		getConnection();
	}

	public BalanceResponse getBalance(final String cardOrId, final RequestMessage.CardOrIdType cardOrIdType, final String location, final String codeMap) {
		if(StringUtils.isBlank(cardOrId)) {
			return new BalanceResponse(false, "NO_ID", "Card/id not defined", null, null, 0, 0);
		}
		
		// Taken before entering the monitor so the check below measures how long this thread
		// queued behind other requests.
		long startTime = System.currentTimeMillis();
		
		synchronized (this) {
			
			// A request that waited over TIMEOUT_MS for the lock is refused without touching the
			// connection.
			if((System.currentTimeMillis() - startTime) > TIMEOUT_MS) {
				return new BalanceResponse(false, "TIMED_OUT", "Timed out waiting to connect to CBORD", null, null, 0, 0);
			}
		
			// The sequence number is drawn inside the lambda, so each of up to
			// MESSAGE_RESEND_ATTEMPTS tries uses a new number.
			BalanceResponse response = doWithConnection(connection -> connection.getBalance(getProvider(), cardOrId, cardOrIdType, location, codeMap, getNextSequenceNumber(), getOperator()));

			// A null here covers both having no connection and every attempt failing.
			return Objects.requireNonNullElseGet(response, () -> new BalanceResponse(false, "CONNECT_FAILED", "Unable to connect to CBORD", null, null, 0, 0));
			
		}
	}

	public DebitResponse performDebit(final String cardOrId, final RequestMessage.CardOrIdType cardOrIdType, final String location, final String codeMap, final int amountCents, final String orderId) {
		if(StringUtils.isBlank(cardOrId)) {
			return new DebitResponse(false, "NO_ID", "Card/id not defined", null, null, null, 0);
		}

		long startTime = System.currentTimeMillis();
		
		synchronized(this) {
			
			if((System.currentTimeMillis() - startTime) > TIMEOUT_MS) {
				return new DebitResponse(false, "TIMED_OUT", "Timed out waiting to connect to CBORD", null, null, null, 0);
			}
			
			// Only one attempt, so a debit that fails while sending is never resent.
			DebitResponse response = doWithConnection(connection -> connection.performDebit(getProvider(), cardOrId, cardOrIdType, location, codeMap, getNextSequenceNumber(), getCurrency(), amountCents, orderId, getOperator()), 1);

			return Objects.requireNonNullElseGet(response, () -> new DebitResponse(false, "CONNECT_FAILED", "Unable to connect to CBORD", null, null, null, 0));
			
		}
	}

	private synchronized void disconnect() {
		// Only reached after a send failure, when a connection exists, so getConnection returns it
		// without reconnecting.
		final CBORDDXConnection connection = getConnection();
		if (connection != null) {
			connection.close();
			setConnection(null);
		}
	}

	@CheckForNull
	private synchronized CBORDDXConnection getConnection() {
		if (_connection == null) {
			
			// Negative while less than RECONNECT_WAIT_MS has passed since the last attempt: an
			// attempt 400 ms ago gives -600, which is logged as a retry in 600ms, and null is
			// returned without trying.
			long tryAgainTime = System.currentTimeMillis() - _lastConnectAttempt - RECONNECT_WAIT_MS;
			if (tryAgainTime < 0) {
				String msg = "CBORD connection down, will try again in " + Math.abs(tryAgainTime) +  "ms" ;
				if(logger.isDebugEnabled()) {
					logger.debug(msg);
				}
				EventLog.getInstance().logEvent(msg);
				return null;
			}
			
			int connectAttempt = 0;
			do {
				
				if (++connectAttempt != 1) {
					// not first attempt so wait a bit
					try {
						// wait releases the monitor for the pause, so other callers may run
						// meanwhile; they find _lastConnectAttempt recent and get null from the
						// throttle.
						wait(RECONNECT_WAIT_MS);
					} catch (InterruptedException ie) {
						// Restores the interrupt flag and goes on to the next attempt at once.
						Thread.currentThread().interrupt();
					}
				}

				// Recorded before each attempt so the throttle counts from the most recent one,
				// whether it succeeded or not.
				_lastConnectAttempt = System.currentTimeMillis();
				
				try {
					setConnection(new CBORDDXConnection(_connectionConfig));
				} catch (Exception e){
					String msg = "Unable to connect to CBORD: " + e;
					logger.debug(msg);
					EventLog.getInstance().logEvent(msg);
				}
				
			} while (_connection == null && connectAttempt < CONNECT_ATTEMPTS);

			if (_connection == null) {
				String msg = "Unable to connect to CBORD at " + _connectionConfig.getServerHost() 
						+ ":" + _connectionConfig.getServerPort() + " after " + connectAttempt + " attempts.";
				logger.error(msg);
				EventLog.getInstance().logEvent(msg);
			}
			
		}
		return _connection;
	}

	private interface ConnectionRunnable<T> {
		T run(CBORDDXConnection connection) throws ProtocolException, IOException;
	}
	
	private void setConnection(@Nullable CBORDDXConnection connection) {
		_connection = connection;
	}
	
	@CheckForNull
	private <T> T doWithConnection(final ConnectionRunnable<T> runnable) {
		return doWithConnection(runnable, MESSAGE_RESEND_ATTEMPTS);
	}

	@CheckForNull
	private <T> T doWithConnection(final ConnectionRunnable<T> runnable, final int maxAttempts) {
		T result = null;
		int sendAttempt = 0;
		// The post-increment numbers attempts 1..maxAttempts for the log; a null result from the
		// runnable also counts as a failure and is retried.
		while (result == null && (sendAttempt++ < maxAttempts)) {
			CBORDDXConnection connection = getConnection();
			
			if(connection == null) {
				// no connection available; getConnection has already logged the reason
				return null;
			}
			
			try {
				result = runnable.run(connection);
				
			} catch (Exception e) {
				String msg = "Error sending message to CBORD (attempt " + sendAttempt + " of " + maxAttempts 
																+ "): " + e.getMessage() + ". ";
				logger.debug(msg);
				EventLog.getInstance().logEvent(msg);
				
				// Dropping the connection makes the next loop reconnect; if it was opened less
				// than RECONNECT_WAIT_MS ago, the throttle returns null and the whole call gives
				// up.
				disconnect();
			}
		}

		return result;
	}
	
	@CheckForNull
	public String getCurrency() {
		return _currency;
	}

	protected String getProvider() {
		return _provider;
	}	
	
	@CheckForNull
	private String getOperator() {
		return _operator;
	}
	
	protected synchronized int getNextSequenceNumber() {
		// Returns the current value, then advances; after 999999 is handed out, the next value
		// resets to 1.
		int sequenceNumber = _sequenceNumber++;
		if (_sequenceNumber > MAX_SEQUENCE_NUMBER) {
			_sequenceNumber = 1;
		}
		return sequenceNumber;
	}
	
}
