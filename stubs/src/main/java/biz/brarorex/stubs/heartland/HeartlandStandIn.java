/*
 * Stand-in for the Heartland card system server: answers the sequence number (DSN), balance and
 * debit requests of the Heartland gateway over its socket protocol, from card accounts it keeps in
 * memory. Not Heartland's own code.
 */
package biz.brarorex.stubs.heartland;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import biz.brarorex.stubs.SocketStandIn;

/**
 * Each message is start of text, fields separated by file separators, end of text and an LRC byte
 * (the XOR of the bytes after the start of text up to and including the end of text). Balances are
 * kept in cents, by card (track 2) or account number.
 */
public class HeartlandStandIn extends SocketStandIn {

    private static final long serialVersionUID = 1L;

    private static final char STX = 0x02;
    private static final char ETX = 0x03;
    private static final String FS = "\u001c";

    private static final String BALANCE_QUERY = "12";
    private static final String REGULAR_VEND = "4";

    private final Map<String, Integer> _balanceCents = new HashMap<>(Map.of("7100222233334444", 2500)); // frank
    private final Map<Integer, Integer> _lastDsnByTerminal = new HashMap<>();

    public HeartlandStandIn() {
        super("heartland", "heartland.server.port");
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        StringBuilder request = new StringBuilder();
        int lrc;
        while ((lrc = readFrame(socket.getInputStream(), request)) != -1) {
            String answer = lrc == checksum(request + String.valueOf(ETX)) ? answer(request.toString())
                    : transaction(false, 30, "LRC ERROR", 0);
            String frame = STX + answer + ETX;
            socket.getOutputStream().write((frame + (char) checksum(frame.substring(1))).getBytes(StandardCharsets.US_ASCII));
            request.setLength(0);
        }
    }

    /**
     * Reads the fields between start and end of text into <code>request</code>.
     *
     * @return the LRC byte that follows, or -1 when the connection has ended
     */
    private static int readFrame(InputStream in, StringBuilder request) throws IOException {
        int b;
        while ((b = in.read()) != STX) {
            if (b == -1) {
                return -1;
            }
        }
        while ((b = in.read()) != ETX) {
            if (b == -1) {
                return -1;
            }
            request.append((char) b);
        }
        return in.read();
    }

    private static int checksum(String text) {
        int lrc = 0;
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            lrc ^= b;
        }
        return lrc;
    }

    private synchronized String answer(String request) {
        String[] fields = request.split(FS, -1);
        try {
            if (fields.length == 2 && "3".equals(fields[0])) {
                // DSN query: format code 3 and the terminal id
                return "T" + FS + "0" + FS + _lastDsnByTerminal.getOrDefault(Integer.parseInt(fields[1]), 0);
            }
            // card (2): track 2 data; manual (1): account number, account type, customer number, suffix
            int next = "1".equals(fields[0]) ? 5 : 2;
            String account = fields[1];
            String transactionType = fields[next];
            int amountCents = Integer.parseInt(fields[next + 5]);
            _lastDsnByTerminal.put(Integer.parseInt(fields[next + 7]), Integer.parseInt(fields[next + 10]));

            Integer balance = _balanceCents.get(account);
            if (balance == null) {
                return transaction(false, 14, "INVALID ACCOUNT", 0);
            }
            if (REGULAR_VEND.equals(transactionType)) {
                if (amountCents <= 0 || amountCents > balance) {
                    return transaction(false, 51, "INSUFFICIENT FUNDS", balance);
                }
                _balanceCents.put(account, balance - amountCents);
                return transaction(true, 0, "APPROVED", balance - amountCents);
            }
            if (BALANCE_QUERY.equals(transactionType)) {
                return transaction(true, 0, "BALANCE", balance);
            }
            return transaction(false, 12, "INVALID TRANS", balance);
        } catch (RuntimeException e) {
            return transaction(false, 30, "FORMAT ERROR", 0);
        }
    }

    /**
     * Success, status, message, balance in cents, units, special header, special response and whether
     * the balance is an amount.
     */
    private static String transaction(boolean success, int status, String message, int balanceCents) {
        return String.join(FS, success ? "T" : "F", String.valueOf(status), message, String.valueOf(balanceCents), "0", "", "", "T");
    }
}
