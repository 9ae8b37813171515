/*
 * Keeps at most one open Heartland connection per instance, opening it for each balance or debit
 * request and closing it afterwards. The constructor connects once to read the current DSN into
 * the inherited sequence number, then disconnects. Each transaction first takes its sequence
 * number and opens the connection outside the lock. Then, holding the instance monitor, it checks
 * the elapsed time against TIMEOUT_MS, runs the request through doWithConnection and disconnects.
 * getConnection replaces a closed connection and makes at most CONNECT_ATTEMPTS connect attempts,
 * waiting RECONNECT_WAIT_MS between them.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartlandConnectionManager extends HeartlandConnectionManagement {

    private static final Logger logger = LoggerFactory.getLogger(HeartlandConnectionManager.class);

    /**
     * Null whenever no connection is open. getConnection fills it lazily and disconnect clears it.
     */
    @Nullable
    @GuardedBy("this")
    private HeartlandConnection _connection;

    public HeartlandConnectionManager(HeartlandConnectionConfig connectionConfig, int terminalId) throws Exception {
        super(connectionConfig, terminalId);
        // Synchronise the transaction sequence number with the payment system.
        getConnection();
        try {
            // getConnection either leaves _connection non-null or throws IOException, so this
            // dereference only runs with a live connection.
            final DSNResponse response = _connection.getCurrentDSNResponse(terminalId);
            if (response != null && response.isSuccess()) {
                _sequenceNumber = response.getDSN();
            } else {
                logger.debug("Failed to get current DSN and so start from 1");
                _sequenceNumber = 1;
            }
            getNextSequenceNumber(); // So next transaction is the correct one
            logger.debug("Start connection using dsn of {}", _sequenceNumber);
        } catch (final Exception get_dsn_ex) {
            logger.debug("Unable to get current DSN: {}", get_dsn_ex.getMessage());
            // Rethrowing makes construction fail. The finally block still closes the connection
            // opened for the DSN query.
            throw get_dsn_ex;
        } finally {
            disconnect();
        }
    }

    @Override
    public TransactionResponse getBalance(final HeartlandAccount account, final String pin) {
        final long startTime = System.currentTimeMillis();
        // The number is taken before connecting, so a failed connect or a timeout still uses it
        // up.
        final int sequenceNumber = getNextSequenceNumber();
        // Precheck - make sure the connection is open BEFORE we get the lock
        try {
            // getConnection is itself synchronized, so this precheck can block behind another
            // thread's transaction. A connect failure returns the -1 response without entering the
            // block below.
            getConnection();
        } catch (final Exception e) {
            return new TransactionResponse(false, -1, "Timed out connecting to Heartland", 0.0);
        }
        synchronized (this) {
            // The elapsed time includes connect retries and time spent waiting for the monitor.
            // For example, if the lock is obtained TIMEOUT_MS + 1 ms after startTime, the request
            // is abandoned unsent.
            if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
                disconnect();
                return new TransactionResponse(false, -1, "Timed out waiting to connect to Heartland", 0.0);
            }
            TransactionResponse response = doWithConnection(
                    connection -> connection.getBalance(account, pin, getTerminalId(), sequenceNumber));
            // Closing after every request means the next call always reconnects.
            disconnect();
            // A null result from doWithConnection is reported as a connection failure.
            return Objects.requireNonNullElseGet(
                    response,
                    () -> new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0));
        }
    }

    @Override
    public TransactionResponse performDebit(final HeartlandAccount account, final String pin,
            final int amountInCents,
            final String orderId) {
        final long startTime = System.currentTimeMillis();
        final int sequenceNumber = getNextSequenceNumber();
        // Precheck - make sure the connection is open BEFORE we get the lock
        try {
            getConnection();
        } catch (final Exception e) {
            return new TransactionResponse(false, -1, "Timed out connecting to Heartland", 0.0);
        }
        synchronized (this) {
            if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
                disconnect();
                return new TransactionResponse(false, -1, "Timed out waiting to connect to Heartland", 0.0);
            }
            final TransactionResponse response = doWithConnection(
                    connection -> connection.performDebit(
                            account,
                            amountInCents,
                            pin,
                            getTerminalId(),
                            sequenceNumber,
                            orderId));
            disconnect();
            return Objects.requireNonNullElseGet(
                    response,
                    () -> new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0));
        }
    }

    /**
     * The monitor is reentrant, so the transaction methods can call this while already holding it.
     */
    private synchronized void disconnect() {
        if (_connection != null) {
            _connection.close();
            setConnection(null);
        }
    }

    @Override
    @CheckForNull
    protected synchronized HeartlandConnection getConnection() throws IOException {
        if (_connection != null && _connection.isClosed()) {
            setConnection(null); // closed after a failed send
        }
        if (_connection == null) {
            var connectAttempt = 0;
            do {
                if (++connectAttempt > 1) {
                    // Connect didn't happen first time, so delay before next attempt
                    try {
                        // wait releases the monitor during the delay, so other threads can run
                        // synchronized methods meanwhile. It may also return early if notified.
                        this.wait(RECONNECT_WAIT_MS);
                    } catch (final InterruptedException ie) {
                        // The interrupt flag is restored, but the loop still continues with the
                        // next attempt.
                        Thread.currentThread().interrupt(); // Restore the interrupted status
                    }
                }
                try {
                    setConnection(new HeartlandConnection(getConnectionConfig()));
                } catch (final Exception e) {
                    // Can ignore, as should get reported at end if it happened too many times
                    logger.debug("Unable to connect to Heartland: {}", String.valueOf(e));
                }
            } while (_connection == null && connectAttempt < CONNECT_ATTEMPTS);

            // Here connectAttempt equals the number of attempts actually made, which is the count
            // logged.
            if (_connection == null) {
                logger.error("Unable to connect to Heartland at {}:{} after {} attempts.",
                        getConnectionConfig().getServerHost(),
                        getConnectionConfig().getServerPort(),
                        connectAttempt);
                throw new IOException("Unable to connect to Heartland");
            }
        }
        return _connection;
    }

    /**
     * Callers here are all synchronized methods, so the field is written while holding the
     * monitor.
     */
    private void setConnection(@Nullable final HeartlandConnection connection) {
        _connection = connection;
    }
}
