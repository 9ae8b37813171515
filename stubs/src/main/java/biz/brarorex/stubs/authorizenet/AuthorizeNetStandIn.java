/*
 * Stand-in for Authorize.Net's SIM hosted payment form: it checks the merchant's fingerprint,
 * takes a card number, posts the result with its MD5 hash to the merchant's relay response URL
 * and shows the merchant's answer to the user. Not Authorize.Net's own code.
 */
package biz.brarorex.stubs.authorizenet;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang.StringEscapeUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * <code>POST /pay</code> takes the merchant's payment form (<code>x_login</code>, <code>x_amount</code>,
 * <code>x_invoice_num</code>, <code>x_fp_sequence</code>, <code>x_fp_timestamp</code>, <code>x_fp_hash</code>,
 * <code>x_relay_url</code>) and shows a card form; <code>POST /card</code> pays it. The login, transaction
 * key and MD5 hash value are the gateway's settings (<code>authorize-net.*</code>).
 */
public class AuthorizeNetStandIn extends HttpServlet {

    /**
     * Each card post, declined ones too, takes the next id of a counter with a fixed start,
     * whereas Authorize.Net assigns its own transaction ids.
     */
    private final AtomicLong _transactionIds = new AtomicLong(40000000000L);

    /** The payment forms shown and not yet paid, by their token. */
    private final Map<String, Map<String, String>> _forms = new ConcurrentHashMap<>();

    private final HttpClient _client = HttpClient.newHttpClient();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/card".equals(request.getPathInfo())) {
            pay(request, response);
        } else {
            showCardForm(request, response);
        }
    }

    private void showCardForm(HttpServletRequest request, HttpServletResponse response) throws IOException {
        GatewayConfig config = GatewayConfig.getInstance();
        Map<String, String> form = new LinkedHashMap<>();
        for (String name : new String[] { "x_login", "x_amount", "x_invoice_num", "x_description", "x_relay_url" }) {
            form.put(name, String.valueOf(request.getParameter(name)));
        }
        // The timestamp only feeds the fingerprint and its age is never checked here, whereas
        // Authorize.Net refuses a fingerprint whose timestamp is too old.
        String fingerprint = new HmacUtils(HmacAlgorithms.HMAC_MD5, config.getString("authorize-net.transaction-key"))
                .hmacHex(form.get("x_login") + "^" + request.getParameter("x_fp_sequence") + "^"
                        + request.getParameter("x_fp_timestamp") + "^" + form.get("x_amount") + "^");
        if (!form.get("x_login").equals(config.getString("authorize-net.login"))
                || !fingerprint.equalsIgnoreCase(request.getParameter("x_fp_hash"))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The transaction fingerprint is invalid.");
            return;
        }
        String token = UUID.randomUUID().toString();
        _forms.put(token, form);
        response.setContentType("text/html;charset=UTF-8");
        // The form asks only for a card number, unlike the Authorize.Net hosted form, which also
        // asks for the expiry date.
        response.getWriter().write("<html><head><title>Authorize.Net</title></head><body>\n<h1>Payment</h1>\n<p>"
                + StringEscapeUtils.escapeHtml(form.get("x_description")) + ": $" + StringEscapeUtils.escapeHtml(form.get("x_amount"))
                + ", invoice " + StringEscapeUtils.escapeHtml(form.get("x_invoice_num")) + "</p>\n"
                + "<form method=\"post\" name=\"payment\" action=\"" + request.getServletPath() + "/card\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>\n"
                + "Card number: <input type=\"text\" name=\"cardNumber\"/>\n<input type=\"submit\" value=\"Pay\"/>\n"
                + "</form>\n</body></html>\n");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> form = _forms.remove(String.valueOf(request.getParameter("token")));
        if (form == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or already paid payment form.");
            return;
        }
        // Approval rests only on the Luhn check of the number, whereas Authorize.Net authorizes
        // the card itself; any number that fails the check gives response code 2.
        boolean approved = CardNumbers.isValid(request.getParameter("cardNumber"));
        String transactionId = String.valueOf(_transactionIds.incrementAndGet());
        GatewayConfig config = GatewayConfig.getInstance();

        StringBuilder relay = new StringBuilder();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("x_response_code", approved ? "1" : "2");
        fields.put("x_response_reason_text", approved ? "This transaction has been approved." : "This transaction has been declined.");
        fields.put("x_trans_id", transactionId);
        fields.put("x_amount", form.get("x_amount"));
        fields.put("x_invoice_num", form.get("x_invoice_num"));
        fields.put("x_description", form.get("x_description"));
        fields.put("x_MD5_Hash", DigestUtils.md5Hex(config.getString("authorize-net.md5-hash") + form.get("x_login")
                + transactionId + form.get("x_amount")).toUpperCase());
        fields.forEach((name, value) -> relay.append(relay.length() == 0 ? "" : "&").append(name).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));

        // the merchant's answer to the relay response is the page the user sees
        HttpResponse<String> answer;
        try {
            answer = _client.send(HttpRequest.newBuilder(URI.create(form.get("x_relay_url")))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(relay.toString())).build(), HttpResponse.BodyHandlers.ofString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (answer.statusCode() != HttpServletResponse.SC_OK) {
            response.sendError(HttpServletResponse.SC_BAD_GATEWAY, "The merchant did not accept the relay response.");
            return;
        }
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(answer.body());
    }
}
