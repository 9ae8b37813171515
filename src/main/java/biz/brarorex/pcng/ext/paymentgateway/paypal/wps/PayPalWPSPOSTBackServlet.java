/*
 * Serves the PayPal Instant Payment Notification endpoint. A POST is turned into a parameter map
 * and passed, with the caller's address and request URI, to the plugin, which validates the
 * notification and completes the order; if validation fails, the response status is 500. A GET
 * only returns an HTML page confirming the URL can be reached. Both write a summary of selected
 * parameters to the debug log.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.PaymentGatewayRequestLogMessageBuilder;
import biz.brarorex.pcng.plugin.PluginManager;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayPalWPSPOSTBackServlet extends HttpServlet {

    private static final Logger logger = LoggerFactory.getLogger(PayPalWPSPOSTBackServlet.class);

    /**
     * Built once per servlet instance; getParametersToLog runs during field initialisation, so it
     * must not depend on other instance state.
     */
    private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder =
            new PaymentGatewayRequestLogMessageBuilder("PayPal WPS IPN URL")
                    .withSelectedParameters(getParametersToLog());

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) {

        debugLogRequest(request);

        Map<String, String> params = GatewayUtils.getHttpServletRequestParamsAsMap(request);

        boolean valid = getPayPalWPSPlugin()
                .validateIPNAndCompleteOrder(request.getRemoteAddr(), request.getRequestURI(),
                        params);

        // On success nothing is written, so the servlet container sends its default 200 status.
        if (!valid) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {

        debugLogRequest(request);

        response.setContentType("text/html");
        response.getWriter().write(
                "<html><body><h1>The PayPal Instant Payment Notification URL is accessible as of "
                        + new Date()
                        + "</h1><p>Remember to ensure that the URL is externally accessible (i.e. that the PayPal server has access)</p></body></html>");

    }

    private PayPalWPSPlugin getPayPalWPSPlugin() {

        return (PayPalWPSPlugin) PluginManager.getInstance()
                .getPluginByClass(PayPalWPSPlugin.class);
    }

    private void debugLogRequest(HttpServletRequest request) {

        // The level check avoids building the log message when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(buildLogMessageFromRequest(request));
        }
    }

    /**
     * Package-private, unlike the other helpers, so the message can be built without the
     * debug-level check.
     */
    String buildLogMessageFromRequest(HttpServletRequest request) {
        return logMessageBuilder.buildFrom(request);
    }

    private List<String> getParametersToLog() {
        return List.of(
                "invoice",
                "payment_status",
                "receiver_email",
                "mc_currency",
                "mc_gross"
        );
    }
}
