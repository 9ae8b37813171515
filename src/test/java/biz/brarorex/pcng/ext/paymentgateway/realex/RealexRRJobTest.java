package biz.brarorex.pcng.ext.paymentgateway.realex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through the Realex hosted order page stand-in, with the 3-D Secure details the
 * settings ask for. The settings offer $5.00, $10.00 and $20.00 (options 1 to 3).
 */
class RealexRRJobTest {

    private static final String SECRET = "realex-test-secret";

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void login() throws Exception {
        _browser.login("carol");
    }

    @Test
    void aCardPaymentAddsTheAmountOnceAndSaysSo() throws Exception {
        double before = _browser.balance();

        String orderPage = _browser.submitForm(order("2"), Map.of());
        assertTrue(orderPage.contains("Pay 10.00 USD"), orderPage);
        assertTrue(orderPage.contains("HPP_CUSTOMER_EMAIL: carol@example.edu"), orderPage);
        assertTrue(orderPage.contains("currency: USD"), orderPage);
        String returned = followLink(_browser.submitForm(orderPage, Map.of("cardNumber", "4111111111111111")));

        assertTrue(returned.contains("<li>Funds have been added to your account</li>"), returned);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        double before = _browser.balance();

        String orderPage = _browser.submitForm(order("1"), Map.of());
        String returned = followLink(_browser.submitForm(orderPage, Map.of("cardNumber", "4111111111111112")));

        assertTrue(returned.contains("<li>[ test system ] DECLINED</li>"), returned);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void theOrderAndTheOutcomeAreTrustedOnlyWithTheirHashes() throws Exception {
        double before = _browser.balance();
        String redirect = order("1");

        // the hash of the order covers its amount
        assertTrue(_browser.submitForm(redirect, Map.of("AMOUNT", "50000")).contains("Invalid SHA1HASH"));

        Matcher orderId = Pattern.compile("name=\"ORDER_ID\" type=\"hidden\" value=\"([^\"]*)\"").matcher(redirect);
        orderId.find();
        Map<String, String> outcome = new LinkedHashMap<>(Map.of("TIMESTAMP", "20240101120000", "MERCHANT_ID", "printshop",
                "ORDER_ID", orderId.group(1), "RESULT", "00", "MESSAGE", "Authorised", "PASREF", "p1", "AUTHCODE", "a1"));
        outcome.put("SHA1HASH", DigestUtils.sha1Hex(DigestUtils.sha1Hex(String.join(".", outcome.get("TIMESTAMP"),
                "printshop", orderId.group(1), "00", "Authorised", "p1", "a1")) + "." + SECRET));
        Map<String, String> forged = new LinkedHashMap<>(outcome);
        forged.put("SHA1HASH", DigestUtils.sha1Hex("forged"));

        assertTrue(_browser.post(RealexRRPlugin.POSTBACK_URL_PATH, forged).contains("could not be completed"));
        assertEquals(before, _browser.balance(), 0.001);

        // the outcome posted twice credits the order once
        assertTrue(_browser.post(RealexRRPlugin.POSTBACK_URL_PATH, outcome).contains("success=true"));
        assertTrue(_browser.post(RealexRRPlugin.POSTBACK_URL_PATH, outcome).contains("success=true"));
        assertEquals(before + 5, _browser.balance(), 0.001);
    }

    /**
     * Chooses an amount and the 3-D Secure details on the gateway's page and returns the page
     * that posts the order to Realex.
     */
    private String order(String amountOption) throws Exception {
        String page = _browser.getBody("/app?service=page/ExtnRealexRR");
        return _browser.submitForm(page, Map.of("amount", amountOption, "detail", "carol@example.edu",
                "detail$0", "1 Main St", "detail$1", "D02", "detail$2", ""));
    }

    /**
     * Follows the link of the page Realex shows after the payment back to the gateway's page.
     */
    private String followLink(String page) throws Exception {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">").matcher(page);
        assertTrue(link.find(), page);
        return _browser.getBody(link.group(1).replace("&amp;", "&"));
    }

}
