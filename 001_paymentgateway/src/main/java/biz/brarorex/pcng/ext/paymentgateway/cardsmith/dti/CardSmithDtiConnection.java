package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti.Message.MessageField;
import biz.brarorex.pcng.service.ApplicationLogManager;


import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CardSmithDtiConnection {
  private static final Log logger = LogFactory.getLog(CardSmithDtiConnection.class);

  /**
   * Static, so every instance shares it and only one exchange with the server runs at a time in
   * this class loader.
   */
  protected static final Object SEND_RECEIVE_LOCK = new Object();

  protected final AtomicInteger _sequenceNumber = new AtomicInteger(1);

  @Nullable private ApplicationLogManager _appLogManager;
  @Nullable private CardSmithDtiConfig _config;

  public CardSmithDtiConnection() {
  }

  /**
   * Requests the available credit on the given card.
   *
   * @param pan the PAN of the card to query
   * @return a balance response indicating success or failure and holding the available credit
   * @throws ConfigurationException in event of invalid CardSmithDtiConfig state
   * @throws IOException If an I/O error occurs when writing the message to the socket output
   *     stream.
   * @throws ProtocolException If an error occurs parsing or generating XML messages.
   */
  public BalanceResponse getAvailableCredit(String pan)
      throws ConfigurationException, IOException, ProtocolException {
    Message response = null;
    int receiveAttempt = 0;
    final int receiveAttempts = getConfig().getMessageReceiveAttempts();
    // With three configured attempts this tries 1, 2 and 3. If the setting is zero or negative, no
    // request is sent and the IOException below is thrown.
    while (response == null && ++receiveAttempt <= receiveAttempts) {

      // An interrupt stops further attempts. With no response yet, the method then ends with the
      // IOException below.
      if (Thread.currentThread().isInterrupted()) {
        break;
      }

      synchronized (SEND_RECEIVE_LOCK) {
        Socket socket = null;
        try {
          socket = connect();

          // Every attempt takes a fresh sequence number, so a retried request never reuses one.
          // Numbers start at 1 and are counted per connection object, while the lock is shared by
          // all instances.
          int sequenceNumber = _sequenceNumber.getAndIncrement();

          String merchantId = getConfig().getMerchantId();
          String terminalId = getConfig().getTerminalId();
          String searchPathCode = getConfig().getSearchPathCode();
          String applicationVersion = getConfig().getApplicationVersion();

          // generate the request message
          Message request =
              Message.createOpenToBuyRequestMessage(
                  pan, searchPathCode, sequenceNumber, terminalId, merchantId, applicationVersion);

          sendWithRetry(socket, request);
          try {
            // Only failures while receiving are retried. Connect and send failures, and
            // ProtocolException, leave the loop and propagate to the caller.
            response = receive(socket);
          } catch (IOException ioe) {
            GatewayUtils.LogHelper.logWarn(
                logger,
                "Unable to receive message from CardSmith server (attempt %d of %d): %s",
                receiveAttempt,
                receiveAttempts,
                ioe.getMessage());
          }
        } finally {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e) {
              // ignore
            }
          }
        }
      }
    }

    if (response == null) {
      GatewayUtils.LogHelper.logError(
          logger,
          "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
      throw new IOException("Unable to receive response from CardSmith server");
    }

    // parse the response message
    boolean success = response.isResultSuccess();
    String userMessage = success ? null : response.getFields().get(MessageField.DISPLAY_DATA);
    // Available credit is read only on success and is zero otherwise. userMessage is set only on
    // failure.
    double availableCredit = success ? response.parseAvailableCredit().doubleValue() : 0.0;

    // construct the response object
    BalanceResponse result = new BalanceResponse(success, userMessage, availableCredit);
    return result;
  }

  /**
   * Requests a purchase be performed on the given card with the given amount.
   *
   * @param pan the PAN of the card to perform the purchase against
   * @param amount the amount to purchase, in dollars
   * @return a purchase response indicating success or failure and holding details of the purchase
   *     result
   * @throws ConfigurationException in event of invalid CardSmithDtiConfig state
   * @throws IOException If an I/O error occurs when writing the message to the socket output
   *     stream.
   * @throws ProtocolException If an error occurs parsing or generating XML messages.
   */
  public PurchaseResponse performPurchase(String pan, double amount)
      throws ConfigurationException, IOException, ProtocolException {
    // Converted once, before the loop, so every retry and any reversal carries the same amount in
    // cents.
    int amountInCents = GatewayUtils.roundDoubleDollarsToCents(amount);

    Message response = null;
    int receiveAttempt = 0;
    final int receiveAttempts = getConfig().getMessageReceiveAttempts();
    while (response == null && ++receiveAttempt <= receiveAttempts) {

      if (Thread.currentThread().isInterrupted()) {
        break;
      }
      synchronized (SEND_RECEIVE_LOCK) {
        Socket socket = null;
        try {
          socket = connect();

          int sequenceNumber = _sequenceNumber.getAndIncrement();

          String merchantId = getConfig().getMerchantId();
          String terminalId = getConfig().getTerminalId();
          String searchPathCode = getConfig().getSearchPathCode();
          String applicationVersion = getConfig().getApplicationVersion();

          // create the purchase request message
          Message request =
              Message.createManualPurchaseRequestMessage(
                  pan,
                  amountInCents,
                  searchPathCode,
                  sequenceNumber,
                  terminalId,
                  merchantId,
                  applicationVersion);

          sendWithRetry(socket, request);
          try {
            response = receive(socket);
          } catch (IOException ioe) {
            // keep going - the next attempt may be able to re-establish communication
            GatewayUtils.LogHelper.logWarn(
                logger,
                "Unable to receive message from CardSmith server (attempt "
                    + receiveAttempt
                    + " + of "
                    + getConfig().getMessageReceiveAttempts()
                    + ": "
                    + ioe.getMessage());

            // failed receiving response - perform reversal
            reversePurchase(request);
          }
        } finally {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e) {
              // ignore
            }
          }
        }
      }
    }

    if (response == null) {
      GatewayUtils.LogHelper.logError(
          logger,
          "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
      throw new IOException("Unable to receive response from CardSmith server");
    }

    // parse the response message
    boolean success = response.isResultSuccess();
    String userMessage = success ? null : response.getFields().get(MessageField.DISPLAY_DATA);
    String retrievalReferenceNumber =
        response.getFields().get(MessageField.RETRIEVAL_REFERENCE_NUMBER);
    String approvalCode = response.getFields().get(MessageField.APPROVAL_CODE);

    // construct the response object
    PurchaseResponse result =
        new PurchaseResponse(success, userMessage, retrievalReferenceNumber, approvalCode);
    return result;
  }

  /**
   * Reverse a purchase after a communication failure.
   *
   * @param purchaseRequest the purchase request to reverse
   * @throws ConfigurationException in event of invalid CardSmithDtiConfig state
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  protected void reversePurchase(Message purchaseRequest) throws ConfigurationException {
    Message response = null;
    Socket socket = null;
    try {
      socket = connect();

      // create the reversal request message
      Message reversal = Message.createManualPurchaseReversalRequestMessage(purchaseRequest);

      // send the reversal request, but we ignore failure and only take a
      // successful response
      // as an indication that the reversal succeeded.
      sendWithRetry(socket, reversal);
      // Failures are swallowed so the caller's retry loop keeps going. Only a response with a
      // success result counts as a completed reversal. ConfigurationException still propagates.
      response = receive(socket, getConfig().getServerReceiveTimeoutMs());
    } catch (IOException ioe) {
      // handled below - we give up
    } catch (ProtocolException pe) {
      // handled below - we give up
    } finally {
      if (socket != null) {
        try {
          socket.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }
    // A missing response and a failed result are treated the same: both are logged as errors for
    // follow-up, including to the application log manager when one is set.
    if (response == null || !response.isResultSuccess()) {
      String msg =
          "Failed to reverse a CardSmith purchase after communication failures. User may have paid for credit they did not receive. Further investigation is recommended. CardSmith reference number: "
              + purchaseRequest.getFields().get(MessageField.RETRIEVAL_REFERENCE_NUMBER);
      GatewayUtils.LogHelper.logError(logger, msg, null, getApplicationLogManager());
    } else {
      StringBuilder msg = new StringBuilder("Successfully reversed CardSmith purchase.");
      if (!response.isResultSuccess()) {
        String resultCode = response.getFields().get(MessageField.RESULT_CODE);
        msg.append(" Result code: ").append(resultCode).append(".");
      }
      msg.append(" Reference number: ")
          .append(response.getFields().get(MessageField.RETRIEVAL_REFERENCE_NUMBER))
          .append(".");
      GatewayUtils.LogHelper.logInfo(logger, msg.toString());
    }
  }

  /**
   * Opens an new connection to the CardSmith server.
   *
   * @return the socket opened (connected to the configured CardSmith server).
   * @throws ConfigurationException if there is a problem with the configuration
   * @throws IOException if the configured CardSmith server cannot be contacted
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  protected Socket connect() throws ConfigurationException, IOException {
    CardSmithDtiConfig config = getConfig();
    Socket socket =
        connect(
            config.getServerHost(),
            config.getServerPort(),
            config.isServerSsl(),
            config.getServerConnectTimeoutMs(),
            config.getServerReadTimeoutMs());
    return socket;
  }

  /**
   * Opens an new connection to the CardSmith server.
   *
   * @param serverHost serverHost
   * @param serverPort serverPort
   * @param useSsl useSSl
   * @param serverConnectTimeoutMs serverConnectTimeoutMs
   * @param serverReadTimeoutMs serverReadTimeoutMs
   * @return the socket opened (connected to the configured CardSmith server).
   * @throws IOException if the configured CardSmith server cannot be contacted
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  private static Socket connect(
      String serverHost,
      int serverPort,
      boolean useSsl,
      int serverConnectTimeoutMs,
      int serverReadTimeoutMs)
      throws IOException {
    GatewayUtils.LogHelper.logDebug(
        logger,
        "Establishing new connection to %s:%d "
            + (useSsl ? "with" : "without")
            + " SSL.",
        serverHost,
        serverPort);

    Socket socket = null;
    try {
      SocketFactory socketFactory;
      if (useSsl) {
        socketFactory = SSLSocketFactory.getDefault();
      } else {
        socketFactory = SocketFactory.getDefault();
      }
      socket = socketFactory.createSocket();
      // The read timeout is set before connecting, so it also limits reads during the TLS
      // handshake below.
      socket.setSoTimeout(serverReadTimeoutMs);
      socket.setKeepAlive(true);
      socket.connect(new InetSocketAddress(serverHost, serverPort), serverConnectTimeoutMs);

      if (socket instanceof SSLSocket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        // The HTTPS endpoint identification algorithm makes the handshake check that the server
        // certificate matches serverHost.
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(sslParameters);
        // The handshake is started here so TLS failures show up as connect errors rather than on
        // the first write.
        sslSocket.startHandshake();
      }
      return socket;
    } catch (IOException ioe) {
      // Releases a partly opened socket. The socket may still be null if socket creation itself
      // failed.
      IOUtils.closeQuietly(socket);
      GatewayUtils.LogHelper.logError(
          logger,
          "Unable to connect to CardSmith server. Please check CardSmith server connectivity or connection details.");
      throw new IOException("Unable to connect to CardSmith server", ioe);
    }
  }

  /**
   * Writes the given message to the output stream, reattempting up to the configured number of
   * send attempts.
   *
   * @param socket socket
   * @param request notnull
   * @throws ConfigurationException in event of invalid CardSmithDtiConfig state
   * @throws IOException If an I/O error occurs when writing the message to the socket output
   *     stream.
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  protected void sendWithRetry(Socket socket, Message request)
      throws ConfigurationException, IOException {
    CardSmithDtiConfig config = getConfig();
    sendWithRetry(socket, request, config.getMessageSendAttempts(), config.getWaitBeforeResendMs());
  }

  /**
   * Writes the given message to the output stream, reattempting up to the given number of send
   * attempts.
   *
   * @param socket socket
   * @param request notnull
   * @param sendAttempts sendAttempts
   * @param waitBeforeResendMs waitBeforeResendMs
   * @throws IOException If an I/O error occurs when writing the message to the socket output
   *     stream.
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  private static void sendWithRetry(
      Socket socket, Message request, int sendAttempts, int waitBeforeResendMs) throws IOException {
    boolean sendSuccess = false;
    int sendAttempt = 0;
    // With zero or negative sendAttempts nothing is written and the IOException below is thrown.
    while (!sendSuccess && ++sendAttempt <= sendAttempts) {
      if (Thread.currentThread().isInterrupted()) {
        break;
      }
      if (sendAttempt > 1) {
        try {
          Thread.sleep(waitBeforeResendMs);
        } catch (InterruptedException ie) {
          // Restores the interrupt flag. The continue leads to the interrupt check at the top of
          // the loop, which ends the retries.
          Thread.currentThread().interrupt();
          continue;
        }
      }
      try {
        String requestXml = request.toXml();
        // The writer is flushed but not closed, because closing it would close the socket's output
        // stream and with it the socket, before the response is read.
        Writer writer =
            new BufferedWriter(
                new OutputStreamWriter(socket.getOutputStream(), Charset.forName("UTF-8")));
        GatewayUtils.LogHelper.logDebug(logger, "> [request of %d characters]", requestXml.length());
        try {
          IOUtils.write(requestXml, writer);
          writer.flush();
          sendSuccess = true;
        } catch (IOException ioe) {
          throw new IOException("Error sending message to CardSmith: " + ioe.getMessage(), ioe);
        }

      } catch (IOException ioe) {
        GatewayUtils.LogHelper.logWarn(
            logger,
            "Unable to send message to CardSmith server (attempt "
                + sendAttempt
                + " + of "
                + sendAttempts
                + ": "
                + ioe.getMessage());
      }
    }
    if (!sendSuccess) {
      GatewayUtils.LogHelper.logError(
          logger,
          "Unable to communicate with CardSmith server. Please check CardSmith server connectivity or connection details.");
      throw new IOException("Unable to send message to CardSmith server");
    }
  }

  @GuardedBy("SEND_RECEIVE_LOCK")
  protected Message receive(Socket socket) throws IOException, ProtocolException {
    CardSmithDtiConfig config = getConfig();
    return receive(socket, config.getServerReceiveTimeoutMs());
  }

  /**
   * Receives from the server, and parses the XML returned and constructs a CardSmith DTI {@link
   * Message} object.
   *
   * @param socket socket
   * @param serverReceiveTimeoutMs serverReceiveTimeoutMs
   * @return The {@link Message} deserialised
   * @throws IOException If an I/O error occurs reading the response from the socket
   * @throws ProtocolException If an error occurs parsing the XML response from CardSmith
   */
  @GuardedBy("SEND_RECEIVE_LOCK")
  private static Message receive(Socket socket, int serverReceiveTimeoutMs)
      throws IOException, ProtocolException {
    // read the server response
    Reader reader = new InputStreamReader(socket.getInputStream(), Charset.forName("UTF-8"));
    StringBuilder responseXml = new StringBuilder();
    try {
      int i = -1;
      long startTime = System.currentTimeMillis();
      do {
        // The deadline is checked only between reads, and each read can block for up to the socket
        // read timeout, so a receive can run past serverReceiveTimeoutMs. With a 30000 ms receive
        // timeout and a 10000 ms read timeout, a read started at 29999 ms can fail as late as
        // about 40000 ms.
        if (System.currentTimeMillis() > startTime + serverReceiveTimeoutMs) {
          GatewayUtils.LogHelper.logWarn(
              logger,
              "Timed out while reading a response from CardSmith. Read so far: "
                  + responseXml.toString());
          throw new IOException("CardSmith message receive timeout");
        }

        // precondition: responseXml does not end with </isomsg>
        i = reader.read();
        if (i == -1) {
          GatewayUtils.LogHelper.logWarn(
              logger,
              "CardSmith closed connection before reading a full message. Read: "
                  + responseXml.toString());
          throw new IOException("CardSmith connection closed while reading message");
        }
        responseXml.append((char) i);
      } while (!responseXml.toString().trim().endsWith("</isomsg>"));
    } catch (IOException ioe) {
      throw new IOException("Error communicating with CardSmith: " + ioe.getMessage(), ioe);
    } finally {
      try {
        // The socket is closed here, after every receive, so callers must open a new connection
        // for any further exchange, such as a reversal.
        socket.close();
      } catch (IOException ioe) {
        GatewayUtils.LogHelper.logWarn(
            logger, "Error closing connection to CardSmith: " + ioe.getMessage());
      }
    }
    GatewayUtils.LogHelper.logDebug(logger, "< " + responseXml.toString());
    // A response that is empty or does not end with the closing isomsg tag is an IOException, so
    // the caller can retry. A malformed but complete message surfaces from Message.valueOf
    // instead.
    if (responseXml.length() == 0) {
      throw new IOException("Received empty response from CardSmith.");
    } else if (!responseXml.toString().endsWith("</isomsg>")) {
      throw new IOException("Received incomplete message from CardSmith.");
    } else {
      Message responseMessage = Message.valueOf(responseXml.toString());
      GatewayUtils.LogHelper.logDebug(logger, "< [parsed] " + responseMessage);

      return responseMessage;
    }
  }

  private ApplicationLogManager getApplicationLogManager() {
    return _appLogManager;
  }

  void setApplicationLogManager(ApplicationLogManager appLogManager) {
    _appLogManager = appLogManager;
  }

  /**
   * The result is null until setConfig is called, so a configuration must be set before any
   * request is made.
   */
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
