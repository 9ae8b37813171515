package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        double before = _browser.balance();
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnPayflowLink"));
        String page = _browser.getBody("/app?service=page/ExtnPayflowLink");

        String payflowPage = _browser.submitForm(page, Map.of("AMOUNT", "5.00"));
        assertTrue(payflowPage.contains("Pay 5.00 USD to printshop"), payflowPage);
        String returned = _browser.submitForm(payflowPage, Map.of("CARDNUM", "4111111111111111"));

        assertTrue(returned.contains("Funds have been added to your account"), returned);
        assertEquals(before + 5, _browser.balance(), 0.001);
        // the same silent post again adds nothing
        _browser.post(POSTBACK, approvedPostback(orderId(page)));
        assertEquals(before + 5, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardShowsTheErrorAndAddsNothing() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String payflowPage = _browser.submitForm(_browser.getBody("/app?service=page/ExtnPayflowLink"), Map.of("AMOUNT", "5.00"));
        String returned = _browser.submitForm(payflowPage, Map.of("CARDNUM", "4111111111111112"));

        assertTrue(returned.contains("Your transaction could not be completed."), returned);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aPostbackIsOnlyTakenWithTheSecurityTokenAndFromTheAllowedAddress() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        Map<String, String> postback = approvedPostback(orderId(_browser.getBody("/app?service=page/ExtnPayflowLink")));

        _browser.post("/rpc/gateway/payflow/wrong-token", postback);
        assertEquals(before, _browser.balance(), 0.001);
        assertTrue(HostServerFixture.postFrom("127.0.0.2", POSTBACK, postback).contains(" 403 "));
        assertEquals(before, _browser.balance(), 0.001);

        _browser.post(POSTBACK, postback);
        assertEquals(before + 5, _browser.balance(), 0.001);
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

}
