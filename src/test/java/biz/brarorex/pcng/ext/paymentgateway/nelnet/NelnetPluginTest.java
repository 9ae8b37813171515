package biz.brarorex.pcng.ext.paymentgateway.nelnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.server.HostServerFixture;
import biz.brarorex.pcng.util.Checksum;

/**
 * Nelnet as a browser goes through it: the add credit page, the stand-in's hosted payment page,
 * the redirect to the Nelnet servlet with the signed result and on to the add credit page.
 */
class NelnetPluginTest {

    private final HostServerFixture _browser = new HostServerFixture();
    private double _before;

    @BeforeEach
    void logIn() throws Exception {
        _browser.login("carol");
        _before = _browser.balance();
    }

    @Test
    void aCardThatPassesAddsTheAmountOnce() throws Exception {
        String receipt = _browser.submitForm(startPayment(), Map.of("cardNumber", "4111111111111111"));
        String returned = _browser.getBody(returnLink(receipt));

        assertTrue(returned.contains("Funds have been added to your account. Approved"), returned);
        assertEquals(_before + 20, _browser.balance(), 0.001);
        _browser.getBody(returnLink(receipt));
        assertEquals(_before + 20, _browser.balance(), 0.001);
    }

    @Test
    void aDeclinedCardAddsNothing() throws Exception {
        String receipt = _browser.submitForm(startPayment(), Map.of("cardNumber", "4111111111111112"));
        String returned = _browser.getBody(returnLink(receipt));

        assertTrue(returned.contains("<li>Declined</li>"), returned);
        assertEquals(_before, _browser.balance(), 0.001);
    }

    @Test
    void aResultCountsOnlyWithItsHashInTheTimeoutWindowAndForTheOrderedAmount() throws Exception {
        long now = System.currentTimeMillis();
        String[] returns = {
            _browser.getBody(approvedResult(orderId(startPayment()), "2000", now, "0123456789abcdef0123456789abcdef")),
            _browser.getBody(approvedResult(orderId(startPayment()), "2000", now - 901 * 1000L, null)),
            _browser.getBody(approvedResult(orderId(startPayment()), "200000", now, null)) };

        for (String returned : returns) {
            assertFalse(returned.contains("Funds have been added"), returned);
        }
        assertTrue(returns[2].contains("<ul class=\"errors\"><li>"), returns[2]);
        assertEquals(_before, _browser.balance(), 0.001);
    }

    @Test
    void aResultWithAWrongHashLeavesTheOrderToItsOwnResult() throws Exception {
        String orderId = orderId(startPayment());
        _browser.getBody(approvedResult(orderId, "2000", System.currentTimeMillis(), "0123456789abcdef0123456789abcdef"));
        String returned = _browser.getBody(approvedResult(orderId, "2000", System.currentTimeMillis(), null));

        assertTrue(returned.contains("Funds have been added to your account. Approved"), returned);
        assertEquals(_before + 20, _browser.balance(), 0.001);
    }

    /**
     * Opens the add credit page from the summary, chooses $20.00 and returns the hosted payment page.
     */
    private String startPayment() throws Exception {
        assertTrue(_browser.getBody("/app?service=page/UserSummary").contains("app?service=page/ExtnNelnet"));
        return _browser.submitForm(_browser.getBody("/app?service=page/ExtnNelnet"), Map.of("amount", "3"));
    }

    private static String orderId(String paymentPage) {
        return paymentPage.replaceAll("(?s).*<p>Order ([^:]*):.*", "$1");
    }

    /**
     * The redirect of an approved payment of the order, with the right hash unless one is given.
     */
    private static String approvedResult(String orderId, String cents, long timestamp, String hash) throws Exception {
        NelnetPlugin plugin = PluginManager.getInstance().getPluginByClass(NelnetPlugin.class);
        String[] values = { "1", "1", "99", cents, "202401011200", "CARD", "PrintCredit", "1", "Approved", orderId, cents, "", "", "",
            "http", "127.0.0.1", HostServerFixture.baseUrl().replaceAll(".*:", "") };
        String[] names = ExtnNelnet.REDIRECT_PARAMS.split(",");
        StringBuilder url = new StringBuilder("/rpc/gateway/nelnet/return?timestamp=" + timestamp);
        for (int i = 0; i < names.length; i++) {
            url.append('&').append(names[i]).append('=').append(values[i]);
        }
        String right = Checksum.getMD5Sum(String.join("", values) + timestamp + plugin.getSecretKey());
        return url + "&hash=" + (hash != null ? hash : right);
    }

    private static String returnLink(String page) throws Exception {
        return page.replaceAll("(?s).*<a href=\"([^\"]*)\".*", "$1").replace("&amp;", "&").replace(HostServerFixture.baseUrl(), "");
    }

}
