package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.service.ApplicationLogManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Connection to CardSmith server.</p>
 */
public class CardSmithDtiConnection {

    private static final Logger logger = LoggerFactory.getLogger(CardSmithDtiConnection.class);

    /**
     * Static, so every instance shares it. Only one connect, send and receive exchange with the
     * server runs at a time across all connections.
     */
    protected static final Object SEND_RECEIVE_LOCK = new Object();

    /**
     * Starts at 1 and is taken once per attempt. A retried request therefore carries a new
     * sequence number.
     */
    protected final AtomicInteger _sequenceNumber = new AtomicInteger(1);

    @Nullable
    private ApplicationLogManager _appLogManager;

    @Nullable
    private CardSmithDtiConfig _config;

    /**
     * Gets available credit for specified card.
     *
     * @param pan card number (or encrypted card number)
     * @return available credit as a floating-point number
     * @throws IOException if unable to communicate with CardSmith server
     * @throws ProtocolException if invalid or unexpected data received from CardSmith server
     */
    public BalanceResponse getAvailableCredit(final String pan) throws ConfigurationException, IOException, ProtocolException {

        Message response = null;
        int receiveAttempt = 0;
        // Each attempt opens a new socket and sends a new request. With the default of 3, up to 3
        // requests may reach the server.
        int receiveAttempts = this.getConfig().getMessageReceiveAttempts();

        // loop until we get a response, up to the configured max retries
        while (response == null && ++receiveAttempt <= receiveAttempts && !Thread.currentThread().isInterrupted()) {
            // The lock is taken per attempt rather than around the whole loop, so other callers
            // can interleave between retries.
            synchronized (SEND_RECEIVE_LOCK) {

                // connect to server
                try (Socket socket = connect()) {

                    // create balance request message
                    int sequenceNumber = _sequenceNumber.getAndIncrement();
                    String merchantId = getConfig().getMerchantId();
                    String terminalId = getConfig().getTerminalId();
                    String searchPathCode = getConfig().getSearchPathCode();
                    String applicationVersion = getConfig().getApplicationVersion();
                    Message request = Message.createOpenToBuyRequestMessage(pan, searchPathCode, sequenceNumber, terminalId, merchantId, applicationVersion);

                    // send request to server
                    sendWithRetry(socket, request);

                    // wait for a response, with per-attempt timeout setting set via getServerReceiveTimeoutMs()
                    try {
                        // Only receive failures are retried here. A connect or send failure leaves
                        // the loop as an IOException.
                        response = receive(socket);
                    } catch (IOException ioe) {
                        GatewayUtils.LogHelper.logWarn(logger, "Unable to receive message from CardSmith server (attempt %d of %d): %s", receiveAttempt, receiveAttempts, ioe.getMessage());
                    }
                }
            }
        }

        // throw exception if we never got a response back
        if (response == null) {
            // Also reached when the thread was interrupted before any response arrived.
            GatewayUtils.LogHelper.logError(logger, "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
            throw new IOException("Unable to receive response from CardSmith server");
        }

        // return appropriate response
        boolean success = response.isResultSuccess();
        // The server's display text is kept only on failure, for showing to the user.
        String userMessage = success ? null : response.getFields().get(Message.MessageField.DISPLAY_DATA);
        // Parsed only on success. A failed balance request reports zero credit rather than reading
        // the amount field.
        double availableCredit = success ? response.parseAvailableCredit().doubleValue() : 0D;

        return new BalanceResponse(success, userMessage, availableCredit);
    }

    /**
     * Performs a CardSmith purchase of the specified amount for the specified card. If no response is received, the purchase is reversed
     * before retrying.
     *
     * @param pan PAN (or encrypted card number)
     * @param amount dollar amount of purchase
     * @return result of purchase, including reference number and approval code if successful
     * @throws ConfigurationException if any configuration issues are detected
     * @throws IOException if unable to communicate with CardSmith server
     * @throws ProtocolException if invalid or unexpected data received from CardSmith server
     */
    public PurchaseResponse performPurchase(String pan, double amount) throws ConfigurationException, IOException, ProtocolException {

        // convert dollars to cents
        int amountInCents = GatewayUtils.roundDoubleDollarsToCents(amount);

        Message response = null;
        int receiveAttempt = 0;
        // Same retry shape as getAvailableCredit, but every unanswered purchase is reversed before
        // the next attempt is sent.
        int receiveAttempts = this.getConfig().getMessageReceiveAttempts();

        // loop until we get a response, up to the configured max retries
        while (response == null && ++receiveAttempt <= receiveAttempts && !Thread.currentThread().isInterrupted()) {
            synchronized (SEND_RECEIVE_LOCK) {

                // connect to server
                try (Socket socket = connect()) {

                    // create purchase request
                    final int sequenceNumber = _sequenceNumber.getAndIncrement();
                    final String merchantId = getConfig().getMerchantId();
                    final String terminalId = getConfig().getTerminalId();
                    final String searchPathCode = getConfig().getSearchPathCode();
                    final String applicationVersion = getConfig().getApplicationVersion();
                    final Message request = Message.createManualPurchaseRequestMessage(pan, amountInCents, searchPathCode, sequenceNumber, terminalId, merchantId, applicationVersion);

                    // send request to server
                    sendWithRetry(socket, request);

                    // wait for a response, with per-attempt timeout setting set via getServerReceiveTimeoutMs()
                    try {
                        response = receive(socket);
                    } catch (IOException ioe) {
                        GatewayUtils.LogHelper.logWarn(logger, "Unable to receive message from CardSmith server (attempt " + receiveAttempt + " + of " + this.getConfig().getMessageReceiveAttempts() + ": " + ioe.getMessage());
                        // Runs while the lock is still held and before the next purchase attempt.
                        // This keeps the reversal and the follow-up purchase from overlapping with
                        // other traffic.
                        reversePurchase(request);
                    }
                }
            }
        }

        // throw exception if we never got a response back
        if (response == null) {
            GatewayUtils.LogHelper.logError(logger, "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
            throw new IOException("Unable to receive response from CardSmith server");
        }

        // return appropriate response
        boolean success = response.isResultSuccess();
        String userMessage = success ? null : response.getFields().get(Message.MessageField.DISPLAY_DATA);
        String retrievalReferenceNumber = response.getFields().get(Message.MessageField.RETRIEVAL_REFERENCE_NUMBER);
        String approvalCode = response.getFields().get(Message.MessageField.APPROVAL_CODE);

        // The reference number and approval code are copied whatever the result, so a declined
        // purchase may still carry them.
        return new PurchaseResponse(success, userMessage, retrievalReferenceNumber, approvalCode);
    }

    /**
     * Attempts to reverse a purchase that we can't figure out the status of, due to communication failures.
     *
     * @param purchaseRequest the request message for the purchase that needs to be reversed
     */
    @GuardedBy("SEND_RECEIVE_LOCK")
    protected void reversePurchase(Message purchaseRequest) throws ConfigurationException {

        // Stays null if connecting, sending or receiving fails. Those exceptions are swallowed, so
        // this method never ends a purchase retry loop early.
        Message response = null;

        // connect to server
        try (Socket socket = connect()) {

            // create reversal request
            Message reversal = Message.createManualPurchaseReversalRequestMessage(purchaseRequest);

            // send request to server
            sendWithRetry(socket, reversal);

            // wait for a response, with per-attempt timeout setting set via getServerReceiveTimeoutMs()
            response = receive(socket, getConfig().getServerReceiveTimeoutMs());

        } catch (IOException | ProtocolException e) {
            // will log below
        }

        // A failed reversal is only logged, and also goes to the application log manager if one is
        // set. The caller carries on either way.
        if (response == null || !response.isResultSuccess()) {
            String msg = "Failed to reverse a CardSmith purchase after communication failures. User may have paid for credit they did not receive. Further investigation is recommended. CardSmith reference number: " + purchaseRequest.getFields().get(Message.MessageField.RETRIEVAL_REFERENCE_NUMBER);
            GatewayUtils.LogHelper.logError(logger, msg, null, getApplicationLogManager());
            return;
        }

        StringBuilder msg = new StringBuilder("Successfully reversed CardSmith purchase.");

        if (!response.isResultSuccess()) {
            String resultCode = response.getFields().get(Message.MessageField.RESULT_CODE);
            msg.append(" Result code: ").append(resultCode).append(".");
        }

        msg.append(" Reference number: ").append(response.getFields().get(Message.MessageField.RETRIEVAL_REFERENCE_NUMBER)).append(".");

        GatewayUtils.LogHelper.logInfo(logger, msg.toString());
    }

    @GuardedBy("SEND_RECEIVE_LOCK")
    protected Socket connect() throws ConfigurationException, IOException {
        CardSmithDtiConfig config = getConfig();

        String serverHost = config.getServerHost();
        int serverPort = config.getServerPort();
        boolean useSsl = config.isServerSsl();
        int serverConnectTimeoutMs = config.getServerConnectTimeoutMs();
        int serverReadTimeoutMs = config.getServerReadTimeoutMs();

        return connect(serverHost, serverPort, useSsl, serverConnectTimeoutMs, serverReadTimeoutMs);
    }

    @SuppressWarnings("deprecation")
    @GuardedBy("SEND_RECEIVE_LOCK")
    private static Socket connect(String serverHost, int serverPort, boolean useSsl, int serverConnectTimeoutMs, int serverReadTimeoutMs) throws IOException {

        // The host and port come from config, so a wrong SSL flag or address shows up here at
        // debug level.
        GatewayUtils.LogHelper.logDebug(logger, "Establishing new connection to %s:%d " + (useSsl ? "with" : "without") + " SSL.", serverHost, serverPort);

        Socket socket = null;
        try {

            // get socket factory
            SocketFactory socketFactory;

            // get factory, with special handling for SSL
            if (useSsl) {
                socketFactory = SSLSocketFactory.getDefault();

            } else {
                socketFactory = SocketFactory.getDefault();
            }

            // get socket
            socket = socketFactory.createSocket();

            // verify that the server certificate matches the configured host name
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                // Makes the handshake check the server certificate against the configured host
                // name. It must be set before startHandshake runs.
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
            }

            // set socket read timeout
            socket.setSoTimeout(serverReadTimeoutMs);

            // enable TCP keepalive to detect half-open connections where the other side silently drops
            socket.setKeepAlive(true);

            // connect
            socket.connect(new InetSocketAddress(serverHost, serverPort), serverConnectTimeoutMs);

            // do manual SSL handshake at this point (instead of the startHandshake() that would happen lazily, on first message being written)
            // in order to avoid having to check that socket connect timeout hasn't been exceeded at multiple points later.
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).startHandshake();
            }

            // The caller owns the returned socket and must close it.
            return socket;

        } catch (IOException ioe) {
            // Closes the partly set-up socket so a failed connect or handshake does not leak it.
            IOUtils.closeQuietly(socket);
            GatewayUtils.LogHelper.logError(logger, "Unable to connect to CardSmith server. Please check CardSmith server connectivity or connection details.");
            throw new IOException("Unable to connect to CardSmith server", ioe);
        }
    }

    @GuardedBy("SEND_RECEIVE_LOCK")
    protected void sendWithRetry(Socket socket, Message request) throws IOException {

        CardSmithDtiConfig config = getConfig();
        int sendAttempts = config.getMessageSendAttempts();
        int waitBeforeResendMs = config.getWaitBeforeResendMs();

        sendWithRetry(socket, request, sendAttempts, waitBeforeResendMs);
    }

    @GuardedBy("SEND_RECEIVE_LOCK")
    private static void sendWithRetry(Socket socket, Message request, int sendAttempts, int waitBeforeResendMs) throws IOException {

        boolean sendSuccess = false;
        int sendAttempt = 0;

        // loop until we could send the message, up to the configured max retries
        while (!sendSuccess && ++sendAttempt <= sendAttempts && !Thread.currentThread().isInterrupted()) {

            // Waits only before the second and later attempts. With the defaults of 3 attempts and
            // 1000 ms, that is at most 2 seconds of waiting.
            if (sendAttempt > 1) {
                try {
                    Thread.sleep(waitBeforeResendMs);
                } catch (InterruptedException ie) {

                    // reset interrupt status so that whatever interrupted us won't be ignored
                    Thread.currentThread().interrupt();

                    // Skips this attempt. The loop condition now sees the interrupt and stops, so
                    // the send ends in the IOException below.
                    continue;
                }
            }

            // A new writer is made per attempt and never closed. Closing an OutputStreamWriter
            // closes the socket's stream, which closes the socket.
            try {

                // serialize request message to XML
                String requestXml = request.toXml();

                // create a writer that will send our message out over the socket
                Writer writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));

                // log request
                GatewayUtils.LogHelper.logDebug(logger, "> [request of %d characters]", requestXml.length());

                // send request
                try {
                    IOUtils.write(requestXml, writer);
                    writer.flush();
                    // Set only once flush returns, so partly written data counts as a failed
                    // attempt and is sent again whole.
                    sendSuccess = true;

                } catch (IOException ioe) {
                    throw new IOException("Error sending message to CardSmith: " + ioe.getMessage(), ioe);
                }

            } catch (IOException ioe) {
                GatewayUtils.LogHelper.logWarn(logger, "Unable to send message to CardSmith server (attempt " + sendAttempt + " + of " + sendAttempts + ": " + ioe.getMessage());
            }
        }

        // throw exception if we weren't able to send the request
        if (!sendSuccess) {
            GatewayUtils.LogHelper.logError(logger, "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
            throw new IOException("Unable to send message to CardSmith server");
        }
    }

    /**
     * Also closes the socket, whatever the outcome, so each socket carries a single request and
     * response.
     */
    @GuardedBy("SEND_RECEIVE_LOCK")
    protected Message receive(Socket socket) throws IOException, ProtocolException {
        CardSmithDtiConfig config = getConfig();
        int serverReceiveTimeoutMs = config.getServerReceiveTimeoutMs();

        return receive(socket, serverReceiveTimeoutMs);
    }

    @GuardedBy("SEND_RECEIVE_LOCK")
    private static Message receive(Socket socket, int serverReceiveTimeoutMs) throws IOException, ProtocolException {

        // create a reader that will pick up incoming messages from the server at the other end of the socket
        Reader reader = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);

        // create buffer for reading in the response we get back from the server
        StringBuilder responseXml = new StringBuilder();

        // parse response (and close connection at end)
        try (Socket socketToClose = socket) {

            // The inner catch adds context, but the outer catch below also receives it. A timeout
            // or closed connection then surfaces through the empty and incomplete checks after the
            // loop.
            try {
                int charRead = -1;
                // The receive timeout is checked only between reads. One blocking read can overrun
                // it by up to the socket read timeout, so the worst case is about 10 s plus 5 s
                // with the defaults.
                long startTime = System.currentTimeMillis();

                // read message in character-by-character
                do {

                    // check if timed out reading the message
                    if (System.currentTimeMillis() > startTime + serverReceiveTimeoutMs) {

                        // timed out - log what we read so far at warning, then throw an exception
                        GatewayUtils.LogHelper.logWarn(logger, "Timed out while reading a response from CardSmith. Read so far: " + responseXml);
                        throw new IOException("CardSmith message receive timeout");
                    }

                    // try to read a character
                    charRead = reader.read();

                    // if we didn't read anything, which can happen if the server closes the connection while we're still waiting for
                    // a full message...
                    if (charRead == -1) {

                        // connection was closed - log what we did read so far at warning, then throw an exception
                        GatewayUtils.LogHelper.logWarn(logger, "CardSmith closed connection before reading a full message. Read: " + responseXml);
                        throw new IOException("CardSmith connection closed while reading message");
                    }

                    // The reader decodes UTF-8, so a character may use several bytes from the
                    // stream.
                    responseXml.append((char) charRead);

                } while (!responseXml.toString().trim().endsWith("</isomsg>"));

            } catch (IOException ioe) {
                throw new IOException("Error communicating with CardSmith: " + ioe.getMessage(), ioe);
            }

        } catch (IOException ioe) {

            // ignore at this point, as nothing we can do
            GatewayUtils.LogHelper.logWarn(logger, "Error closing connection to CardSmith: " + ioe.getMessage());
        }

        // log what we received
        GatewayUtils.LogHelper.logDebug(logger, "< " + responseXml);

        // parse message
        if (responseXml.isEmpty()) {
            // Reached when the first read failed and the outer catch swallowed the error.
            throw new IOException("Received empty response from CardSmith.");
        }

        if (!responseXml.toString().endsWith("</isomsg>")) {
            // Reached when reading stopped early, so a partial XML message is never parsed.
            throw new IOException("Received incomplete message from CardSmith.");
        }

        Message responseMessage = Message.valueOf(responseXml.toString());

        // log resulting message
        GatewayUtils.LogHelper.logDebug(logger, "< [parsed] " + responseMessage);

        // return parsed response message
        return responseMessage;
    }

    private ApplicationLogManager getApplicationLogManager() {
        return _appLogManager;
    }

    void setApplicationLogManager(ApplicationLogManager appLogManager) {
        _appLogManager = appLogManager;
    }

    protected CardSmithDtiConfig getConfig() {
        return _config;
    }

    public void setConfig(CardSmithDtiConfig config) {
        _config = config;
    }

    static EventLog getEventLog() {
        return EventLog.getInstance();
    }
}
