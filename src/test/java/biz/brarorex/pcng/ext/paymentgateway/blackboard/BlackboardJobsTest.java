package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Blackboard over HTTP, as carol, whose card the Blackboard stand-in holds: the manual transfer
 * page (amounts $5, $10, $20, $100) and top-up on demand (default $5, at most $10).
 */
class BlackboardJobsTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void aTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnBlackboard");
        // Before any transfer, carol's Blackboard balance and available credit are equal. A
        // refusal therefore comes from the balance, not from a separate limit.
        assertEquals(amount(page, "Blackboard balance"), amount(page, "Blackboard available credit"), 0.001);

        // Options are 1-based over $5, $10, $20 and $100.
        String summary = _browser.submitForm(page, Map.of("amount", "2"));  // $10.00

        assertEquals(amount(page, "Your balance") + 10, amount(summary, "<p>Balance"), 0.001);
        assertEquals(amount(page, "Blackboard balance") - 10, amount(summary, "Blackboard balance"), 0.001);
    }

    @Test
    void aTransferAboveTheCardBalanceIsRefusedAndMovesNothing() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnBlackboard");

        String refused = _browser.submitForm(page, Map.of("amount", "4"));  // $100.00

        assertTrue(refused.contains("The transfer from your Blackboard account could not be made. "
                + "(Transaction declined by Blackboard: INSUFFICIENT FUNDS (code 207))"), refused);
        assertEquals(amount(page, "Your balance"), amount(refused, "Your balance"), 0.001);
        assertEquals(amount(page, "Blackboard balance"), amount(refused, "Blackboard balance"), 0.001);
    }

    @Test
    void aShortBalanceIsToppedUpWithTheDefaultTransferAmount() throws Exception {
        String before = _browser.login("carol");

        // The cost is $0.50 above the balance. The top-up is still the default $5.00, not the
        // $0.50 shortfall.
        Map<String, String> job = _browser.action("print?user=carol&cost=" + (amount(before, "<p>Balance") + 0.50));

        assertEquals("PRINTED", job.get("status"));
        assertEquals(5.00, Double.parseDouble(job.get("topup")), 0.001);
        assertEquals(amount(before, "Blackboard balance") - 5,
                amount(_browser.getBody("/app?service=page/UserSummary"), "Blackboard balance"), 0.001);
    }
}
