/*
 * Receives Realex's POSTback, packs its transaction fields and the caller's remote address into a
 * RealexRRResponse, has the Realex plugin verify it, and writes the returned page template back as
 * HTML. GET requests return a timestamped page that only shows the URL can be reached. Both
 * methods debug-log the request first through one shared builder limited to the parameter names
 * from getParametersToLog.
 */
package biz.brarorex.pcng.ext.paymentgateway.realex;

import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.PaymentGatewayRequestLogMessageBuilder;
import biz.brarorex.pcng.plugin.PluginManager;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet to receive the POSTback from Realex after a payment has been successfully authorized or cancelled.
 */
public class RealexRRPOSTBackServlet extends HttpServlet {

    private static final Logger logger = LoggerFactory.getLogger(RealexRRPOSTBackServlet.class);
    /**
     * Built once per servlet instance during field initialisation, so getParametersToLog must not
     * depend on any state set later.
     */
    private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder =
            new PaymentGatewayRequestLogMessageBuilder("POSTback servlet")
                    .withSelectedParameters(getParametersToLog());

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Logged before any parsing or verification, so requests that later fail still appear in
        // the debug log.
        debugLogRequest(request);

        // Build the Realex response object
        RealexRRResponse realexResponse = new RealexRRResponse (
                request.getRemoteAddr(),
                request.getParameter("TIMESTAMP"),
                request.getParameter("MERCHANT_ID"),
                request.getParameter("ACCOUNT"),
                request.getParameter("ORDER_ID"),
                request.getParameter("AUTHCODE"),
                request.getParameter("RESULT"),
                request.getParameter("MESSAGE"),
                request.getParameter("CVNRESULT"),
                request.getParameter("PASREF"),
                request.getParameter("BATCHID"),
                request.getParameter("SHA1HASH"),
                request.getParameter("TSS")
        );

        // Verify the transaction
        TransactionVerificationResponse tvResult = getRealexRRPlugin().verifyTransaction(realexResponse);

        // Send the response page
        sendTransactionResponsePage(response, tvResult);
    }

    /**
     * Only confirms the URL is reachable; no parameters are read or verified here.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        debugLogRequest(request);

        // HTTP GET requests to this URL can be used to test that this URL is accessible
        response.setContentType("text/html");
        response.getWriter().write("<html><body>" +
                "<h1>The Realex POSTback URL is accessible as of " +
                new Date() + "</h1>" +
                "<p>Remember to ensure that the URL is externally accessible (i.e. that the Realex server has access)</p>" +
                "</body></html>");
    }

    /**
     * Send the given HTML page to the client.
     */
    private void sendTransactionResponsePage(HttpServletResponse response, TransactionVerificationResponse tvResponse)
            throws IOException {
        response.setContentType("text/html");
        // Recorded in the event log for every response, whether verification succeeded or not.
        EventLog.getInstance().logEvent("sendTransactionResponsePage");

        // A failed verification sets status 500, while the page template is still written as the
        // body; otherwise the status is left unset, which the debug line reports as 200.
        if (tvResponse.isError()) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

        response.getWriter().write(tvResponse.getPageTemplate());
        // The guard skips building the status value and fetching the template a second time when
        // debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("Sending text/html response page (status={}) : {}",
                    tvResponse.isError() ? HttpServletResponse.SC_INTERNAL_SERVER_ERROR : HttpServletResponse.SC_OK,
                    tvResponse.getPageTemplate());
        }
    }

    private RealexRRPlugin getRealexRRPlugin() {
        // Looked up from the PluginManager singleton on each call rather than cached, so each
        // request uses whatever plugin is registered at that time.
        return (RealexRRPlugin) PluginManager.getInstance().getPluginByClass(RealexRRPlugin.class);
    }

    private void debugLogRequest(HttpServletRequest request) {
        if (logger.isDebugEnabled()) {
            logger.debug(buildLogMessageFromRequest(request));
        }
    }

    /**
     * Package-private and returns the text instead of logging it, so the message can be built
     * without a logger.
     */
    String buildLogMessageFromRequest(HttpServletRequest request) {
        return logMessageBuilder.buildFrom(request);
    }

    /**
     * SHA1HASH is read in doPost for verification but is not among the logged names.
     */
    private List<String> getParametersToLog() {
        return List.of(
                "TIMESTAMP",
                "MERCHANT_ID",
                "ACCOUNT",
                "ORDER_ID",
                "AUTHCODE",
                "RESULT",
                "MESSAGE",
                "CVNRESULT",
                "PASREF",
                "BATCHID",
                "TSS"
        );
    }
}
