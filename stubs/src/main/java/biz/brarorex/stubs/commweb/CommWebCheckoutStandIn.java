/*
 * Stand-in for the CommWeb (Mastercard gateway) hosted checkout of accounts with an API password:
 * the API that opens a checkout session for an order (reached over TLS), the checkout script the
 * merchant's page loads, and the payment page it shows. A card number that passes the Luhn check
 * pays the session and hands the page the session's success indicator; any other is declined.
 * Not CommWeb's own code.
 */
package biz.brarorex.stubs.commweb;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * <code>POST /api/nvp/version/40</code>: <code>CREATE_CHECKOUT_SESSION</code> for the merchant's API
 * user and password; answers <code>name=value</code> pairs joined with <code>&amp;</code>.
 * <code>/checkout.js</code>: the script; <code>/pay</code>: the payment page it shows in a frame.
 */
public class CommWebCheckoutStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final String CHECKOUT_SCRIPT = "var Checkout = (function() {\n"
            + "  var script = document.currentScript, base = script.src.replace(/[^\\/]*$/, ''), config = null;\n"
            + "  function callback(name) { return window[script.getAttribute('data-' + name)]; }\n"
            + "  return {\n"
            + "    configure: function(c) { config = c; },\n"
            + "    showLightbox: function() {\n"
            + "      var frame = document.createElement('iframe');\n"
            + "      frame.width = '100%'; frame.height = '300';\n"
            + "      frame.src = base + 'pay?session=' + encodeURIComponent(config.session.id);\n"
            + "      document.body.appendChild(frame);\n"
            + "    },\n"
            + "    done: function(name, detail) { callback(name)(detail); }\n"
            + "  };\n"
            + "})();\n";

    /** The open checkout sessions: the order, its amount and the success indicator. */
    private final Map<String, Map<String, String>> _sessions = new ConcurrentHashMap<>();

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/checkout.js".equals(request.getPathInfo())) {
            response.setContentType("text/javascript");
            response.getWriter().write(CHECKOUT_SCRIPT);
        } else if ("/pay".equals(request.getPathInfo())) {
            Map<String, String> session = _sessions.get(String.valueOf(request.getParameter("session")));
            response.setContentType("text/html");
            response.getWriter().write(session == null ? "<html><body><p>Unknown session.</p></body></html>"
                    : "<html><body><p>Pay " + escape(session.get("order.amount")) + " " + escape(session.get("order.currency"))
                    + " for order " + escape(session.get("order.id")) + "</p>"
                    + "<form method=\"post\" action=\"pay\">"
                    + "<input type=\"hidden\" name=\"session\" value=\"" + escape(request.getParameter("session")) + "\"/>"
                    + "Card number: <input type=\"text\" name=\"cardNumber\"/> <input type=\"submit\" value=\"Pay\"/></form>"
                    + "<p><a href=\"#\" onclick=\"parent.Checkout.done('cancel')\">Cancel</a></p></body></html>");
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/pay".equals(request.getPathInfo())) {
            Map<String, String> session = _sessions.remove(String.valueOf(request.getParameter("session")));
            String done;
            if (session == null) {
                done = "'error', 'Unknown session'";
            } else if (CardNumbers.isValid(request.getParameter("cardNumber"))) {
                done = "'complete', '" + session.get("successIndicator") + "'";
            } else {
                done = "'error', 'Declined'";
            }
            response.setContentType("text/html");
            response.getWriter().write("<html><body><p>Transaction processed.</p>"
                    + "<script>parent.Checkout.done(" + done + ");</script></body></html>");
        } else if (request.getRequestURI().startsWith("/api/nvp/")) {
            response.setContentType("text/plain");
            response.getWriter().write(createCheckoutSession(request));
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private String createCheckoutSession(HttpServletRequest request) {
        GatewayConfig conf = GatewayConfig.getInstance();
        String merchant = conf.getString("commweb.merchant-id");
        // Only CREATE_CHECKOUT_SESSION is answered here, and any other NVP operation the real
        // gateway supports gets this stub's INVALID_REQUEST error.
        if (!"CREATE_CHECKOUT_SESSION".equals(request.getParameter("apiOperation"))
                || !("merchant." + merchant).equals(request.getParameter("apiUsername"))
                || !conf.getString("commweb.api-password").equals(request.getParameter("apiPassword"))) {
            return "result=ERROR&error.cause=INVALID_REQUEST&error.explanation=Invalid operation or credentials";
        }
        String sessionId = "SESSION" + UUID.randomUUID().toString().replace("-", "");
        Map<String, String> session = new ConcurrentHashMap<>();
        for (String field : new String[] {"order.id", "order.amount", "order.currency"}) {
            session.put(field, String.valueOf(request.getParameter(field)));
        }
        session.put("successIndicator", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        _sessions.put(sessionId, session);
        return "merchant=" + merchant + "&result=SUCCESS&session.id=" + sessionId + "&session.updateStatus=SUCCESS"
                + "&successIndicator=" + session.get("successIndicator");
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
