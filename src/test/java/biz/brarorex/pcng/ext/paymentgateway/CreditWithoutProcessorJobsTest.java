package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.server.HostServerFixture;
import biz.brarorex.pcng.server.ServerConfig;

/**
 * Adding credit without a card processor: recorded in the transaction file, or taken from the
 * student's account at the MyStudentAccount stand-in (carol holds $20.00 there). The allowed
 * amounts are $5.00, $10.00 and $20.00.
 */
class CreditWithoutProcessorJobsTest {

    private final HostServerFixture _browser = new HostServerFixture();

    /**
     * Reads the gateway's transaction file under the server logs directory. A file that does not
     * exist yet counts as no records, so on a fresh run the first credit still shows as exactly
     * one new line.
     */
    private static List<String> transactionFile() throws Exception {
        Path file = Path.of(ServerConfig.getInstance().getServerLogsDir(), "payment-gateway", "transactions.csv");
        return Files.exists(file) ? Files.readAllLines(file) : List.of();
    }

    @Test
    void transactionToFileCreditsAndRecordsAnAllowedAmount() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        // The count is taken before anything is submitted, so the new record is found at index
        // `records` whatever earlier runs left in the file.
        int records = transactionFile().size();
        String page = _browser.getBody("/app?service=page/ExtnTransactionToFile");

        String added = _browser.submitForm(page, Map.of("$PropertySelection", "1"));
        // Option 0 is the empty choice. It is refused and credits nothing, so only option 1 adds
        // to the balance, by $5.
        String none = _browser.submitForm(page, Map.of("$PropertySelection", "0"));

        assertTrue(added.contains("Funds have been added to your account"), added);
        assertTrue(none.contains("Please select an amount."), none);
        assertEquals(before + 5, _browser.balance(), 0.001);
        List<String> file = transactionFile();
        assertEquals(records + 1, file.size());
        assertTrue(file.get(records).startsWith("carol,5.00,"), file.get(records));
    }

    @Test
    void externalCreditMovesFromTheStudentAccountWithinItsCredit() throws Exception {
        _browser.login("carol");
        double before = _browser.balance();
        String page = _browser.getBody("/app?service=page/ExtnAddCredit");
        assertTrue(page.contains("Available Credit in My Student Account:\n$20.00"), page);

        _browser.submitForm(page, Map.of("$PropertySelection", "1"));
        // Option 3 is $20.00. After $5 has been taken, only $15.00 is left at the student account,
        // so the request is refused and the page shows that remainder.
        String refused = _browser.submitForm(page, Map.of("$PropertySelection", "3"));

        assertTrue(refused.contains("Insufficient funds"), refused);
        assertTrue(refused.contains("$15.00"), refused);
        assertEquals(before + 5, _browser.balance(), 0.001);

        _browser.login("bob");
        assertTrue(_browser.getBody("/app?service=page/ExtnAddCredit").contains("You do not have access to this page."));
    }
}
