package biz.brarorex.pcng.ext.paymentgateway.commweb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * The CommWeb virtual payment client as a browser goes through it: the add credit page, the
 * stand-in's hosted payment page and the return to the add credit page with the signed result.
 */
class CommWebPluginTest {

    private final HostServerFixture _browser = new HostServerFixture();
    private double _before;

    @BeforeEach
    void logIn() throws Exception {
        _browser.login("carol");
        _before = _browser.balance();
    }

    @Test
    void aCardThatPassesAddsTheAmountOnce() throws Exception {
        String receipt = _browser.submitForm(startPayment(), Map.of("cardNumber", "4111111111111111"));
        String returned = _browser.getBody(returnLink(receipt));

        assertTrue(returned.contains("Funds have been added to your account"), returned);
        assertEquals(_before + 10, _browser.balance(), 0.001);
        assertTrue(_browser.getBody(returnLink(receipt)).contains("Transaction failed"));
        assertEquals(_before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        String receipt = _browser.submitForm(startPayment(), Map.of("cardNumber", "4111111111111112"));
        String returned = _browser.getBody(returnLink(receipt));

        assertTrue(returned.contains("Transaction failed: Bank Declined Transaction (error code:2)"), returned);
        assertEquals(_before, _browser.balance(), 0.001);
    }

    @Test
    void aReturnCountsOnlyWithItsSecureHashAndTheOrderedAmount() throws Exception {
        String orderId = orderId(startPayment());
        String tampered = _browser.getBody(approvedReturn(orderId, "1000", "00FF"));
        String otherAmount = _browser.getBody(approvedReturn(orderId(startPayment()), "100000", null));

        for (String returned : new String[] { tampered, otherAmount }) {
            assertTrue(returned.contains("Transaction failed"), returned);
            assertFalse(returned.contains("Funds have been added"), returned);
        }
        assertEquals(_before, _browser.balance(), 0.001);

        assertTrue(_browser.getBody(approvedReturn(orderId, "1000", null)).contains("Funds have been added"));
    }

    @Test
    void anAccountWithAnApiPasswordPaysInTheHostedCheckoutOfTheSessionItOpened() throws Exception {
        GatewayConfig.getInstance().getAllProperties().setProperty("commweb.account-with-api-password", "Y");
        try {
            String forged = _browser.getBody(checkoutReturn(startPayment()) + "&STATUS=COMPLETE&RESULTINDICATOR=forged");
            String checkout = startPayment();
            String paid = _browser.submit(_browser.get("/standin/commweb-checkout/pay?session="
                    + checkout.replaceAll("(?s).*session: \\{ id: \"(\\w+)\".*", "$1")), Map.of("cardNumber", "4111111111111111")).body();
            String returned = _browser.getBody(checkoutReturn(checkout) + "&STATUS=COMPLETE&RESULTINDICATOR="
                    + paid.replaceAll("(?s).*done\\('complete', '(\\w+)'\\).*", "$1"));

            assertTrue(forged.contains("Transaction Result Indicator is not matched"), forged);
            assertTrue(returned.contains("Funds have been added to your account"), returned);
            assertEquals(_before + 10, _browser.balance(), 0.001);
        } finally {
            GatewayConfig.getInstance().getAllProperties().setProperty("commweb.account-with-api-password", "N");
        }
    }

    /**
     * Where the checkout page's script returns the user to, without the result.
     */
    private static String checkoutReturn(String checkoutPage) throws Exception {
        return checkoutPage.replaceAll("(?s).*var returnTo = \"([^\"]*)\".*", "$1").replace("&amp;", "&")
                .replace(HostServerFixture.baseUrl(), "");
    }

    /**
     * Opens the add credit page from the summary, chooses $10.00 and returns the page it leads to:
     * the hosted payment page, or the checkout page for an account with an API password.
     */
    private String startPayment() throws Exception {
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnCommWeb"));
        return _browser.submitForm(_browser.getBody("/app?service=page/ExtnCommWeb"), Map.of("amount", "2"));
    }

    private static String orderId(String paymentPage) {
        return paymentPage.replaceAll("(?s).*<p>Order ([^:]*):.*", "$1");
    }

    /**
     * The return of an approved payment of the order, with the right secure hash unless one is given.
     */
    private static String approvedReturn(String orderId, String cents, String hash) {
        CommWebPlugin plugin = PluginManager.getInstance().getPluginByClass(CommWebPlugin.class);
        Map<String, String> fields = new TreeMap<>(Map.of("vpc_Version", "1", "vpc_Command", "pay", "vpc_MerchTxnRef", "carol",
                "vpc_Merchant", plugin.getMerchantId(), "vpc_OrderInfo", orderId, "vpc_Amount", cents, "vpc_Locale", "en",
                "vpc_TxnResponseCode", "0", "vpc_TransactionNo", "99", "vpc_Message", "Approved"));
        StringBuilder url = new StringBuilder("/app?service=external/ExtnCommWeb");
        fields.forEach((name, value) -> url.append('&').append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        return url + "&vpc_SecureHash=" + (hash != null ? hash : plugin.convertMapToHashedValue(fields, plugin.getSecretKey()));
    }

    private static String returnLink(String page) throws Exception {
        return page.replaceAll("(?s).*<a href=\"([^\"]*)\".*", "$1").replace("&amp;", "&").replace(HostServerFixture.baseUrl(), "");
    }

}
