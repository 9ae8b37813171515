/*
 * Tests the CBORD wire format without a network. wire builds framed bytes. Message detects, parses
 * and re-encodes them. PatronInfo and TransactionInfo read amounts from a field array that has
 * already been split.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.CBORDProtocolException;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.Message;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.PatronInfo;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.TransactionInfo;

/**
 * A message is a 2-byte length, the 2-digit terminal address and fields separated by 0x1C.
 */
class CBORDMessageTest {

    /**
     * Builds a frame whose high length byte is always 0 and whose low byte counts the terminal and
     * data characters: for example, wire("81", "OK") gives 0, 4 and then the four ASCII bytes.
     * Data longer than 253 characters does not fit.
     */
    private static byte[] wire(String terminal, String data) {
        return ArrayUtils.addAll(new byte[] { 0, (byte) (data.length() + 2) },
                (terminal + data).getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    void aMessageIsReadWhenCompleteAndSplitIntoItsFields() {
        byte[] wire = wire("81", Message.formatFields(List.of("OK", "", "10.00", "20.00")));
        // One byte short of the full frame, containsMessage returns -1 for an incomplete message.
        assertEquals(-1, Message.containsMessage(wire, wire.length - 1));
        // a buffer may hold more than one message
        assertEquals(wire.length, Message.containsMessage(ArrayUtils.addAll(wire, wire), 2 * wire.length));

        Message message = Message.parse(wire, wire.length);

        assertEquals("81", message.getTerminalAddress());
        // The empty second field survives the split, and re-encoding gives back the exact bytes.
        assertEquals(List.of("OK", "", "10.00", "20.00"), Arrays.asList(message.getFields()));
        assertArrayEquals(wire, message.toWireBytes());
        // A terminal address that is not two digits is a protocol error; 6 is the full length of
        // that frame.
        assertThrows(CBORDProtocolException.class, () -> Message.containsMessage(wire("8A", "OK"), 6));
    }

    @Test
    void answersGiveThePatronsTenderBalancesAndTheSaleResult() {
        // Eighteen fields; the nine from index 8 to 16 are tender balances.
        String[] patron = { "OK", "", "6000", "6000", "1", "ACTIVE", "1", "", "30.00", "*", "", "", "", "", "", "", "12.50", "" };
        // Both * and an empty field read as null, so only 30.00 and 12.50 come through.
        assertEquals(Arrays.asList(30.00, null, null, null, null, null, null, null, 12.50),
                new PatronInfo(patron).getAccountBalances());
        // With 17 fields the last balance is missing, and the answer is rejected.
        assertThrows(CBORDProtocolException.class, () -> new PatronInfo(Arrays.copyOf(patron, 17)));

        // For OK, the amount is field 2 and the balance is field 3.
        TransactionInfo sale = new TransactionInfo(new String[] { "OK", "", "10.00", "20.00" });
        assertEquals(10.00, sale.getTransactionAmount());
        assertEquals(20.00, sale.getBalance());
        // A declined sale reports an amount of 0.0, and its balance moves up to field 2.
        TransactionInfo declined = new TransactionInfo(new String[] { "NSF", "INSUFFICIENT FUNDS", "5.00" });
        assertEquals(0.0, declined.getTransactionAmount());
        assertEquals(5.00, declined.getBalance());
    }
}
