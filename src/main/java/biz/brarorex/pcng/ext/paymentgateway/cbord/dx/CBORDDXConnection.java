/*
 * Opens one plain or TLS socket to the CBORD server and exchanges XML messages over it, each
 * ending in "</Message>". The constructor connects and, for TLS, checks the server name and
 * completes the handshake, so a new object is ready to use. getBalance and performDebit build a
 * request and get one reply through sendAndReceive, which rejects a reply with the wrong sequence
 * number. They then turn the reply status into a BalanceResponse or DebitResponse. An approved
 * debit is followed by a commit that is written without reading a reply. The exchange methods lock
 * the connection object, so they run one at a time on it.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;


import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CBORDDXConnection {
    private static final Logger logger = LoggerFactory.getLogger(CBORDDXConnection.class);

    private final CBORDDXConnectionConfig _connectionConfig;
    private final Socket _socket;
    private final Reader _reader;
    private final Writer _writer;

    /**
     * Keeps the configured values that the socket also has enabled, in configured order and
     * without repeats; config [TLSv1.3, TLSv1.2, TLSv1.2] against enabled [TLSv1.2] gives
     * [TLSv1.2].
     */
    private static String[] intersectStrings(final List<String> strings, final String[] otherStrings) {
        return strings.stream().distinct().filter(s ->  Stream.of(otherStrings).anyMatch(s::equals)).toArray(String[]::new);
    }

    /**
     * This can only narrow the enabled suites, never add new ones. If the config lists none, the
     * socket keeps its defaults. If none of the listed suites is enabled, it also keeps its
     * defaults and logs an error.
     */
    private static void setCipherSuite(final CBORDDXConnectionConfig connectionConfig, final SSLSocket socket) {
        if (connectionConfig.getCiphers() == null || connectionConfig.getCiphers().isEmpty()) {
            return;
        }

        final String[] enabledCiphers =
                intersectStrings(connectionConfig.getCiphers(), socket.getEnabledCipherSuites());

        if (enabledCiphers.length == 0) {
            logger.error("No viable ciphers in properties: {}. Reverting to defaults.", connectionConfig.getCiphers());
            return;
        }
        logger.debug("Using ciphers: {} for config: {}", enabledCiphers, connectionConfig);
        socket.setEnabledCipherSuites(enabledCiphers);
    }

    /**
     * Same rule as for cipher suites, applied to protocol versions.
     */
    private static void setProtocols(final CBORDDXConnectionConfig connectionConfig, final SSLSocket socket) {
        if (connectionConfig.getProtocols() == null || connectionConfig.getProtocols().isEmpty()) {
            return;
        }

        final String[] enabledProtocols =
                intersectStrings(connectionConfig.getProtocols(), socket.getEnabledProtocols());

        if (enabledProtocols.length == 0) {
            logger.error("No viable protocols in properties: {}. Reverting to defaults.", connectionConfig.getProtocols());
            return;
        }
        logger.debug("Using protocols: {} for config: {}", enabledProtocols, connectionConfig);
        socket.setEnabledProtocols(enabledProtocols);
    }

    public CBORDDXConnection(CBORDDXConnectionConfig connectionConfig)
            throws IOException {
        logger.debug("Opening connection to CBORD server using: {}", connectionConfig);

        _connectionConfig = connectionConfig;

        SocketFactory socketFactory;
        if (connectionConfig.isSsl()) {
            socketFactory = SSLSocketFactory.getDefault();
        } else {
            socketFactory = SocketFactory.getDefault();
        }

        // Created unconnected so the timeout and TLS settings below take effect before the
        // connect.
        _socket = socketFactory.createSocket();
        _socket.setSoTimeout(connectionConfig.getSocketReadTimeoutMS());
        _socket.setKeepAlive(true);

        if (_socket instanceof SSLSocket) {
            SSLParameters sslParameters = ((SSLSocket) _socket).getSSLParameters();
            // With HTTPS endpoint identification, the handshake checks the server certificate
            // against the configured host name.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) _socket).setSSLParameters(sslParameters);
            setCipherSuite(connectionConfig, (SSLSocket) _socket);
            setProtocols(connectionConfig, (SSLSocket) _socket);
        }

        _socket.connect(new InetSocketAddress(connectionConfig.getServerHost(), connectionConfig.getServerPort()),
                connectionConfig.getSocketConnectTimeoutMS());

        // Doing the handshake here rather than on first use means TLS failures throw from this
        // constructor, and the manager counts them as a failed connect.
        if (_socket instanceof SSLSocket) {
            ((SSLSocket) _socket).startHandshake();
        }

        // Both directions use UTF-8; the writer is buffered, so send must flush after each
        // message.
        _reader = new InputStreamReader(_socket.getInputStream(), Charset.forName("UTF-8"));
        _writer = new BufferedWriter(new OutputStreamWriter(_socket.getOutputStream(),
                Charset.forName("UTF-8")));
    }

    public synchronized BalanceResponse getBalance(String provider, String cardOrId,
                                                   RequestMessage.CardOrIdType cardOrIdType,
                                                   String location, String codeMap, int sequenceNumber,
                                                   String operator)
            throws IOException, ProtocolException {
        RequestMessage.TransactionType transactionType = RequestMessage.TransactionType.BalanceInquiry;

        RequestMessage req = new RequestMessage(_connectionConfig.getServerType(), transactionType,
                provider,
                cardOrId, cardOrIdType, location, codeMap,
                sequenceNumber, null, -1, null,
                new Date(), null, operator);

        // I/O errors, timeouts and sequence mismatches pass up to the manager, which closes this
        // connection and may resend.
        ResponseMessage res = sendAndReceive(req);
        Integer balanceCents = res.getNewBalanceCents();
        // Cents become dollars, so 1234 gives 12.34; a missing value is reported as -1.
        double balanceDollars = balanceCents == null ? -1 : balanceCents / 100.0;
        Integer availableCreditCents = res.getNewAvailableCreditCents();
        double availableCreditDollars = availableCreditCents == null ? -1 : availableCreditCents / 100.0;

        String statusMessage = res.getStatusMessage();
        String transactionId = res.getTransactionId();
        boolean success;
        String status;
        // Any status other than Approved, Denied or SystemError throws IllegalStateException,
        // which the manager also handles as a failed send.
        switch (res.getStatus()) {
            case Approved:
                success = true;
                status = "SUCCESS";
                break;
            case Denied:
            case SystemError:
                /**
                 * A Denied response with the message "LOW BALANCE" means the card is valid but has nothing on it.
                 * Treat this as a success but with zero balance.
                 */
                //noinspection ConstantConditions
                if (res.getStatus() == ResponseMessage.Status.Denied && statusMessage.contains("LOW BALANCE")) {
                    success = true;
                    status = "SUCCESS";
                    balanceDollars = 0.0;
                    availableCreditDollars = 0.0;
                    statusMessage = "";
                    if (transactionId == null || "".equals(transactionId)) {
                        transactionId = "<zero balance>";
                    }
                } else {
                    //noinspection ConstantConditions
                    if (statusMessage.contains("BAD ISSUE NUMBER")) {
                        statusMessage = "BAD ISSUE NUMBER - attempt to use old card which has been replaced";
                    }
                    success = false;
                    status = "ERROR";
                }
                break;
            default:
                throw new IllegalStateException("Unexpected response status: " + res.getStatus());
        }
        return new BalanceResponse(success, status, statusMessage, res.getPatron(), transactionId,
                balanceDollars, availableCreditDollars);
    }

    public synchronized DebitResponse performDebit(String provider, String cardOrId,
                                                   RequestMessage.CardOrIdType cardOrIdType,
                                                   String location, String codeMap, int sequenceNumber,
                                                   @Nullable String currency, int amountCents, String orderId,
                                                   @Nullable String operator)
            throws IOException, ProtocolException {

        RequestMessage req = new RequestMessage(_connectionConfig.getServerType(),
                RequestMessage.TransactionType.Sale,
                provider,
                cardOrId, cardOrIdType, location, codeMap,
                sequenceNumber, currency, amountCents, orderId,
                new Date(), null, operator);

        ResponseMessage res = sendAndReceive(req);

        // The reported amount is the requested one in dollars, so 250 cents gives 2.5; it is
        // returned only for an approved sale.
        double amountDollars = amountCents / 100.0;

        String msg = "Order " + orderId + " status: " + res.getStatus();
        // With debug logging on, the full response is added to the logged message.
        if (logger.isDebugEnabled()) {
            msg += " " + res;
            logger.debug(msg);
            getEventLog().logEvent(msg);
        } else {
            logger.info(msg);
            getEventLog().logEvent(msg);
        }

        // Only a fully approved sale is committed; partial approvals, denials and errors return
        // without a commit.
        if (res.getStatus() == ResponseMessage.Status.Approved) {
            msg = "Order " + orderId + ": committing...";
            logger.debug(msg);
            getEventLog().logEvent(msg);

            // The commit reuses the sale's sequence number and names the transaction by the id
            // from the sale's response.
            RequestMessage commitReq = new RequestMessage(_connectionConfig.getServerType(),
                    RequestMessage.TransactionType.Commit,
                    provider, null, null, null, null, sequenceNumber, null, null, null, null, res.getTransactionId(),
                    operator);
            try {
                send(commitReq.toXML());
            } catch (IOException ioe) {
                // The IOException is rethrown, so the manager closes the connection and reports
                // CONNECT_FAILED although the sale itself was approved.
                msg = "Order " + orderId + ": commit failed! Transaction will be rolled back.";
                logger.error(msg);
                getEventLog().logEvent("ERROR: " + msg);
                // commit failed, let this surface up to the caller
                throw ioe;
            }

            msg = "Order " + orderId + ": commit succeeded.";
            logger.debug(msg);
            getEventLog().logEvent(msg);
        }

        // Every outcome except Approved reports an amount of 0.0; Denied and PartialAmountApproved
        // both map to NO_CREDIT.
        switch (res.getStatus()) {
            case Approved:
                return new DebitResponse(true, "SUCCESS", res.getStatusMessage(), res.getReceipt(),
                        res.getPatron(),
                        res.getTransactionId(), amountDollars);
            case Denied:
            case PartialAmountApproved:
                return new DebitResponse(false, "NO_CREDIT", res.getStatusMessage(), res.getReceipt(),
                        res.getPatron(),
                        res.getTransactionId(), 0.0);
            case SystemError:
                return new DebitResponse(false, "ERROR", res.getStatusMessage(), res.getReceipt(),
                        res.getPatron(),
                        res.getTransactionId(), 0.0);
            default:
                throw new IllegalStateException("Unexpected response status: " + res.getStatus());
        }
    }


    /**
     * A socket read timeout becomes a plain IOException. A reply whose sequence number differs
     * from the request's is logged and then raises ProtocolException.
     */
    private synchronized ResponseMessage sendAndReceive(RequestMessage requestMessage)
            throws IOException, ProtocolException {
        String requestXML = requestMessage.toXML();
        String responseXML;
        try {
            send(requestXML);
            responseXML = receive();
        } catch (SocketTimeoutException ste) {
            throw new IOException("Timed out reading response from CBORD.");
        }
        if (responseXML == null) {
            throw new IOException("Received empty response from CBORD.");
        }
        if (!responseXML.endsWith("</Message>")) {
            throw new IOException("Received incomplete message from CBORD.");
        }
        ResponseMessage responseMessage = ResponseMessage.valueOf(responseXML);

        if (responseMessage.getSequenceNumber() != requestMessage.getSequenceNumber()) {
            String msg = "Out of order response. Request: " + requestMessage + ", response: " + responseMessage;
            logger.error(msg);
            getEventLog().logEvent("ERROR: " + msg);
            throw new ProtocolException("Out of order response");
        }
        return responseMessage;
    }

    private synchronized void send(String requestMessage) throws IOException {
        if (logger.isDebugEnabled()) {
            logger.debug("> {}", requestMessage);
        }
        IOUtils.write(requestMessage, _writer);
        _writer.flush();
    }

    /**
     * Reads one character at a time until the text ends with "</Message>", and end of stream
     * throws rather than returning partial text. The overall limit is checked only between reads,
     * and each read can block up to the socket read timeout. With a 10000 ms limit and a 5000 ms
     * read timeout, a reply can therefore take about 15000 ms to fail. Characters after the
     * terminator stay in the reader and start the next reply.
     */
    @CheckForNull
    private synchronized String receive() throws IOException {
        StringBuilder response = new StringBuilder();
        // What we read.
        int i = -1;
        long startTime = System.currentTimeMillis();
        do {
            // Timeout if the entire message doesn't arrive in time.
            if (startTime + _connectionConfig.getMessageReceiveTimeoutMS() < System.currentTimeMillis()) {
                logger.warn("Timed out while reading a response from CBORD. Read so far: {}", response.toString());
                throw new IOException("CBORD message receive timeout");
            }
            i = _reader.read();
            if (i == -1) {
                // Terminated while reading a message...
                logger.warn("CBORD closed connection before reading a full message. Read so far: {}", response.toString());
                throw new IOException("CBORD connection closed while reading message");
            }
            response.append((char) i);
        } while (!response.toString().endsWith("</Message>"));
        if (logger.isDebugEnabled()) {
            logger.debug("< {}", response.toString());
        }
        return response.toString();
    }

    /**
     * Closing the socket also closes its streams, so the reader and writer are not closed
     * separately.
     */
    public synchronized void close() {
        logger.debug("Closing connection to CBORD server.");
        biz.brarorex.pcng.util.io.IOUtils.closeQuietly(_socket);
    }

    private static EventLog getEventLog() {
        return EventLog.getInstance();
    }
}
