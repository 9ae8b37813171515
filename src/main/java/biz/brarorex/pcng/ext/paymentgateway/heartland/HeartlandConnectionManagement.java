package biz.brarorex.pcng.ext.paymentgateway.heartland;

import java.io.IOException;

import javax.annotation.CheckForNull;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class HeartlandConnectionManagement {

    private static final Log logger                                        = LogFactory
            .getLog(HeartlandConnectionManagement.class);

    /**
     * Shared limits: 2 connect tries with 1000 ms between them, 10000 ms to get a turn at the
     * single connection, sequence numbers 1 to 99, and 3 sends per message.
     */
    static final int         CONNECT_ATTEMPTS                              = 2;
    static final int         RECONNECT_WAIT_MS                             = 1000;
    static final int         TIMEOUT_MS                                    = 10000;
    private static final int MAX_SEQUENCE_NUMBER                           = 99;
    private static final int MESSAGE_RESEND_ATTEMPTS                       = 3;

    @GuardedBy("this")
    protected int _sequenceNumber;

    private final HeartlandConnectionConfig _connectionConfig;
    private final int                       _terminalId;

    HeartlandConnectionManagement(final HeartlandConnectionConfig connectionConfig, final int terminalId) {
        _connectionConfig = connectionConfig;
        _terminalId = terminalId;
    }

    /**
     * Get a connection and run the runnable passed in. Returns the result of the run, or null if it
     * can't connect or every send attempt fails.
     *
     * @param <T>      Desired return type from the runnable passed in.
     * @param runnable Runnable that takes an instance of HeartlandConnection as input and attempts
     *                 to communicate with it returning an instance of type T.
     * @return Result of the runnable instance if successful; null otherwise.
     */
    @CheckForNull
    <T> T doWithConnection(final ConnectionRunnable<T> runnable) {

        T result = null;
        int sendAttempt = 0;
        // The loop stops at the first non-null result. A runnable that returns null counts as a
        // failed send and is retried, up to 3 times in all.
        while ((result == null) && (sendAttempt++ < MESSAGE_RESEND_ATTEMPTS)) {

            HeartlandConnection connection;
            try {
                connection = getConnection();
            } catch (final Exception e) {
                // A connect failure ends the loop at once; no further send attempts are made.
                return null;
            }

            try {
                result = runnable.run(connection);
            } catch (final Exception e) {
                logger.debug(
                        "Error sending message to Heartland (attempt " + sendAttempt + " of " + CONNECT_ATTEMPTS + "): "
                                + e.getMessage() + ". ");
                // The failed connection is closed before the next attempt.
                connection.close(); // make sure it's closed
            }

        }
        return result;
    }

    /*
     * Heartland gives a max sequence of 99 to their answers. So roll count back to 1 after reaching 99.
     */
    synchronized int getNextSequenceNumber() {

        // Hands out the current value and advances it. Worked example: at 99 this returns 99 and
        // stores 1, so the value after 99 is 1, not 100 or 0.
        final int sequenceNumber = _sequenceNumber++;
        if (_sequenceNumber > MAX_SEQUENCE_NUMBER) {
            _sequenceNumber = 1;
        }
        return sequenceNumber;
    }

    /**
     * This is the number the next request will use, not the last one sent.
     */
    public synchronized int getSequenceNumber() {
        return _sequenceNumber;
    }

    public abstract TransactionResponse getBalance(HeartlandAccount account, final String pin);

    public abstract TransactionResponse performDebit(HeartlandAccount account, String pin, int amountInCents, String orderId);

    protected abstract HeartlandConnection getConnection() throws IOException;

    protected interface ConnectionRunnable<T> {

        T run(HeartlandConnection connection) throws ProtocolException, IOException;
    }

    HeartlandConnectionConfig getConnectionConfig() {
        return _connectionConfig;
    }

    int getTerminalId() {
        return _terminalId;
    }
}
