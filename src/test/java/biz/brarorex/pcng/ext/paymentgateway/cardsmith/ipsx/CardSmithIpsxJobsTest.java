/*
 * Tests adding credit from a CardSmith card through the IPSX page, and parsing CardSmith's reply
 * format. The two page tests log in and load the page. They read the balance it shows, submit its
 * first form with a card number and an amount option, and then check the balance on the page that
 * comes back. The third test parses raw reply strings directly and does not go through the server.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Carol adds credit from her CardSmith card through the IPSX POST URL. The page offers her card
 * number, which she may change; the CardSmith IPSX stand-in holds her card with $20.00.
 */
class CardSmithIpsxJobsTest {

    private static final String CAROL_CARD = "6000555566667777";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void creditIsWithdrawnFromTheCardAndAddedToTheAccount() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnCardSmithIpsx");
        // The card number must come prefilled as the value attribute of an input, so the user can
        // submit it unchanged.
        assertTrue(page.contains("value=\"" + CAROL_CARD + "\""), page);
        double balance = amount(page, "<p>Balance");

        String summary = _browser.submitForm(page, Map.of("cardNumber", CAROL_CARD, "amount", "1")); // $5.00

        assertTrue(summary.contains("$5.00 was successfully added to your account."), summary);
        // Amounts are parsed from the page as doubles, so they are compared within 0.001 instead
        // of exactly.
        assertEquals(balance + 5, amount(summary, "<p>Balance"), 0.001);
    }

    @Test
    void amountAboveTheCardBalanceOrAnUnknownCardIsDeclinedAndAddsNothing() throws Exception {
        _browser.login("carol");
        String page = _browser.getBody("/app?service=page/ExtnCardSmithIpsx");
        double balance = amount(page, "<p>Balance");

        // Option 4 is more than the card holds, so CardSmith declines it and the page shows the
        // same balance.
        String declined = _browser.submitForm(page, Map.of("cardNumber", CAROL_CARD, "amount", "4")); // $50.00
        assertTrue(declined.contains("The transaction was declined by CardSmith."), declined);
        assertEquals(balance, amount(declined, "<p>Balance"), 0.001);

        // The declined page is submitted again, so it must still carry the form; a card CardSmith
        // does not know gets the same decline message and adds nothing.
        String unknown = _browser.submitForm(declined, Map.of("cardNumber", "4111111111111111", "amount", "1"));
        assertTrue(unknown.contains("The transaction was declined by CardSmith."), unknown);
        assertEquals(balance, amount(unknown, "<p>Balance"), 0.001);
    }

    @Test
    void responseCodeAndApprovalCodeAreReadAfterTheThirdField() {
        // As the test's name says, both codes come after the third 0x1C separator: here response
        // code 00 approves, and 123456 is read as the approval code.
        CardSmithResponse approved = new CardSmithResponse(".123456\u001c022000M1\u001cT1\u001c000042R00123456APPROVED");
        assertTrue(approved.isApproved());
        assertEquals("123456", approved.getApprovalCode());

        // The same layout with 51 in the response code's place is not approved.
        assertFalse(new CardSmithResponse(".123456\u001c022000M1\u001cT1\u001c000043R51INSUFFICIENT FUNDS").isApproved());
        // A reply with no separators at all is rejected with an exception.
        assertThrows(IllegalArgumentException.class, () -> new CardSmithResponse("000043R51"));
    }

}
