/*
 * Receives PayPal Payflow Link traffic under the path registered by PayPalPayflowLinkPlugin and
 * forwards it to that plugin, which is looked up from PluginManager on each request. POSTs are
 * silent postbacks passed to processPostback. GETs are either browser returns, sent to
 * handleUserReturn, or a plain check page confirming that the URL is reachable. Both handlers log
 * the request at debug level first and turn any exception into a 400 response.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet is used to help us test that the postback URL on PayPal Payflow is accessible, and also to receive payments
 * from PayPal Payflow Link payment pages (silent POST operation).
 */
public class PayPalPayflowLinkPostbackServlet extends HttpServlet {
  private static final Log logger = LogFactory.getLog(PayPalPayflowLinkPostbackServlet.class);

  /**
   * Exceptions thrown by the plugin are answered with 400 rather than propagated to the container.
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    try {
      debugLogRequest(request);

      getPayPalPayflowLinkPlugin().processPostback(request, response);

    } catch (Exception e) {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    }
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    try {
      debugLogRequest(request);
      // handle the user returning from the PayPal page
      if ((request.getParameterMap().containsKey("RESULT") && request.getParameterMap().containsKey("RESPMSG"))
          || request.getParameterMap().containsKey(PayPalPayflowLinkPlugin.USER_VAR_RETURN_REDIRECT_URL)) {
        getPayPalPayflowLinkPlugin().handleUserReturn(request, response);
      } else {
      // handle request to check if postback URL is accessible
        createPageAccessibleResponse(response);
      }
    } catch (Exception e) {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    }
  }

  /**
   * Includes the current server time, so each check shows a fresh response.
   */
  protected void createPageAccessibleResponse(HttpServletResponse response) throws IOException {
    response.getWriter().write("<html><body><h1>The Payflow Link Postback URL is accessible as of " + new Date().toString() +
        "</h1><p>Remember to ensure that the URL is externally accessible (i.e. PayPal server has access)</p></body></html>");
  }

  private void debugLogRequest(HttpServletRequest request) {
    if (logger.isDebugEnabled()) {
      StringBuilder msg = new StringBuilder();
      msg.append("[Payflow] Payflow silent post URL accessed via ").append(request.getMethod());
      msg.append(", URL: ").append(request.getRequestURL());
      msg.append(", from: " + request.getRemoteAddr());
      msg.append(", params: ");

      Map<String, String[]> params = request.getParameterMap();
      for (Map.Entry<String, String[]> e : params.entrySet()) {
        // Multi-valued parameters are printed as an array string and single ones as the plain
        // value, each followed by a comma.
        String value = e.getValue().length > 1 ? ArrayUtils.toString(e.getValue()) : e.getValue()[0];
        msg.append(e.getKey()).append('=').append(value).append(',');
      }

      GatewayUtils.LogHelper.logDebug(logger, msg.toString());
    }
  }

  protected PayPalPayflowLinkPlugin getPayPalPayflowLinkPlugin() {
    return PluginManager.getInstance().getPluginByClass(PayPalPayflowLinkPlugin.class);
  }
}
