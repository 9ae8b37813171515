/*
 * Tests top-up on demand through the host's print and device actions. A print job that costs more
 * than the account balance is paid first from the fake plugin's credit and then from the mock
 * plugin's card credit. The mock plugin's device calls also read and debit a card directly. The
 * two ordered tests share the server's state: the second needs the first to have left exactly
 * $0.60 of fake credit. Tests without an Order run after those two, and every answer is name=value
 * lines parsed into a map.
 */
package biz.brarorex.pcng.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Map;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The fake and mock top-up plugins, loaded by the server from its settings: a print job whose
 * cost is beyond the user's balance is topped up, and the mock plugin answers device calls.
 * The fake plugin holds $1.00 for the whole server; the mock plugin starts each card with a
 * random balance.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TopupOnDemandJobsTest {

    private static final String BOB_CARD = "5000987698769876";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    @Order(1)
    void fakeCreditTopsUpAPrintJobAndTheSummaryShowsIt() throws Exception {
        // The login page shows the fake credit before any job draws on it.
        assertTrue(_browser.login("alice").contains("Fake balance: $1.00"));
        double balance = _browser.balance();

        // The job costs 0.40 more than the balance, so it uses the whole account plus 0.40 of fake
        // credit: a balance of 2.50 gives a cost of 2.90, an account balance of 0.00 and 0.60 of
        // fake credit left.
        Map<String, String> job = _browser.action("print?user=alice&cost=" + (balance + 0.40));

        assertEquals("PRINTED", job.get("status"));
        assertEquals("0.4", job.get("topup"));  // the shortfall in cents
        String summary = _browser.getBody("/app?service=page/UserSummary");
        assertTrue(summary.contains("Balance: $0.00"), summary);
        assertTrue(summary.contains("Fake balance: $0.60"), summary);
    }

    @Test
    @Order(2)
    void mockCreditTopsUpWhatTheFakeCreditCannot() throws Exception {
        _browser.action("print?user=alice&cost=0.60");  // uses up the fake credit
        // The mock card's credit is random, so the expected top-up is derived from it.
        double mockBalance = Double.parseDouble(_browser.action("device?id=mock&action=balance&cardNumber=" + BOB_CARD).get("balance"));
        // Below 0.02 the shortfall computed next would round down to 0.00, so the test is skipped
        // instead.
        assumeTrue(mockBalance >= 0.02, "the mock plugin gave the card no credit");
        // Half the card's credit, rounded down to whole cents: 7.35 gives floor(367.5) / 100 =
        // 3.67.
        double shortfall = Math.floor(mockBalance * 50) / 100;
        _browser.login("bob");
        double balance = _browser.balance();

        // No fake credit is left, so the whole shortfall must come from the mock card.
        Map<String, String> job = _browser.action("print?user=bob&cost=" + (balance + shortfall));

        assertEquals("PRINTED", job.get("status"));
        assertEquals(shortfall, Double.parseDouble(job.get("topup")), 0.001);
        String summary = _browser.getBody("/app?service=page/UserSummary");
        assertTrue(summary.contains("Balance: $0.00"), summary);
        // The card keeps the rest, 7.35 - 3.67 = 3.68 in the example, printed to two decimal
        // places.
        assertTrue(summary.contains(String.format("Upay credits: $%.2f", mockBalance - shortfall)), summary);
    }

    @Test
    void aJobBeyondAllCreditIsRefusedAndChargesNothing() throws Exception {
        _browser.login("bob");
        double balance = _browser.balance();
        // Kept as the exact text the action answers, so the later check compares strings rather
        // than parsed numbers.
        String mockBalance = _browser.action("device?id=mock&action=balance&cardNumber=" + BOB_CARD).get("balance");

        // A shortfall of 1000 is more than both plugins' credit combined.
        Map<String, String> job = _browser.action("print?user=bob&cost=" + (balance + 1000));

        assertEquals("DENIED", job.get("status"));
        assertEquals(balance, _browser.balance(), 0.001);
        // A denied job must not debit the card either.
        assertEquals(mockBalance, _browser.action("device?id=mock&action=balance&cardNumber=" + BOB_CARD).get("balance"));
    }

    @Test
    void mockDeviceCallsReadAndDebitACard() throws Exception {
        Map<String, String> balance = _browser.action("device?id=mock&action=balance&cardNumber=777");
        // For the mock plugin, the balance and the available credit agree, whichever action reads
        // them.
        assertEquals(balance.get("balance"), balance.get("availableCredit"));
        assertEquals(balance.get("balance"),
                _browser.action("device?id=mock&action=availableCredit&cardNumber=777").get("availableCredit"));
        double before = Double.parseDouble(balance.get("balance"));

        // Debits half the balance, for example 3.675 from 7.35; the amount goes into the query as
        // Java prints the double.
        Map<String, String> debit = _browser.action("device?id=mock&action=debit&cardNumber=777&amount=" + before / 2);
        assertEquals("true", debit.get("success"));
        assertEquals(before / 2, Double.parseDouble(
                _browser.action("device?id=mock&action=balance&cardNumber=777").get("balance")), 0.001);

        // More than the whole starting balance, so the debit fails and reports the status FAILED.
        Map<String, String> overdraw = _browser.action("device?id=mock&action=debit&cardNumber=777&amount=" + (before + 1));
        assertEquals("false", overdraw.get("success"));
        assertEquals("FAILED", overdraw.get("status"));

        // An action name the mock plugin does not know comes back as an error line that names it.
        assertEquals("Unknown action: refund",
                _browser.action("device?id=mock&action=refund&cardNumber=777").get("error"));
    }
}
