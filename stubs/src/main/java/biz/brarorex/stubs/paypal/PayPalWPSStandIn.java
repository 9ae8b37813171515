/*
 * Stand-in for PayPal Website Payments Standard: the payment page the merchant's form posts to,
 * the Instant Payment Notification (IPN) sent to the merchant's notify_url after a payment, and
 * the check of IPN messages posted back with cmd=_notify-validate. Not PayPal's own code.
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
import java.util.Set;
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
 * Holds one PayPal account, the <code>paypal.business</code> of the gateway's settings. A payment
 * form (<code>cmd=_xclick</code>) for that account gets a page asking for a card number; a card
 * that passes the Luhn check completes the payment, any other is denied. Either way the IPN
 * message goes to the form's <code>notify_url</code> and the user to its <code>return</code>
 * URL. A message posted back with <code>cmd=_notify-validate</code> is VERIFIED only when it is
 * one this stand-in sent, field for field, else INVALID.
 */
public class PayPalWPSStandIn extends HttpServlet {

    private static final Logger logger = LoggerFactory.getLogger(PayPalWPSStandIn.class);

    /** Payments waiting for the user's card number, by the token on the payment page */
    private final Map<String, Map<String, String>> _payments = new ConcurrentHashMap<>();

    /** The IPN messages sent */
    private final Set<Map<String, String>> _sentMessages = ConcurrentHashMap.newKeySet();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String cmd = StringUtils.defaultString(request.getParameter("cmd"));
        // Of PayPal's payment commands, only _xclick is handled; the real service also takes
        // others such as _cart, _donations and _xclick-subscriptions. _pay is this servlet's own
        // step, posted by its card page.
        switch (cmd) {
            case "_xclick":
                showPaymentPage(request, response);
                break;
            case "_pay":
                pay(request, response);
                break;
            case "_notify-validate":
                Map<String, String> message = getParameters(request);
                message.remove("cmd");
                response.setContentType("text/plain");
                response.getWriter().write(_sentMessages.contains(message) ? "VERIFIED" : "INVALID");
                break;
            default:
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown cmd: " + cmd);
        }
    }

    private void showPaymentPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> payment = getParameters(request);
        String business = GatewayConfig.getInstance().getString("paypal.business");
        if (!StringUtils.equalsIgnoreCase(payment.get("business"), StringUtils.trim(business))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown PayPal account: " + payment.get("business"));
            return;
        }
        if (!StringUtils.defaultString(payment.get("amount")).matches("\\d+(\\.\\d{1,2})?")) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid amount: " + payment.get("amount"));
            return;
        }
        String token = UUID.randomUUID().toString();
        _payments.put(token, payment);

        response.setContentType("text/html");
        response.getWriter().write("<html><head><title>PayPal</title></head><body>\n<h1>PayPal</h1>\n"
                + "<p>Pay " + escape(payment.get("amount")) + " " + escape(payment.get("currency_code"))
                + " to " + escape(payment.get("business")) + " for " + escape(payment.get("item_name")) + "</p>\n"
                + "<form method=\"post\" name=\"pay\" action=\"" + escape(request.getRequestURI()) + "\">\n"
                + "<input type=\"hidden\" name=\"cmd\" value=\"_pay\"/>\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>\n"
                + "Card number: <input type=\"text\" name=\"card_number\"/>\n"
                + "<input type=\"submit\" value=\"Pay now\"/>\n</form>\n</body></html>\n");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> payment = _payments.remove(StringUtils.defaultString(request.getParameter("token")));
        if (payment == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or finished payment");
            return;
        }
        boolean approved = CardNumbers.isValid(request.getParameter("card_number"));

        // The IPN message here carries only these eight fields, and payment_status is only ever
        // Completed or Denied. A real PayPal IPN includes further fields such as payment_date,
        // payer_email and verify_sign, and it has other statuses such as Pending and Refunded.
        Map<String, String> message = new LinkedHashMap<>();
        message.put("txn_type", "web_accept");
        message.put("txn_id", RandomStringUtils.randomAlphanumeric(17).toUpperCase());
        message.put("invoice", StringUtils.defaultString(payment.get("invoice")));
        message.put("item_name", StringUtils.defaultString(payment.get("item_name")));
        message.put("payment_status", approved ? "Completed" : "Denied");
        message.put("receiver_email", payment.get("business"));
        message.put("mc_gross", payment.get("amount"));
        message.put("mc_currency", StringUtils.defaultString(payment.get("currency_code")));
        _sentMessages.add(message);
        sendNotification(payment.get("notify_url"), message);

        if (StringUtils.isBlank(payment.get("return"))) {
            response.setContentType("text/plain");
            response.getWriter().write("Payment " + message.get("payment_status"));
            return;
        }
        response.sendRedirect(payment.get("return"));
    }

    private void sendNotification(String notifyURL, Map<String, String> message) {
        if (StringUtils.isBlank(notifyURL)) {
            return;
        }
        StringBuilder body = new StringBuilder();
        message.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&").append(name).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        // The notification is posted once, and a failure or a non-200 answer is only logged. Real
        // PayPal keeps resending an IPN until it gets HTTP 200, for a period of days.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyURL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            logger.info("IPN for invoice {} sent to {}: HTTP {}", message.get("invoice"), notifyURL, conn.getResponseCode());
        } catch (IOException e) {
            logger.warn("IPN for invoice {} could not be sent to {}", message.get("invoice"), notifyURL, e);
        }
    }

    private static Map<String, String> getParameters(HttpServletRequest request) {
        Map<String, String> parameters = new LinkedHashMap<>();
        request.getParameterMap().forEach((name, values) -> parameters.put(name, values[0]));
        return parameters;
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(StringUtils.defaultString(value));
    }
}
