/*
 * Stand-in for Moneris Checkout: the preload and receipt requests of the merchant's server, the
 * JavaScript client the merchant's page loads, and the checkout page it shows. A card number
 * that passes the Luhn check is approved, any other declined. Not Moneris's own code.
 */
package biz.brarorex.stubs.moneris;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

public class MonerisCheckoutStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * setMode has an empty body here, so the mode argument is ignored; the real Moneris Checkout
     * client uses it to pick the test or production environment. This script also defines no
     * closeCheckout, which the real client offers.
     */
    private static final String CLIENT_SCRIPT = "var monerisCheckoutBase = document.currentScript.src.replace(/[^\\/]*$/, '');\n"
            + "function monerisCheckout() {\n"
            + "  var callbacks = {}, div = null;\n"
            + "  this.setMode = function(mode) {};\n"
            + "  this.setCheckoutDiv = function(id) { div = id; };\n"
            + "  this.setCallback = function(name, callback) { callbacks[name] = callback; };\n"
            + "  this.startCheckout = function(ticket) {\n"
            + "    window.monerisCheckoutDone = function(name) { if (callbacks[name]) callbacks[name]('{\"ticket\":\"' + ticket + '\"}'); };\n"
            + "    document.getElementById(div).innerHTML = '<iframe width=\"100%\" height=\"300\" src=\"' + monerisCheckoutBase\n"
            + "        + 'checkout?ticket=' + encodeURIComponent(ticket) + '\"></iframe>';\n"
            + "  };\n"
            + "}\n";

    private final ObjectMapper _mapper = new ObjectMapper();

    /** The preloaded tickets and, once paid, their card transactions. */
    private final Map<String, Map<String, Object>> _tickets = new ConcurrentHashMap<>();

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/chkt.js".equals(request.getPathInfo())) {
            response.setContentType("text/javascript");
            response.getWriter().write(CLIENT_SCRIPT);
        } else if ("/checkout".equals(request.getPathInfo())) {
            Map<String, Object> ticket = _tickets.get(String.valueOf(request.getParameter("ticket")));
            response.setContentType("text/html");
            response.getWriter().write(ticket == null ? "<html><body><p>Unknown ticket.</p></body></html>"
                    : "<html><body><p>Pay " + ticket.get("txn_total") + " CAD</p>"
                    + "<form method=\"post\" action=\"checkout\">"
                    + "<input type=\"hidden\" name=\"ticket\" value=\"" + escape(request.getParameter("ticket")) + "\"/>"
                    + "Cardholder: <input type=\"text\" name=\"cardholder\"/> "
                    + "Card number: <input type=\"text\" name=\"pan\"/> "
                    + "<input type=\"submit\" value=\"Checkout\"/></form>"
                    + "<p><a href=\"#\" onclick=\"parent.monerisCheckoutDone('cancel_transaction')\">Cancel</a></p>"
                    + "</body></html>");
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/checkout".equals(request.getPathInfo())) {
            pay(request, response);
        } else if ("/request".equals(request.getPathInfo())) {
            JsonNode body = _mapper.readTree(request.getInputStream());
            response.setContentType("application/json");
            _mapper.writeValue(response.getWriter(), Map.of("response", answer(body)));
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private Map<String, Object> answer(JsonNode body) {
        GatewayConfig conf = GatewayConfig.getInstance();
        if (!conf.getString("moneris-checkout.store-id").equals(body.path("store_id").asText())
                || !conf.getString("moneris-checkout.api-token").equals(body.path("api_token").asText())
                || !conf.getString("moneris-checkout.checkout-id").equals(body.path("checkout_id").asText())) {
            return failure("api_token", "Invalid store, API token or checkout id");
        }
        if ("preload".equals(body.path("action").asText())) {
            String ticketId = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> ticket = new ConcurrentHashMap<>();
            ticket.put("order_no", body.path("order_no").asText());
            ticket.put("txn_total", body.path("txn_total").asText());
            _tickets.put(ticketId, ticket);
            return Map.of("success", "true", "ticket", ticketId);
        }
        Map<String, Object> ticket = _tickets.get(body.path("ticket").asText());
        if (!"receipt".equals(body.path("action").asText()) || ticket == null || !ticket.containsKey("cc")) {
            return failure("ticket", "Invalid ticket");
        }
        return Map.of("success", "true",
                "request", Map.of("txn_total", ticket.get("txn_total"), "cc", Map.of("cardholder", ticket.get("cardholder"))),
                "receipt", Map.of("result", ticket.get("result"), "cc", ticket.get("cc")));
    }

    private static Map<String, Object> failure(String field, String message) {
        return Map.of("success", "false", "error", Map.of(field, Map.of("data", message)));
    }

    /**
     * Charges the ticket's card, then lets the merchant's page know through the client script.
     */
    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, Object> ticket = _tickets.get(String.valueOf(request.getParameter("ticket")));
        String event = "error_event";
        if (ticket != null && !ticket.containsKey("cc")) {
            boolean approved = CardNumbers.isValid(request.getParameter("pan"));
            String pan = request.getParameter("pan").replaceAll("\\D", "");
            Map<String, Object> cc = new LinkedHashMap<>();
            cc.put("order_no", ticket.get("order_no"));
            cc.put("transaction_no", String.valueOf(System.nanoTime()));
            cc.put("reference_no", String.valueOf(System.currentTimeMillis()));
            cc.put("transaction_code", "00");
            cc.put("transaction_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            cc.put("amount", ticket.get("txn_total"));
            // Each outcome gets one fixed code here, 027 for approved and 481 for declined,
            // whereas real Moneris returns whatever code the transaction produced; in Moneris's
            // scheme a response code below 50 approves and 50 or above declines, and both fixed
            // values keep to that.
            cc.put("response_code", approved ? "027" : "481");
            cc.put("iso_response_code", approved ? "01" : "05");
            // The approval code is derived from the card number's hash code, keeping its low 20
            // bits, rather than issued by a card issuer as in a real authorization; a declined
            // card gets an empty one.
            cc.put("approval_code", approved ? String.valueOf(pan.hashCode() & 0xFFFFF) : "");
            cc.put("first6last4", pan.length() > 10 ? pan.substring(0, 6) + pan.substring(pan.length() - 4) : pan);
            ticket.put("cardholder", String.valueOf(request.getParameter("cardholder")));
            ticket.put("result", approved ? "a" : "d");
            ticket.put("cc", cc);
            event = "payment_complete";
        }
        response.setContentType("text/html");
        response.getWriter().write("<html><body><p>Transaction processed.</p>"
                + "<script>parent.monerisCheckoutDone('" + event + "');</script></body></html>");
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
