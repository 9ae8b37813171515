package biz.brarorex.pcng.ext.paymentgateway.pelmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Adding credit on the PelmeLin uPay stand-in, its tickets and sessions issued and authorized by
 * the SecureLink stand-in. The second allowed amount is $10.00.
 */
class PelmeLinJobsTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @BeforeEach
    void login() throws Exception {
        _browser.login("carol");
    }

    /**
     * Chooses $10.00 on ExtnPelmeLin; returns the page that posts the ticket to uPay.
     */
    private HttpResponse<String> orderTenDollars() throws Exception {
        return _browser.submit(_browser.get("/app?service=page/ExtnPelmeLin"), Map.of("$PropertySelection", "2"));
    }

    /**
     * Follows the ticket to uPay and submits its payment form; uPay returns the user to ExtnPelmeLin.
     */
    private HttpResponse<String> pay(Map<String, String> form) throws Exception {
        return _browser.submit(_browser.submit(orderTenDollars(), Map.of()), form);
    }

    @Test
    void aPaymentUPayTakesAddsTheAmountOnce() throws Exception {
        double before = _browser.balance();

        HttpResponse<String> back = pay(Map.of("pan", "4111111111111111", "pay", "Pay"));
        String again = _browser.get(back.uri().toString()).body();

        assertTrue(back.body().contains("$10.00 has been added to your account"), back.body());
        assertTrue(again.contains("Your transaction could not be completed"), again);
        assertEquals(before + 10, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedOrCancelledPaymentAddsNothing() throws Exception {
        double before = _browser.balance();

        String declined = pay(Map.of("pan", "4111111111111112", "pay", "Pay")).body();
        String cancelled = pay(Map.of("cancel", "Cancel")).body();

        assertTrue(declined.contains("Your transaction could not be completed"), declined);
        assertTrue(cancelled.contains("Your payment was cancelled"), cancelled);
        assertEquals(before, _browser.balance(), 0.001);
    }

    @Test
    void aReturnSecureLinkDoesNotAuthorizeAddsNothing() throws Exception {
        double before = _browser.balance();
        String orderId = orderTenDollars().body().replaceAll("(?s).*name=\"TICKET_NAME\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");
        String paid = pay(Map.of("pan", "4111111111111111", "pay", "Pay")).uri().toString();
        String otherSession = paid.replaceAll(".*session_identifier=(\\w+).*", "$1");
        double credited = _browser.balance();

        String forged = _browser.getBody("/app?service=external/ExtnPelmeLin&status=success&session_identifier=forged"
                + "&EXT_TRANS_ID=" + orderId + "&pmt_amt=10.00");
        String anotherOrdersSession = _browser.getBody("/app?service=external/ExtnPelmeLin&status=success&session_identifier="
                + otherSession + "&EXT_TRANS_ID=" + orderId + "&pmt_amt=10.00");

        assertTrue(forged.contains("Your transaction could not be completed"), forged);
        assertTrue(anotherOrdersSession.contains("Your transaction could not be completed"), anotherOrdersSession);
        assertEquals(before + 10, credited, 0.001);
        assertEquals(credited, _browser.balance(), 0.001);
    }
}
