/*
 * Opens a new connection to the payment system for every use instead of keeping one, so
 * getConnection stores nothing and returns a fresh connection after up to CONNECT_ATTEMPTS tries.
 * The constructor reads the system's current DSN through doWithConnection to seed the sequence
 * number, falling back to 1, and advances it once. Each transaction reserves a sequence number and
 * runs its call through doWithConnection, turning a null result into a failure response. Unlike
 * the single-connection manager, there is no lock around a whole transaction here; only
 * getConnection is synchronized.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.CheckForNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartlandMultiConnectionManager extends HeartlandConnectionManagement {

    private static final Logger logger = LoggerFactory.getLogger(HeartlandMultiConnectionManager.class);

    public HeartlandMultiConnectionManager(HeartlandConnectionConfig connectionConfig, int terminalId) {
        super(connectionConfig, terminalId);
        // Synchronise the transaction sequence number with the payment system.
        try {
            // The constructor declares no checked exceptions, so the exception caught and rethrown
            // below can only be unchecked.
            DSNResponse response = doWithConnection(connection -> connection.getCurrentDSNResponse(terminalId));
            // Any failure to read the DSN falls back to starting the count at 1.
            if (response != null && response.isSuccess()) {
                _sequenceNumber = response.getDSN();
            } else {
                logger.debug("Failed to get current DSN and so start from 1");
                _sequenceNumber = 1;
            }
            getNextSequenceNumber(); // So next transaction is the correct one
            logger.debug("Start connection using dsn of {}", _sequenceNumber);
        } catch (Exception get_dsn_ex) {
            logger.debug("Unable to get current DSN: {}", get_dsn_ex.getMessage());
            throw get_dsn_ex;
        }
    }

    @Override
    public TransactionResponse getBalance(HeartlandAccount account, String pin) {
        // Reserved before the call, so a failed connection still uses up a number.
        final var sequenceNumber = getNextSequenceNumber();
        var response = doWithConnection(
                connection -> connection.getBalance(account, pin, getTerminalId(), sequenceNumber));
        // A null result from doWithConnection becomes a failure response, so callers never receive
        // null.
        return Objects.requireNonNullElseGet(
                response,
                () -> new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0));
    }

    @Override
    public TransactionResponse performDebit(
            HeartlandAccount account,
            String pin,
            int amountInCents,
            String orderId) {
        // Same flow as getBalance, with amount before pin in the connection call.
        final var sequenceNumber = getNextSequenceNumber();
        var response = doWithConnection(
                connection -> connection.performDebit(
                        account,
                        amountInCents,
                        pin,
                        getTerminalId(),
                        sequenceNumber,
                        orderId));
        return Objects.requireNonNullElseGet(
                response,
                () -> new TransactionResponse(false, -1, "Unable to connect to Heartland", 0.0));
    }

    @Override
    @CheckForNull
    protected synchronized HeartlandConnection getConnection() throws IOException {
        // Kept in a local variable, never stored, so each caller gets its own connection.
        HeartlandConnection connection = null;

        var connectAttempt = 0;
        do {
            if (++connectAttempt > 1) {
                // Connect didn't happen first time, so delay before next attempt
                try {
                    // wait releases the monitor during the delay, so other threads can try to
                    // connect meanwhile.
                    this.wait(RECONNECT_WAIT_MS);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt(); // Restore the interrupted status
                }
            }
            try {
                // A failure leaves connection null, and the loop tries again until the attempt
                // limit is reached.
                connection = new HeartlandConnection(getConnectionConfig());
            } catch (Exception e) {
                // Can ignore, as should get reported at end if it happened too many times
                logger.debug("Unable to connect to Heartland: {}", String.valueOf(e));
            }
        } while (connection == null && connectAttempt < CONNECT_ATTEMPTS);

        if (connection == null) {
            logger.error("Unable to connect to Heartland at {}:{} after {} attempts.",
                    getConnectionConfig().getServerHost(),
                    getConnectionConfig().getServerPort(), connectAttempt);
            // Thrown only after every attempt failed; the individual causes were logged at debug
            // level.
            throw new IOException("Unable to connect to Heartland");
        }

        return connection;
    }

}
