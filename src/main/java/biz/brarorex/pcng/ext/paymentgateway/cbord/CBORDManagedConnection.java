/*
 * Lets several threads share one CBORD connection, one call at a time, while a daemon checker
 * thread creates the connection, re-creates it after failures and probes it when it sits idle.
 * Public calls go through doWithConnection, which takes a fair lock with a timeout, waits a
 * bounded time for a connection to exist, runs the call, and on any thrown error closes the
 * connection and wakes the checker. Callers and the checker share the connection, last error,
 * error time and last-used time through volatile fields. Connection creation and the checker's
 * waits happen under _connCheckerLock. The checker takes the caller lock before probing, so a
 * probe never overlaps a caller.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.PatronInfo;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.TransactionInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages access and the lifecycle of a {@link CBORDConnection}. It
 * ensures all methods are executed in a single-threaded manner and deals with
 * initiating reconnects on connection failure.
 */
public class CBORDManagedConnection {
	private static final Logger logger = LoggerFactory.getLogger(CBORDManagedConnection.class);

	private static final int RECONNECT_DELAY_SECS = 30;
	/**
	 * 30 × 1000 = 30000 ms: the minimum gap between a connection error and the next connect
	 * attempt, and the checker's wait after a failure.
	 */
	private static final int RECONNECT_DELAY_MILLIS = RECONNECT_DELAY_SECS * 1000;

	/**
	 * 5 × 60000 = 300000 ms. It is both the checker's normal sleep after a good connect or probe
	 * and the idle time that triggers a probe.
	 */
	private static final long DEFAULT_TEST_TIME_MILLIS = 60_000 * 5; // test connection every 5 mins

	private final String _hostName;
	private final int _port;
	private final String _terminalAddress;
	private final int _maxWaitForConnectionSecs;

	private final Object _connCheckerLock = new Object();

	/**
	 * Null means no usable connection. Only the checker thread assigns it, and closeConnection
	 * clears it.
	 */
	private volatile CBORDConnection _conn;
	/**
	 * Last card ID that succeeded in an inquiry or sale. The checker uses it for idle probes and
	 * skips probing while it is blank.
	 */
	private volatile String _testPatronID;
	/**
	 * Starts at 0 and is reset to 0 after a successful connect, so 0 + 30000 is already past and
	 * no delay applies.
	 */
	private volatile long _lastConnectionErrorTime;
	private volatile Throwable _lastError;
	private volatile long _lastConnectionUsedTime;

	/**
	 * Fair, so waiting threads get the connection in arrival order. It serialises callers with
	 * each other and with the checker's probe.
	 */
	private final ReentrantLock _callerMutex = new ReentrantLock(true);

	public CBORDManagedConnection(String hostName, int port, String terminalAddress,
			int maxWaitForConnectionSecs) {
		if (maxWaitForConnectionSecs <= 0)
			throw new IllegalArgumentException("maxWaitForConnectionSecs must be greater than 0");
		_hostName = hostName;
		_port = port;
		_terminalAddress = terminalAddress;
		_maxWaitForConnectionSecs = maxWaitForConnectionSecs;
		// Because waitTime starts at 0 and no error time is recorded, the first connect attempt
		// happens right after construction.
		Thread t = new Thread(this::connectionChecker, "cbord-connection-checker");
		t.setDaemon(true);
		t.start();
	}

	private void connectionChecker() {
		long waitTime = 0;
		while (true) {
			try {
				synchronized (_connCheckerLock) {
					if (waitTime > 0) {
						logger.debug("Waiting for: {} ms", waitTime);
						// wait releases the monitor, so handleConnectionError can notify and end
						// the wait early. After an early wake, the delay check below waits out the
						// rest of the 30 seconds.
						_connCheckerLock.wait(waitTime);
					}
					if (_conn == null) {
						// Example: error at t=1000 gives earliest 31000; if woken at t=5000, it
						// waits another 26000 ms.
						long earliestReconnectTime = _lastConnectionErrorTime + RECONNECT_DELAY_MILLIS;
						if (System.currentTimeMillis() < earliestReconnectTime) {
							waitTime = earliestReconnectTime - System.currentTimeMillis();
							logger.debug("Too early to re-estabish CBORD connection. Wait {} ms.", waitTime);
							continue;
						}

						try {
							_conn = new CBORDConnection(_hostName, _port, _terminalAddress);
						} catch (IOException connEx) {
							handleConnectionError(connEx);
							waitTime = RECONNECT_DELAY_MILLIS;
							logger.error("Failed to establish CBORD connection ({}:{}). Retrying in {}ms. Error: {}",
									_hostName, _port, waitTime, connEx.getMessage(), connEx);
							continue;
						}
						waitTime = DEFAULT_TEST_TIME_MILLIS;
						_lastConnectionErrorTime = 0;
						_lastError = null;
						continue;
					}
				}
				
				// This point is reached only when a connection exists. The ID is copied once so a
				// caller changing it cannot change the probe mid-way.
				String testPatronID = _testPatronID;
				if (StringUtils.isBlank(testPatronID)) {
					logger.debug("No test patron ID - don't test the CBORD connection.");
					// waitTime keeps its previous value here, so with no test patron the checker
					// simply sleeps for that interval again.
					continue;
				}

				// Example: last use at t gives a test at t+300000. While more than a second
				// remains, the checker sleeps until then, so a probe runs only after five idle
				// minutes.
				long nextConnectionTest = _lastConnectionUsedTime + DEFAULT_TEST_TIME_MILLIS;
				long timeUntilNextTest = nextConnectionTest - System.currentTimeMillis();
				if (timeUntilNextTest > 1000) {
					waitTime = nextConnectionTest - System.currentTimeMillis();
					logger.debug("Connection not idle so don't test yet, wait {} ms", waitTime);
					continue;
				}
				// Blocks without a timeout until no caller holds the connection. It takes the
				// caller lock before the checker lock, the same order callers follow when they
				// reach handleConnectionError.
				_callerMutex.lock();
				try {
					synchronized (_connCheckerLock) {
						try {
							logger.debug("Perfoming CBORD connection test");
							_conn.patronInquiry(testPatronID);
							_lastConnectionUsedTime = System.currentTimeMillis();
							waitTime = DEFAULT_TEST_TIME_MILLIS;
						} catch (Exception e) {
							logger.error(
									"Error occurred testing CBORD connection. Connection will be re-established in 30 seconds. Error: {}",
									e.getMessage(), e);
							handleConnectionError(e);
							waitTime = RECONNECT_DELAY_MILLIS;
						}
					}
				} finally {
					_callerMutex.unlock();
				}

			} catch (Throwable t) {
				// Catching Throwable keeps the loop alive for good, including after an interrupted
				// wait; any such error also drops the connection.
				logger.error("Error occurred checking CBORD connection. {}", t.getMessage(), t);
				waitTime = RECONNECT_DELAY_MILLIS;
				handleConnectionError(t);
			}
		}
	}

	/**
	 * Goes through doWithConnection; a successful response makes this ID the probe patron.
	 */
	public CBORDResponse<PatronInfo> patronInquiry(final String id) {
		return doWithConnection(conn -> {
			CBORDResponse<PatronInfo> r = _conn.patronInquiry(id);
			if (r.isSuccess()) {
				_testPatronID = id;
			}
			return r;
		});
	}

	public CBORDResponse<TransactionInfo> performSale(final String id, final int tenderNo, final double amount, final String txnNo) {
		
		return doWithConnection(conn -> {
			CBORDResponse<TransactionInfo> r = conn.performSale(id, tenderNo, amount, txnNo);
			if (r.isSuccess()) {
				_testPatronID = id;
			}
			return r;
		});
	}
	
	private <T> T doWithConnection(ConnectionRunnable<T> runnable)
	{
		// The deadline is fixed before waiting for the lock. Example: with 10 s allowed, if the
		// lock takes 7 s, only 3 s remain to wait for a connection.
		long latestConnectTime = System.currentTimeMillis() + (_maxWaitForConnectionSecs * 1000L);
		obtainCallerLock();
		try {
			// Polls every 250 ms until the checker has connected or the deadline passes;
			// interrupts do not end the wait.
			while (_conn == null && System.currentTimeMillis() < latestConnectTime) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					// ignore and keep trying
				}
			}

			// A local copy, so a concurrent close that nulls the field cannot affect this call.
			CBORDConnection conn = _conn;
			if (conn == null) {
				throw new CBORDManagedConnectionException("Unable to obtain CBORD connection. Reconnecting soon. "
						+ (_lastError == null ? "" : "Last error: " + _lastError.getMessage()), _lastError);
			}

			try {
				// Stamping both before and after the call postpones the checker's idle probe for
				// the whole call.
				_lastConnectionUsedTime = System.currentTimeMillis();
				T r = runnable.run(conn);
				_lastConnectionUsedTime = System.currentTimeMillis();				
				return r;
				
			} catch (Throwable t) {
				// Only thrown errors drop the connection; an unsuccessful response object is
				// returned as is.
				handleConnectionError(t);
				throw new CBORDManagedConnectionException(t.getMessage(), t);
			}
		} finally {
			releaseCallerLock();
		}
	}

	
	private void obtainCallerLock() {
		try {
			if (!_callerMutex.tryLock(_maxWaitForConnectionSecs, TimeUnit.SECONDS)) {
				throw new CBORDManagedConnectionException("Timed out waiting for use of CBORD connection. Time out: "
						+ _maxWaitForConnectionSecs + " seconds.");
			}
		} catch (InterruptedException e) {
			throw new CBORDManagedConnectionException("Unable to obtain access to the CBORD connection.");
		}
	}

	private void releaseCallerLock() {
		_callerMutex.unlock();
	}

	/**
	 * Records the error and its time, closes the connection and notifies the checker. The checker
	 * then finds no connection and reconnects 30 s after this error time.
	 */
	private void handleConnectionError(Throwable t) {
		logger.debug("CBORD connection error occurred: {}", t.getMessage(), t);
		_lastConnectionErrorTime = System.currentTimeMillis();
		_lastError = t;
		closeConnection();
		// wake up the checker thread, schedule it to re-establish the connection
		synchronized (_connCheckerLock) {
			_connCheckerLock.notify();
		}
	}

	/**
	 * Close failures are swallowed, and the field is still cleared, so the checker always sees the
	 * connection as gone.
	 */
	private void closeConnection() {
		if (_conn != null) {
			try {
				_conn.close();
			} catch (Exception e) {
				// ignore
			}
			_conn = null;
		}
	}

	/**
	 * Lets the lambdas in doWithConnection call CBORDConnection methods that throw IOException.
	 */
	private static interface ConnectionRunnable<T>
	{
		public T run(CBORDConnection conn) throws IOException;
	}
	
	/**
	 * Unchecked, so it passes through the lambdas and public methods, and callers must catch it as
	 * a plain exception.
	 */
	private static final class CBORDManagedConnectionException extends RuntimeException {

		private CBORDManagedConnectionException(String message, Throwable cause) {
			super(message, cause);
		}

		private CBORDManagedConnectionException(String message) {
			super(message);
		}

	}

	/**
	 * Starts a managed connection and five threads, 100 ms apart, each running patron inquiries in
	 * a loop until one throws, then logging that error.
	 */
	public static void main(String[] args) throws Exception {
		CBORDManagedConnection mc = new CBORDManagedConnection("203.0.113.27", 3770, "81", 10);
		
		for (int i = 0; i < 5; i++) {
			Thread t = new Thread(() -> {
				try {
					while (true) {
						mc.patronInquiry("123456789");
					}
				} catch (Exception e) {
					logger.error("DIE: {}", e.getMessage(), e);
				}
			}, "cbord-" + i);
			t.start();
			Thread.sleep(100);
		}
	}
}
