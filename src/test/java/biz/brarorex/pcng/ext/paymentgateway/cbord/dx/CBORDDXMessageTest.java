package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.cbord.dx.CBORDDXPlugin.ServerType;
import biz.brarorex.pcng.ext.paymentgateway.cbord.dx.RequestMessage.CardOrIdType;
import biz.brarorex.pcng.ext.paymentgateway.cbord.dx.RequestMessage.TransactionType;

/**
 * The XML of CBORD DX requests and the answers read from it.
 */
class CBORDDXMessageTest {

    private static RequestMessage sale(String location, String currency, int cents) {
        return new RequestMessage(ServerType.CSGold, TransactionType.Sale, "PRINTING", "6000555566667777",
                CardOrIdType.Card, location, "2", 17, currency, cents, "77", new Date(), null, null);
    }

    @Test
    void aSaleNamesTheCardAmountLocationAndOrder() {
        String xml = sale("LIBRARY", "USD", 150).toXML();

        for (String element : new String[] { "<Code>009999</Code>", "<Location>LIBRARY</Location>", "<CodeMap>2</CodeMap>",
                "<DupCheckID>77</DupCheckID>", "<MediaEntry>020</MediaEntry>", "<MediaValue>6000555566667777</MediaValue>",
                "<Provider>PRINTING</Provider>", "<SysTraceAuditNumber>17</SysTraceAuditNumber>",
                "<TranAmount>USDC000000000150</TranAmount>" }) {
            assertTrue(xml.contains(element), element + " in " + xml);
        }
        assertTrue(new RequestMessage(ServerType.CSGold, TransactionType.Commit, "PRINTING", null, null, null, null, 17,
                null, null, null, null, "T1", null).toXML().contains("<Code>900000</Code>"));
        assertThrows(IllegalArgumentException.class, () -> sale(null, "USD", 150));
        assertThrows(IllegalArgumentException.class, () -> sale("LIBRARY", "US", 150));
        assertThrows(IllegalArgumentException.class, () -> sale("LIBRARY", "USD", 0));
    }

    @Test
    void anAnswerGivesItsStatusAndSignedBalances() throws Exception {
        ResponseMessage answer = ResponseMessage.valueOf("<Message><CSGoldMessages><ResponseCode>00</ResponseCode>"
                + "<SysTraceAuditNumber>17</SysTraceAuditNumber><TransID>T1</TransID><Patron>Carol Chen</Patron>"
                + "<ActualSVCbalance>USDC000000004850</ActualSVCbalance><EndSVCbalance>USDD000000000125</EndSVCbalance>"
                + "</CSGoldMessages></Message>");

        assertEquals(ResponseMessage.Status.Approved, answer.getStatus());
        assertEquals(17, answer.getSequenceNumber());
        assertEquals(4850, answer.getNewBalanceCents());
        assertEquals(-125, answer.getNewAvailableCreditCents());
        assertThrows(ProtocolException.class, () -> ResponseMessage.valueOf("<Message><CSGoldMessages>"
                + "<ResponseCode>00</ResponseCode><SysTraceAuditNumber>x</SysTraceAuditNumber></CSGoldMessages></Message>"));
        assertThrows(IllegalArgumentException.class, () -> ResponseMessage.valueOf("<Message><CSGoldMessages>"
                + "<ResponseCode>99</ResponseCode></CSGoldMessages></Message>"));
    }
}
