/*
 * Stand-in for PayPal Payflow Link: the hosted payment page the merchant's form posts to, the
 * silent post of the transaction result to the merchant's server and the user's return there.
 * Not PayPal's own code.
 */
package biz.brarorex.stubs.paypal;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * Holds one merchant account, the <code>payflowlink.login</code> and <code>partner</code> of the
 * gateway's settings. A sale form (LOGIN, PARTNER, AMOUNT, USER1-3) for that account gets a page
 * asking for a card number (<code>/pay</code>); a card that passes the Luhn check is approved
 * (RESULT 0, RESPMSG Approved), any other declined (RESULT 12). The result is posted to the
 * merchant's silent post URL, and the user sent to the merchant's return URL with it; both are
 * what a merchant sets up with Payflow Link: <code>/rpc/gateway/payflow/&lt;security token&gt;</code>
 * on the merchant's server, with the token of the gateway's settings.
 */
public class PayflowLinkStandIn extends HttpServlet {

    private static final Logger logger = LoggerFactory.getLogger(PayflowLinkStandIn.class);

    private static final String MERCHANT_PATH = "/rpc/gateway/payflow/";

    /** Sales waiting for the user's card number, by the token on the payment page */
    private final Map<String, Map<String, String>> _sales = new ConcurrentHashMap<>();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/pay".equals(request.getPathInfo())) {
            pay(request, response);
        } else {
            showPaymentPage(request, response);
        }
    }

    private void showPaymentPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        GatewayConfig conf = GatewayConfig.getInstance();
        String login = request.getParameter("LOGIN");
        String partner = request.getParameter("PARTNER");
        if (!StringUtils.equals(login, StringUtils.trim(conf.getString("payflowlink.login")))
                || !StringUtils.equalsIgnoreCase(partner, StringUtils.trim(conf.getString("payflowlink.partner")))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid vendor account: " + login + "/" + partner);
            return;
        }
        String amount = StringUtils.defaultString(request.getParameter("AMOUNT"));
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid amount: " + amount);
            return;
        }
        Map<String, String> sale = new LinkedHashMap<>();
        sale.put("AMT", amount);
        sale.put("TYPE", StringUtils.defaultString(request.getParameter("TYPE"), "S"));
        for (String field : new String[] { "USER1", "USER2", "USER3" }) {
            sale.put(field, StringUtils.defaultString(request.getParameter(field)));
        }
        String token = UUID.randomUUID().toString();
        _sales.put(token, sale);

        response.setContentType("text/html");
        response.getWriter().write("<html><head><title>Payflow Link</title></head><body>\n<h1>Payflow Link</h1>\n"
                + "<p>Pay " + escape(amount) + " " + escape(request.getParameter("CURRENCY")) + " to " + escape(login) + "</p>\n"
                + "<form method=\"post\" name=\"pay\" action=\"" + escape(request.getServletPath()) + "/pay\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>\n"
                + "Card number: <input type=\"text\" name=\"CARDNUM\"/>\n"
                + "<input type=\"submit\" value=\"Pay now\"/>\n</form>\n</body></html>\n");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> sale = _sales.remove(StringUtils.defaultString(request.getParameter("token")));
        if (sale == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or finished transaction");
            return;
        }
        // Any card number that passes the Luhn check is approved here, with no expiry date or
        // security code asked. Real Payflow Link approves or declines a sale on the card
        // processor's answer.
        boolean approved = CardNumbers.isValid(request.getParameter("CARDNUM"));

        Map<String, String> result = new LinkedHashMap<>();
        result.put("RESULT", approved ? "0" : "12");
        result.put("RESPMSG", approved ? "Approved" : "Declined");
        result.put("PNREF", RandomStringUtils.randomAlphanumeric(12).toUpperCase());
        result.putAll(sale);
        String query = toQuery(result);

        // The silent post and the return both go to a fixed path on the host that served this
        // request. Real Payflow Link sends them to the URLs set up in the merchant's Payflow Link
        // account.
        String merchantURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + MERCHANT_PATH + StringUtils.trimToEmpty(GatewayConfig.getInstance().getString("payflowlink.security-token"));
        sendSilentPost(merchantURL, query);
        response.sendRedirect(merchantURL + "?" + query);
    }

    private void sendSilentPost(String url, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            logger.info("Silent post sent to the merchant: HTTP {}", conn.getResponseCode());
        } catch (IOException e) {
            logger.warn("Silent post could not be sent to the merchant", e);
        }
    }

    private static String toQuery(Map<String, String> fields) {
        StringBuilder query = new StringBuilder();
        fields.forEach((name, value) -> query.append(query.length() == 0 ? "" : "&").append(name).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        return query.toString();
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(StringUtils.defaultString(value));
    }
}
