package biz.brarorex.pcng.ext.paymentgateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin.AccountType;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin.TopupResponse;

class FakeTopupPluginTest {

    /**
     * JUnit creates a new test instance per method, so each test gets a new plugin with its full
     * credit. Here that credit is 1.00, since paying 0.40 leaves 0.60.
     */
    private final FakeTopupPlugin _plugin = new FakeTopupPlugin();

    @Test
    void topupWithinTheCreditIsPaidAndLowersIt() {
        TopupResponse response = _plugin.getTopup(0.40, "alice", null, AccountType.PersonalAccount, Map.of());

        assertEquals(0.40, response.getAmount(), 0.001);
        assertEquals("fake topup", response.getComment());
        assertEquals(0.60, _plugin.getBalance(Map.of()).get("Fake balance"), 0.001);
    }

    @Test
    void topupBeyondTheCreditIsRefusedUnlessTheJobIsAlreadyPrinted() {
        _plugin.getTopup(0.40, "alice", null, AccountType.PersonalAccount, Map.of());

        // 0.80 is more than the 0.60 left. Null means refused, and the credit stays unchanged.
        assertNull(_plugin.getTopup(0.80, "alice", null, AccountType.PersonalAccount, Map.of()));
        assertEquals(0.60, _plugin.getBalance(Map.of()).get("Fake balance"), 0.001);

        // a job that has already printed takes what credit is left
        TopupResponse rest = _plugin.getTopup(0.80, "alice", null, AccountType.PersonalAccount,
                Map.of("already-completed", "true"));
        assertEquals(0.60, rest.getAmount(), 0.001);
        assertEquals(0.0, _plugin.getBalance(Map.of()).get("Fake balance"), 0.001);
    }
}
