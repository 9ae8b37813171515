package biz.brarorex.pcng.ext.paymentgateway.heartland;

import java.io.IOException;

import javax.annotation.CheckForNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Management of the network connection and sequence number.
 */
public class HeartlandMultiConnectionManager extends HeartlandConnectionManagement {

    /**
     * Unlike HeartlandConnectionManager, no connection is stored and no lock is held around a
     * request. Each send opens its own connection, so requests may run at the same time. Only the
     * sequence counter is shared.
     */
    private static final Log logger = LogFactory.getLog(HeartlandMultiConnectionManager.class);

    public HeartlandMultiConnectionManager(final HeartlandConnectionConfig connectionConfig, final int terminalId)
            throws Exception {
        super(connectionConfig, terminalId);

        /*
         * Perform a DSNQuery to Heartland on startup to get the current
         * sequence number. This way we know what the next sequence number
         * should be.
         */

        try {
            // doWithConnection() returns null instead of throwing when it cannot connect. In that
            // case startup falls back to a DSN of 1 rather than failing.
            final DSNResponse r = doWithConnection(connection -> {
                return connection.getCurrentDSNResponse(terminalId);
            });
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
        }
    }

    @Override
    public TransactionResponse getBalance(final HeartlandAccount account, final String pin) {

        // The synchronized counter gives each concurrent request a distinct number. The number is
        // used up even if the send then fails.
        final int sequenceNumber = getNextSequenceNumber();

        // Each retry inside doWithConnection() opens a fresh connection through getConnection().
        final TransactionResponse response = doWithConnection(
                connection -> connection.getBalance(account, pin, getTerminalId(), sequenceNumber));

        if (response == null) {
            return new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0);
        }

        return response;
    }

    @Override
    public TransactionResponse performDebit(final HeartlandAccount account, final String pin, final int amountInCents, final String orderId) {

        final int sequenceNumber = getNextSequenceNumber();

        final TransactionResponse response = doWithConnection(connection -> connection.performDebit(
                account, amountInCents, pin, getTerminalId(), sequenceNumber, orderId));

        if (response == null) {
            return new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0);
        }
        return response;

    }

    @CheckForNull
    @Override
    protected synchronized HeartlandConnection getConnection() throws IOException {

        // A new connection is opened on every call. Because the method is synchronized, connect
        // attempts from different threads are made one at a time, except while wait() has released
        // the monitor.
        HeartlandConnection connection = null; // need to establish a new connection
        int connectAttempt = 0;
        do {
            if (++connectAttempt > 1) {
                // only wait if it's not the first connect attempt
                try {
                    wait(RECONNECT_WAIT_MS);
                } catch (final InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
            try {
                connection = new HeartlandConnection(getConnectionConfig());
            } catch (final Exception e) {
                logger.debug("Unable to connect to Heartland: " + e);
            }
        } while ((connection == null) && (connectAttempt < CONNECT_ATTEMPTS));
        if (connection == null) { // couldn't connect in the attempts specified
            logger.error("Unable to connect to Heartland at " + getConnectionConfig().getServerHost() + ":"
                    + getConnectionConfig().getServerPort() + " after " + connectAttempt + " attempts.");
            throw new IOException("Unable to connect to Heartland");
        }

        return connection;
    }
}
