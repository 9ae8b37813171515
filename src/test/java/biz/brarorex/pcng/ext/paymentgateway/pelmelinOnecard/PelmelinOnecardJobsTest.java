package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Pelmelin Onecard over HTTP, as dave, whose card only the OneCard stand-in holds: the manual
 * transfer page (amounts $5, $10, $100, $500; transfers may not take the balance above $200) and
 * top-up on demand (default $5, at most $20).
 */
class PelmelinOnecardJobsTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void aTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("dave");
        String page = _browser.getBody("/app?service=page/ExtnPelmelinOnecard");

        String summary = _browser.submitForm(page, Map.of("amount", "1"));  // $5.00

        assertEquals(amount(page, "Your balance") + 5, amount(summary, "<p>Balance"), 0.001);
        assertEquals(amount(page, "OneCard balance") - 5, amount(summary, "OneCard balance"), 0.001);
    }

    @Test
    void transfersAboveTheCardBalanceOrPastTheAccumulationLimitAreRefusedAndMoveNothing() throws Exception {
        _browser.login("dave");
        String page = _browser.getBody("/app?service=page/ExtnPelmelinOnecard");

        String aboveCard = _browser.submitForm(page, Map.of("amount", "3"));  // $100.00, the card holds less
        String pastLimit = _browser.submitForm(page, Map.of("amount", "4"));  // $500.00

        assertTrue(aboveCard.contains("The transfer from your OneCard account could not be made. "
                + "(Transaction declined by Pelmelin Onecard: Insufficient funds)"), aboveCard);
        assertTrue(pastLimit.contains("Your balance may not go above $200.00."), pastLimit);
        assertEquals(amount(page, "Your balance"), amount(pastLimit, "Your balance"), 0.001);
        assertEquals(amount(page, "OneCard balance"), amount(pastLimit, "OneCard balance"), 0.001);
    }

    @Test
    void aShortBalanceIsToppedUpWithTheDefaultAmountButNotBeyondTheMaximum() throws Exception {
        String before = _browser.login("dave");

        Map<String, String> job = _browser.action("print?user=dave&cost=" + (amount(before, "<p>Balance") + 0.50));
        String toppedUp = _browser.getBody("/app?service=page/UserSummary");
        Map<String, String> beyondMax = _browser.action("print?user=dave&cost=" + (amount(toppedUp, "<p>Balance") + 25));

        assertEquals("PRINTED", job.get("status"));
        assertEquals(5.00, Double.parseDouble(job.get("topup")), 0.001);
        assertEquals(amount(before, "OneCard balance") - 5, amount(toppedUp, "OneCard balance"), 0.001);
        assertEquals("DENIED", beyondMax.get("status"));
        assertFalse(beyondMax.containsKey("topup"));
        assertEquals(amount(toppedUp, "OneCard balance"),
                amount(_browser.getBody("/app?service=page/UserSummary"), "OneCard balance"), 0.001);
    }
}
