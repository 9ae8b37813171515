package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * CBORD DX over HTTP, as carol, whose card the CBORD DX stand-in holds: the manual transfer page
 * (amounts $5, $10, $20, $100), top-up on demand (default $5, at most $50, after Blackboard's at
 * most $10) and the device plugin.
 */
class CBORDDXJobsTest {

    private static final String CAROL_CARD = "6000555566667777";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void aTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnCBORDDX");

        String summary = _browser.submitForm(page, Map.of("amount", "2"));  // $10.00

        assertEquals(amount(page, "Your balance") + 10, amount(summary, "<p>Balance"), 0.001);
        assertEquals(amount(page, "CBORD balance") - 10, amount(summary, "CBORD balance"), 0.001);
    }

    @Test
    void aTransferAboveTheCardBalanceIsRefusedAndMovesNothing() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnCBORDDX");

        String refused = _browser.submitForm(page, Map.of("amount", "4"));  // $100.00

        assertTrue(refused.contains("The transfer from your CBORD account could not be made. "
                + "(Transaction declined by CBORD: INSUFFICIENT FUNDS)"), refused);
        assertEquals(amount(page, "Your balance"), amount(refused, "Your balance"), 0.001);
        assertEquals(amount(page, "CBORD balance"), amount(refused, "CBORD balance"), 0.001);
    }

    @Test
    void aShortfallAboveBlackboardsMaximumIsToppedUpFromCBORD() throws Exception {
        String before = _browser.login("carol");

        Map<String, String> job = _browser.action("print?user=carol&cost=" + (amount(before, "<p>Balance") + 20));

        assertEquals("PRINTED", job.get("status"));
        assertEquals(20.00, Double.parseDouble(job.get("topup")), 0.001);
        String after = _browser.getBody("/app?service=page/UserSummary");
        assertEquals(amount(before, "CBORD balance") - 20, amount(after, "CBORD balance"), 0.001);
        assertEquals(amount(before, "Blackboard balance"), amount(after, "Blackboard balance"), 0.001);
    }

    @Test
    void aJobBeyondAllCreditIsRefusedAndDebitsNoCard() throws Exception {
        String before = _browser.login("carol");

        Map<String, String> job = _browser.action("print?user=carol&cost=" + (amount(before, "<p>Balance") + 1000));

        assertEquals("DENIED", job.get("status"));
        String after = _browser.getBody("/app?service=page/UserSummary");
        assertEquals(amount(before, "CBORD balance"), amount(after, "CBORD balance"), 0.001);
        assertEquals(amount(before, "Blackboard balance"), amount(after, "Blackboard balance"), 0.001);
    }

    @Test
    void devicesReadAndDebitACardAtThePrintersLocation() throws Exception {
        double before = Double.parseDouble(_browser.action("device?id=cbord-dx&action=balance&cardNumber=" + CAROL_CARD).get("balance"));

        Map<String, String> debit = _browser.action("device?id=cbord-dx&action=debit&cardNumber=" + CAROL_CARD
                + "&amount=1.50&serverName=print-server&printerName=Library%20Printer");

        assertEquals("true", debit.get("success"));
        assertEquals("APPROVED AT LIBRARY CODE MAP 2", debit.get("statusMessage"));
        Map<String, String> balance = _browser.action("device?id=cbord-dx&action=balance&cardNumber=" + CAROL_CARD);
        assertEquals(before - 1.50, Double.parseDouble(balance.get("balance")), 0.001);
        assertEquals(balance.get("balance"), balance.get("availableCredit"));

        Map<String, String> overdraw = _browser.action("device?id=cbord-dx&action=debit&cardNumber=" + CAROL_CARD
                + "&amount=" + (before + 1));
        assertEquals("NO_CREDIT", overdraw.get("status"));
        assertEquals("APPROVED AT PRINT-SERVER CODE MAP 1", _browser.action("device?id=cbord-dx&action=debit&cardNumber="
                + CAROL_CARD + "&amount=0.10").get("statusMessage"));
        assertEquals("CARD NOT ON FILE",
                _browser.action("device?id=cbord-dx&action=balance&cardNumber=4000123412341234").get("statusMessage"));
    }
}
