/*
 * Stand-in for the Barclaycard ePDQ payment page: it checks the SHA signature of the order the
 * shop's form posts, takes a card number, posts the signed transaction result to the shop's return
 * URL and sends the user back there with it. Not Barclaycard's own code.
 */
package biz.brarorex.stubs.barclaycardepdq;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;
import biz.brarorex.stubs.HostedPaymentPages;

/**
 * <code>POST .../pay</code> takes <code>PSPID, ORDERID, AMOUNT</code> (in pence)<code>, CURRENCY, LANGUAGE,
 * MERCHANTNAME, RETURNURL</code> and <code>SHASIGN</code>, and refuses an order whose signature does not
 * match its fields. It shows the order with a card number field (<code>CARDNO</code>); with a card number,
 * <code>STATUS</code> is <code>ACCEPTED</code> for a card that passes the Luhn check, else
 * <code>DECLINED</code>. The result (<code>ORDERID, AMOUNT, CURRENCY, PAYID, STATUS, SHASIGN</code>) is posted
 * to the return URL, and the user is sent there with the same fields.
 * <p>
 * A signature is the SHA-256, in upper case hex, of each field with a value, in the order of their names,
 * as <code>NAME=value</code> followed by the SHA passphrase of the gateway's settings.
 */
public class BarclaycardEPDQStandIn extends HttpServlet {

    private static final List<String> ORDER_FIELDS = List.of("PSPID", "ORDERID", "AMOUNT", "CURRENCY", "LANGUAGE");

    private final AtomicLong _payIds = new AtomicLong(3000001);

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (!"/pay".equals(request.getPathInfo())) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Map<String, String> order = new TreeMap<>();
        ORDER_FIELDS.forEach(name -> order.put(name, request.getParameter(name)));
        String returnUrl = request.getParameter("RETURNURL");
        if (returnUrl == null || !shaSign(order).equalsIgnoreCase(StringUtils.defaultString(request.getParameter("SHASIGN")))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The SHASIGN does not match the order");
            return;
        }
        String cardNumber = request.getParameter("CARDNO");
        if (cardNumber == null) {
            HostedPaymentPages.showCardForm(request, response, "Order " + order.get("ORDERID") + " for "
                    + request.getParameter("MERCHANTNAME") + ": " + new BigDecimal(order.get("AMOUNT")).movePointLeft(2)
                    + " " + order.get("CURRENCY"), "CARDNO");
            return;
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("ORDERID", order.get("ORDERID"));
        result.put("AMOUNT", order.get("AMOUNT"));
        result.put("CURRENCY", order.get("CURRENCY"));
        result.put("PAYID", String.valueOf(_payIds.getAndIncrement()));
        result.put("STATUS", CardNumbers.isValid(cardNumber) ? "ACCEPTED" : "DECLINED");
        result.put("SHASIGN", shaSign(result));
        HostedPaymentPages.postToShop(returnUrl, result);
        HostedPaymentPages.sendToShop(response, returnUrl, result);
    }

    private static String shaSign(Map<String, String> fields) {
        String passphrase = StringUtils.defaultString(GatewayConfig.getInstance().getString("barclaycard-epdq.sha-passphrase"));
        StringBuilder data = new StringBuilder();
        new TreeMap<>(fields).forEach((name, value) -> {
            if (StringUtils.isNotEmpty(value)) {
                data.append(name.toUpperCase()).append('=').append(value).append(passphrase);
            }
        });
        return DigestUtils.sha256Hex(data.toString()).toUpperCase();
    }
}
