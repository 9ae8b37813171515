/*
 * Stand-in for the Realex Payments hosted order page ("Redirect" integration): takes the
 * merchant's order, checks its SHA-1 hash, takes a card number, posts the signed outcome to the
 * merchant's response URL and shows the user the page the merchant answers. Not Realex's own code.
 */
package biz.brarorex.stubs.realex;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.ServerConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * A POST of the order shows the payment page; a POST of a card number to <code>/pay</code> approves
 * the payment when the number passes the Luhn check, else declines it.
 */
public class RealexHostedOrderPage extends HttpServlet {

    /** The order fields the request hash covers, in the order they are hashed. */
    private static final List<String> HASHED_FIELDS = List.of("TIMESTAMP", "MERCHANT_ID", "ORDER_ID", "AMOUNT", "CURRENCY");

    private final Map<String, Map<String, String>> _pendingOrders = new ConcurrentHashMap<>();

    private final HttpClient _client = HttpClient.newHttpClient();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html");
        if ("/pay".equals(request.getPathInfo())) {
            pay(request, response);
        } else {
            showPaymentPage(request, response);
        }
    }

    private void showPaymentPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> order = new LinkedHashMap<>();
        request.getParameterMap().forEach((name, values) -> order.put(name, values[0]));
        String[] hashed = HASHED_FIELDS.stream().map(order::get).toArray(String[]::new);
        if (!hash(hashed).equalsIgnoreCase(order.get("SHA1HASH"))) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().write("<html><body><p>Invalid SHA1HASH: the order was not accepted.</p></body></html>");
            return;
        }
        String token = UUID.randomUUID().toString();
        _pendingOrders.put(token, order);

        StringBuilder page = new StringBuilder("<html><head><title>Realex payment</title></head><body>\n");
        page.append("<h1>Pay ").append(String.format("%.2f", Long.parseLong(order.get("AMOUNT")) / 100.0))
                .append(' ').append(escape(order.get("CURRENCY"))).append("</h1>\n");
        page.append("<p>Order ").append(escape(order.get("ORDER_ID"))).append("</p>\n<ul>\n");
        // the details the merchant sent besides the order
        order.forEach((name, value) -> {
            if (!HASHED_FIELDS.contains(name) && !"SHA1HASH".equals(name)) {
                page.append("<li>").append(escape(name)).append(": ").append(escape(value)).append("</li>\n");
            }
        });
        page.append("</ul>\n<form method=\"post\" name=\"payment\" action=\"").append(request.getServletPath()).append("/pay\">\n")
                .append("<input type=\"hidden\" name=\"token\" value=\"").append(token).append("\">\n")
                .append("Card number: <input type=\"text\" name=\"cardNumber\">\n")
                .append("<input type=\"submit\" value=\"Pay\">\n</form>\n</body></html>\n");
        response.getWriter().write(page.toString());
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> order = _pendingOrders.remove(StringUtils.defaultString(request.getParameter("token")));
        if (order == null) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().write("<html><body><p>Unknown or finished payment.</p></body></html>");
            return;
        }
        boolean approved = CardNumbers.isValid(request.getParameter("cardNumber"));

        // the outcome: the merchant's fields, with the result fields and their hash
        Map<String, String> outcome = new LinkedHashMap<>(order);
        outcome.remove("SHA1HASH");
        outcome.put("TIMESTAMP", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        outcome.put("RESULT", approved ? "00" : "101");
        outcome.put("MESSAGE", approved ? "[ test system ] Authorised" : "[ test system ] DECLINED");
        outcome.put("AUTHCODE", approved ? String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)) : "");
        outcome.put("PASREF", UUID.randomUUID().toString().replace("-", ""));
        outcome.put("CVNRESULT", "U");
        outcome.put("BATCHID", approved ? "1" : "-1");
        outcome.put("SHA1HASH", hash(outcome.get("TIMESTAMP"), outcome.get("MERCHANT_ID"), outcome.get("ORDER_ID"),
                outcome.get("RESULT"), outcome.get("MESSAGE"), outcome.get("PASREF"), outcome.get("AUTHCODE")));

        StringBuilder body = new StringBuilder();
        outcome.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(StringUtils.defaultString(value), StandardCharsets.UTF_8)));
        HttpRequest post = HttpRequest.newBuilder(URI.create(ServerConfig.getInstance().getSettings().getProperty("stand-in.realex.response-url")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        try {
            // Realex shows the user the page the merchant answers
            response.getWriter().write(_client.send(post, HttpResponse.BodyHandlers.ofString()).body());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /**
     * The hex SHA-1 of the fields joined with dots, then the hex SHA-1 of that and the merchant's shared secret.
     */
    private static String hash(String... fields) {
        String secret = GatewayConfig.getInstance().getString("realex-rr.shared-secret");
        return DigestUtils.sha1Hex(DigestUtils.sha1Hex(StringUtils.join(fields, ".")) + "." + secret);
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
