package biz.brarorex.pcng.ext.paymentgateway.rbsworldpay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through the RBS WorldPay Hosted Payment Page, with the RBS WorldPay stand-in as the
 * payment page.
 */
class RBSWorldPayPluginTest {

    private final HostServerFixture _browser = new HostServerFixture();

    /**
     * Opens the page from the summary, chooses $10.00 and follows the auto-post to the payment page.
     */
    private String openPaymentPage() throws Exception {
        assertTrue(_browser.login("carol").contains("app?service=page/ExtnRBSWorldPay\""));
        String page = _browser.getBody("/app?service=page/ExtnRBSWorldPay");
        return _browser.submitForm(_browser.submitForm(page, Map.of("$PropertySelection", "2")), Map.of());
    }

    @Test
    void aCardThatIsChargedAddsTheAmountOnce() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String page = _browser.submitForm(openPaymentPage(), Map.of("cardNumber", "4111111111111111"));

        assertTrue(page.contains("Funds have been added to your account"), page);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String page = _browser.submitForm(openPaymentPage(), Map.of("cardNumber", "4111111111111112"));

        assertTrue(page.contains("Your transaction could not be completed"), page);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aResultWithAWrongSignatureOrForAnotherAmountIsRefused() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        String orderId = openPaymentPage().replaceAll("(?s).*Order (\\S+):.*", "$1");
        String returnUrl = RBSWorldPayPlugin.RETURN_URL_PATH + "?order-id=" + orderId;
        RBSWorldPayPlugin plugin = PluginManager.getInstance().getPluginByClass(RBSWorldPayPlugin.class);

        String forged = _browser.post(returnUrl, Map.of("amount", "10.00", "currency", "GBP", "transId", "1",
                "transStatus", "Y", "signature", plugin.digestMD5AsHexString(orderId, "10.00", "GBP", "1", "N")));
        String page = _browser.getBody(returnUrl + "&amount=20.00&currency=GBP&transId=2&transStatus=Y&signature="
                + plugin.digestMD5AsHexString(orderId, "20.00", "GBP", "2", "Y"));

        assertTrue(forged.contains("403"), forged);
        assertTrue(page.contains("Your transaction could not be completed"), page);
        assertEquals(before, _browser.balance(), 0.001);
    }
}
