/*
 * Parses and checks a frame received from the payment server. valueOf reads five clear header
 * fields and checks the declared length against the real byte count and the trailing checksum.
 * When the flag is set it decrypts the middle block with AES-CBC, then reads five more fields from
 * that block and passes everything to the private constructor. containsMessage is used first on a
 * receive buffer to tell whether a whole frame has arrived and how long it is. Length, checksum
 * and decryption failures are raised as BlackboardProtocolException.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A response message received from the payment server.
 * 
 */
public class ResponseMessage extends Message {

  private static final Logger logger = LoggerFactory.getLogger(ResponseMessage.class);

  // Smallest number of bytes a buffer must hold before its message length is read
  private static final int MINIMUM_MESSAGE_LENGTH = 19;

  private final int _responseCode;
  /**
   * Stays null when the body has fewer than five fields.
   */
  private final String _displayText;

  private ResponseMessage(final byte[] rawMessage, final int messageLength,
      final boolean encrypted, final int vendorNumber, final int terminalNumber,
      final int encryptedLength, final int versionNumber, final TransactionType transactionType,
      final int sequenceNumber, final int responseCode, final String displayText) {

    super(rawMessage, messageLength, encrypted, vendorNumber, terminalNumber, encryptedLength,
        versionNumber, transactionType, sequenceNumber);

    _responseCode = responseCode;
    _displayText = displayText;
  }

  public int getResponseCode() {
    return _responseCode;
  }

  public String getDisplayText() {
    return _displayText;
  }

  /**
   * The first pass walks the raw bytes and stops after the fifth '~', which leaves fieldStartIndex
   * at the first byte of the body. A non-numeric header field throws NumberFormatException out of
   * this method.
   */
  public static ResponseMessage valueOf(final byte[] rawMessage, final SecretKey secretKey,
      final IvParameterSpec ips) {

    String field;

    int messageLength = -1;
    boolean encrypted = false;
    int vendorNumber = -1;
    int terminalNumber = -1;
    int encryptedLength = -1;
    int versionNumber = -1;
    TransactionType transactionType = null;
    int transactionTypeInt;
    int sequenceNumber = -1;
    int responseCode = -1;
    String displayText = null;

    int fieldNumber = 0;
    int fieldLength;
    int fieldStartIndex = 0;

    // Read message length, encryption flag, vendor and terminal numbers and encrypted length
    for (int i = 0; i < rawMessage.length; i++) {
      if (rawMessage[i] == '~') {
        fieldLength = i - fieldStartIndex;
        field = "";

        field = new String(rawMessage, fieldStartIndex, fieldLength, StandardCharsets.UTF_8);

        switch (fieldNumber++) {
        case 0:
          messageLength = Integer.parseInt(field);
          break;

        case 1:
          encrypted = field.equals("1");
          break;

        case 2:
          vendorNumber = Integer.parseInt(field);
          break;

        case 3:
          terminalNumber = Integer.parseInt(field);
          break;

        case 4:
          encryptedLength = Integer.parseInt(field);
          break;

        default:
        }

        fieldStartIndex = i + 1;

        if (fieldNumber == 5) {
          break;
        }
      }
    }

    // Validate message length and checksum (2 bytes CRC16 when encrypted, otherwise 1 byte LRC)
    int checksumLength = encrypted ? 2 : 1;
    // The body is everything between the header and the checksum. For a 56 byte unencrypted frame
    // with a 20 byte header, that is bytes 20 to 54.
    byte[] encryptedBlock =
        ArrayUtils.subarray(rawMessage, fieldStartIndex, rawMessage.length - checksumLength);
    int actualMessageLength = rawMessage.length;

    // If the header had no length field, messageLength is still -1, so this check always fails.
    if (messageLength != actualMessageLength) {
      throw new BlackboardProtocolException("Message length differs from expected length ("
          + actualMessageLength + " != " + messageLength + ")");
    }

    byte[] decryptedBlock;

    // The checksum is checked after the length and before decryption, so a corrupted frame never
    // reaches the cipher. On failure the whole frame is logged in hex.
    if (!validateChecksum(rawMessage, encrypted)) {
      String errorMsg = "Message corrupted (bad checksum)";
      String errorDetail = "[msg=" + new String(Hex.encodeHex(rawMessage)) + "]";
      logger.error("{} {}", errorMsg, errorDetail);
      throw new BlackboardProtocolException(errorMsg);
    }

    // With NoPadding the body must be a multiple of 16 bytes. If it is not, doFinal fails and the
    // error is rethrown as BlackboardProtocolException.
    if (encrypted) {
      // Decipher the block of data after the encrypted data field (checksum is not included)
      try {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ips);
        decryptedBlock = cipher.doFinal(encryptedBlock);
      }
      catch (Exception e) {
        String errorMsg = "Error decrypting message: " + e.getMessage();
        logger.error(errorMsg, e);
        throw new BlackboardProtocolException(errorMsg, e);
      }
    }
    else {
      decryptedBlock = encryptedBlock;
    }

    fieldNumber = 0;
    fieldStartIndex = 0;

    // Read remaining response fields from encrypted block
    for (int i = 0; i < decryptedBlock.length; i++) {
      if (decryptedBlock[i] == '~') {
        fieldLength = i - fieldStartIndex;
        field = "";

        field = new String(decryptedBlock, fieldStartIndex, fieldLength, StandardCharsets.UTF_8);

        switch (fieldNumber++) {
        case 0:
          versionNumber = Integer.parseInt(field);
          break;

        case 1:
          // An unknown or non-numeric transaction type is only logged and stays null, while parse
          // errors in the other body fields propagate.
          try {
            transactionTypeInt = Integer.parseInt(field);
            if (i > 0) {
              transactionType = TransactionType.valueOf(transactionTypeInt);
              if (transactionType == null) {
                logger.error("Unexpected transaction type: {}", field);
              }
            }
          }
          catch (Exception e) {
            logger.error(e.getMessage(), e);
          }
          break;

        case 2:
          sequenceNumber = Integer.parseInt(field);
          break;

        case 3:
          responseCode = Integer.parseInt(field);
          break;

        case 4:
          displayText = field;
          break;

        default:
        }

        fieldStartIndex = i + 1;

        if (fieldNumber == 5) {
          break;
        }
      }
    }

    // The stored length is the real byte count, which the earlier check has already matched to the
    // declared one.
    return new ResponseMessage(rawMessage, actualMessageLength, encrypted, vendorNumber,
        terminalNumber, encryptedLength, versionNumber, transactionType, sequenceNumber,
        responseCode, displayText);
  }

  /**
   * Checks whether the buffer holds a complete message, using the 4 digit length field at its
   * start.
   * 
   * @param buffer
   * @param bufferLength
   * @return The expected message length, or -1 if the buffer contains insufficient data
   */
  public static int containsMessage(final byte[] buffer, final int bufferLength) {
    // Buffers shorter than 19 bytes return -1 without reading a length, so the caller waits for
    // more data.
    if (bufferLength < MINIMUM_MESSAGE_LENGTH) {
      return -1;
    }
    // Reads the first 4 bytes of buffer whatever bufferLength is. With "0056", a 30 byte buffer
    // returns -1 and a 60 byte buffer returns 56. Non-digit length bytes throw
    // BlackboardProtocolException rather than returning -1.
    byte[] messageLengthBytes = ArrayUtils.subarray(buffer, 0, 4);
    String messageLengthString = null;
    try {
      messageLengthString = new String(messageLengthBytes, StandardCharsets.UTF_8);
    }
    catch (Exception e) {
    }
    int messageLength;
    try {
      messageLength = Integer.parseInt(messageLengthString);
    }
    catch (Exception e) {
      throw new BlackboardProtocolException("Unexpected message length value: "
          + messageLengthString);
    }
    if (bufferLength < messageLength) {
      return -1;
    }
    return messageLength;
  }

  /**
   * Splits off the last 1 or 2 bytes, recomputes CRC16 or LRC over the rest with the same Message
   * routines the request side uses, and compares the two byte for byte.
   */
  private static boolean validateChecksum(final byte[] rawMessage, final boolean encrypted) {
    int checksumLength = encrypted ? 2 : 1;
    byte[] messageWithoutChecksum =
        ArrayUtils.subarray(rawMessage, 0, rawMessage.length - checksumLength);
    byte[] actualChecksum =
        ArrayUtils.subarray(rawMessage, rawMessage.length - checksumLength, rawMessage.length);
    byte[] calculatedChecksum =
        encrypted ? calculateCRC16(messageWithoutChecksum) : calculateLRC(messageWithoutChecksum);
    return Arrays.equals(actualChecksum, calculatedChecksum);
  }

  @Override
  public String toString() {
    return createToStringBuilder().append("responseCode", _responseCode)
        .append("displayText", _displayText).toString();
  }
}
