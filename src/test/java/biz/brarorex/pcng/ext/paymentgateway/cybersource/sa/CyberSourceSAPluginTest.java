package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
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
 * Carol adds credit through CyberSource Secure Acceptance (its stand-in on the server).
 */
class CyberSourceSAPluginTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void logIn() throws Exception {
        assertTrue(_browser.login("carol").contains("href=\"app?service=page/ExtnCyberSourceSA\""));
    }

    @Test
    void anApprovedCardAddsTheAmountOnce() throws Exception {
        double before = _browser.balance();

        String page = pay("4111111111111111");

        assertTrue(page.contains("Funds have been added to your account"), page);
        assertTrue(page.contains("Amount: $10.00"), page);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        double before = _browser.balance();

        assertTrue(pay("4111111111111112").contains("Order declined by processor."));
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aResultWithAWrongSignatureOrAmountAddsNothing() throws Exception {
        double before = _browser.balance();
        String order = _browser.submitForm(_browser.getBody("/app?service=page/ExtnCyberSourceSA"),
                Map.of("$PropertySelection", "2"));
        Map<String, String> result = new LinkedHashMap<>();
        result.put("req_reference_number", field(order, "reference_number"));
        result.put("req_amount", "10.00");
        result.put("req_bill_to_company_name", "carol");
        result.put("req_merchant_secure_data4", field(order, "merchant_secure_data4"));
        result.put("decision", "ACCEPT");

        _browser.post("/rpc/gateway/cybersource-sa/transaction", signed(result, "not-the-secret-key"));
        String tampered = _browser.post("/rpc/gateway/cybersource-sa/user", signed(result, "not-the-secret-key"));
        assertTrue(tampered.contains("<title>Summary</title>"), tampered);
        assertEquals(before, _browser.balance(), 0.001);

        result.put("req_amount", "100.00");
        String key = GatewayConfig.getInstance().getString("cybersource-sa.secret-key");
        assertTrue(_browser.post("/rpc/gateway/cybersource-sa/user", signed(result, key))
                .contains("Unexpected order amount. Expected $10.00 but gateway returned $100.00"));
        assertEquals(before, _browser.balance(), 0.001);
    }

    /**
     * Chooses $10.00 on the page and pays it on the Secure Acceptance page with the card number.
     */
    private String pay(String cardNumber) throws Exception {
        String order = _browser.submitForm(_browser.getBody("/app?service=page/ExtnCyberSourceSA"),
                Map.of("$PropertySelection", "2"));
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
        Map<String, String> signed = new LinkedHashMap<>(fields);
        signed.put("signed_field_names", String.join(",", fields.keySet()) + ",signed_field_names");
        List<String> pairs = new ArrayList<>();
        signed.forEach((name, value) -> pairs.add(name + "=" + value));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        signed.put("signature", Base64.getEncoder().encodeToString(
                mac.doFinal(String.join(",", pairs).getBytes(StandardCharsets.UTF_8))));
        return signed;
    }
}
