package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a single response message that is returned by the Blackboard
 * system.
 * <p>
 * <code>ResponseMessage</code> instances may be created via the method {@link #valueOf(byte[], SecretKey, IvParameterSpec)}.
 *
 */
public class ResponseMessage extends Message
{
    // Static member variables 
    private static final Log logger = LogFactory.getLog(ResponseMessage.class);

    // Static member finals    
    private static final int MINIMUM_MESSAGE_LENGTH = 19;

    // Member variables 
    private final int _responseCode;
    private final String _displayText;

    private ResponseMessage(byte[] rawMessage, int messageLength,
                            boolean encrypted, int vendorNumber, int terminalNumber,
                            int encryptedLength, int versionNumber,
                            TransactionType transactionType, int sequenceNumber,
                            int responseCode, String displayText)
    {
        // Delegate to super
        super(rawMessage, messageLength, encrypted, vendorNumber, terminalNumber,
              encryptedLength, versionNumber, transactionType, sequenceNumber);

        // Initialise member variables 
        this._responseCode = responseCode;
        this._displayText = displayText;
    }

    //
    // Public methods
    //
    public int getResponseCode()
    {
        return this._responseCode;
    }

    public String getDisplayText()
    {
        return this._displayText;
    }

    // 
    // Static factory methods 
    //
    /**
     * Returns a <code>ResponseMessage</code> corresponding to the given
     * <code>rawMessage</code>.
     *
     * @param rawMessage The byte array to convert to a
     *                   <code>ResponseMessage</code>
     * @param secretKey The decryption key
     * @param ips The initialisation vector
     *
     * @return A <code>ResponseMessage</code> corresponding to the given
     *         <code>rawMessage</code>
     *
     * @throws BlackboardProtocolException if <code>rawMessage</code> does not
     *                                     represent a valid Blackboard protocol
     *                                     message
     */
    public static ResponseMessage valueOf(byte[] rawMessage,
                                          SecretKey secretKey,
                                          IvParameterSpec ips)
    {
        // Instantiate the variables we're going to set and validate
        int messageLength = -1;
        boolean encrypted = false;
        int vendorNumber = -1;
        int terminalNumber = -1;
        int encryptedLength = -1;
        int versionNumber = -1;
        TransactionType transactionType = null;
        int sequenceNumber = -1;
        int responseCode = -1;
        String displayText = null;

        // n x Step through the payload
        int fieldNumber = 0;
        // The first pass reads the five header fields: length, encryption flag, vendor, terminal
        // and encrypted length. It stops at the fifth delimiter, leaving fieldStartIndex at the
        // first byte of the block. Any header field that is not found keeps its -1 or false
        // default.
        int fieldStartIndex = 0;

        // n x Step through the message and retrieve the relevant values
        for (int i = 0; i < rawMessage.length; i++) {
            // Check for the field delimiter
            if (rawMessage[i] == (int)'~') {
                // Reset/initialise
                String field = "";

                // Work out the field length
                int fieldLength = i - fieldStartIndex;

                // Extract the characters
                try {
                    field = new String(rawMessage, fieldStartIndex, fieldLength, "UTF-8");
                }
                catch (UnsupportedEncodingException uee) {
                    // Default
                    field = new String(rawMessage, fieldStartIndex, fieldLength);
                }

                // Store the value we've found --> use the field number to ignore the ones we don't need to process
                switch (fieldNumber++) {
                    case 0:
                        // A non-numeric header field throws NumberFormatException from here, not
                        // BlackboardProtocolException.
                        messageLength = Integer.valueOf(field).intValue();
                        break;
                    case 1:
                        // Any value other than "1" counts as unencrypted, which also selects the
                        // 1-byte LRC over the 2-byte CRC16.
                        encrypted = field.equals("1");
                        break;
                    case 2:
                        vendorNumber = Integer.valueOf(field).intValue();
                        break;
                    case 3:
                        terminalNumber = Integer.valueOf(field).intValue();
                        break;
                    case 4:
                        encryptedLength = Integer.valueOf(field).intValue();
                        break;
                    default:
                        // Do nothing
                }

                // Increment/replace the start index
                fieldStartIndex = i + 1;

                // Exit if we've reached the maximum amount of fields we need to process //  grab the rest of the message
                if (fieldNumber == 5) {
                    break;
                }
            }
        }

        // Read the encrypted block (excluding the one or two-byte checksum)
        byte[] encryptedBlock = ArrayUtils.subarray(rawMessage, fieldStartIndex, rawMessage.length - (encrypted ? 2 : 1));

        // Validate the raw message length
        int actualMessageLength = rawMessage.length;
        // The length is checked before the checksum, so a truncated or overlong message fails here
        // first. The block is sliced above, before either check has passed.
        if (messageLength != actualMessageLength) {
            throw new BlackboardProtocolException("Message length differs from expected length (" +
                    actualMessageLength + " != " + messageLength + ")");
        }

        // Validate the checksum
        if (!validateChecksum(rawMessage, encrypted)) {
            String errorMsg = "Message corrupted (bad checksum)";
            // The full raw message is logged as hex to help diagnose checksum failures.
            String errorDetail = "[msg=" + new String(Hex.encodeHex(rawMessage)) + "]";
            logger.error(errorMsg + " " + errorDetail);
            throw new BlackboardProtocolException(errorMsg);
        }

        // The decrypted fields
        byte[] decryptedBlock = null;

        // Decrypt/extract the fields
        if (encrypted) {
            // The whole block is decrypted, zero pad included; the advertised encrypted length is
            // stored but not used to trim it. A block that is not a multiple of 16 bytes makes
            // doFinal throw, which is reported as BlackboardProtocolException.
            try {
                // Create the cipher
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

                // Initialise the cipher
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ips);

                // Decrypt the data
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

        // Step through the decrypted block and store the values
        fieldNumber = 0;
        // The second pass reads version, transaction type, sequence, response code and display
        // text. It stops after the fifth delimiter, so trailing zero pad bytes are never read.
        fieldStartIndex = 0;

        // n x Step through the message and retrieve the relevant values
        for (int i = 0; i < decryptedBlock.length; i++) {
            // Check for the field delimiter
            if (decryptedBlock[i] == (int)'~') {
                // Reset/initialise
                String field = "";

                // Work out the field length
                int fieldLength = i - fieldStartIndex;

                // Extract the characters
                try {
                    field = new String(decryptedBlock, fieldStartIndex, fieldLength, "UTF-8");
                }
                catch (UnsupportedEncodingException uee) {
                    // Default
                    field = new String(decryptedBlock, fieldStartIndex, fieldLength);
                }

                // Store the value we've found --> use the field number to ignore the ones we don't need to process
                switch (fieldNumber++) {
                    case 0:
                        versionNumber = Integer.valueOf(field).intValue();
                        break;
                    case 1:
                        try {
                            int transactionTypeInt = Integer.valueOf(field).intValue();
                            if (i > 0) {
                                // An unknown or non-numeric transaction type is only logged and
                                // leaves transactionType null. Parsing continues rather than
                                // failing.
                                transactionType = TransactionType.valueOf(transactionTypeInt);
                                if (transactionType == null) {
                                    logger.error("Unexpected transaction type: " + field);
                                }
                            }
                        }
                        catch (Exception e) {
                            logger.error(e.getMessage(), e);
                        }
                        break;
                    case 2:
                        // Unlike the transaction type, a non-numeric sequence number or response
                        // code throws NumberFormatException.
                        sequenceNumber = Integer.valueOf(field).intValue();
                        break;
                    case 3:
                        responseCode = Integer.valueOf(field).intValue();
                        break;
                    case 4:
                        // Display text is kept verbatim and may be empty if two delimiters are
                        // adjacent.
                        displayText = field;
                        break;
                    default:
                        // Do nothing
                }

                // Increment/replace the start index
                fieldStartIndex = i + 1;

                // Exit if we've reached the maximum amount of fields we need to process //  grab the rest of the message
                if (fieldNumber == 5) {
                    break;
                }
            }
        }

        // Create and return the response message
        ResponseMessage responseMessage =
            new ResponseMessage(rawMessage,
                                actualMessageLength,
                                encrypted,
                                vendorNumber,
                                terminalNumber,
                                encryptedLength,
                                versionNumber,
                                transactionType,
                                sequenceNumber,
                                responseCode,
                                displayText);

        return responseMessage;
    }

    /**
     * Returns the message length if the given <code>bufferLength</code> bytes
     * of the given <code>buffer</code> contain at least one complete Blackboard
     * <code>ResponseMessage</code>.  Returns <code>-1</code> if
     * <code>buffer</code> does not contain a complete message.
     *
     * @param buffer The buffer of bytes to check
     * @param bufferLength The length of the data contained in the buffer
     *
     * @return The message length if the given <code>bufferLength</code> bytes
     *         of the given <code>buffer</code> contain at least one complete
     *         Blackboard <code>ResponseMessage</code>, <code>-1</code>
     *         otherwise
     */
    public static int containsMessage(byte[] buffer, int bufferLength)
    {
        // Below 19 bytes the message is treated as incomplete without reading the length prefix.
        if (bufferLength < MINIMUM_MESSAGE_LENGTH) {
            return -1;
        }

        // The first four bytes hold the zero-padded ASCII total length. For example, "0067" means
        // 67 bytes including the checksum.
        byte[] messageLengthBytes = ArrayUtils.subarray(buffer, 0, 4);
        String messageLengthString = null;

        try {
            messageLengthString = new String(messageLengthBytes, "UTF-8");
        }
        catch (Exception e) {
            // Left as null; reported as an unexpected length below
        }

        int messageLength;
        try {
            messageLength = Integer.valueOf(messageLengthString).intValue();
        }
        catch (Exception e) {
            // A non-numeric prefix throws instead of returning -1, so the caller sees a stream
            // that cannot be framed.
            throw new BlackboardProtocolException("Unexpected message length value: " + messageLengthString);
        }

        // Only the first message is measured; bytes beyond messageLength belong to the next
        // message.
        if (bufferLength < messageLength) {
            return -1;
        }
        else {
            return messageLength;
        }
    }

    //
    // Private methods 
    //
    private static boolean validateChecksum(byte[] bytes, boolean encrypted)
    {
        // Extract bytes from the original message (account for checksum length)
        byte[] messageWithoutChecksum = ArrayUtils.subarray(bytes, 0, bytes.length - (encrypted ? 2 : 1));
        // The checksum is the trailing 2 bytes when encrypted (CRC16) or 1 byte otherwise (LRC),
        // computed over everything before it, length header included.
        byte[] actualChecksum = ArrayUtils.subarray(bytes, bytes.length - (encrypted ? 2 : 1), bytes.length);

        // Calculate the checksum
        byte[] calculatedChecksum = (encrypted ? calculateCRC16(messageWithoutChecksum) : calculateLRC(messageWithoutChecksum));

        boolean checksumValidates = Arrays.equals(actualChecksum, calculatedChecksum);

        // Return the result
        return checksumValidates;
    }

    @Override
    public String toString()
    {
        return createToStringBuilder().append("responseCode", this._responseCode)
                                      .append("displayText", this._displayText)
                                      .toString();
    }
}
