/*
 * Builds the byte frame for a request to the payment server and keeps the field values for reading
 * back. valueOf writes a clear header, separated by '~': the encryption flag, vendor, terminal and
 * the length of the field block. It then adds the block from constructFieldsToEncrypt, either
 * zero-padded to a multiple of 16 and AES/CBC encrypted or written as is. Finally it puts a
 * four-digit total length in front and appends a checksum, CRC16 when encrypted and LRC otherwise.
 * The checksum helpers, VERSION_NUMBER and the base constructor are inherited from Message.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A request message to send to the payment server.
 * 
 */
public class RequestMessage extends Message {

  private static final Logger logger = LoggerFactory.getLogger(RequestMessage.class);

  /**
   * AES/CBC/NoPadding only accepts input whose length is a multiple of this block size, so the
   * field block is zero-padded up to it before encryption.
   */
  private static final int ENCRYPTED_FIELDS_SIZE_MULTIPLE = 16; // bytes

  private final int _tenderNumber;
  private final String _timestamp;
  private final boolean _online;
  /**
   * May be null, in which case the getter reports 0 and the field block carries "0".
   */
  private final Integer _amount;
  private final String _currency;
  private final boolean _manualIdEntry;
  private final String _id;
  private final Integer _pin;

  /**
   * Private, so the only way to get an instance is valueOf, which builds the raw bytes from the
   * same values it stores here.
   */
  private RequestMessage(final byte[] rawMessage, final int messageLength,
      final boolean encrypted, final int vendorNumber, final int terminalNumber,
      final int encryptedLength, final int versionNumber, final TransactionType transactionType,
      final int sequenceNumber, final int tenderNumber, final String timestamp,
      final boolean online, final Integer amount, final String currency,
      final boolean manualIdEntry, final String id, final Integer pin) {

    super(rawMessage, messageLength, encrypted, vendorNumber, terminalNumber, encryptedLength,
        versionNumber, transactionType, sequenceNumber);

    _tenderNumber = tenderNumber;
    _timestamp = timestamp;
    _online = online;
    _amount = amount;
    _currency = currency;
    _manualIdEntry = manualIdEntry;
    _id = id;
    _pin = pin;
  }

  public int getTenderNumber() {
    return _tenderNumber;
  }

  public String getTimestamp() {
    return _timestamp;
  }

  public boolean isOnline() {
    return _online;
  }

  public int getAmount() {
    return _amount == null ? 0 : _amount.intValue();
  }

  public String getCurrency() {
    return _currency;
  }

  public boolean isManualIdEntry() {
    return _manualIdEntry;
  }

  public String getId() {
    return _id;
  }

  public Integer getPIN() {
    return _pin;
  }

  /**
   * Throws IllegalArgumentException for a blank id. secretKey and ips are read only when encrypted
   * is true. Any failure while building the frame, including a total length over four digits or a
   * failed encryption, is rethrown as a RuntimeException.
   */
  public static RequestMessage valueOf(final boolean encrypted, final int vendorNumber,
      final int terminalNumber, final TransactionType transactionType, final int sequenceNumber,
      final int tenderNumber, final String timestamp, final boolean online, final Integer amount,
      final boolean manualIdEntry, final String id, final Integer pin, final SecretKey secretKey,
      final IvParameterSpec ips) {

    if (StringUtils.isBlank(id)) {
      throw new IllegalArgumentException("id must not be blank");
    }

    ByteArrayOutputStream message = new ByteArrayOutputStream();
    // The currency is not a parameter, so every request carries "USD" in its fields and in the
    // stored value.
    final String currency = "USD";
    int encryptedLength;
    int messageLength;

    try {
      // Encryption flag
      message.write(encrypted ? "1".getBytes(StandardCharsets.UTF_8) : "0".getBytes(StandardCharsets.UTF_8));
      message.write('~');

      // Vendor number
      message.write(String.valueOf(vendorNumber).getBytes(StandardCharsets.UTF_8));
      message.write('~');

      // Terminal number
      message.write(String.valueOf(terminalNumber).getBytes(StandardCharsets.UTF_8));
      message.write('~');

      // Fields that require encryption
      byte[] fieldsToEncrypt = constructFieldsToEncrypt(transactionType, sequenceNumber,
          tenderNumber, timestamp, online, amount, currency, manualIdEntry, id, pin);

      if (encrypted) {
        // This is the length before padding, not the ciphertext length: a 60-byte field block is
        // announced as 60 but sent as 64 encrypted bytes.
        encryptedLength = fieldsToEncrypt.length;
      }
      else {
        encryptedLength = 0;
      }

      // Size of encrypted fields
      message.write(String.valueOf(encryptedLength).getBytes(StandardCharsets.UTF_8));
      message.write('~');

      // Encrypt fields that need it, otherwise ASCII encode them and write them
      if (encrypted) {
        // The pad array is freshly allocated, so the padding bytes are zeros.
        int encryptionPadLength = getEncryptionPadLength(fieldsToEncrypt.length);
        byte[] encryptionPad = new byte[encryptionPadLength];
        byte[] blockToEncrypt = ArrayUtils.addAll(fieldsToEncrypt, encryptionPad);
        byte[] encryptedBlock = encryptBlock(blockToEncrypt, secretKey, ips);
        message.write(encryptedBlock);
      }
      else {
        message.write(fieldsToEncrypt);
      }

      // Calculate the message length value for inclusion at the start. This is the current message
      // length plus the checksum (2 bytes CRC16 or 1 byte LRC), the 4 digit message length field and
      // its delimiter.
      messageLength =
          message.size() + (encrypted ? 2 : 1) + 4
              + 1;
      // Worked example: if the frame so far is 90 bytes and encrypted, the result is 90 + 2 + 4 +
      // 1 = 97, written as "0097". A value of 10000 or more makes formatNumberAsASCIIBytes throw.
      byte[] messageLengthASCIIBytes = formatNumberAsASCIIBytes(messageLength, 4);
      // The length must come first, so a new stream is started with it and the earlier bytes are
      // copied behind it. The checksum below then covers the length field as well.
      ByteArrayOutputStream temp = new ByteArrayOutputStream();
      temp.write(messageLengthASCIIBytes);
      temp.write('~');
      temp.write(message.toByteArray());
      message = temp;

      // Add the checksum
      byte[] checksum = encrypted ? calculateCRC16(message.toByteArray()) : calculateLRC(message
          .toByteArray());
      // After this write the array length equals messageLength, because the checksum bytes were
      // already counted in it.
      message.write(checksum);
    }
    catch (Exception e) {
      // This also catches the IOException that OutputStream.write(byte[]) declares, although a
      // ByteArrayOutputStream keeps everything in memory.
      throw new RuntimeException(e);
    }

    try {
      return new RequestMessage(message.toByteArray(), messageLength, encrypted, vendorNumber,
          terminalNumber, encryptedLength, VERSION_NUMBER, transactionType,
          sequenceNumber, tenderNumber, timestamp, online, amount, currency, manualIdEntry, id, pin);
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Writes the fields in this order: version, transaction type id, sequence, tender, timestamp,
   * online T/F, amount, currency, manual entry T/F, id, PIN and a reserved "0". Every field, the
   * last included, is followed by '~'. A null amount or PIN is written as "0". A null timestamp or
   * currency raises a NullPointerException, which is logged and rethrown as a RuntimeException.
   */
  protected static byte[] constructFieldsToEncrypt(final TransactionType transactionType,
      final int sequenceNumber, final int tenderNumber, final String timestamp, final boolean online,
      final Integer amountCents, final String currency, final boolean manualIdEntry,
      final String id, final Integer pin) {

    if (StringUtils.isBlank(id)) {
      throw new IllegalArgumentException("id must not be blank");
    }

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    try {
      // Message version number
      bytes.write(String.valueOf(VERSION_NUMBER).getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Transaction type
      bytes.write(String.valueOf(transactionType.getId()).getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Sequence number
      bytes.write(String.valueOf(sequenceNumber).getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Tender number
      bytes.write(String.valueOf(tenderNumber).getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Timestamp
      bytes.write(timestamp.getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Online
      bytes.write(online ? "T".getBytes(StandardCharsets.UTF_8) : "F".getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Amount
      String amountCentsString = amountCents == null ? "0" : String.valueOf(amountCents);
      bytes.write(amountCentsString.getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Currency
      bytes.write(currency.getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Manual ID entry
      byte[] manualIdEntryBytes =
          manualIdEntry ? "T".getBytes(StandardCharsets.UTF_8) : "F".getBytes(StandardCharsets.UTF_8);
      bytes.write(manualIdEntryBytes);
      bytes.write('~');

      // ID
      bytes.write(id.getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // PIN
      bytes.write(pin == null ? "0".getBytes(StandardCharsets.UTF_8) : String.valueOf(pin).getBytes(StandardCharsets.UTF_8));
      bytes.write('~');

      // Reserved
      bytes.write("0".getBytes(StandardCharsets.UTF_8));
      bytes.write('~');
    }
    catch (Exception e) {
      String errorMsg = "Unexpected error constructing request message: " + e.getMessage();
      logger.error(errorMsg, e);
      throw new RuntimeException(errorMsg, e);
    }

    return bytes.toByteArray();
  }

  protected static int getEncryptionPadLength(final int encryptedFieldsLength) {
    // Work out how much padding is required to bring the encrypted part up to a multiple of 16.
    // encryptedFieldsLength=7: 16 - 7 = 9 bytes of padding must be added.
    // encryptedFieldsLength=17: 16 - 1 = 15 bytes of padding must be added.
    // encryptedFieldsLength=16: no padding needs to be added.

    int remainder = encryptedFieldsLength % ENCRYPTED_FIELDS_SIZE_MULTIPLE;
    // A length of 0 has remainder 0, so it gets no padding.
    return remainder > 0 ? ENCRYPTED_FIELDS_SIZE_MULTIPLE - remainder : 0;
  }

  /**
   * The input must already be a multiple of 16 bytes, because NoPadding adds nothing; otherwise
   * doFinal fails and the error is rethrown as a RuntimeException. The output has the same length
   * as the input. With the same key, IV and input, the encrypted bytes are identical every time.
   */
  protected static byte[] encryptBlock(final byte[] blockToEncrypt, final SecretKey secretKey,
      final IvParameterSpec ips) {

    byte[] encryptedFields = null;

    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips);
      encryptedFields = cipher.doFinal(blockToEncrypt);
    }
    catch (Exception e) {
      String errorMsg = "Failed to encrypt message: " + e.getMessage();
      logger.error(errorMsg, e);
      throw new RuntimeException(errorMsg, e);
    }

    return encryptedFields;
  }

  /**
   * Formats a number as an ASCII byte array of a particular size, left padded with '0'
   * characters.
   * 
   * Example: formatNumberAsASCIIBytes(1234, 2) will throw an exception because 'number' has more
   * digits than 'size'.
   * 
   * Example: formatNumberAsASCIIBytes(1234, 6) would return the ASCII bytes of "001234".
   * 
   * @param number
   * @param size
   * @return A byte array of a particular size.
   */
  protected static byte[] formatNumberAsASCIIBytes(final int number, final int size) {
    String n = String.valueOf(number);
    if (n.length() > size) {
      throw new IllegalArgumentException("'number' must not have more digits than 'size'");
    }
    // The padding zeros go in front of the whole string, so for a negative number they land before
    // the minus sign, e.g. -5 with size 4 gives "00-5".
    String leftPaddedString = StringUtils.leftPad(n, size, '0');
    try {
      return leftPaddedString.getBytes(StandardCharsets.UTF_8);
    }
    catch (Exception e) {
      return leftPaddedString.getBytes();
    }
  }

  /**
   * Returns 14 digits such as "20240131235959" in the JVM's default time zone. A new formatter is
   * built on each call because SimpleDateFormat instances are not safe to share between threads.
   */
  protected static String getTimestamp(final Date dateTime) {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(dateTime);
  }

  @Override
  public String toString() {

    // The id and PIN are shown as "****" when set and as null when absent, so log output never
    // carries their values. The amount is shown as stored and may be null.
    return createToStringBuilder().append("timestamp", _timestamp).append("online", _online)
        .append("tenderNumber", _tenderNumber).append("amount", _amount)
        .append("currency", _currency).append("manualIdEntry", _manualIdEntry)
        .append("id", _id == null ? null : "****")
        .append("pin", _pin == null ? null : "****").toString();
  }
}
