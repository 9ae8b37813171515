/*
 * Stand-in for the Barclaycard ePDQ CPI: its encryption tool, which the gateway calls server to
 * server, and its payment page, which posts the transaction result to the shop's return URL and
 * then sends the user back there. Not Barclaycard's own code.
 */
package biz.brarorex.stubs.barclaycard;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;
import biz.brarorex.stubs.HostedPaymentPages;

/**
 * <code>POST .../encrypt</code> takes the order (<code>clientid, password, oid, chargetype, currencycode,
 * total</code>), checks the client id and passphrase against the gateway's settings, keeps the order and
 * answers with the hidden <code>epdqdata</code> input that names it. <code>POST .../pay</code> takes
 * <code>epdqdata, returnurl, merchantdisplayname</code> and shows the order with a card number field; with a
 * card number it charges the order once: <code>transactionstatus</code> is <code>Success</code> for a card
 * that passes the Luhn check, else <code>DECLINED</code>. The result (the order's fields and
 * <code>transactionstatus</code>) is posted to the return URL, and the user is sent there with the
 * <code>oid</code>.
 */
public class BarclaycardStandIn extends HttpServlet {

    private final Map<String, Map<String, String>> _orders = new ConcurrentHashMap<>();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if ("/encrypt".equals(request.getPathInfo())) {
            encrypt(request, response);
        } else if ("/pay".equals(request.getPathInfo())) {
            pay(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private void encrypt(HttpServletRequest request, HttpServletResponse response) throws IOException {
        GatewayConfig conf = GatewayConfig.getInstance();
        if (!Objects.equals(conf.getString("barclaycard.client-id"), request.getParameter("clientid"))
                || !Objects.equals(conf.getString("barclaycard.passphrase"), request.getParameter("password"))) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "Unknown client id or wrong passphrase");
            return;
        }
        Map<String, String> order = new LinkedHashMap<>();
        for (String field : new String[] {"oid", "total", "currencycode", "clientid", "chargetype"}) {
            order.put(field, Objects.toString(request.getParameter(field), ""));
        }
        String data = UUID.randomUUID().toString().replace("-", "");
        _orders.put(data, order);
        response.getWriter().write("<input type=\"hidden\" name=\"epdqdata\" value=\"" + data + "\">");
    }

    private void pay(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> order = _orders.get(Objects.toString(request.getParameter("epdqdata"), ""));
        String returnUrl = request.getParameter("returnurl");
        if (order == null || returnUrl == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or already paid order");
            return;
        }
        String cardNumber = request.getParameter("cardnumber");
        if (cardNumber == null) {
            HostedPaymentPages.showCardForm(request, response, "Order " + order.get("oid") + " for "
                    + request.getParameter("merchantdisplayname") + ": " + order.get("total") + " (currency "
                    + order.get("currencycode") + ")", "cardnumber");
            return;
        }
        if (_orders.remove(request.getParameter("epdqdata")) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or already paid order");
            return;
        }
        Map<String, String> result = new LinkedHashMap<>(order);
        result.put("transactionstatus", CardNumbers.isValid(cardNumber) ? "Success" : "DECLINED");
        HostedPaymentPages.postToShop(returnUrl, result);
        HostedPaymentPages.sendToShop(response, returnUrl, Map.of("oid", order.get("oid")));
    }
}
