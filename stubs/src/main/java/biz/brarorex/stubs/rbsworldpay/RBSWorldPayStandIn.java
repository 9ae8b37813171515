/*
 * Stand-in for the RBS WorldPay Hosted Payment Page: it checks the MD5 signature of the payment
 * form the shop posts, takes a card number, posts the signed payment result to the shop's return
 * URL and sends the user back there with it. Not WorldPay's own code.
 */
package biz.brarorex.stubs.rbsworldpay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * <code>POST .../pay</code> takes the payment form: <code>signatureFields</code> names the signed fields,
 * which must include <code>orderId, amount, currency</code>, and <code>signature</code> is the MD5, in hex,
 * of the MD5 secret of the gateway's settings and the values of the signed fields, joined by colons. A form
 * whose signature does not match is refused. It shows the payment with a card number field
 * (<code>cardNumber</code>); with a card number, <code>transStatus</code> is <code>Y</code> for a card that
 * passes the Luhn check, else <code>N</code>. The result (<code>amount, currency, transId, transStatus,
 * signature</code>, signed over <code>orderId:amount:currency:transId:transStatus</code>) is posted to the
 * form's <code>returnURL</code>, and the user is sent there with the same fields.
 */
public class RBSWorldPayStandIn extends HttpServlet {

    private final AtomicLong _transIds = new AtomicLong(7000001);

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (!"/pay".equals(request.getPathInfo())) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        List<String> signedFields = List.of(StringUtils.split(StringUtils.defaultString(request.getParameter("signatureFields")), ':'));
        List<String> signedValues = new ArrayList<>();
        signedFields.forEach(name -> signedValues.add(StringUtils.defaultString(request.getParameter(name))));
        String returnUrl = request.getParameter("returnURL");
        if (returnUrl == null || !signedFields.containsAll(List.of("orderId", "amount", "currency"))
                || !sign(signedValues).equals(request.getParameter("signature"))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The signature does not match the payment");
            return;
        }
        String cardNumber = request.getParameter("cardNumber");
        if (cardNumber == null) {
            HostedPaymentPages.showCardForm(request, response, "Order " + request.getParameter("orderId") + ": "
                    + request.getParameter("description") + ", " + request.getParameter("amount") + " "
                    + request.getParameter("currency"), "cardNumber");
            return;
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("amount", request.getParameter("amount"));
        result.put("currency", request.getParameter("currency"));
        result.put("transId", String.valueOf(_transIds.getAndIncrement()));
        result.put("transStatus", CardNumbers.isValid(cardNumber) ? "Y" : "N");
        result.put("signature", sign(List.of(request.getParameter("orderId"), result.get("amount"), result.get("currency"),
                result.get("transId"), result.get("transStatus"))));
        HostedPaymentPages.postToShop(returnUrl, result);
        HostedPaymentPages.sendToShop(response, returnUrl, result);
    }

    private static String sign(List<String> values) {
        return DigestUtils.md5Hex(StringUtils.defaultString(GatewayConfig.getInstance().getString("rbs-worldpay.md5-secret"))
                + ":" + String.join(":", values));
    }
}
