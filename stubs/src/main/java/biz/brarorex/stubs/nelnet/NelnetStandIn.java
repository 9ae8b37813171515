/*
 * Stand-in for Nelnet's hosted payment page: it checks the merchant's request and its hash,
 * takes a card number (letting the user retry a declined card as often as the request allows)
 * and sends the user to the merchant's redirect URL with the result and its hash. Not Nelnet's
 * own code.
 */
package biz.brarorex.stubs.nelnet;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringEscapeUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * <code>GET /pay?orderType=&amp;orderNumber=&amp;amount=...&amp;hash=</code> takes the merchant's payment
 * request and shows a card form; <code>POST /card</code> pays it. Each hash is the MD5 of the
 * values in order, the timestamp and the secret key of the gateway's settings
 * (<code>nelnet.secret-key</code>).
 */
public class NelnetStandIn extends HttpServlet {

    private static final String[] REQUEST_FIELDS = { "orderType", "orderNumber", "amount", "userChoice8", "userChoice9",
            "userChoice10", "redirectUrl", "redirectUrlParameters", "retriesAllowed", "timestamp" };

    private final AtomicLong _transactionIds = new AtomicLong(7000);

    /** The payment requests shown and not yet paid, by their token. */
    private final Map<String, Map<String, String>> _requests = new ConcurrentHashMap<>();

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> fields = new HashMap<>();
        StringBuilder hashData = new StringBuilder();
        for (String name : REQUEST_FIELDS) {
            fields.put(name, String.valueOf(request.getParameter(name)));
            hashData.append(fields.get(name));
        }
        hashData.append(GatewayConfig.getInstance().getString("nelnet.secret-key"));
        if (!DigestUtils.md5Hex(hashData.toString()).equals(request.getParameter("hash"))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid hash.");
            return;
        }
        fields.put("attempts", "0");
        String token = UUID.randomUUID().toString();
        _requests.put(token, fields);
        showCardForm(request, response, token, "");
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String token = String.valueOf(request.getParameter("token"));
        Map<String, String> fields = _requests.get(token);
        if (fields == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or already paid payment request.");
            return;
        }
        boolean approved = CardNumbers.isValid(request.getParameter("cardNumber"));
        int attempts = Integer.parseInt(fields.get("attempts")) + 1;
        if (!approved && attempts <= Integer.parseInt(fields.get("retriesAllowed"))) {
            fields.put("attempts", String.valueOf(attempts));
            showCardForm(request, response, token, "<p>The card was declined. Please try another card.</p>\n");
            return;
        }
        _requests.remove(token);

        Map<String, String> result = new HashMap<>();
        result.put("transactionType", "1");
        result.put("transactionStatus", approved ? "1" : "2");
        result.put("transactionId", String.valueOf(_transactionIds.incrementAndGet()));
        result.put("transactionTotalAmount", fields.get("amount"));
        result.put("transactionDate", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
        result.put("transactionAcountType", "CARD");
        result.put("transactionDescription", fields.get("orderType"));
        result.put("transactionResultCode", approved ? "1" : "2");
        result.put("transactionResultMessage", approved ? "Approved" : "Declined");
        result.put("orderNumber", fields.get("orderNumber"));
        result.put("orderAmount", fields.get("amount"));
        result.put("payerType", "");
        result.put("payerIdentifier", "");
        result.put("payerFullName", "");
        for (String name : new String[] { "userChoice8", "userChoice9", "userChoice10" }) {
            result.put(name, fields.get(name));
        }

        // the result fields the request named, in its order, then the timestamp and the hash
        StringBuilder query = new StringBuilder();
        StringBuilder hashData = new StringBuilder();
        for (String name : fields.get("redirectUrlParameters").split(",")) {
            String value = result.getOrDefault(name, "");
            query.append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&');
            hashData.append(value);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        hashData.append(timestamp).append(GatewayConfig.getInstance().getString("nelnet.secret-key"));
        query.append("timestamp=").append(timestamp).append("&hash=").append(DigestUtils.md5Hex(hashData.toString()));
        String redirectURL = StringEscapeUtils.escapeHtml(fields.get("redirectUrl") + "?" + query);
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write("<html><head><title>Nelnet</title><meta http-equiv=\"refresh\" content=\"0;url=" + redirectURL
                + "\"></head><body>\n<p>" + result.get("transactionResultMessage") + "</p>\n<a href=\"" + redirectURL
                + "\">Return to the merchant</a>\n</body></html>\n");
    }

    private void showCardForm(HttpServletRequest request, HttpServletResponse response, String token, String message)
            throws IOException {
        Map<String, String> fields = _requests.get(token);
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write("<html><head><title>Nelnet</title></head><body>\n<h1>Payment</h1>\n" + message + "<p>Order "
                + StringEscapeUtils.escapeHtml(fields.get("orderNumber")) + ": " + StringEscapeUtils.escapeHtml(fields.get("amount"))
                + " cents</p>\n<form method=\"post\" name=\"payment\" action=\"" + request.getServletPath() + "/card\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>\n"
                + "Card number: <input type=\"text\" name=\"cardNumber\"/>\n<input type=\"submit\" value=\"Pay\"/>\n"
                + "</form>\n</body></html>\n");
    }
}
