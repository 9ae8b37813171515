/*
 * Keeps one CBORD connection open for many threads and repairs it in the background. The
 * constructor starts a daemon checker thread with two jobs: it opens the connection when there is
 * none, but no sooner than 30 seconds after the last error, and it runs a patron inquiry whenever
 * the connection has been idle for about 300 seconds, once a caller request has succeeded with
 * some patron ID. Callers go through doWithConnection, which gives one request at a time the
 * connection under a fair lock and waits a bounded time for the connection to exist. Any failure,
 * from a caller or a test, goes through handleConnectionError, which records it, closes and clears
 * the connection, and wakes the checker so it schedules the reconnect.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CBORDManagedConnection {

  private static final Log logger = LogFactory.getLog(CBORDManagedConnection.class);
  /**
   * Pause between a failure and the next connect attempt: 30 s, or 30000 ms below.
   */
  private static final int RECONNECT_DELAY_SECS = 30;
  private static final int RECONNECT_DELAY_MILLIS = RECONNECT_DELAY_SECS * 1000;
  /**
   * 300000 ms: the idle time before a test inquiry, and also the checker's wait after a connect or
   * a passed test.
   */
  private static final long DEFAULT_TEST_TIME_MILLIS = TimeUnit.SECONDS.toMillis(300);

  private final String _hostName;
  private final int _port;
  private final String _terminalAddress;

  /**
   * A single deadline of this many seconds covers both the lock wait and the wait for a reconnect
   * in doWithConnection.
   */
  private final int _maxWaitForConnectionSecs;

  /**
   * Monitor for the checker's timed wait; handleConnectionError notifies it so a sleeping checker
   * wakes early after a failure.
   */
  private final Object _connCheckerLock = new Object();
  private volatile CBORDConnection _conn;
  /**
   * Card ID of the last successful caller request; while it is blank the checker makes no test
   * calls.
   */
  private volatile String _testPatronID;
  /**
   * Zero at start and after a connect, so the earliest reconnect time, 0 + 30000 ms, is long past
   * and a first attempt is not delayed.
   */
  private volatile long _lastConnectionErrorTime;
  private volatile Throwable _lastError;

  /**
   * Stamped before and after each caller request and after each passed test; the checker measures
   * idleness from it.
   */
  private volatile long _lastConnectionUsedTime;
  // fair lock so waiting callers get the connection in arrival order
  private final ReentrantLock _callerMutex = new ReentrantLock(true);

  public CBORDManagedConnection(String hostName, int port, String terminalAddress, int maxWaitForConnectionSecs) {

    if (maxWaitForConnectionSecs <= 0) {
      throw new IllegalArgumentException("maxWaitForConnectionSecs must be greater than 0");
    }

    _hostName = hostName;
    _port = port;
    _terminalAddress = terminalAddress;
    _maxWaitForConnectionSecs = maxWaitForConnectionSecs;
    // Daemon, so this thread, which loops forever, does not keep the JVM alive.
    final Thread t = new Thread(new Runnable() {
      public void run() {
        connectionChecker();
      }
    }, "cbord-connection-checker");
    t.setDaemon(true);
    t.start();
  }

  /**
   * Never returns; each pass sets waitTime for the next wait and restarts with continue.
   */
  private void connectionChecker() {

    long waitTime = 0;
    while (true) {

      try {

        synchronized (_connCheckerLock) {

          if (waitTime > 0) {
            logger.debug("Waiting for: " + waitTime + " ms");

            // May return early on a notify from handleConnectionError; all state is rechecked
            // afterwards, so an early wake only costs an extra pass.
            _connCheckerLock.wait(waitTime);
          }

          if (_conn == null) {

            // we're waiting for the reconnect delay
            final long earliestReconnectTime = _lastConnectionErrorTime + RECONNECT_DELAY_MILLIS;
            if (System.currentTimeMillis() < earliestReconnectTime) {
              waitTime = earliestReconnectTime - System.currentTimeMillis();
              logger.debug("Too early to re-estabish CBORD connection. Wait " + waitTime + " ms.");
              continue;
            }

            // try to establish connection
            try {
              _conn = new CBORDConnection(_hostName, _port, _terminalAddress);
            } catch (IOException connEx) {

              handleConnectionError(connEx);
              waitTime = RECONNECT_DELAY_MILLIS;
              logger.error("Failed to establish CBORD connection (" + _hostName + ":" + _port + "). Retrying in " + waitTime + "ms. Error: " + connEx.getMessage(), connEx);
              continue;
            }

            // connection established, reset error conditions and continue
            waitTime = DEFAULT_TEST_TIME_MILLIS;
            _lastConnectionErrorTime = 0;
            _lastError = null;
            continue;
          }
        }


        // Read once, since a caller may replace it while this pass runs.
        final String testPatronID = _testPatronID;
        if (StringUtils.isBlank(testPatronID)) {
          logger.debug("No test patron ID - don't test the CBORD connection.");
          // waitTime keeps its previous value, so the checker sleeps that long again before
          // looking for an ID.
          continue;
        }

        // Example: last used at U, so the test is due at U+300000; with more than 1 s left it
        // sleeps until then, otherwise it tests now.
        final long nextConnectionTest = _lastConnectionUsedTime + DEFAULT_TEST_TIME_MILLIS;
        final long timeUntilNextTest = nextConnectionTest - System.currentTimeMillis();
        if (timeUntilNextTest > 1000) {
          // connection still active. don't test yet.
          waitTime = nextConnectionTest - System.currentTimeMillis();
          logger.debug("Connection not idle so don't test yet, wait " + waitTime + " ms");
          continue;
        }

        // let's test the connection
        _callerMutex.lock();
        try {
        synchronized (_connCheckerLock) {
          try {
            logger.debug("Perfoming CBORD connection test");
            _conn.patronInquiry(testPatronID);
            _lastConnectionUsedTime = System.currentTimeMillis();
            waitTime = DEFAULT_TEST_TIME_MILLIS;
          } catch (Exception e) {
            logger.error("Error occurred testing CBORD connection. Connection will be re-established in " + RECONNECT_DELAY_SECS + " seconds. Error: " + e.getMessage(), e);
            handleConnectionError(e);
            waitTime = RECONNECT_DELAY_MILLIS;
          }
        }
        } finally {
          _callerMutex.unlock();
        }

      } catch (Throwable t) {
        logger.error("Error occurred checking CBORD connection. " + t.getMessage(), t);
        waitTime = RECONNECT_DELAY_MILLIS;
        handleConnectionError(t);
      }
    }
  }

  /**
   * A successful inquiry makes this ID the checker's test patron.
   */
  public CBORDResponse<CBORDConnection.PatronInfo> patronInquiry(final String id) {
    return doWithConnection(new ConnectionRunnable<CBORDResponse<CBORDConnection.PatronInfo>>() {
      public CBORDResponse<CBORDConnection.PatronInfo> run(CBORDConnection conn) throws IOException {
        final CBORDResponse<CBORDConnection.PatronInfo> r = _conn.patronInquiry(id);
        if (r.isSuccess()) {
          _testPatronID = id;
        }
        return r;
      }
    });
  }


  /**
   * A successful sale also records the card ID as the test patron.
   */
  public CBORDResponse<CBORDConnection.TransactionInfo> performSale(final String id, final int tenderNo, final double amount, final String txnNo) {
    return doWithConnection(new ConnectionRunnable<CBORDResponse<CBORDConnection.TransactionInfo>>() {
      public CBORDResponse<CBORDConnection.TransactionInfo> run(CBORDConnection conn) throws IOException {
        final CBORDResponse<CBORDConnection.TransactionInfo> r = conn.performSale(id, tenderNo, amount, txnNo);
        if (r.isSuccess()) {
          _testPatronID = id;
        }
        return r;
      }
    });
  }

  /**
   * Runs one request with sole use of the connection, or throws CBORDManagedConnectionException
   * when the lock or a connection is not available by the deadline or the request fails.
   */
  private <T> T doWithConnection(CBORDManagedConnection.ConnectionRunnable<T> runnable) {
    // The wait for connection timeout may be used at 2 points:
    // 1) waiting for access to the CBORD connection
    // 2) waiting for a reconnection to happen after an error
    long latestConnectTime = System.currentTimeMillis() + (_maxWaitForConnectionSecs * 1000);

    obtainCallerLock();
    try {

      // check whether we have an active connection
      while (_conn == null && System.currentTimeMillis() < latestConnectTime) {
        // Polls every 250 ms for the checker to connect; interrupts are ignored and polling goes
        // on.
        try { Thread.sleep(250);} catch (InterruptedException ignore) {}
      }
      // Copied to a local because handleConnectionError may clear the field from the checker
      // thread.
      final CBORDConnection conn = _conn;
      if (conn == null) {
        throw new CBORDManagedConnectionException("Unable to obtain CBORD connection. Reconnecting soon. " + (_lastError == null ? "" : "Last error: " + _lastError.getMessage()), _lastError);
      }

      // execute the method
      try {
        // Stamped before and after, so a long request also counts as activity and delays the
        // checker's test.
        _lastConnectionUsedTime = System.currentTimeMillis();
        final T r = runnable.run(conn);
        _lastConnectionUsedTime = System.currentTimeMillis();
        return r;

      } catch (Throwable t) {
        // Any failure, not only IOException, discards the connection and schedules a reconnect
        // before the caller gets the wrapped exception.
        handleConnectionError(t);
        throw new CBORDManagedConnectionException(t.getMessage(), t);
      }

    } finally {
      releaseCallerLock();
    }
  }

  private void obtainCallerLock() {
    try {
      // A timed tryLock follows the lock's fairness, so waiting callers are served in arrival
      // order.
      if (!_callerMutex.tryLock(_maxWaitForConnectionSecs, TimeUnit.SECONDS)) {
        throw new CBORDManagedConnectionException("Timed out waiting for use of CBORD connection. Time out: " + _maxWaitForConnectionSecs + " seconds.");
      }
    } catch (InterruptedException e) {
      // An interrupt during the wait becomes the same unchecked exception, with no cause attached.
      throw new CBORDManagedConnectionException("Unable to obtain access to the CBORD connection.");
    }
  }

  private void releaseCallerLock() {
    _callerMutex.unlock();
  }

  /**
   * Records the time first so the checker's 30-second delay starts now, then closes and clears the
   * connection, then wakes the checker.
   */
  private void handleConnectionError(Throwable t) {
    logger.debug("CBORD connection error occurred: " + t.getMessage(), t);
    _lastConnectionErrorTime = System.currentTimeMillis();
    _lastError = t;
    closeConnection();
    synchronized (_connCheckerLock) {
      _connCheckerLock.notify();
    }
  }

  private void closeConnection() {
    if (_conn != null) {
      try {
        // Errors from close are ignored and the field is cleared in finally either way.
        _conn.close();
      } catch (Exception ignore) {
        ;
      } finally {
        _conn = null;
      }
    }
  }

  private static interface ConnectionRunnable<T> {
    public T run(CBORDConnection conn) throws IOException;
  }

  private static final class CBORDManagedConnectionException extends RuntimeException {
    private CBORDManagedConnectionException(String message, Throwable cause) {
      super(message, cause);
    }
    private CBORDManagedConnectionException(String message) {
      super(message);
    }
  }

  /**
   * Load test: five threads started 100 ms apart share one managed connection with a 10-second
   * wait, and each repeats patron inquiries until its first exception.
   */
  public static void main(String[] args) throws Exception {
    final CBORDManagedConnection mc = new CBORDManagedConnection("203.0.113.10", 3770, "81", 10);
    for (int i = 0; i < 5; i++) {
      final Thread t = new Thread(new Runnable() {
        public void run() {
          try {
            while(true) {
              mc.patronInquiry("100000001");
            }
          } catch (Exception e) {
            logger.error("DIE: " + e.getMessage(), e);
          }
        }
      }, "cbord-" + i);
      t.start();
      Thread.sleep(100);
    }
  }

}
