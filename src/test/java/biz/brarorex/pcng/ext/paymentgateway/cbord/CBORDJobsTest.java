/*
 * Tests CBORD transfers over HTTP as one logged-in user. The manual page moves a chosen amount
 * from tender 1 to the account. In BOTH mode, a print job that costs more than the balance draws
 * its shortfall from the tender. Each check reads both balances from the page, acts, and reloads
 * the page to compare. The third test changes the gateway settings while the server runs and sets
 * them back in a finally block.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * CBORD's manual transfer page over HTTP, as carol, whose card the CBORD stand-in holds with a
 * balance in tenders 1 and 2; the page shows and debits tender 1.
 */
class CBORDJobsTest {

    private static final String PAGE = "/app?service=page/ExtnCBORD";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void aTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody(PAGE);

        String summary = _browser.submitForm(page, Map.of("amount", "2"));  // $10.00

        // The account gains 10 and the tender loses 10; the tender is read from a fresh load of
        // the page, not from the summary.
        assertEquals(amount(page, "Your balance") + 10, amount(summary, "<p>Balance"), 0.001);
        assertEquals(amount(page, "CBORD balance") - 10, amount(_browser.getBody(PAGE), "CBORD balance"), 0.001);
    }

    @Test
    void aTransferAboveTheCardBalanceIsRefusedAndMovesNothing() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody(PAGE);

        String refused = _browser.submitForm(page, Map.of("amount", "4"));  // $100.00

        assertTrue(refused.contains("The transfer from your CBORD account could not be made. "
                + "(Transaction declined by CBORD: Unable to deduct credit - INSUFFICIENT FUNDS)"), refused);
        // A refused transfer leaves both the account and the tender balance as they were.
        assertEquals(amount(page, "Your balance"), amount(refused, "Your balance"), 0.001);
        assertEquals(amount(page, "CBORD balance"), amount(refused, "CBORD balance"), 0.001);
    }

    @Test
    void inOnDemandModeAPrintJobIsToppedUpFromTheTender() throws Exception {
        Properties settings = GatewayConfig.getInstance().getAllProperties();
        settings.setProperty("blackboard.on-demand-transfer.enabled", "N");  // Blackboard would top up carol's jobs first
        try {
            _browser.login("carol");
            // The tender balance before any print job, the baseline for every later check.
            double tender = amount(_browser.getBody(PAGE), "CBORD balance");

            // The cost is the balance plus 3, so the job is exactly 3.00 short.
            _browser.action("print?user=carol&cost=" + (_browser.balance() + 3));  // MANUAL: the tender is not asked
            // In MANUAL mode the tender is left untouched.
            assertEquals(tender, amount(_browser.getBody(PAGE), "CBORD balance"), 0.001);

            settings.setProperty("cbord.mode", "BOTH");
            // With BOTH, the same shortfall of 3 is drawn from the tender and reported as topup
            // 3.0.
            Map<String, String> job = _browser.action("print?user=carol&cost=" + (_browser.balance() + 3));
            assertEquals("PRINTED", job.get("status"));
            assertEquals("3.0", job.get("topup"));
            assertEquals(tender - 3, amount(_browser.getBody(PAGE), "CBORD balance"), 0.001);

            // A shortfall of 1000 is more than the tender holds, so the job is denied and the
            // tender keeps the value left by the previous job.
            Map<String, String> beyond = _browser.action("print?user=carol&cost=" + (_browser.balance() + 1000));
            assertEquals("DENIED", beyond.get("status"));
            assertEquals(tender - 3, amount(_browser.getBody(PAGE), "CBORD balance"), 0.001);
        } finally {
            settings.setProperty("blackboard.on-demand-transfer.enabled", "Y");
            settings.setProperty("cbord.mode", "MANUAL");
        }
    }
}
