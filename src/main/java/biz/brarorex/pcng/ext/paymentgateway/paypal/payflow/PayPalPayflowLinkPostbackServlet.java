/*
 * Serves the Payflow Link paths registered by the plugin and passes the work to the plugin
 * instance found through PluginManager. A POST is PayPal's silent post and goes to
 * processPostback. A GET carrying RESULT and RESPMSG, or USER3, is a browser returning from PayPal
 * and goes to handleUserReturn. Any other GET gets a small page confirming the URL is reachable.
 * Each request is debug-logged with selected parameters, and any exception becomes a 400.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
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

public class PayPalPayflowLinkPostbackServlet extends HttpServlet
{
  private static final Logger logger = LoggerFactory.getLogger(PayPalPayflowLinkPostbackServlet.class);
  /**
   * Built once per servlet instance, with the same parameter list the plugin uses for its own
   * postback logging.
   */
  private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder =
          new PaymentGatewayRequestLogMessageBuilder("[Payflow] Payflow silent post URL")
                  .withSelectedParameters(getParametersToLog());

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    try
    {
      debugLogRequest(request);

      getPayPalPayflowLinkPlugin().processPostback(request, response);
    }
    catch (Exception e)
    {
      logger.error("[Payflow] Error processing Payflow postback", e);
      // Any exception from logging or processing, including one thrown after a response was
      // started, ends in an attempt to send 400.
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    }
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    try
    {
      debugLogRequest(request);

      // Either RESULT with RESPMSG, or USER3 alone, marks a user return; USER3 without a result
      // still reaches handleUserReturn, where the success check then fails.
      if ((request.getParameterMap().containsKey("RESULT") && request.getParameterMap().containsKey("RESPMSG"))
          || request.getParameterMap().containsKey("USER3"))
      {
        getPayPalPayflowLinkPlugin().handleUserReturn(request, response);
      }
      else
      {
        // A plain GET with no Payflow parameters lets an administrator check that the postback URL
        // can be reached from outside.
        createPageAccessibleResponse(response);
      }
    }
    catch (Exception e)
    {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    }
  }

  protected void createPageAccessibleResponse(HttpServletResponse response) throws IOException
  {
    response.getWriter().write("<html><body>"
        + "<h1>The Payflow Link Postback URL is accessible as of " + new Date() + "</h1>"
        + "<p>Remember to ensure that the URL is externally accessible (i.e. PayPal server has access)</p>"
        + "</body></html>");
  }

  private void debugLogRequest(HttpServletRequest request)
  {
    if (logger.isDebugEnabled())
    {
      GatewayUtils.LogHelper.logDebug(logger, buildLogMessageFromRequest(request));
    }
  }

  String buildLogMessageFromRequest(HttpServletRequest request)
  {
    return logMessageBuilder.buildFrom(request);
  }

  private List<String> getParametersToLog() {
    // Matches the plugin's USER_VAR constants plus the amount, result, message and reference
    // fields.
    return List.of("USER1", "USER2", "USER3", "AMT", "AMOUNT", "RESULT", "RESPMSG", "PNREF");
  }

  protected PayPalPayflowLinkPlugin getPayPalPayflowLinkPlugin()
  {
    return (PayPalPayflowLinkPlugin) PluginManager.getInstance().getPluginByClass(PayPalPayflowLinkPlugin.class);
  }
}
