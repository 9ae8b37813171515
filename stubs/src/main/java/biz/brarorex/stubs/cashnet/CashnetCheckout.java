/*
 * Stand-in for the CASHNet store checkout: takes the merchant's item, amount and order
 * reference, takes a card number, and returns the user to the merchant's sign-out URL with the
 * outcome, signed with the store's shared secret. Not CASHNet's own code.
 */
package biz.brarorex.stubs.cashnet;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * A POST of the checkout shows the payment page; a POST of a card number to <code>/pay</code>
 * approves the payment when the number passes the Luhn check, else declines it, and answers a page
 * that posts the outcome to the sign-out URL.
 */
public class CashnetCheckout extends HttpServlet {

    private final Map<String, Map<String, String>> _pendingCheckouts = new ConcurrentHashMap<>();

    private final AtomicLong _lastTransaction = new AtomicLong(1000);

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
        Map<String, String> checkout = new LinkedHashMap<>();
        request.getParameterMap().forEach((name, values) -> checkout.put(name, values[0]));
        if (StringUtils.isBlank(checkout.get("itemcode1")) || !StringUtils.defaultString(checkout.get("amount1")).matches("\\d+(\\.\\d{1,2})?")
                || StringUtils.isBlank(checkout.get("signouturl"))) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().write("<html><body><p>The checkout needs itemcode1, amount1 and signouturl.</p></body></html>");
            return;
        }
        String token = UUID.randomUUID().toString();
        _pendingCheckouts.put(token, checkout);
        // The page asks only for a card number, unlike a real card checkout, which also asks for
        // the expiry date.
        response.getWriter().write("<html><head><title>CASHNet checkout</title></head><body>\n"
                + "<h1>Pay $" + escape(checkout.get("amount1")) + "</h1>\n"
                + "<p>" + escape(checkout.get("desc1")) + " (" + escape(checkout.get("itemcode1")) + "), "
                + escape(checkout.get("ref1type1")) + " " + escape(checkout.get("ref1val1")) + ", "
                + escape(checkout.get("NAME")) + "</p>\n"
                + "<form method=\"post\" name=\"payment\" action=\"" + request.getServletPath() + "/pay\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\">\n"
                + "Card number: <input type=\"text\" name=\"cardNumber\">\n"
                + "<input type=\"submit\" value=\"Pay\">\n</form>\n</body></html>\n");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> checkout = _pendingCheckouts.remove(StringUtils.defaultString(request.getParameter("token")));
        if (checkout == null) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().write("<html><body><p>Unknown or finished checkout.</p></body></html>");
            return;
        }
        // Approval rests only on the Luhn check, so any number that passes it is approved here,
        // whereas a real checkout charges the card.
        boolean approved = CardNumbers.isValid(request.getParameter("cardNumber"));

        Map<String, String> outcome = new LinkedHashMap<>();
        outcome.put("result", approved ? "0" : "5");
        outcome.put("respmessage", approved ? "SUCCESS" : "DECLINED");
        outcome.put("tx", approved ? String.valueOf(_lastTransaction.incrementAndGet()) : "");
        outcome.put("itemcode1", checkout.get("itemcode1"));
        outcome.put("amount1", checkout.get("amount1"));
        outcome.put("ref1type1", checkout.get("ref1type1"));
        outcome.put("ref1val1", checkout.get("ref1val1"));
        String signed = StringUtils.join(new String[] { outcome.get("ref1val1"), outcome.get("amount1"), outcome.get("result"), outcome.get("tx") }, '|');
        outcome.put("signature", new HmacUtils(HmacAlgorithms.HMAC_SHA_256,
                GatewayConfig.getInstance().getString("cashnet.shared-secret")).hmacHex(signed));

        StringBuilder page = new StringBuilder("<html><head><title>CASHNet checkout</title></head>"
                + "<body onload=\"document.forms[0].submit();\">\n<p>Payment " + outcome.get("respmessage").toLowerCase() + "</p>\n"
                + "<form method=\"post\" name=\"signout\" action=\"" + escape(checkout.get("signouturl")) + "\">\n");
        outcome.forEach((name, value) -> page.append("<input type=\"hidden\" name=\"").append(name)
                .append("\" value=\"").append(escape(value)).append("\">\n"));
        page.append("<noscript><input type=\"submit\" value=\"Continue\"></noscript>\n</form>\n</body></html>\n");
        response.getWriter().write(page.toString());
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
