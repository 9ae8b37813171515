package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * The ObvoZa jobs on the server with the Obvoza stand-in, which holds erin's micro account,
 * agreement (at most $20.00 a purchase) and wallet: the manual transfer page with a micro account
 * or a credit card, and top-up on demand.
 */
class ObvozaJobsTest {

    private static final String MICRO_ACCOUNT = "0";
    private static final String CREDIT_CARD = "1";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void microAccountTransferMovesTheAmountToThePrintBalance() throws Exception {
        String page = openTransferPage();
        double balance = amount(page, "Balance");
        double obvozaBalance = amount(page, "ObvoZa balance");

        transfer(page, "2", MICRO_ACCOUNT);  // $10.00

        String summary = _browser.getBody("/app?service=page/UserSummary");
        assertEquals(balance + 10, amount(summary, "Balance"), 0.001);
        assertEquals(obvozaBalance - 10, amount(summary, "ObvoZa balance"), 0.001);
    }

    @Test
    void transferAboveTheObvozaBalanceIsRefusedAndMovesNothing() throws Exception {
        String page = openTransferPage();

        String refused = transfer(page, "4", MICRO_ACCOUNT);  // $100.00

        assertTrue(refused.contains("Your ObvoZa transfer could not be completed. (Transaction declined by ObvoZa: Insufficient funds)"), refused);
        assertEquals(amount(page, "Balance"), amount(refused, "Balance"), 0.001);
        assertEquals(amount(page, "ObvoZa balance"), amount(refused, "ObvoZa balance"), 0.001);
    }

    @Test
    void creditCardPaidOnObvozasPageAddsTheAmountOnce() throws Exception {
        String page = openTransferPage();
        double balance = amount(page, "Balance");

        String payPage = transfer(page, "3", CREDIT_CARD);  // $20.00
        assertTrue(payPage.contains("Amount: 20.00 SEK"), payPage);
        String back = _browser.submitForm(payPage, Map.of("cardNumber", "4111111111111111"));

        assertTrue(back.contains("Funds have been added to your account"), back);
        assertEquals(balance + 20, amount(back, "Balance"), 0.001);
        // the same return again adds nothing
        String orderRef = payPage.replaceAll("(?s).*name=\"orderRef\" value=\"(\\w+)\".*", "$1");
        String again = _browser.getBody("/app?service=external/ExtnObvoza&orderRef=" + orderRef);
        assertTrue(again.contains("Unable to process transaction with OrderRef: " + orderRef), again);
        assertEquals(balance + 20, amount(again, "Balance"), 0.001);
    }

    @Test
    void declinedCardAddsNothing() throws Exception {
        String page = openTransferPage();

        String payPage = transfer(page, "1", CREDIT_CARD);
        String back = _browser.submitForm(payPage, Map.of("cardNumber", "4111111111111112"));

        assertTrue(back.contains("Unable to process transaction with OrderRef"), back);
        assertEquals(amount(page, "Balance"), amount(back, "Balance"), 0.001);
    }

    @Test
    void printWithAShortBalanceTopsUpTheMinimumFromObvozaAndNeverMoreThanTheMaximum() throws Exception {
        _browser.login("erin");
        String summary = _browser.getBody("/app?service=page/UserSummary");
        double balance = amount(summary, "Balance");
        double obvozaBalance = amount(summary, "ObvoZa balance");

        // $2.00 short: topped up by the minimum transfer, $5.00
        Map<String, String> job = _browser.action("print?user=erin&cost=" + (balance + 2));
        assertEquals("PRINTED", job.get("status"));
        assertEquals("5.0", job.get("topup"));
        summary = _browser.getBody("/app?service=page/UserSummary");
        assertEquals(3.00, amount(summary, "Balance"), 0.001);
        assertEquals(obvozaBalance - 5, amount(summary, "ObvoZa balance"), 0.001);

        // beyond the maximum transfer ($15.00) nothing is taken from Obvoza
        _browser.action("print?user=erin&cost=" + (3 + 1000));
        assertEquals(obvozaBalance - 5, amount(_browser.getBody("/app?service=page/UserSummary"), "ObvoZa balance"), 0.001);
    }

    @Test
    void walletBalanceIsReadAndDebited() throws Exception {
        _browser.login("erin");
        ObvozaPlugin plugin = PluginManager.getInstance().getPluginByClass(ObvozaPlugin.class);
        var erin = plugin.getUserManager().getUser("erin");
        double before = plugin.getWyWalletBalanceForUser(erin).getBalanceMerchantCurrency();

        ObvozaResponse purchase = plugin.performDebitOnWyWallet(erin, 5.00);

        assertTrue(purchase.isErrorCodeOK(), purchase.getResponseDataToString());
        assertEquals(before - 5, plugin.getWyWalletBalanceForUser(erin).getBalanceMerchantCurrency(), 0.001);
        ObvozaResponse refused = plugin.performDebitOnWyWallet(erin, before);
        assertEquals("Insufficient funds", refused.getWyWalletTransactionStatusDesc());
        assertEquals(before - 5, plugin.getWyWalletBalanceForUser(erin).getBalanceMerchantCurrency(), 0.001);
    }

    private String openTransferPage() throws Exception {
        _browser.login("erin");
        return _browser.getBody("/app?service=page/ExtnObvoza");
    }

    /**
     * Submits the transfer form: amount and payment method are option indexes.
     */
    private String transfer(String page, String amount, String paymentMethod) throws Exception {
        String csrfToken = page.replaceAll("(?s).*name=\"csrftoken\" type=\"hidden\" value=\"([^\"]*)\".*", "$1");
        return _browser.submitForm(page, Map.of("amount", amount, "paymentMethod", paymentMethod, "csrftoken", csrfToken));
    }

}
