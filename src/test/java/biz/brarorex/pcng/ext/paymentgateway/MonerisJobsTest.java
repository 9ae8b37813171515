package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit through the Moneris hosted pay page and through Moneris Checkout, against the
 * Moneris stand-ins. The first allowed amount is $5.00, the second $10.00.
 */
class MonerisJobsTest {

    /**
     * These two numbers differ only in the last digit. The Moneris pages approve the first and
     * decline the second.
     */
    private static final String APPROVED_CARD = "4111111111111111";
    private static final String DECLINED_CARD = "4111111111111112";

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void login() throws Exception {
        _browser.login("carol");
    }

    /**
     * Chooses the first amount on ExtnMoneris and returns the redirect page that posts the
     * order to the pay page.
     */
    private HttpResponse<String> orderFiveDollars() throws Exception {
        return _browser.submit(_browser.get("/app?service=page/ExtnMoneris"), Map.of("$PropertySelection", "1"));
    }

    /**
     * Posts the order to the stand-in's pay page, with the order fields changed as given, and pays
     * there; returns its page that posts the result back to the server.
     */
    private HttpResponse<String> pay(HttpResponse<String> redirect, String card, Map<String, String> orderChanges) throws Exception {
        // The inner submit posts the redirect form, with orderChanges applied, to the pay page.
        // The outer submit then pays there with the given card.
        return _browser.submit(_browser.submit(redirect, orderChanges), Map.of("cardholder", "Carol Chen", "pan", card));
    }

    @Test
    void anApprovedCardAddsTheAmountOnce() throws Exception {
        double before = _browser.balance();

        HttpResponse<String> result = pay(orderFiveDollars(), APPROVED_CARD, Map.of());
        String receipt = _browser.submit(result, Map.of()).body();
        // Posting the same result a second time only leads to the summary page. The balance check
        // below proves the $5 was added once.
        String replayed = _browser.submit(result, Map.of()).body();

        assertTrue(receipt.contains("Your payment was approved"), receipt);
        assertTrue(replayed.contains("<title>Summary</title>"), replayed);
        assertEquals(before + 5, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        double before = _browser.balance();

        String page = _browser.submit(pay(orderFiveDollars(), DECLINED_CARD, Map.of()), Map.of()).body();

        assertTrue(page.contains("Your payment was declined"), page);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aResultThePayPageDidNotIssueAddsNothing() throws Exception {
        double before = _browser.balance();

        // The result comes from a real approved payment, but its transactionKey was not issued by
        // the pay page.
        String forged = _browser.submit(pay(orderFiveDollars(), APPROVED_CARD, Map.of()), Map.of("transactionKey", "forged")).body();
        // The order's total is changed before paying, so the pay page approves $0.01 instead of
        // the $5.00 ordered.
        String underpaid = _browser.submit(pay(orderFiveDollars(), APPROVED_CARD, Map.of("charge_total", "0.01")), Map.of()).body();
        // A second order is started only to take its order_id. The regex keeps the value attribute
        // of the order_id field.
        String otherOrder = orderFiveDollars().body().replaceAll("(?s).*name=\"order_id\"[^>]*value=\"([^\"]*)\".*", "$1");
        // The paid result is posted naming that other order, which was never paid, and it is
        // reported as declined.
        String swapped = _browser.submit(pay(orderFiveDollars(), APPROVED_CARD, Map.of()), Map.of("response_order_id", otherOrder)).body();

        assertTrue(forged.contains("could not be completed"), forged);
        assertTrue(underpaid.contains("could not be completed"), underpaid);
        assertTrue(swapped.contains("Your payment was declined"), swapped);
        assertEquals(before, _browser.balance(), 0.001);
    }

    /**
     * Chooses $10.00 on ExtnMonerisCheckout, pays in the stand-in's checkout page when a card is
     * given, and submits the result the checkout's script reports.
     */
    private String checkout(String card, String result) throws Exception {
        HttpResponse<String> page = _browser.submit(_browser.get("/app?service=page/ExtnMonerisCheckout"),
                Map.of("$PropertySelection", "2"));
        // The ticket is the quoted argument of startCheckout(...) in the page's script.
        String ticket = page.body().replaceAll("(?s).*startCheckout\\(\"([^\"]*)\"\\).*", "$1");
        // With no card, the ticket is never paid, yet the result below still claims "complete".
        if (card != null) {
            _browser.submit(_browser.get("/standin/moneris-checkout/checkout?ticket=" + ticket),
                    Map.of("cardholder", "Carol Chen", "pan", card));
        }
        return _browser.submit(page, Map.of("paymentResult", result)).body();
    }

    @Test
    void checkoutWithAnApprovedCardAddsTheAmount() throws Exception {
        double before = _browser.balance();

        String receipt = checkout(APPROVED_CARD, "complete");

        assertTrue(receipt.contains("Your payment was approved"), receipt);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void checkoutAddsNothingForADeclinedOrUnpaidTicket() throws Exception {
        double before = _browser.balance();

        String declined = checkout(DECLINED_CARD, "complete");
        String unpaid = checkout(null, "complete");

        assertTrue(declined.contains("Your payment was declined"), declined);
        assertTrue(unpaid.contains("could not be completed"), unpaid);
        assertEquals(before, _browser.balance(), 0.001);
    }
}
