package biz.brarorex.pcng.ext.paymentgateway.heartland;

import static biz.brarorex.pcng.ext.paymentgateway.heartland.RequestMessage.END_OF_TEXT;
import static biz.brarorex.pcng.ext.paymentgateway.heartland.RequestMessage.START_OF_TEXT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A connection to the Heartland server. Each message is framed by start of text and end of text and
 * followed by its LRC byte. A request is answered by one response, after which the connection is
 * closed: the connection managers open a new connection for each transaction.
 */
public class HeartlandConnection {

    private static final Logger logger = LoggerFactory.getLogger(HeartlandConnection.class);

    private final Socket _socket;
    private final int _receiveTimeoutMs;

    public HeartlandConnection(final HeartlandConnectionConfig config) throws IOException {
        final SocketFactory socketFactory = config.isSsl() ? SSLSocketFactory.getDefault() : SocketFactory.getDefault();
        _socket = socketFactory.createSocket();
        if (_socket instanceof SSLSocket) {
            final SSLParameters sslParameters = ((SSLSocket) _socket).getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) _socket).setSSLParameters(sslParameters);
        }
        _receiveTimeoutMs = config.getReceiveTimeoutMs();
        try {
            _socket.setSoTimeout(config.getReadTimeoutMs());
            _socket.connect(new InetSocketAddress(config.getServerHost(), config.getServerPort()), config.getConnectTimeoutMs());
        } catch (final IOException e) {
            close();
            throw e;
        }
    }

    /**
     * Asks for the last transaction sequence number (DSN) the server has seen from the terminal.
     */
    public DSNResponse getCurrentDSNResponse(final int terminalId) throws IOException, ProtocolException {
        return DSNResponse.valueOf(exchange(new DSNMessage(terminalId).toMessage()));
    }

    public TransactionResponse getBalance(final HeartlandAccount account, final String pin, final int terminalId,
            final int sequenceNumber) throws IOException, ProtocolException {
        final RequestMessage request = new RequestMessage(account, RequestMessage.TransactionType.BalanceQuery, pin,
                new Date(), false, 0, 0, terminalId, null, 0, sequenceNumber, false);
        return toTransactionResponse(ResponseMessage.valueOf(exchange(request.toMessage())));
    }

    public TransactionResponse performDebit(final HeartlandAccount account, final int amountInCents, final String pin,
            final int terminalId, final int sequenceNumber, final String orderId) throws IOException, ProtocolException {
        final RequestMessage request = new RequestMessage(account, RequestMessage.TransactionType.RegularVend, pin,
                new Date(), false, amountInCents, 0, terminalId, null, 0, sequenceNumber, false);
        logger.debug("Sending debit of {} cents for order {} with sequence number {}", amountInCents, orderId, sequenceNumber);
        return toTransactionResponse(ResponseMessage.valueOf(exchange(request.toMessage())));
    }

    public boolean isClosed() {
        return _socket.isClosed();
    }

    public void close() {
        try {
            _socket.close();
        } catch (final IOException e) {
            logger.debug("Error closing connection to Heartland: {}", e.getMessage());
        }
    }

    /**
     * The balance of a response is in cents.
     */
    private static TransactionResponse toTransactionResponse(final ResponseMessage response) {
        logger.debug("< {}", response);
        return new TransactionResponse(response.isSuccess(), response.getStatus(), response.getMessage(),
                response.getBalance() / 100d);
    }

    /**
     * Sends a framed request and returns the response up to and including its end of text, once its LRC
     * has been checked. The connection is closed afterwards.
     */
    private String exchange(final String request) throws IOException, ProtocolException {
        try {
            final OutputStream out = _socket.getOutputStream();
            out.write(request.getBytes(StandardCharsets.US_ASCII));
            out.flush();

            final InputStream in = _socket.getInputStream();
            final long deadline = System.currentTimeMillis() + _receiveTimeoutMs;
            final StringBuilder response = new StringBuilder();
            int b;
            do {
                if (System.currentTimeMillis() > deadline) {
                    throw new IOException("Timed out receiving a message from Heartland. Read so far: " + response);
                }
                b = in.read();
                if (b == -1) {
                    throw new IOException("Heartland closed the connection before a whole message was received");
                }
                // anything before the start of text is not part of the message
                if (b == START_OF_TEXT || response.length() > 0) {
                    response.append((char) b);
                }
            } while (b != END_OF_TEXT || response.length() == 0);

            final int lrc = in.read();
            if (lrc == -1) {
                throw new IOException("Heartland closed the connection before sending the LRC");
            }
            if (lrc != RequestMessage.calculateLRC(response.toString().getBytes(StandardCharsets.US_ASCII))) {
                throw new ProtocolException("Wrong LRC in message from Heartland");
            }
            return response.toString();
        } finally {
            close();
        }
    }
}
