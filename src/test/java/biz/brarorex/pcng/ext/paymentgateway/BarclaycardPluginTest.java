package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through Barclaycard ePDQ CPI, with the Barclaycard stand-in as the encryption tool and
 * payment page.
 */
class BarclaycardPluginTest {

    /**
     * The last path segment acts as a token. The test shows that a post to another segment under
     * the same prefix gets a 403 response.
     */
    private static final String RETURN_URL = "/rpc/gateway/barclaycard/cpi-return-7f3a91";

    private final HostServerFixture _browser = new HostServerFixture();

    /**
     * Opens the page from the summary, chooses $10.00 and follows the auto-post to the payment page.
     */
    private String openPaymentPage() throws Exception {
        assertTrue(_browser.login("carol").contains("app?service=page/ExtnBarclaycard\""));
        String page = _browser.getBody("/app?service=page/ExtnBarclaycard");
        // The inner submit chooses option "2", which is $10.00. The outer submit follows the
        // auto-post to the payment page.
        return _browser.submitForm(_browser.submitForm(page, Map.of("$PropertySelection", "2")), Map.of());
    }

    @Test
    void aCardThatIsChargedAddsTheAmountOnce() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String page = _browser.submitForm(openPaymentPage(), Map.of("cardnumber", "4111111111111111"));

        assertTrue(page.contains("Funds have been added to your account"), page);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String page = _browser.submitForm(openPaymentPage(), Map.of("cardnumber", "4111111111111112"));

        assertTrue(page.contains("Your transaction could not be completed"), page);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aResultWithoutTheTokenOrForAnotherAmountIsRefused() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        // Reads the order id from the "Order <id> for" text on the payment page.
        String orderId = openPaymentPage().replaceAll("(?s).*Order (\\S+) for.*", "$1");

        String noToken = _browser.post("/rpc/gateway/barclaycard/guessed",
                Map.of("oid", orderId, "total", "10.00", "transactionstatus", "Success"));
        // The right path, but a total of 20.00 against a 10.00 order. Its response is not checked;
        // the test only requires that the balance stays the same.
        _browser.post(RETURN_URL, Map.of("oid", orderId, "total", "20.00", "transactionstatus", "Success"));

        assertTrue(noToken.contains("403"), noToken);
        assertEquals(before, _browser.balance(), 0.001);
    }
}
