/*
 * Stand-in for CyberSource's hosted payment pages, the part its Hosted Order Page and Secure
 * Acceptance share: a signed order is posted to the page, the user enters a card number, and the
 * signed result is posted to the merchant's server and, through the user's browser, to the
 * merchant's receipt address. Not CyberSource's own code.
 */
package biz.brarorex.stubs.cybersource;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import biz.brarorex.stubs.CardNumbers;

/**
 * <code>POST &lt;path&gt;/&lt;anything&gt;</code> takes a signed order and shows the card form;
 * <code>POST &lt;path&gt;/card</code> takes the card number, approves it only when it passes the
 * Luhn check, posts the signed result to the merchant's <code>/transaction</code> address and
 * sends the browser on to its <code>/user</code> address with the same fields.
 */
abstract class CyberSourcePaymentPage extends HttpServlet {

    private static final Logger logger = LoggerFactory.getLogger(CyberSourcePaymentPage.class);

    private static final String PATH_CARD = "/card";

    /** The orders posted to the page and not yet paid, by payment id. */
    private final Map<String, Map<String, String>> _orders = new ConcurrentHashMap<>();

    private final HttpClient _client = HttpClient.newHttpClient();

    /**
     * @return why the signed order is refused, or null when it is accepted
     */
    protected abstract String checkOrder(Map<String, String> order);

    /**
     * @return the signed result fields of the order
     */
    protected abstract Map<String, String> result(Map<String, String> order, boolean approved);

    /**
     * @return the path of the merchant's POSTback addresses, as set in the merchant's account
     */
    protected abstract String merchantPath();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        request.getParameterMap().forEach((name, values) -> fields.put(name, values[0]));
        if (PATH_CARD.equals(request.getPathInfo())) {
            pay(request, response, fields);
            return;
        }
        String refusal = checkOrder(fields);
        if (refusal != null) {
            logger.warn("Order refused: {}", refusal);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, refusal);
            return;
        }
        String paymentId = UUID.randomUUID().toString();
        _orders.put(paymentId, fields);
        page(response, "Pay " + fields.get("amount") + " " + fields.get("currency"),
                request.getContextPath() + request.getServletPath() + PATH_CARD, Map.of("payment", paymentId),
                "Card number: <input type=\"text\" name=\"cardNumber\"/>\n<input type=\"submit\" value=\"Pay\"/>", false);
    }

    private void pay(HttpServletRequest request, HttpServletResponse response, Map<String, String> fields)
            throws IOException {
        Map<String, String> order = _orders.remove(StringUtils.defaultString(fields.get("payment")));
        if (order == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown payment");
            return;
        }
        Map<String, String> result = result(order, CardNumbers.isValid(fields.get("cardNumber")));
        // the merchant's addresses are on the server that shows this page
        String merchant = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + merchantPath();
        StringBuilder body = new StringBuilder();
        result.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        try {
            HttpResponse<Void> posted = _client.send(HttpRequest.newBuilder(URI.create(merchant + "/transaction"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                    HttpResponse.BodyHandlers.discarding());
            logger.info("Posted the result to the merchant: HTTP {}", posted.statusCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        page(response, "Returning to the merchant...", merchant + "/user", result,
                "<noscript><input type=\"submit\" value=\"Continue\"/></noscript>", true);
    }

    private static void page(HttpServletResponse response, String heading, String action,
            Map<String, String> hidden, String inputs, boolean autoPost) throws IOException {
        StringBuilder html = new StringBuilder("<html>\n<body")
                .append(autoPost ? " onload=\"document.forms[0].submit();\"" : "")
                .append(">\n<h1>").append(StringEscapeUtils.escapeHtml(heading)).append("</h1>\n")
                .append("<form method=\"post\" name=\"payment\" action=\"")
                .append(StringEscapeUtils.escapeHtml(action)).append("\">\n");
        hidden.forEach((name, value) -> html.append("<input type=\"hidden\" name=\"")
                .append(StringEscapeUtils.escapeHtml(name)).append("\" value=\"")
                .append(StringEscapeUtils.escapeHtml(value)).append("\"/>\n"));
        html.append(inputs).append("\n</form>\n</body>\n</html>\n");
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(html.toString());
    }

    /**
     * @return the Base64 HMAC of the data with the key
     */
    protected static String sign(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to sign: " + e.getMessage(), e);
        }
    }

    /**
     * @return a new transaction number of the processor
     */
    protected static String transactionNumber() {
        return String.valueOf(ThreadLocalRandom.current().nextLong(1_000_000_000_000_000L, 9_999_999_999_999_999L));
    }
}
