/*
 * Tests the CASHNet payment path end to end. order picks an amount option on the gateway page; the
 * page that comes back is posted with a card number, and the page after that is posted again as
 * the return to the application. Values given to submitForm replace hidden fields of the same
 * name, which is how the third test changes the amount and the result. Each test logs in afresh
 * and compares the summary balance before and after.
 */
package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through the CASHNet checkout stand-in. The settings offer $5.00, $10.00 and
 * $20.00 (options 1 to 3).
 */
class CashnetJobTest {

    /**
     * Text the returned page shows whenever a payment is not credited, whichever way it failed.
     */
    private static final String CANCELED = "<li>Your payment was canceled.";

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void login() throws Exception {
        _browser.login("carol");
    }

    @Test
    void aCardPaymentAddsTheAmountOnceAndSaysSo() throws Exception {
        double before = _browser.balance();

        String checkout = _browser.submitForm(order("2"), Map.of());
        // Option 2 is $10.00, and the checkout page must show that amount before any card is
        // entered.
        assertTrue(checkout.contains("Pay $10.00"), checkout);
        String signout = _browser.submitForm(checkout, Map.of("cardNumber", "4111111111111111"));
        String returned = _browser.submitForm(signout, Map.of());

        assertTrue(returned.contains("<li>$10.00 has been added to your account.</li>"), returned);
        // Posting the same return a second time must not credit again, so the balance rises by
        // exactly 10.
        _browser.submitForm(signout, Map.of());  // the same return again
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        double before = _browser.balance();

        String checkout = _browser.submitForm(order("1"), Map.of());
        // This card number is declined, so the return leads to the cancel text.
        String returned = _browser.submitForm(_browser.submitForm(checkout, Map.of("cardNumber", "4111111111111112")), Map.of());

        assertTrue(returned.contains(CANCELED), returned);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void anOutcomeIsTrustedOnlyWhenSignedAndForTheOrderedAmount() throws Exception {
        double before = _browser.balance();

        // a payment of less than the order, correctly signed by CASHNet
        String underpaid = _browser.submitForm(order("1"), Map.of("amount1", "0.01"));
        // The order for option 1 was posted with amount1 replaced by 0.01, so the amount paid
        // differs from the order and the outcome is refused.
        String signout = _browser.submitForm(underpaid, Map.of("cardNumber", "4111111111111111"));
        assertTrue(_browser.submitForm(signout, Map.of()).contains(CANCELED));

        // a declined payment returned as a successful one
        String declined = _browser.submitForm(order("1"), Map.of());
        signout = _browser.submitForm(declined, Map.of("cardNumber", "4111111111111112"));
        // result 0 and tx 1 replace the fields of the declined return, and the outcome is still a
        // cancel.
        assertTrue(_browser.submitForm(signout, Map.of("result", "0", "tx", "1")).contains(CANCELED));

        // Neither altered outcome may credit anything.
        assertEquals(before, _browser.balance(), 0.001);
    }

    /**
     * Chooses an amount on the gateway's page and returns the page that posts the order to CASHNet.
     */
    private String order(String amountOption) throws Exception {
        // Posts the first form of the gateway page, with the amount field set to the option
        // number.
        return _browser.submitForm(_browser.getBody("/app?service=page/ExtnCashnet"), Map.of("amount", amountOption));
    }

}
