package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a single authorization request message that is sent to the
 * Blackboard system.
 * <p>
 * <code>RequestMessage</code> instances may be constructed using the factory
 * method {@link #valueOf(boolean, int, int, TransactionType, int, int, String, boolean, Integer, boolean, String, Integer, SecretKey, IvParameterSpec)}.
 *
 */
public class RequestMessage extends Message
{
    // Static member variables 
    private static final Log logger = LogFactory.getLog(RequestMessage.class);

    // Static member finals    
    // Constants
    private static final int ENCRYPTED_FIELDS_SIZE_MULTIPLE = 16;

    // Member variables 
    private final int _tenderNumber;
    private final String _timestamp;
    private final boolean _online;
    private final Integer _amount;      // Nullable, optional
    private final String _currency;
    private final boolean _manualIdEntry;
    private final String _id;
    private final Integer _pin;

    private RequestMessage(byte[] rawMessage, int messageLength, boolean encrypted,
                           int vendorNumber, int terminalNumber, int encryptedLength,
                           int versionNumber, TransactionType transactionType, int sequenceNumber,
                           int tenderNumber, String timestamp, boolean online, Integer amount,
                           String currency, boolean manualIdEntry, String id, Integer pin)
    {
        // Delagate to super
        super(rawMessage, messageLength, encrypted, vendorNumber, terminalNumber,
              encryptedLength, versionNumber, transactionType, sequenceNumber);

        // Initialise member variables 
        this._tenderNumber = tenderNumber;
        this._timestamp = timestamp;
        this._online = online;
        this._amount = amount;
        this._currency = currency;
        this._manualIdEntry = manualIdEntry;
        this._id = id;
        this._pin = pin;
    }

    /**
     * Returns the tender number value.
     *
     * @return The tender number value
     */
    public int getTenderNumber()
    {
        return this._tenderNumber;
    }

    /**
     * Returns the timestamp value as a <code>String</code>.
     *
     * @return The timestamp value
     */
    public String getTimestamp()
    {
        return this._timestamp;
    }

    /**
     * Returns the online status value (true = online, false = pseudo-offline).
     *
     * @return The online status value (true = online, false = pseudo-offline)
     */
    public boolean isOnline()
    {
        return this._online;
    }

    /**
     * Returns the transaction amount value in cents.
     *
     * @return The transaction amount value in cents
     */
    public int getAmount()
    {
        return (this._amount == null) ? 0 : this._amount;
    }

    /**
     * Returns the ISO 4217 currency code value.
     *
     * @return The ISO 4217 currency code value
     */
    public String getCurrency()
    {
        return this._currency;
    }

    /**
     * Returns the manual ID entry status value (true = manual, false =
     * automatic --> RFID, magstripe, etc).
     *
     * @return The manual ID entry status value
     */
    public boolean isManualIdEntry()
    {
        return this._manualIdEntry;
    }

    /**
     * Returns the ID value (P-account, usually).
     *
     * @return The ID value
     */
    public String getId()
    {
        return this._id;
    }

    /**
     * Returns the PIN value as an <code>Integer</code>.
     *
     * @return The PIN value as an <code>Integer</code>
     */
    public Integer getPIN()
    {
        return this._pin;
    }

    /**
     * Returns a new <code>RequestMessage</code> instance based on the given
     * values.
     *
     * @param encrypted     Encryption status (true = encrypted, false = not)
     * @param vendorNumber  The message vendor ID value
     * @param terminalNumber The message terminal ID value
     * @param transactionType The message transaction type value
     * @param sequenceNumber The message sequence number value
     * @param tenderNumber The transaction tender number value
     * @param timestamp The (server) time stamp value (format:
     *                  yyyyMMddHHmmss - e.g. 20091026130546 = 26 October 2009
     *                  1:05:46pm
     * @param online Terminal status (true = online, false = pseudo-offline)
     * @param amount The transaction amount value in cents
     * @param manualIdEntry The manual ID entry status
     * @param id The ID (P-account, usually)
     * @param pin The PIN value
     * @param secretKey The encryption key
     * @param ips The initialisation vector
     *
     * @return A new <code>RequestMessage</code> instance based on the given
     *         values
     *
     * @throws IllegalArgumentException if <code>id</code> is blank
     */
    public static RequestMessage valueOf(boolean encrypted,
                                         int vendorNumber, int terminalNumber,
                                         TransactionType transactionType,
                                         int sequenceNumber,
                                         int tenderNumber, String timestamp, boolean online,
                                         Integer amount, boolean manualIdEntry, String id,
                                         Integer pin,
                                         SecretKey secretKey,
                                         IvParameterSpec ips)
    {
        // Validate parameters
        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException("id must not be blank");
        }

        ByteArrayOutputStream message = new ByteArrayOutputStream();

        String currency = "USD";

        int encryptedLength;

        int messageLength;

        try {

            // Write the encryption state
            message.write(encrypted ? "1".getBytes("UTF-8") : "0".getBytes("UTF-8"));
            message.write((int)'~');

            // Write the vendor number
            message.write(String.valueOf(vendorNumber).getBytes("UTF-8"));
            message.write((int)'~');

            // Write the terminal number
            message.write(String.valueOf(terminalNumber).getBytes("UTF-8"));
            message.write((int)'~');

            // Construct the (to be encrypted) fields
            byte[] fieldsToEncrypt = constructFieldsToEncrypt(transactionType,
                    sequenceNumber,
                    tenderNumber,
                    timestamp,
                    online,
                    amount,
                    currency,
                    manualIdEntry,
                    id,
                    pin);

            // Write the encrypted block length
            if (encrypted) {
                encryptedLength = fieldsToEncrypt.length;
            }
            else {
                encryptedLength = 0;
            }
            message.write(String.valueOf(encryptedLength).getBytes("UTF-8"));
            message.write((int)'~');

            // Encrypt the relevant fields, or just add to the message in place
            if (encrypted) {
                // Work out the number of bytes we need to pad the encrypted fields with (multiple of 16 bytes)
                int encryptionPadLength = getEncryptionPadLength(fieldsToEncrypt.length);

                // Pad the fields to encrypt
                byte[] encryptionPad = new byte[encryptionPadLength];
                byte[] blockToEncrypt = ArrayUtils.addAll(fieldsToEncrypt, encryptionPad);

                // Encrypt the fields
                byte[] encryptedBlock = encryptBlock(blockToEncrypt,
                        secretKey,
                        ips);

                // Add the encrypted fields to the message
                message.write(encryptedBlock);
            }
            else {
                message.write(fieldsToEncrypt);
            }

            // Calculate the length of the message --> n x Message Payload Length + 1 x (Encrypted)/(Unenrypted) Checksum Length + 4 x Message Length Field + 1 x Field Delimiter
            messageLength = message.size() + (encrypted ? 2 : 1) + 4 + 1;
            byte[] messageLengthASCIIBytes = formatNumberAsASCIIBytes(messageLength, 4);

            // Create a new message and write the header + message payload
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            temp.write(messageLengthASCIIBytes);
            temp.write((int)'~');
            temp.write(message.toByteArray());

            // Assign the updated message to the message we'll look to send
            message = temp;

            // Calculate the checksum (CRC16 if encrypted, LRC otherwise)
            byte[] checksum = (encrypted ? calculateCRC16(message.toByteArray()) : calculateLRC(message.toByteArray()));

            // Append the checksum
            message.write(checksum);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Create and return the new request message instance
        try {
            return new RequestMessage(message.toByteArray(),
                                      messageLength,
                                      encrypted,
                                      vendorNumber,
                                      terminalNumber,
                                      encryptedLength,
                                      2,
                                      transactionType,
                                      sequenceNumber,
                                      tenderNumber,
                                      timestamp,
                                      online,
                                      amount,
                                      currency,
                                      manualIdEntry,
                                      id,
                                      pin);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the fields that shall see encryption applied.
     *
     * @return The fields that shall see encryption applied
     */
    protected static byte[] constructFieldsToEncrypt(TransactionType transactionType, int sequenceNumber,
                                                     int tenderNumber, String timestamp, boolean online,
                                                     Integer amountCents, String currency,
                                                     boolean manualIdEntry, String id,
                                                     Integer pin)
    {
        // Validate parameters
        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException("id must not be blank");
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try {
            // Get the version number as a string
            String versionNumberString = String.valueOf(2);
            // Write the version number
            bytes.write(versionNumberString.getBytes("UTF-8"));
            bytes.write((int)'~');

            // Get the message type value
            int transactionTypeInt = transactionType.getId();
            // Write the transaction type
            bytes.write(String.valueOf(transactionTypeInt).getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the sequence number
            bytes.write(String.valueOf(sequenceNumber).getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the tender number
            bytes.write(String.valueOf(tenderNumber).getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the timestamp
            bytes.write(timestamp.getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the online status ('T' for online or 'F' for pseudo-offline)
            bytes.write(online ? "T".getBytes("UTF-8") : "F".getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the amount ('0' if not given)
            String amountCentsString = (amountCents == null) ? "0" : String.valueOf(amountCents);
            bytes.write(amountCentsString.getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the currency
            bytes.write(currency.getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the isManualIdEntry status ('T' for true or 'F' for false)
            bytes.write(manualIdEntry ? "T".getBytes("UTF-8") : "F".getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the ID
            bytes.write(id.getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the PIN
            bytes.write(pin == null ? "0".getBytes("UTF-8") : String.valueOf(pin).getBytes("UTF-8"));
            bytes.write((int)'~');

            // Write the voice auth field --> currently set to 0 (not used)
            bytes.write("0".getBytes("UTF-8"));
            bytes.write((int)'~');
        }
        catch (Exception e) {
            String errorMsg = "Unexpected error constructing request message: " + e.getMessage();
            logger.error(errorMsg, e);
            throw new RuntimeException(errorMsg, e);
        }

        // Return the bytes
        return bytes.toByteArray();
    }

    /**
     * Returns the number of bytes required to pad the given
     * <code>encryptedFieldsLength</code> to the next boundary requirement in
     * order to satisfy encryption constraints.
     *
     * @param encryptedFieldsLength The current length of the encrypted fields
     *                              block
     *
     * @return The number of bytes required to pad the given
     *         <code>encryptedFieldsLength</code> to the next boundary requirement
     */
    protected static int getEncryptionPadLength(int encryptedFieldsLength)
    {
        // Work out the number of empty bytes needed to pad the fields to the correct length
        int remainder = (encryptedFieldsLength % ENCRYPTED_FIELDS_SIZE_MULTIPLE);
        int encryptionPadLength = (remainder > 0 ? ENCRYPTED_FIELDS_SIZE_MULTIPLE - remainder : 0);

        return encryptionPadLength;
    }

    /**
     * Returns the given <code>blockToEncrypt</code> encrypted with AES/CBC
     * (no padding).
     *
     * @param blockToEncrypt The block of data to encrypt
     * @param secretKey The secret key
     * @param ips The parameter specification
     *
     * @return The given <code>blockToEncrypt</code> encrypted with AES/CBC
     */
    protected static byte[] encryptBlock(byte[] blockToEncrypt,
                                         SecretKey secretKey,
                                         IvParameterSpec ips)
    {
        byte[] encryptedFields = null;

        try {
            // Create the cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            // Initialise the cipher
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips);

            // Encrypt the data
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
     * Returns the number formatted as an ASCII byte array of the given
     * <code>size</code>.
     * <p>
     * The returned array will be of length <code>size</code> and will
     * be left-padded with zeros if <code>number</code> has fewer digits than
     * <code>size</code>.
     *
     * @param number The number to format
     * @param size The required size of the resulting byte array
     *
     * @return The number formatted as an ASCII byte array of the given
     *         <code>size</code>
     */
    protected static byte[] formatNumberAsASCIIBytes(int number, int size)
    {
        String n = String.valueOf(number);

        if (n.length() > size) {
            throw new IllegalArgumentException("'number' must not have more digits than 'size'");
        }

        String leftPaddedString = StringUtils.leftPad(n, size, '0');

        try {
            return leftPaddedString.getBytes("UTF-8");
        }
        catch (Exception e) {
            return leftPaddedString.getBytes();
        }
    }

    /**
     * Returns the timestamp in the format used by Blackboard (i.e. yyyyMMddHHmmss).
     *
     * @return The timestamp in the format used by Blackboard (i.e.
     *         yyyyMMddHHmmss)
     */
    protected static String getTimestamp(Date dateTime)
    {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(dateTime);

        return timestamp;
    }

    @Override
    public String toString()
    {
        return createToStringBuilder().append("timestamp", this._timestamp)
                                      .append("online", this._online)
                                      .append("tenderNumber", this._tenderNumber)
                                      .append("amount", this._amount)
                                      .append("currency", this._currency)
                                      .append("manualIdEntry", this._manualIdEntry)
                                      .append("id", this._id)
                                      .append("pin", this._pin)
                                      .toString();
    }
}
