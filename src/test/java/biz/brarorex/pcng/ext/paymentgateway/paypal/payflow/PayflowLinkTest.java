package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * PayPal Payflow Link with the Payflow Link stand-in: the page's form posts to Payflow Link, whose
 * silent post to /rpc/gateway/payflow/&lt;security token&gt; adds the credit, and the user returns
 * through the same servlet to the page.
 */
class PayflowLinkTest {

    private static final String POSTBACK = "/rpc/gateway/payflow/s3cr3t-payflow-token";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void payingWithAnApprovedCardAddsTheAmountOnce() throws Exception {
        _browser.login("carol");
        double before = balance();
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnPayflowLink"));
        String page = _browser.getBody("/app?service=page/ExtnPayflowLink");

        String payflowPage = _browser.submitForm(page, Map.of("AMOUNT", "5.00"));
        assertTrue(payflowPage.contains("Pay 5.00 USD to printshop"), payflowPage);
        String returned = _browser.submitForm(payflowPage, Map.of("CARDNUM", "4111111111111111"));

        assertTrue(returned.contains("Funds have been added to your account"), returned);
        assertEquals(before + 5, balance(), 0.001);
        // the same silent post again adds nothing
        _browser.post(POSTBACK, approvedPostback(orderId(page)));
        assertEquals(before + 5, balance(), 0.001);
    }

    @Test
    void aDeclinedCardShowsTheErrorAndAddsNothing() throws Exception {
        _browser.login("carol");
        double before = balance();

        String payflowPage = _browser.submitForm(_browser.getBody("/app?service=page/ExtnPayflowLink"), Map.of("AMOUNT", "5.00"));
        String returned = _browser.submitForm(payflowPage, Map.of("CARDNUM", "4111111111111112"));

        assertTrue(returned.contains("Your transaction could not be completed."), returned);
        assertEquals(before, balance(), 0.001);
    }

    @Test
    void aPostbackIsOnlyTakenWithTheSecurityTokenAndFromTheAllowedAddress() throws Exception {
        _browser.login("carol");
        double before = balance();
        Map<String, String> postback = approvedPostback(orderId(_browser.getBody("/app?service=page/ExtnPayflowLink")));

        _browser.post("/rpc/gateway/payflow/wrong-token", postback);
        assertEquals(before, balance(), 0.001);
        assertTrue(postFrom("127.0.0.2", POSTBACK, postback).contains(" 403 "));
        assertEquals(before, balance(), 0.001);

        _browser.post(POSTBACK, postback);
        assertEquals(before + 5, balance(), 0.001);
    }

    private static Map<String, String> approvedPostback(String orderId) {
        Map<String, String> postback = new LinkedHashMap<>();
        postback.put("RESULT", "0");
        postback.put("RESPMSG", "Approved");
        postback.put("PNREF", "V19A2E3F4G5H");
        postback.put("AMT", "5.00");
        postback.put("USER1", orderId);
        postback.put("USER2", "carol");
        return postback;
    }

    private static String orderId(String page) {
        return page.replaceAll("(?s).*name=\"USER1\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");
    }

    /**
     * Posts the fields from another local address and returns the status line of the answer.
     */
    private static String postFrom(String address, String path, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        fields.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&").append(name).append('=').append(value));
        URI server = URI.create(HostServerFixture.baseUrl());
        try (Socket socket = new Socket(InetAddress.getByName(server.getHost()), server.getPort(), InetAddress.getByName(address), 0)) {
            OutputStream out = socket.getOutputStream();
            out.write(("POST " + path + " HTTP/1.1\r\nHost: " + server.getAuthority() + "\r\nConnection: close\r\n"
                    + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: " + body.length() + "\r\n\r\n" + body)
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII).lines().findFirst().orElse("");
        }
    }

    private double balance() throws Exception {
        String summary = _browser.getBody("/app?service=page/UserSummary");
        return Double.parseDouble(summary.replaceAll("(?s).*Balance: \\$([0-9.,]+).*", "$1").replace(",", ""));
    }
}
