package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Carol adds credit through the CyberSource Hosted Order Page (its stand-in on the server).
 */
class CyberSourcePluginTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void logIn() throws Exception {
        assertTrue(_browser.login("carol").contains("href=\"app?service=page/ExtnCyberSource\""));
    }

    @Test
    void anApprovedCardAddsTheAmountOnce() throws Exception {
        double before = _browser.balance();

        String page = pay("4111111111111111");

        assertTrue(page.contains("Funds have been added to your account"), page);
        assertTrue(page.contains("Amount: $5.00"), page);
        assertEquals(before + 5, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        double before = _browser.balance();

        assertTrue(pay("4111111111111112").contains("Order declined by processor."));
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aResultWithAWrongSignatureOrAmountOrFromAnotherAddressAddsNothing() throws Exception {
        double before = _browser.balance();
        String order = _browser.submitForm(_browser.getBody("/app?service=page/ExtnCyberSource"),
                Map.of("$PropertySelection", "1"));
        Map<String, String> result = new LinkedHashMap<>();
        result.put("orderNumber", field(order, "orderNumber"));
        result.put("billTo_customerID", "carol");
        result.put("orderAmount", "5.00");
        result.put("decision", "ACCEPT");
        result.put("return-redirect-url", field(order, "return-redirect-url"));

        _browser.post("/rpc/gateway/cybersource/transaction", signed(result, "not-the-public-key"));
        assertTrue(_browser.post("/rpc/gateway/cybersource/user", signed(result, "not-the-public-key"))
                .contains("Order failed validation."));

        String key = GatewayConfig.getInstance().getString("cybersource.public-key");
        assertTrue(HostServerFixture.postFrom("127.0.0.2", "/rpc/gateway/cybersource/transaction", signed(result, key))
                .contains(" 403 "));

        result.put("orderAmount", "50.00");
        assertTrue(_browser.post("/rpc/gateway/cybersource/user", signed(result, key))
                .contains("Unexpected order amount. Expected $5.00 but gateway returned $50.00"));
        assertEquals(before, _browser.balance(), 0.001);
    }

    /**
     * Chooses $5.00 on the page and pays it on the hosted order page with the card number.
     */
    private String pay(String cardNumber) throws Exception {
        String order = _browser.submitForm(_browser.getBody("/app?service=page/ExtnCyberSource"),
                Map.of("$PropertySelection", "1"));
        String cardForm = _browser.submitForm(order, Map.of());
        String result = _browser.submitForm(cardForm, Map.of("cardNumber", cardNumber));
        return _browser.submitForm(result, Map.of());
    }


    private static String field(String page, String name) {
        Matcher value = Pattern.compile("name=\"" + name + "\"[^>]*value=\"([^\"]*)\"").matcher(page);
        value.find();
        return value.group(1).replace("&amp;", "&");
    }

    private static Map<String, String> signed(Map<String, String> fields, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        Map<String, String> signed = new LinkedHashMap<>(fields);
        signed.put("signedFields", String.join(",", fields.keySet()));
        signed.put("transactionSignature", Base64.getEncoder().encodeToString(
                mac.doFinal(String.join("", fields.values()).getBytes(StandardCharsets.UTF_8))));
        return signed;
    }
}
