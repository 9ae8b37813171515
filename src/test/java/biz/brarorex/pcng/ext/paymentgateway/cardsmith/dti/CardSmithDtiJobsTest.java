package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti.Message.MessageField;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;
import biz.brarorex.pcng.service.UserManager;

/**
 * Grace transfers credit from her CardSmith card, by hand and when a print job needs it. Her PAN
 * comes from the card database; the CardSmith DTI stand-in holds that card with $30.00. The
 * settings allow $5, $10, $20 and $50 and top up $5.00 by default, $20.00 at most.
 */
class CardSmithDtiJobsTest {

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void manualTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("grace");
        String page = _browser.getBody("/app?service=page/ExtnCardSmithDti");
        // Balances are read from the page, not fixed, so these tests hold in any order after other
        // tests have moved money.
        double card = amount(page, "CardSmith balance");
        double balance = amount(page, "<p>Balance");

        // Options are 1-based over $5, $10, $20 and $50.
        String summary = _browser.submitForm(page, Map.of("amount", "1")); // $5.00

        assertTrue(summary.contains("$5.00 was successfully added to your account."), summary);
        assertEquals(balance + 5, amount(summary, "<p>Balance"), 0.001);
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/ExtnCardSmithDti"), "CardSmith balance"), 0.001);
    }

    @Test
    void transferAboveTheCardBalanceIsRefusedAndMovesNothing() throws Exception {
        _browser.login("grace");
        String page = _browser.getBody("/app?service=page/ExtnCardSmithDti");
        double card = amount(page, "CardSmith balance");
        double balance = amount(page, "<p>Balance");

        // $50.00 is more than the $30.00 the card starts with.
        String refused = _browser.submitForm(page, Map.of("amount", "4")); // $50.00

        assertTrue(refused.contains("The transfer from your CardSmith card could not be completed."
                + " (Transaction declined: Insufficient funds)"), refused);
        assertEquals(balance, amount(refused, "<p>Balance"), 0.001);
        assertEquals(card, amount(_browser.getBody("/app?service=page/ExtnCardSmithDti"), "CardSmith balance"), 0.001);
    }

    @Test
    void printJobIsToppedUpByTheDefaultAmountAndNotBeyondTheMaximum() throws Exception {
        _browser.login("grace");
        String summary = _browser.getBody("/app?service=page/UserSummary");
        double card = amount(summary, "CardSmith balance");
        double balance = amount(summary, "<p>Balance");

        // The shortfall is $1.00, so the default $5.00 is transferred rather than the shortfall.
        Map<String, String> job = _browser.action("print?user=grace&cost=" + (balance + 1));
        assertEquals("PRINTED", job.get("status"));
        assertEquals(5.0, Double.parseDouble(job.get("topup")), 0.001);
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/UserSummary"), "CardSmith balance"), 0.001);

        // a shortfall above the maximum transfer is not taken from the card
        Map<String, String> denied = _browser.action("print?user=grace&cost=" + (balance + 4 + 21));
        assertEquals("DENIED", denied.get("status"));
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/UserSummary"), "CardSmith balance"), 0.001);
    }

    @Test
    void panComesFromTheCardDatabaseElseFromTheCardNumber() throws Exception {
        // Only the effect of this call is used. It is made before the application context is read
        // from PluginManager.
        HostServerFixture.baseUrl();
        UserManager users = PluginManager.getInstance().getApplicationContext().getBean("userManager", UserManager.class);
        CardSmithDtiPanLookup lookup = new CardSmithDtiPanLookup();
        lookup.setConfig(new CardSmithDtiConfig());
        lookup.setApplicationContext(PluginManager.getInstance().getApplicationContext());

        // Grace has a PAN in the card database. Alice has none there, so her card number is used.
        assertEquals("6012000011112222", lookup.getCardSmithPan(users.getUser("grace")));
        assertEquals("4000123412341234", lookup.getCardSmithPan(users.getUser("alice")));
    }

    @Test
    void messagesAreIso8583FieldsInXml() throws Exception {
        Message purchase = Message.createManualPurchaseRequestMessage("6012000011112222", 250, "01", 7, "PRINT001", "M1", "1.0");
        Map<MessageField, String> fields = Message.valueOf(purchase.toXml()).getFields();
        // The request is message type 0200. The amount of 250 cents is padded to 12 digits and
        // trace number 7 to 6 digits.
        assertEquals("0200 6012000011112222 000000000250 000007 PRINT001", String.join(" ", fields.get(MessageField.MESSAGE_TYPE),
                fields.get(MessageField.PAN), fields.get(MessageField.AMOUNT), fields.get(MessageField.SYSTEM_TRACE_AUDIT_NUMBER),
                fields.get(MessageField.TERMINAL_ID)));
        Message reversal = Message.createManualPurchaseReversalRequestMessage(purchase);
        assertEquals("0400", reversal.getFields().get(MessageField.MESSAGE_TYPE));
        // The reversal is type 0400 and keeps the purchase's retrieval reference number, so both
        // name the same transaction.
        assertEquals(fields.get(MessageField.RETRIEVAL_REFERENCE_NUMBER), reversal.getFields().get(MessageField.RETRIEVAL_REFERENCE_NUMBER));

        // Field 39 "00" is success. The last twelve digits of field 54, 000000002575, are read as
        // 25.75.
        Message approved = Message.valueOf("<isomsg><field id=\"0\" value=\"0110\"/><field id=\"39\" value=\"00\"/>"
                + "<field id=\"54\" value=\"0002840C000000002575\"/></isomsg>");
        assertTrue(approved.isResultSuccess());
        assertEquals(25.75, approved.parseAvailableCredit().doubleValue(), 0.001);
        // Code 51 is not a success. Field 63 becomes the display data with its XML entity
        // unescaped, and no available credit can be read from it.
        Message declined = Message.valueOf("<isomsg><field id=\"0\" value=\"0210\"/><field id=\"39\" value=\"51\"/>"
                + "<field id=\"63\" value=\"Insufficient &amp; funds\"/></isomsg>");
        assertFalse(declined.isResultSuccess());
        assertEquals("Insufficient & funds", declined.getFields().get(MessageField.DISPLAY_DATA));
        assertThrows(ProtocolException.class, declined::parseAvailableCredit);
        // A message without field 0, the message type, is rejected when parsed.
        assertThrows(ProtocolException.class, () -> Message.valueOf("<isomsg><field id=\"39\" value=\"00\"/></isomsg>"));
    }

}
