package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * What the extension sends and reads: the request hashes and MACs, and the XML document of a
 * Px operation's result.
 */
class ObvozaMessagesTest {

    private final ObvozaSoapDriver _driver = new ObvozaSoapDriver("key", ObvozaSoapDriver.ObvozaEnvironment.Test);

    @Test
    void hashIsTheHexMd5OfTheParametersAndTheKeyAndTheWalletMacHalfTheBase64Sha1() {
        assertEquals("bac96b39e99df5947b758b4ba9e68921", _driver.getHash("60012345abc"));
        assertEquals("qZk+NkcGgWq6Pi", new PxWyWalletHelper(_driver, 0, 1, "secret").getHashSHA1("abc"));
    }

    @Test
    void resultDocumentIsReadAsFlatNamesAndValuesInCents() {
        ObvozaResponse response = new ObvozaResponse(_driver.parseResponse("<?xml version=\"1.0\"?><response><status>"
                + "<errorCode>OK</errorCode><description>OK</description></status><orderRef>4f1c</orderRef>"
                + "<balanceMerchantCurrency>1250</balanceMerchantCurrency><maxAmount>2000</maxAmount>"
                + "<transactionStatus>0</transactionStatus></response>"));

        assertTrue(response.isErrorCodeOK());
        assertEquals("4f1c", response.getOrderRef());
        assertEquals(12.50, response.getBalanceMerchantCurrency(), 0.001);
        assertEquals(20.00, response.getAgreementMaxAmount(), 0.001);
        assertEquals(ObvozaResponse.TransactionStatus.Sale, response.getTransactionStatus());
    }

    @Test
    void missingOrEmptyResultIsAnError() {
        assertEquals("Error_NoResponse", new ObvozaResponse(_driver.parseResponse(null)).getErrorCode());
        ObvozaResponse empty = new ObvozaResponse(_driver.parseResponse("<response><orderRef>4f1c</orderRef></response>"));
        assertEquals("Error_EmptyResponse", empty.getErrorCode());
        assertFalse(empty.isErrorCodeOK());
    }
}
