package biz.brarorex.pcng.ext.paymentgateway.heartland;

import static biz.brarorex.pcng.server.HostServerFixture.amount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.server.HostServerFixture;

/**
 * Frank transfers credit from his Heartland card, by hand and when a print job needs it. The
 * Heartland stand-in holds his card with $25.00; the settings allow $5, $10, $20 and $50 and top up
 * $5.00 by default, $20.00 at most.
 */
class HeartlandJobsTest {

    private static final String FRANK_CARD = "7100222233334444";

    private final HostServerFixture _browser = new HostServerFixture();

    @Test
    void manualTransferMovesTheAmountFromTheCardToTheAccount() throws Exception {
        _browser.login("frank");
        String page = _browser.getBody("/app?service=page/ExtnHeartland");
        double card = amount(page, "Heartland balance");
        double balance = amount(page, "<p>Balance");

        String summary = _browser.submitForm(page, Map.of("amount", "1")); // $5.00

        assertTrue(summary.contains("$5.00 was successfully added to your account."), summary);
        assertEquals(balance + 5, amount(summary, "<p>Balance"), 0.001);
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/ExtnHeartland"), "Heartland balance"), 0.001);
    }

    @Test
    void transferAboveTheCardBalanceIsRefusedAndMovesNothing() throws Exception {
        _browser.login("frank");
        String page = _browser.getBody("/app?service=page/ExtnHeartland");
        double card = amount(page, "Heartland balance");
        double balance = amount(page, "<p>Balance");

        String refused = _browser.submitForm(page, Map.of("amount", "4")); // $50.00

        assertTrue(refused.contains("The transfer from your Heartland card could not be completed."
                + " (Transaction declined by Heartland: INSUFFICIENT FUNDS)"), refused);
        assertEquals(balance, amount(refused, "<p>Balance"), 0.001);
        assertEquals(card, amount(_browser.getBody("/app?service=page/ExtnHeartland"), "Heartland balance"), 0.001);
    }

    @Test
    void printJobIsToppedUpByTheDefaultAmountAndNotBeyondTheMaximum() throws Exception {
        _browser.login("frank");
        String summary = _browser.getBody("/app?service=page/UserSummary");
        double card = amount(summary, "Heartland balance");
        double balance = amount(summary, "<p>Balance");

        Map<String, String> job = _browser.action("print?user=frank&cost=" + (balance + 1));
        assertEquals("PRINTED", job.get("status"));
        assertEquals(5.0, Double.parseDouble(job.get("topup")), 0.001);
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/UserSummary"), "Heartland balance"), 0.001);

        // a shortfall above the maximum transfer is not taken from the card
        Map<String, String> denied = _browser.action("print?user=frank&cost=" + (balance + 4 + 21));
        assertEquals("DENIED", denied.get("status"));
        assertEquals(card - 5, amount(_browser.getBody("/app?service=page/UserSummary"), "Heartland balance"), 0.001);
    }

    @Test
    void loadBalancedConnectionsStartAfterTheServersLastSequenceNumber() throws Exception {
        HostServerFixture.baseUrl();
        int port = GatewayConfig.getInstance().getInteger("heartland.server.port");
        HeartlandConnectionConfig config = new HeartlandConnectionConfig("127.0.0.1", port, false, 3000, 2000, 4000, true);
        HeartlandMultiConnectionManager first = new HeartlandMultiConnectionManager(config, 7);
        first.getBalance(new HeartlandAccount(FRANK_CARD), null);
        first.getBalance(new HeartlandAccount(FRANK_CARD), null);

        HeartlandMultiConnectionManager next = new HeartlandMultiConnectionManager(config, 7);

        assertEquals(first.getSequenceNumber(), next.getSequenceNumber());
        TransactionResponse unknown = next.getBalance(new HeartlandAccount("123"), null);
        assertFalse(unknown.isSuccess());
        assertEquals("INVALID ACCOUNT", unknown.getMessage());
    }

    @Test
    void messagesAreFramedWithAnLrcAndParsedByField() throws Exception {
        String request = new RequestMessage(new HeartlandAccount(FRANK_CARD), RequestMessage.TransactionType.RegularVend,
                null, new Date(0), false, 250, 0, 1, null, 0, 12, false).toMessage();
        String[] fields = request.substring(1, request.length() - 2).split("\u001c", -1);
        assertEquals("2 " + FRANK_CARD + " 4 null", String.join(" ", fields[0], fields[1], fields[2], fields[3]));
        assertEquals("250 00001 12 F", String.join(" ", fields[7], fields[9], fields[12], fields[13]));
        int lrc = 0;
        for (byte b : request.substring(1, request.length() - 1).getBytes()) {
            lrc ^= b;
        }
        assertEquals((char) lrc, request.charAt(request.length() - 1));

        ResponseMessage response = ResponseMessage.valueOf("\u0002F\u001c51\u001cINSUFFICIENT FUNDS \u001c2500\u001c0\u001c\u001c\u001cT\u0003");
        assertEquals("false 51 INSUFFICIENT FUNDS 2500", response.isSuccess() + " " + response.getStatus() + " "
                + response.getMessage() + " " + response.getBalance());
        assertEquals(42, DSNResponse.valueOf("\u0002T\u001c0\u001c42\u0003").getDSN());
        assertThrows(ProtocolException.class, () -> ResponseMessage.valueOf("\u0002T\u001c0\u001c42\u0003"));
    }

    @Test
    void aSendThatGetsNoAnswerIsSentAgainOnANewConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                // the sequence number, a balance request left unanswered, then the balance
                for (String frame : new String[] { "\u0002T\u001c0\u001c42\u0003", null,
                        "\u0002T\u001c0\u001cAPPROVED\u001c2500\u001c0\u001c\u001c\u001cT\u0003" }) {
                    try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                        InputStream in = socket.getInputStream();
                        for (int b = 0; b != RequestMessage.END_OF_TEXT && b != -1; b = in.read()) {
                            // the request, up to its end of text
                        }
                        in.read();
                        if (frame != null) {
                            out.write((frame + RequestMessage.calculateLRC(frame.getBytes())).getBytes());
                        }
                    } catch (Exception e) {
                        // the test fails on the client's side
                    }
                }
            });
            answer.start();
            HeartlandConnectionManager manager = new HeartlandConnectionManager(
                    new HeartlandConnectionConfig("127.0.0.1", server.getLocalPort(), false, 3000, 2000, 4000, false), 7);

            TransactionResponse balance = manager.getBalance(new HeartlandAccount(FRANK_CARD), null);

            assertTrue(balance.isSuccess(), balance.getMessage());
            assertEquals(25.0, balance.getBalance(), 0.001);
        }
    }

    @Test
    void responseWithAWrongLrcIsRefused() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    socket.getInputStream().read();
                    out.write("\u0002T\u001c0\u001c42\u0003\u0000".getBytes());
                } catch (Exception e) {
                    // the test fails on the client's side
                }
            });
            answer.start();
            HeartlandConnection connection = new HeartlandConnection(
                    new HeartlandConnectionConfig("127.0.0.1", server.getLocalPort(), false, 3000, 2000, 4000, false));

            assertThrows(ProtocolException.class, () -> connection.getCurrentDSNResponse(1));
            answer.join();
        }
    }

}
