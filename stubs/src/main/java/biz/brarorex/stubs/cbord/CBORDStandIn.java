/*
 * Stand-in for the CBORD card server: the framed socket protocol that the extension's
 * CBORDConnection speaks, with the card accounts it holds in memory. Not CBORD's own code.
 */
package biz.brarorex.stubs.cbord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import biz.brarorex.stubs.SocketStandIn;

/**
 * Each message is a 2-byte length (of what follows), the 2-digit terminal address and the fields,
 * separated by 0x1C. A request's field 2 is the function (72 patron inquiry, 51 sale), field 3 the
 * tender number, field 5 the amount and field 7 the card number. An answer's field 0 is
 * <code>OK</code> or an error code and field 1 the error text; a patron inquiry answers the card's
 * details and its balance in each of the 9 tenders (fields 8 to 16, <code>*</code> where it has
 * none), a sale the amount and the new balance (fields 2 and 3).
 */
public class CBORDStandIn extends SocketStandIn {

    private static final long serialVersionUID = 1L;

    private static final String FIELD_SEPARATOR = "\u001C";

    /** Card accounts by card number: the balance in cents in each of the 9 tenders, null where the card has none. */
    private final Map<String, Integer[]> _accounts = new HashMap<>(Map.of("6000555566667777",
            new Integer[] { 3000, 7500, null, null, null, null, null, null, null }));

    public CBORDStandIn() {
        super("cbord", "cbord.server.port");
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        for (;;) {
            byte[] message = new byte[in.readUnsignedShort()];
            in.readFully(message);
            String terminal = new String(message, 0, 2, StandardCharsets.US_ASCII);
            String[] fields = new String(message, 2, message.length - 2, StandardCharsets.US_ASCII).split(FIELD_SEPARATOR, -1);
            byte[] answer = (terminal + String.join(FIELD_SEPARATOR, answer(terminal, fields))).getBytes(StandardCharsets.US_ASCII);
            out.writeShort(answer.length);
            out.write(answer);
            out.flush();
        }
    }

    private List<String> answer(String terminal, String[] fields) {
        if (!terminal.equals(getSetting("cbord.server.terminal-address"))) {
            return List.of("TERMINAL", "INVALID TERMINAL ADDRESS " + terminal);
        }
        String function = fields[2];
        String card = fields[7];
        synchronized (_accounts) {
            Integer[] balances = _accounts.get(card);
            if (balances == null) {
                return List.of("NOCARD", "CARD NOT FOUND");
            }
            if ("72".equals(function)) {
                // card number, account number, plan, card status, activity group, last use date, balances, last error
                List<String> answer = new ArrayList<>(List.of("OK", "", card, card, "1", "ACTIVE", "1", ""));
                for (Integer balance : balances) {
                    answer.add(balance == null ? "*" : dollars(balance));
                }
                answer.add("");
                return answer;
            }
            if (!"51".equals(function)) {
                return List.of("FUNCTION", "UNSUPPORTED FUNCTION " + function);
            }
            int tender = Integer.parseInt(StringUtils.defaultIfEmpty(fields[3], "0"));
            Integer balance = tender >= 1 && tender <= balances.length ? balances[tender - 1] : null;
            if (balance == null) {
                return List.of("TENDER", "TENDER NOT ON CARD");
            }
            int amount = (int) Math.round(Double.parseDouble(fields[5]) * 100);
            if (amount > balance) {
                return List.of("NSF", "INSUFFICIENT FUNDS", dollars(balance));
            }
            balances[tender - 1] = balance - amount;
            return List.of("OK", "", dollars(amount), dollars(balance - amount));
        }
    }

    private static String dollars(int cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
