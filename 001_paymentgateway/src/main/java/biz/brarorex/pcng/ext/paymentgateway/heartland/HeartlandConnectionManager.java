package biz.brarorex.pcng.ext.paymentgateway.heartland;

import java.io.IOException;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Management of the network connection and sequence number.
 */
class HeartlandConnectionManager extends HeartlandConnectionManagement {

    private static final Log   logger      = LogFactory.getLog(HeartlandConnectionManager.class);

    @Nullable
    @GuardedBy("this")
    private HeartlandConnection _connection;

    public HeartlandConnectionManager(final HeartlandConnectionConfig connectionConfig, final int terminalId)
            throws Exception {
        super(connectionConfig, terminalId);

        /*
         * Perform a DSNQuery to Heartland on startup to get the current
         * sequence number. This way we know what the next sequence number
         * should be.
         */
        getConnection();

        try {
            final DSNResponse r = _connection.getCurrentDSNResponse(terminalId);
            if ((r == null) || !r.isSuccess()) {
                // Don't know what sequence number to use when connecting to bank.
                logger.debug("Failed to get current DSN and so start from 1");
                _sequenceNumber = 1;
            } else {
                // Start our sequence number in our current sequence to keep Heartland happy.
                _sequenceNumber = r.getDSN();
            }

            // Roll our sequence counter forward one (as it should always be one ahead of Heartland's)
            getNextSequenceNumber();
            logger.debug("Start connection using dsn of " + _sequenceNumber);
        } catch (final Exception e) {
            logger.debug("Unable to get current DSN: " + e.getMessage());
            throw e;
        } finally {
            disconnect();
        }
    }

    @Override
    public TransactionResponse getBalance(final HeartlandAccount account, final String pin) {

        final long startTime = System.currentTimeMillis();

        final int sequenceNumber = getNextSequenceNumber();

        try {
            getConnection();
        } catch (final Exception e) {
            return new TransactionResponse(false, -1, "Timed out connecting to Heartland", 0.0);
        }

        synchronized (this) { // only 1 connection allowed at a time to the server

            if ((System.currentTimeMillis() - startTime) > TIMEOUT_MS) {
                // Connection held by someone else too long
                disconnect();
                return new TransactionResponse(false, -1, "Timed out waiting to connect to Heartland", 0.0);
            }

            final TransactionResponse response = doWithConnection(
                    connection -> connection.getBalance(account, pin, getTerminalId(), sequenceNumber));
            disconnect();

            if (response == null) {
                return new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0);
            }
            return response;

        } // synch
    }

    @Override
    public TransactionResponse performDebit(final HeartlandAccount account, final String pin, final int amountInCents, final String orderId) {

        final long startTime = System.currentTimeMillis();

        final int sequenceNumber = getNextSequenceNumber();

        try {
            getConnection();
        } catch (final Exception e) {
            return new TransactionResponse(false, -1, "Timed out connecting to Heartland", 0.0);
        }

        synchronized (this) { // only 1 connection allowed at a time to the server

            if ((System.currentTimeMillis() - startTime) > TIMEOUT_MS) {
                // Connection held by someone else too long
                disconnect();
                return new TransactionResponse(false, -1, "Timed out waiting to connect to Heartland", 0.0);
            }

            final TransactionResponse response = doWithConnection(connection -> connection.performDebit(
                    account, amountInCents, pin, getTerminalId(), sequenceNumber, orderId));

            disconnect();

            if (response == null) {
                return new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0);
            }
            return response;

        } // synch
    }

    private synchronized void disconnect() {
        if (_connection != null) {
            setConnection(null);
        }
    }

    @CheckForNull
    @Override
    protected synchronized HeartlandConnection getConnection() throws IOException {

        if (_connection != null && _connection.isClosed()) {
            setConnection(null); // closed after a failed send
        }
        if (_connection == null) {
            int connectAttempt = 0;
            do {
                if (++connectAttempt > 1) {
                    try {
                        wait(RECONNECT_WAIT_MS);
                    } catch (final InterruptedException ie) {
                        Thread.currentThread().interrupt();
                    }
                }
                try {
                    setConnection(new HeartlandConnection(getConnectionConfig()));
                } catch (final Exception e) {
                    logger.debug("Unable to connect to Heartland: " + e);
                }
            } while ((_connection == null) && (connectAttempt < CONNECT_ATTEMPTS));
            if (_connection == null) {
                logger.error("Unable to connect to Heartland at " + getConnectionConfig().getServerHost() + ":"
                        + getConnectionConfig().getServerPort() + " after " + connectAttempt + " attempts.");
                throw new IOException("Unable to connect to Heartland");
            }
        }

        return _connection;
    }

    private void setConnection(@Nullable final HeartlandConnection connection) {
        _connection = connection;
    }
}
