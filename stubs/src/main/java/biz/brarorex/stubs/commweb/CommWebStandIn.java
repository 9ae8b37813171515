/*
 * Stand-in for the CommWeb virtual payment client's hosted payment page: it checks the merchant's
 * request and its secure hash, takes a card number and sends the user back to the merchant's
 * return URL with the result and its secure hash. Not CommWeb's own code.
 */
package biz.brarorex.stubs.commweb;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang.StringEscapeUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.stubs.CardNumbers;

/**
 * <code>GET /vpcpay?vpc_...</code> takes the merchant's payment request and shows a card form;
 * <code>POST /card</code> pays it. The secure hash is the HMAC-SHA256, keyed with the hex secret of
 * the gateway's settings (<code>commweb.secret-key</code>), of the <code>name=value</code> pairs of the
 * non-empty <code>vpc_</code> fields, sorted by name and joined with <code>&amp;</code>.
 */
public class CommWebStandIn extends HttpServlet {

    private static final String[] ECHOED_FIELDS = { "vpc_Version", "vpc_Command", "vpc_MerchTxnRef", "vpc_Merchant",
            "vpc_OrderInfo", "vpc_Amount", "vpc_Locale" };

    private final AtomicLong _transactionNumbers = new AtomicLong(2000);

    /** The payment requests shown and not yet paid, by their token. */
    private final Map<String, Map<String, String>> _requests = new ConcurrentHashMap<>();

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        GatewayConfig config = GatewayConfig.getInstance();
        Map<String, String> fields = new TreeMap<>();
        request.getParameterMap().forEach((name, values) -> {
            // Only vpc_ fields are kept and hashed here, whereas CommWeb also takes the merchant's
            // user_ fields into the secure hash.
            if (name.startsWith("vpc_") && !name.startsWith("vpc_SecureHash")) {
                fields.put(name, values[0]);
            }
        });
        if (!String.valueOf(fields.get("vpc_Merchant")).equals(config.getString("commweb.merchant-id"))
                || !String.valueOf(fields.get("vpc_AccessCode")).equals(config.getString("commweb.access-code"))
                || !secureHash(fields).equalsIgnoreCase(request.getParameter("vpc_SecureHash"))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid merchant, access code or secure hash.");
            return;
        }
        String token = UUID.randomUUID().toString();
        _requests.put(token, fields);
        response.setContentType("text/html;charset=UTF-8");
        // The form asks only for a card number, unlike the CommWeb page, which also asks for the
        // expiry date.
        response.getWriter().write("<html><head><title>CommWeb</title></head><body>\n<h1>Payment</h1>\n<p>Order "
                + StringEscapeUtils.escapeHtml(fields.get("vpc_OrderInfo")) + ": " + StringEscapeUtils.escapeHtml(fields.get("vpc_Amount"))
                + " cents</p>\n<form method=\"post\" name=\"payment\" action=\"" + request.getServletPath() + "/card\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>\n"
                + "Card number: <input type=\"text\" name=\"cardNumber\"/>\n<input type=\"submit\" value=\"Pay\"/>\n"
                + "</form>\n</body></html>\n");
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> fields = _requests.remove(String.valueOf(request.getParameter("token")));
        if (fields == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown or already paid payment request.");
            return;
        }
        // Approval rests only on the Luhn check of the number, whereas CommWeb authorizes the card
        // itself; a failing number gives response code 2.
        boolean approved = CardNumbers.isValid(request.getParameter("cardNumber"));
        Map<String, String> result = new TreeMap<>();
        for (String name : ECHOED_FIELDS) {
            result.put(name, fields.get(name));
        }
        result.put("vpc_TxnResponseCode", approved ? "0" : "2");
        result.put("vpc_Message", approved ? "Approved" : "Declined");
        // Transaction numbers come from a counter with a fixed start, whereas CommWeb assigns its
        // own.
        result.put("vpc_TransactionNo", String.valueOf(_transactionNumbers.incrementAndGet()));

        StringJoiner query = new StringJoiner("&");
        result.forEach((name, value) -> query.add(name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8)));
        query.add("vpc_SecureHash=" + secureHash(result)).add("vpc_SecureHashType=SHA256");
        String returnURL = fields.get("vpc_ReturnURL");
        returnURL = StringEscapeUtils.escapeHtml(returnURL + (returnURL.contains("?") ? "&" : "?") + query);
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write("<html><head><title>CommWeb</title><meta http-equiv=\"refresh\" content=\"0;url=" + returnURL
                + "\"></head><body>\n<p>" + result.get("vpc_Message") + "</p>\n<a href=\"" + returnURL
                + "\">Return to the merchant</a>\n</body></html>\n");
    }

    private static String secureHash(Map<String, String> sortedFields) {
        StringJoiner data = new StringJoiner("&");
        sortedFields.forEach((name, value) -> {
            if (value != null && !value.isEmpty()) {
                data.add(name + "=" + value);
            }
        });
        try {
            byte[] key = Hex.decodeHex(GatewayConfig.getInstance().getString("commweb.secret-key"));
            return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmacHex(data.toString()).toUpperCase();
        } catch (DecoderException e) {
            throw new IllegalStateException("commweb.secret-key is not hex", e);
        }
    }
}
