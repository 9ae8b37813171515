/*
 * Builds an encrypted debit request with a fixed key and IV and checks its clear header and its
 * plain field layout. ResponseMessage must read the request back and must reject a frame that was
 * damaged or cut short. All three tests use ResponseMessage as the reader for RequestMessage's
 * output.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * Requests and responses share one frame: <code>LLLL~flag~vendor~terminal~length~</code>, the
 * AES-encrypted fields and a CRC16. A response's fields are read as version, type, sequence, code
 * and text, so a request read back as a response gives its tender number and timestamp there.
 */
class BlackboardMessageTest {

    private static final SecretKeySpec KEY = new SecretKeySpec(new byte[] { 0, 17, 34, 51, 68, 85, 102, 119,
            -120, -103, -86, -69, -52, -35, -18, -1 }, "AES");
    private static final IvParameterSpec IV = new IvParameterSpec(new byte[16]);

    /**
     * Every input except the sequence number is fixed, so two calls with the same sequence give
     * byte-identical frames.
     */
    private static byte[] debit(int sequence) {
        return RequestMessage.valueOf(true, 12, 3, Message.TransactionType.Debit, sequence, 4, "20240131235959", true,
                250, false, "6000555566667777", null, KEY, IV).getRawMessage();
    }

    @Test
    void anEncryptedMessageIsFramedByItsLengthAndReadBackWithTheSharedSecret() {
        byte[] raw = debit(42);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        // The twelve characters are four length digits, '~', the flag, '~', "12", '~', "3" and
        // '~'. The length field must equal the full array length, checksum included.
        assertEquals(String.format("%04d~1~12~3~", raw.length), text.substring(0, 12));
        assertFalse(text.contains("6000555566667777"));
        // Expects -1 when one byte fewer than the frame length is available. With extra bytes
        // after the frame, it expects the frame length itself.
        assertEquals(-1, ResponseMessage.containsMessage(raw, raw.length - 1));
        assertEquals(raw.length, ResponseMessage.containsMessage(Arrays.copyOf(raw, 512), raw.length + 10));

        ResponseMessage read = ResponseMessage.valueOf(raw, KEY, IV);

        assertEquals(12, read.getVendorNumber());
        assertEquals(3, read.getTerminalNumber());
        assertEquals(Message.TransactionType.Debit, read.getTransactionType());
        assertEquals(42, read.getSequenceNumber());
        assertEquals(4, read.getResponseCode());
        assertEquals("20240131235959", read.getDisplayText());
    }

    @Test
    void theFieldsSayWhetherTheTerminalIsOnline() {
        String offline = new String(RequestMessage.constructFieldsToEncrypt(Message.TransactionType.Debit, 42, 4,
                "20240131235959", false, 250, "USD", false, "6000555566667777", null), StandardCharsets.UTF_8);
        // The expectation pins the version to 2 and the Debit type id to 1. It also shows the null
        // PIN written as "0", followed by the reserved "0" and the trailing '~'.
        assertEquals("2~1~42~4~20240131235959~F~250~USD~F~6000555566667777~0~0~", offline);
    }

    @Test
    void aCorruptOrCutMessageIsRejected() {
        byte[] corrupt = debit(7);
        // The flipped byte lies inside the encrypted block, before the two CRC16 bytes, so the
        // test expects the stored checksum to no longer match.
        corrupt[corrupt.length - 5] ^= 1;
        assertThrows(BlackboardProtocolException.class, () -> ResponseMessage.valueOf(corrupt, KEY, IV));

        // Because debit(7) is deterministic, the frame cut here is the same one built on the first
        // call, minus its last checksum byte.
        byte[] cut = Arrays.copyOf(debit(7), debit(7).length - 1);
        assertThrows(BlackboardProtocolException.class, () -> ResponseMessage.valueOf(cut, KEY, IV));
    }
}
