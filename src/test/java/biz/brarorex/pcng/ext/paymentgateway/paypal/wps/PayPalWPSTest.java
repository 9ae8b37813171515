package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * PayPal Website Payments Standard with the PayPal stand-in: the user pays on PayPal's page,
 * PayPal's IPN message (checked back with PayPal) adds the credit, and the user returns to the
 * page, which shows the order's state.
 */
class PayPalWPSTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void payingWithAnApprovedCardAddsTheAmountOnce() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnPayPalWPS"));

        String payPalPage = _browser.submitForm(redirectPage(), Map.of());
        assertTrue(payPalPage.contains("Pay 5.00 USD to payments@example.edu"), payPalPage);
        String returned = _browser.submitForm(payPalPage, Map.of("card_number", "4111111111111111"));

        assertTrue(returned.contains("Funds have been added to your account."), returned);
        assertEquals(before + 5, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardOrAnotherAmountThanOrderedIsDeclined() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();

        String declined = _browser.submitForm(_browser.submitForm(redirectPage(), Map.of()),
                Map.of("card_number", "4111111111111112"));
        // the amount in the form to PayPal changed on the way: PayPal charges it, the order is for $5.00
        String otherAmount = _browser.submitForm(_browser.submitForm(redirectPage(), Map.of("amount", "0.01")),
                Map.of("card_number", "4111111111111111"));

        assertTrue(declined.contains("Your payment was declined. Your transaction could not be completed."), declined);
        assertTrue(otherAmount.contains("Your payment was declined."), otherAmount);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void anIPNMessagePayPalDidNotSendIsRefused() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        String redirect = redirectPage();
        String orderId = redirect.replaceAll("(?s).*name=\"invoice\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");

        Map<String, String> ipn = new LinkedHashMap<>();
        ipn.put("txn_type", "web_accept");
        ipn.put("txn_id", "4XK83726GH1234567");
        ipn.put("invoice", orderId);
        ipn.put("payment_status", "Completed");
        ipn.put("receiver_email", "payments@example.edu");
        ipn.put("mc_gross", "5.00");
        ipn.put("mc_currency", "USD");
        _browser.post("/rpc/gateway/paypal-wps/", ipn);

        String returned = _browser.getBody("/app?service=external/ExtnPayPalWPS&order-id=" + orderId);
        assertTrue(returned.contains("Your payment is being processed"), returned);
        assertEquals(before, _browser.balance(), 0.001);
    }

    /**
     * @return the page that sends the user to PayPal to pay $5.00
     */
    private String redirectPage() throws Exception {
        String page = _browser.getBody("/app?service=page/ExtnPayPalWPS");
        return _browser.submitForm(page, Map.of("$PropertySelection", "1"));
    }

}
