package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Authorize.Net SIM as a browser goes through it: the add credit page, the payment form posted to
 * the stand-in, its card form, the relay response it posts and the page that sends the user back.
 */
class AuthorizeNetPluginTest {

    private final HostServerFixture _browser = new HostServerFixture();
    /**
     * Read after login in each test, so the balance checks compare against this user's own
     * starting amount.
     */
    private double _before;

    @BeforeEach
    void logIn() throws Exception {
        _browser.login("carol");
        _before = _browser.balance();
    }

    @Test
    void aCardThatPassesAddsTheAmountOnce() throws Exception {
        // The card number decides the outcome: this one passes, and the one ending in 2 is
        // declined.
        String answer = pay(startPayment(), "4111111111111111");
        String returned = _browser.getBody(returnLink(answer));

        assertTrue(returned.contains("Funds have been added to your account"), returned);
        // startPayment chooses option "1", which is $5.00, so the balance rises by exactly 5.
        assertEquals(_before + 5, _browser.balance(), 0.001);
        // Opening the return link a second time must not credit the amount again.
        _browser.getBody(returnLink(answer));
        assertEquals(_before + 5, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        String returned = _browser.getBody(returnLink(pay(startPayment(), "4111111111111112")));

        assertTrue(returned.contains("Your transaction was canceled"), returned);
        assertEquals(_before, _browser.balance(), 0.001);
    }

    @Test
    void aRelayResponseCountsOnlyWithItsHashAndTheOrderedAmount() throws Exception {
        // Takes the order id from the hidden x_invoice_num field. The pattern expects name, type
        // and value in that order, and if it finds no match the whole body is returned unchanged.
        String orderId = startPayment().body().replaceAll("(?s).*name=\"x_invoice_num\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");

        // A hash that does not match is refused outright and adds nothing.
        assertTrue(relay(orderId, "5.00", "0123456789ABCDEF0123456789ABCDEF").contains("Hash mismatch"));
        assertEquals(_before, _browser.balance(), 0.001);

        // The correct hash for 50.00 is still refused because the order was for 5.00. The amount
        // is checked against the order, not only against the hash.
        String returned = _browser.getBody(returnLink(relay(orderId, "50.00", null)));
        assertTrue(returned.contains(GatewayConfig.getInstance().getUserErrorMessage()), returned);
        assertEquals(_before, _browser.balance(), 0.001);
    }

    @Test
    void aRepeatedRelayResponseAddsTheAmountOnce() throws Exception {
        String orderId = startPayment().body().replaceAll("(?s).*name=\"x_invoice_num\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");

        // The same approved relay is sent twice. The second still shows success, but the balance
        // rises by 5 only once.
        relay(orderId, "5.00", null);
        String returned = _browser.getBody(returnLink(relay(orderId, "5.00", null)));

        assertTrue(returned.contains("Funds have been added to your account"), returned);
        assertEquals(_before + 5, _browser.balance(), 0.001);
    }

    /**
     * Opens the add credit page from the summary, chooses $5.00 and returns the payment form that
     * goes to Authorize.Net.
     */
    private HttpResponse<String> startPayment() throws Exception {
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnAuthorizeNet"));
        return _browser.submit(_browser.get("/app?service=page/ExtnAuthorizeNet"), Map.of("amount", "1"));
    }

    private String pay(HttpResponse<String> form, String cardNumber) throws Exception {
        // The first submit posts the form to the payment page, and the second submits that page's
        // card form.
        return _browser.submit(_browser.submit(form, Map.of()), Map.of("cardNumber", cardNumber)).body();
    }

    /**
     * Posts an approved relay response for the order, as Authorize.Net does, with the right hash
     * unless one is given.
     */
    private String relay(String orderId, String amount, String hash) throws Exception {
        AuthorizeNetPlugin plugin = PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
        // Response code 1 marks approval. The default hash is computed by the plugin from
        // transaction 99 and the given amount, so it is valid for whatever amount is sent.
        return _browser.post("/rpc/gateway/authorize-net", Map.of("x_response_code", "1", "x_trans_id", "99",
                "x_invoice_num", orderId, "x_amount", amount,
                "x_MD5_Hash", hash != null ? hash : plugin.calculateResponseHash("99", amount)));
    }

    private static String returnLink(String page) throws Exception {
        // The leading greedy match selects the last link on the page. Its href is then unescaped
        // and stripped of the base URL so getBody receives a path.
        return page.replaceAll("(?s).*<a href=\"([^\"]*)\".*", "$1").replace("&amp;", "&").replace(HostServerFixture.baseUrl(), "");
    }

}
