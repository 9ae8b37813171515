package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through Barclaycard ePDQ, with the Barclaycard ePDQ stand-in as the payment page.
 */
class BarclaycardEPDQPluginTest {

    /**
     * Result endpoint that the test posts to directly with a signature that does not match.
     */
    private static final String RETURN_URL = "/rpc/gateway/barclaycardepdq/epdq-return-52c8e0";

    private final HostServerFixture _browser = new HostServerFixture();

    /**
     * Opens the page from the summary, chooses $10.00 and returns the page that auto-posts the order.
     */
    private String chooseTenPounds() throws Exception {
        // The closing quote stops a longer page name from satisfying the check.
        assertTrue(_browser.login("carol").contains("app?service=page/ExtnBarclaycardEPDQ\""));
        String page = _browser.getBody("/app?service=page/ExtnBarclaycardEPDQ");
        // Option "2" is $10.00. The page returned here auto-posts the order.
        return _browser.submitForm(page, Map.of("$PropertySelection", "2"));
    }

    @Test
    void aCardThatIsChargedAddsTheAmountOnce() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        // The empty submit follows the auto-post through to the payment page.
        String paymentPage = _browser.submitForm(chooseTenPounds(), Map.of());
        String page = _browser.submitForm(paymentPage, Map.of("CARDNO", "4111111111111111"));

        assertTrue(page.contains("Funds have been added to your account"), page);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String paymentPage = _browser.submitForm(chooseTenPounds(), Map.of());
        String page = _browser.submitForm(paymentPage, Map.of("CARDNO", "4111111111111112"));

        assertTrue(page.contains("Your transaction could not be completed"), page);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void theSignatureRefusesAChangedAmountOrResult() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        String form = chooseTenPounds();
        String orderId = form.replaceAll("(?s).*name=\"ORDERID\"[^>]*value=\"([^\"]*)\".*", "$1");

        // Raising AMOUNT in the signed order without signing again must be rejected by the payment
        // page with a SHASIGN mismatch.
        String raised = _browser.submitForm(form, Map.of("AMOUNT", "100000"));
        // An accepted result whose SHASIGN does not match must get a 403 response.
        String forged = _browser.post(RETURN_URL, Map.of("ORDERID", orderId, "AMOUNT", "1000", "CURRENCY", "GBP",
                "PAYID", "1", "STATUS", "ACCEPTED", "SHASIGN", "0".repeat(64)));

        assertTrue(raised.contains("The SHASIGN does not match the order"), raised);
        assertTrue(forged.contains("403"), forged);
        // Neither the changed amount nor the unsigned result may change the balance.
        assertEquals(before, _browser.balance(), 0.001);
    }
}
