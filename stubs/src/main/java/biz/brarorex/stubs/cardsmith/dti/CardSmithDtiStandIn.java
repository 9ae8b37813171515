/*
 * Stand-in for the CardSmith DTI server: answers the open-to-buy (balance), purchase and reversal
 * requests of the CardSmith DTI gateway, ISO 8583 messages in XML over a socket, from card accounts
 * it keeps in memory. Not CardSmith's own code.
 */
package biz.brarorex.stubs.cardsmith.dti;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

import biz.brarorex.stubs.SocketStandIn;

/**
 * Each request is an <code>&lt;isomsg&gt;</code> of <code>&lt;field id="n" value="..."/&gt;</code>
 * elements; the answer has the response message type, the result code (field 39: 00 approved, 14
 * unknown card, 51 not enough funds, 25 no such purchase), the card's available credit in cents
 * (field 54) and, for a purchase, an approval code (field 38). Cards are kept by PAN; a reversal
 * names its purchase by the retrieval reference number (field 37).
 */
public class CardSmithDtiStandIn extends SocketStandIn {

    private static final long serialVersionUID = 1L;

    private static final Pattern FIELD = Pattern.compile("<field id=\"(\\d+)\" value=\"([^\"]*)\"/>");

    /**
     * Balances and purchases live only in memory, so a restart forgets every debit and reversal,
     * which a real card system keeps.
     */
    private final Map<String, Integer> _balanceCents = new HashMap<>(Map.of("6012000011112222", 3000)); // grace
    private final Map<String, Integer> _purchaseCents = new HashMap<>();
    private int _approvals;

    public CardSmithDtiStandIn() {
        super("cardsmith-dti", "cardsmith-dti.server.port");
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
        StringBuilder request = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            request.append((char) c);
            if (request.toString().trim().endsWith("</isomsg>")) {
                socket.getOutputStream().write(answer(request.toString()).getBytes(StandardCharsets.UTF_8));
                request.setLength(0);
            }
        }
    }

    private synchronized String answer(String requestXml) {
        Map<Integer, String> request = new HashMap<>();
        Matcher field = FIELD.matcher(requestXml);
        while (field.find()) {
            request.put(Integer.valueOf(field.group(1)), StringEscapeUtils.unescapeXml(field.group(2)));
        }
        Map<Integer, String> response = new TreeMap<>();
        for (int id : new int[] {2, 3, 4, 7, 11, 37, 41, 42}) {
            if (request.containsKey(id)) {
                response.put(id, request.get(id));
            }
        }
        String type = request.getOrDefault(0, "");
        // the response's message type has function 1: 0100 is answered by 0110
        response.put(0, type.length() == 4 ? type.substring(0, 2) + "1" + type.substring(3) : "0810");

        String pan = request.get(2);
        Integer balance = _balanceCents.get(pan);
        if (balance == null) {
            return result(response, "14", "Card not found");
        }
        if ("0200".equals(type)) {
            int amount = Integer.parseInt(request.getOrDefault(4, "0"));
            if (amount <= 0 || amount > balance) {
                return result(response, "51", "Insufficient funds");
            }
            balance -= amount;
            _purchaseCents.put(request.get(37), amount);
            response.put(38, String.format("%06d", ++_approvals));
        } else if ("0400".equals(type)) {
            Integer amount = _purchaseCents.remove(request.get(37));
            if (amount == null) {
                return result(response, "25", "Purchase not found");
            }
            balance += amount;
        } else if (!"0100".equals(type)) {
            return result(response, "12", "Invalid transaction");
        }
        _balanceCents.put(pan, balance);
        response.put(54, "0002840C" + String.format("%012d", balance));
        return result(response, "00", null);
    }

    private static String result(Map<Integer, String> response, String resultCode, String displayData) {
        response.put(39, resultCode);
        if (displayData != null) {
            response.put(63, displayData);
        }
        StringBuilder xml = new StringBuilder("<isomsg>");
        response.forEach((id, value) -> xml.append("<field id=\"").append(id).append("\" value=\"")
                .append(StringEscapeUtils.escapeXml(value)).append("\"/>"));
        return xml.append("</isomsg>").toString();
    }
}
