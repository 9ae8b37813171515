/*
 * Stand-in for the Moneris eSELECTplus hosted pay page and its transaction verification page:
 * it takes the card for the order a merchant's page posts, approves it when the card number
 * passes the Luhn check, sends the user back to the merchant's response URL, and verifies each
 * transaction key once. Not Moneris's own code.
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

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.ServerConfig;
import biz.brarorex.stubs.CardNumbers;

public class MonerisHostedPayPageStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** The pay page requests waiting for a card, by payment id. */
    private final Map<String, Map<String, String>> _payments = new ConcurrentHashMap<>();

    /** The card transactions not yet verified, by transaction key. */
    private final Map<String, Map<String, String>> _transactions = new ConcurrentHashMap<>();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html");
        String page = request.getPathInfo();
        if ("/index.php".equals(page)) {
            showCardForm(request, response);
        } else if ("/pay".equals(page)) {
            pay(request, response);
        } else if ("/verifyTxn.php".equals(page)) {
            verify(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private static boolean isMerchant(HttpServletRequest request) {
        GatewayConfig conf = GatewayConfig.getInstance();
        return conf.getString("moneris.store-id").equals(request.getParameter("ps_store_id"))
                && conf.getString("moneris.pay-page-token").equals(request.getParameter("hpp_key"));
    }

    private void showCardForm(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (!isMerchant(request)) {
            response.getWriter().write("<html><body><p>Invalid store id or pay page key.</p></body></html>");
            return;
        }
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("order_id", request.getParameter("order_id"));
        payment.put("charge_total", request.getParameter("charge_total"));
        String paymentId = UUID.randomUUID().toString();
        _payments.put(paymentId, payment);
        String orderId = escape(payment.get("order_id"));
        response.getWriter().write("<html><head><title>Moneris payment</title></head><body>"
                + "<h1>Pay " + escape(payment.get("charge_total")) + " CAD</h1><p>Order " + orderId + "</p>"
                + "<form method=\"post\" action=\"pay\">"
                + "<input type=\"hidden\" name=\"payment\" value=\"" + paymentId + "\"/>"
                + "Cardholder: <input type=\"text\" name=\"cardholder\"/> "
                + "Card number: <input type=\"text\" name=\"pan\"/> "
                + "<input type=\"submit\" value=\"Process transaction\"/></form>"
                + "<p><a href=\"" + escape(getResponseUrl()) + "?cancelTXN=Cancel&amp;order_id=" + orderId
                + "\">Cancel transaction</a></p></body></html>");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> payment = _payments.remove(String.valueOf(request.getParameter("payment")));
        if (payment == null) {
            response.getWriter().write("<html><body><p>This payment has expired.</p></body></html>");
            return;
        }
        // Approval here rests only on the Luhn check, whereas Moneris sends the card to the issuer
        // for authorisation and can decline a number that passes it.
        boolean approved = CardNumbers.isValid(request.getParameter("pan"));
        String transactionKey = UUID.randomUUID().toString().replace("-", "");
        Date now = new Date();
        Map<String, String> result = new LinkedHashMap<>();
        result.put("response_order_id", payment.get("order_id"));
        result.put("date_stamp", new SimpleDateFormat("yyyy-MM-dd").format(now));
        result.put("time_stamp", new SimpleDateFormat("HH:mm:ss").format(now));
        result.put("bank_transaction_id", String.valueOf(now.getTime()));
        result.put("charge_total", payment.get("charge_total"));
        result.put("bank_approval_code", approved ? transactionKey.substring(0, 6).toUpperCase() : "");
        // This stub sends back only the fixed codes 027 and 481, while Moneris returns codes that
        // vary with the issuer's answer.
        result.put("response_code", approved ? "027" : "481");
        result.put("iso_code", approved ? "01" : "05");
        result.put("message", approved ? "APPROVED" : "DECLINED");
        result.put("trans_name", "purchase");
        result.put("cardholder", request.getParameter("cardholder"));
        result.put("status", approved ? "approved" : "declined");
        result.put("transactionKey", transactionKey);
        _transactions.put(transactionKey, result);

        StringBuilder form = new StringBuilder("<html><body onload=\"document.forms[0].submit();\">"
                + "<form method=\"post\" action=\"" + escape(getResponseUrl()) + "\">");
        result.forEach((name, value) -> form.append("<input type=\"hidden\" name=\"").append(name)
                .append("\" value=\"").append(escape(value)).append("\"/>"));
        form.append("<noscript><input type=\"submit\" value=\"Continue\"/></noscript></form></body></html>");
        response.getWriter().write(form.toString());
    }

    /**
     * Answers the merchant's server with the order, amount, response code and status of the
     * transaction, once per transaction key.
     */
    private void verify(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> transaction = _transactions.remove(String.valueOf(request.getParameter("transactionKey")));
        if (!isMerchant(request) || transaction == null) {
            response.getWriter().write("<html><body>error=Invalid transaction key<br></body></html>");
            return;
        }
        boolean approved = "approved".equals(transaction.get("status"));
        response.getWriter().write("<html><body>order_id=" + transaction.get("response_order_id")
                + "<br>response_code=" + transaction.get("response_code")
                + "<br>amount=" + transaction.get("charge_total")
                + "<br>status=" + (approved ? "Valid-Approved" : "Valid-Declined") + "<br></body></html>");
    }

    private static String getResponseUrl() {
        return ServerConfig.getInstance().getSettings().getProperty("stand-in.moneris.response-url");
    }

    private static String escape(String value) {
        return StringEscapeUtils.escapeHtml(value);
    }
}
