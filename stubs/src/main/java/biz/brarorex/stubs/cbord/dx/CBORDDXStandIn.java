/*
 * Stand-in for the CBORD CS Gold server's XML socket interface, as the extension's
 * CBORDDXConnection speaks it, with the card accounts it holds in memory. Not CBORD's own code.
 */
package biz.brarorex.stubs.cbord.dx;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import biz.brarorex.stubs.SocketStandIn;

/**
 * Each request and answer is a <code>&lt;Message&gt;&lt;CSGoldMessages&gt;...</code> document.
 * The first two digits of a request's <code>Code</code> say what it asks: 31 a balance, 00 a sale
 * of <code>TranAmount</code> (currency, C, 12 digits of cents), 90 the commit of an approved sale
 * (<code>TransID</code>), which is not answered; a sale moves money only when committed. The card
 * is the <code>MediaValue</code> (<code>MediaEntry</code> 020 a card number, 010 an id). An answer
 * echoes <code>SysTraceAuditNumber</code> and gives the <code>ResponseCode</code> (00 approved, 05
 * denied, 06 system error), <code>HostMessage</code>, <code>TransID</code>, <code>Patron</code> and
 * the balance after the transaction as <code>ActualSVCbalance</code> and
 * <code>EndSVCbalance</code> (currency, C or D, cents).
 */
public class CBORDDXStandIn extends SocketStandIn {

    private static final long serialVersionUID = 1L;

    private static final String END_OF_MESSAGE = "</Message>";
    private static final String CARD_NUMBER = "020";

    /** Card accounts by card number: the patron's name and the balance in cents. */
    private final Map<String, String> _patrons = Map.of("6000555566667777", "Carol Chen");
    private final Map<String, Integer> _balances = new HashMap<>(Map.of("6000555566667777", 8000));
    /** Approved sales waiting for their commit: card number and cents by transaction id. */
    private final Map<String, Object[]> _pendingSales = new HashMap<>();
    private int _lastTransactionId;

    public CBORDDXStandIn() {
        super("cbord-dx", "cbord-dx.server.port");
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        StringBuilder message = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            message.append((char) c);
            if (message.length() >= END_OF_MESSAGE.length()
                    && message.substring(message.length() - END_OF_MESSAGE.length()).equals(END_OF_MESSAGE)) {
                String answer = answer(parse(message.toString()));
                message.setLength(0);
                if (answer != null) {
                    out.write(answer);
                    out.flush();
                }
            }
        }
    }

    private String answer(Document request) {
        String code = field(request, "Code");
        String sequence = field(request, "SysTraceAuditNumber");
        String card = CARD_NUMBER.equals(field(request, "MediaEntry")) ? field(request, "MediaValue") : "";
        synchronized (_balances) {
            if (code.startsWith("90")) {
                Object[] sale = _pendingSales.remove(field(request, "TransID"));
                if (sale != null) {
                    _balances.merge((String) sale[0], -(Integer) sale[1], Integer::sum);
                }
                return null;
            }
            if (!field(request, "Provider").equals(getSetting("cbord-dx.provider"))) {
                return response(code, sequence, "06", "INVALID PROVIDER", null, null, null);
            }
            Integer balance = _balances.get(card);
            if (balance == null) {
                return response(code, sequence, "05", "CARD NOT ON FILE", null, null, null);
            }
            String transactionId = String.valueOf(++_lastTransactionId);
            if (code.startsWith("31")) {
                return response(code, sequence, "00", "APPROVED", transactionId, card, balance);
            }
            if (!code.startsWith("00")) {
                return response(code, sequence, "06", "UNSUPPORTED TRANSACTION " + code, null, card, balance);
            }
            int amount = Integer.parseInt(field(request, "TranAmount").substring(4));
            if (amount > balance) {
                return response(code, sequence, "05", "INSUFFICIENT FUNDS", transactionId, card, balance);
            }
            _pendingSales.put(transactionId, new Object[] { card, amount });
            String codeMap = field(request, "CodeMap");
            return response(code, sequence, "00", "APPROVED AT " + field(request, "Location")
                    + (codeMap.isEmpty() ? "" : " CODE MAP " + codeMap), transactionId, card, balance - amount);
        }
    }

    private String response(String code, String sequence, String responseCode, String hostMessage, String transactionId,
            String card, Integer balance) {
        StringBuilder xml = new StringBuilder("<Message><CSGoldMessages><Class>0210</Class>");
        append(xml, "Code", code);
        append(xml, "ResponseCode", responseCode);
        append(xml, "SysTraceAuditNumber", sequence);
        append(xml, "HostMessage", hostMessage);
        append(xml, "TransID", transactionId);
        if (balance != null) {
            String svcBalance = getSetting("cbord-dx.currency") + (balance < 0 ? "D" : "C")
                    + StringUtils.leftPad(String.valueOf(Math.abs(balance)), 12, '0');
            append(xml, "Patron", _patrons.get(card));
            append(xml, "ActualSVCbalance", svcBalance);
            append(xml, "EndSVCbalance", svcBalance);
        }
        return xml.append("</CSGoldMessages>").append(END_OF_MESSAGE).toString();
    }

    private static void append(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append('<').append(name).append('>').append(StringEscapeUtils.escapeXml(value)).append("</").append(name).append('>');
        }
    }

    private static Document parse(String xml) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new IOException("Unreadable message: " + xml, e);
        }
    }

    private static String field(Document document, String name) {
        return document.getElementsByTagName(name).getLength() == 0 ? ""
                : document.getElementsByTagName(name).item(0).getTextContent();
    }
}
