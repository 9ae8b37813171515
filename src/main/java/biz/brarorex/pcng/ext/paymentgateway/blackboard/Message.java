/*
 * Holds a message's raw bytes and header fields, all final and set once through the protected
 * constructor. toString shows the raw bytes as hex alongside every header field. Two static
 * helpers compute a two-byte CRC and a one-byte XOR checksum over any byte array. TransactionType
 * maps each transaction kind to and from its numeric id.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.util.ObjectUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class Message {

  protected static final byte FIELD_SEPARATOR = 0x7E;
  protected static final int VERSION_NUMBER = 2;

  protected final byte[] _rawMessage;
  protected final int _messageLength;
  protected final boolean _encrypted;
  protected final int _vendorNumber;
  protected final int _terminalNumber;
  protected final int _encryptedLength;
  protected final int _versionNumber;
  protected final TransactionType _transactionType;
  protected final int _sequenceNumber;

  protected Message(byte[] rawMessage, int messageLength, boolean encrypted, int vendorNumber, int terminalNumber,
                    int encryptedLength, int versionNumber, TransactionType transactionType, int sequenceNumber) {
    _rawMessage = rawMessage;
    _messageLength = messageLength;
    _encrypted = encrypted;
    _vendorNumber = vendorNumber;
    _terminalNumber = terminalNumber;
    _encryptedLength = encryptedLength;
    _versionNumber = versionNumber;
    _transactionType = transactionType;
    _sequenceNumber = sequenceNumber;
  }

  public byte[] getRawMessage() {
    return _rawMessage;
  }

  public int getMessageLength() {
    return _messageLength;
  }

  public boolean isEncrypted() {
    return _encrypted;
  }

  public int getVendorNumber() {
    return _vendorNumber;
  }

  public int getTerminalNumber() {
    return _terminalNumber;
  }

  public int getEncryptedLength() {
    return _encryptedLength;
  }

  public int getVersionNumber() {
    return _versionNumber;
  }

  public TransactionType getTransactionType() {
    return _transactionType;
  }

  public int getSequenceNumber() {
    return _sequenceNumber;
  }

  /**
   * Builds a 16-bit CRC one byte at a time: each unsigned byte is mixed with the high byte of the
   * running value, then folded by three shift-XOR steps. The (char) cast keeps the running value
   * to 16 bits, and the result is returned high byte first. An empty array gives {0x00, 0x00};
   * {0x01} gives crc 0x8005, returned as {0x80, 0x05}.
   */
  protected static byte[] calculateCRC16(byte[] data) {
    int crc = 0;
    int temp = 0;
    for (byte datum : data) {
      int value = datum & 0xFF;
      temp = value ^ (crc >> 8);
      temp = temp ^ (temp >> 4);
      temp = temp ^ (temp >> 2);
      temp = temp ^ (temp >> 1);
      crc = (char) ((crc << 8) ^ (temp << 15) ^ (temp << 2) ^ temp);
    }
    return new byte[]{ (byte)(crc >>> 8), (byte)crc };
  }

  /**
   * XORs every byte together; sign extension only sets bits that the final byte cast drops. {0x01,
   * 0x03} gives {0x02}, and an empty array gives {0x00}.
   */
  protected static byte[] calculateLRC(byte[] data) {
    int lrc = 0;
    for (byte b : data) {
      lrc ^= b;
    }
    return new byte[] { (byte) lrc };
  }

  protected ToStringBuilder createToStringBuilder() {
    return ObjectUtils.createToStringBuilder(this)
            .append("rawMessage", String.valueOf(Hex.encodeHex(_rawMessage)))
            .append("messageLength", _messageLength)
            .append("encrypted", _encrypted)
            .append("vendorNumber", _vendorNumber)
            .append("terminalNumber", _terminalNumber)
            .append("encryptedLength", _encryptedLength)
            .append("versionNumber", _versionNumber)
            .append("transactionType", _transactionType)
            .append("sequenceNumber", _sequenceNumber);
  }

  @Override
  public String toString() {
    return createToStringBuilder().toString();
  }

  protected enum TransactionType {
    Debit(0x01),
    BalanceInquiry(0x02),
    Count(0x03),
    Deposit(0x06),
    AuthorizationLimit(0x07);

    private final int _id;

    private TransactionType(int id) {
      _id = id;
    }

    public int getId() {
      return _id;
    }

    /**
     * Linear search over the constants; an id not listed, such as 0x04, returns null rather than
     * throwing.
     */
    public static TransactionType valueOf(int id) {
      for (TransactionType tt : values()) {
        if (tt.getId() == id) {
          return tt;
        }
      }
      return null;
    }
  }

}
