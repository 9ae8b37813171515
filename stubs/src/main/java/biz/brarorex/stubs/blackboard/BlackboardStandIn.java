/*
 * Stand-in for the Blackboard transaction server (BbTS): the socket protocol that the extension's
 * BlackboardConnection speaks, with the card accounts it holds in memory. Not Blackboard's own code.
 */
package biz.brarorex.stubs.blackboard;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;

import biz.brarorex.stubs.SocketStandIn;

/**
 * Each message is <code>LLLL~flag~vendor~terminal~length~fields</code> and a checksum:
 * <code>LLLL</code> is the length of the whole message; when the flag is 1 the fields are
 * AES/CBC encrypted with the shared secret (zero IV, zero padded to 16 bytes) and the checksum is
 * the 2-byte CRC16, else the fields are plain and the checksum the 1-byte LRC. A request's fields
 * are <code>version~type~sequence~tender~timestamp~online~amount~currency~manual~id~pin~reserved~</code>,
 * a response's <code>version~type~sequence~code~text~</code>. Codes below 100 approve; 114 is an
 * unknown card, 121 a wrong vendor or terminal, 207 insufficient funds.
 */
public class BlackboardStandIn extends SocketStandIn {

    private static final long serialVersionUID = 1L;

    private static final int DEBIT = 1;
    private static final int BALANCE_INQUIRY = 2;
    private static final int AUTHORIZATION_LIMIT = 7;

    /** Card accounts by card number: balances in cents. */
    private final Map<String, Integer> _balances = new HashMap<>(Map.of("6000555566667777", 4000));

    public BlackboardStandIn() {
        super("blackboard", "blackboard.server.port");
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        for (;;) {
            byte[] length = new byte[4];
            in.readFully(length);
            byte[] message = Arrays.copyOf(length, Integer.parseInt(new String(length, StandardCharsets.US_ASCII)));
            in.readFully(message, 4, message.length - 4);
            socket.getOutputStream().write(answer(message));
            socket.getOutputStream().flush();
        }
    }

    private byte[] answer(byte[] message) throws IOException {
        // the header fields up to the encrypted length, then the fields and the checksum
        String[] header = new String[5];
        int start = 0;
        for (int i = 0; i < header.length; i++) {
            int end = indexOf(message, (byte) '~', start);
            header[i] = new String(message, start, end - start, StandardCharsets.US_ASCII);
            start = end + 1;
        }
        boolean encrypted = "1".equals(header[1]);
        int checksumLength = encrypted ? 2 : 1;
        byte[] body = Arrays.copyOfRange(message, 0, message.length - checksumLength);
        byte[] fieldBytes = Arrays.copyOfRange(message, start, message.length - checksumLength);
        if (encrypted) {
            fieldBytes = crypt(Cipher.DECRYPT_MODE, fieldBytes);
        }
        String[] fields = new String(fieldBytes, StandardCharsets.US_ASCII).split("~");
        int type = Integer.parseInt(fields[1]);
        int sequence = Integer.parseInt(fields[2]);

        int code;
        String text;
        if (!Arrays.equals(Arrays.copyOfRange(message, message.length - checksumLength, message.length),
                encrypted ? crc16(body) : lrc(body))) {
            code = 101;
            text = "BAD CHECKSUM";
        } else if (!header[2].equals(getSetting("blackboard.server.vendor-number"))
                || !header[3].equals(getSetting("blackboard.server.terminal-number"))) {
            code = 121;
            text = "INVALID VENDOR/TERMINAL";
        } else {
            String card = fields[9];
            int amount = Integer.parseInt(fields[6]);
            synchronized (_balances) {
                // Only the one card seeded in _balances (6000555566667777, 4000 cents) is known,
                // so every other card gets 114. Debits change only this in-memory map and are lost
                // when the instance ends, whereas a real Blackboard transaction server looks cards
                // up in its own account store.
                Integer balance = _balances.get(card);
                if (balance == null) {
                    code = 114;
                    text = "ID NOT DEFINED";
                } else if (type == BALANCE_INQUIRY) {
                    code = 0;
                    text = "Balance " + dollars(balance);
                } else if (type == AUTHORIZATION_LIMIT) {
                    code = 0;
                    text = "Limit " + dollars(balance);
                } else if (type != DEBIT) {
                    code = 102;
                    text = "UNSUPPORTED TRANSACTION";
                } else if (amount > balance) {
                    code = 207;
                    text = "INSUFFICIENT FUNDS";
                } else {
                    _balances.put(card, balance - amount);
                    code = 1;
                    text = "Approved Balance " + dollars(balance - amount);
                }
            }
        }
        return response(encrypted, header[2], header[3], type, sequence, code, text);
    }

    private byte[] response(boolean encrypted, String vendor, String terminal, int type, int sequence, int code, String text)
            throws IOException {
        byte[] fields = ("2~" + type + "~" + sequence + "~" + code + "~" + text + "~").getBytes(StandardCharsets.US_ASCII);
        byte[] sent = encrypted ? crypt(Cipher.ENCRYPT_MODE, Arrays.copyOf(fields, (fields.length + 15) / 16 * 16)) : fields;
        byte[] header = ((encrypted ? "1" : "0") + "~" + vendor + "~" + terminal + "~" + (encrypted ? fields.length : 0) + "~")
                .getBytes(StandardCharsets.US_ASCII);
        int length = 5 + header.length + sent.length + (encrypted ? 2 : 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(StringUtils.leftPad(String.valueOf(length), 4, '0').getBytes(StandardCharsets.US_ASCII));
        out.write('~');
        out.write(header);
        out.write(sent);
        out.write(encrypted ? crc16(out.toByteArray()) : lrc(out.toByteArray()));
        return out.toByteArray();
    }

    private byte[] crypt(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(Hex.decodeHex(getSetting("blackboard.server.shared-secret").toCharArray()), "AES"),
                    new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (DecoderException | GeneralSecurityException e) {
            throw new IOException("Unable to " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " a message", e);
        }
    }

    private static byte[] crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            int temp = (b & 0xFF) ^ (crc >> 8);
            temp ^= temp >> 4;
            temp ^= temp >> 2;
            temp ^= temp >> 1;
            crc = ((crc << 8) ^ (temp << 15) ^ (temp << 2) ^ temp) & 0xFFFF;
        }
        return new byte[] { (byte) (crc >>> 8), (byte) crc };
    }

    private static byte[] lrc(byte[] data) {
        byte lrc = 0;
        for (byte b : data) {
            lrc ^= b;
        }
        return new byte[] { lrc };
    }

    private static int indexOf(byte[] bytes, byte b, int from) {
        for (int i = from; i < bytes.length; i++) {
            if (bytes[i] == b) {
                return i;
            }
        }
        throw new IllegalArgumentException("Field separator missing");
    }

    private static String dollars(int cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
