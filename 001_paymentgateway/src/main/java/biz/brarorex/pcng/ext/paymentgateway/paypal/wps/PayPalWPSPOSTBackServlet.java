package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A servlet to take the PayPal POST Back from the WebScrs and validate it.
 *
 */
public class PayPalWPSPOSTBackServlet extends HttpServlet {
	/** Log category */
	private static final Log logger = LogFactory.getLog(PayPalWPSPOSTBackServlet.class);

	/**
	 * Replies 500 when the plugin rejects the notification. On success nothing is written, so the
	 * reply is an empty 200.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Extract all parameters from the PayPal WPS IPN
		if (logger.isDebugEnabled()) {
			debugLogRequest(request);
		}
		Map<String, String> params = GatewayUtils.getHttpServletRequestParamsAsMap(request);

		// Validate the IPN request with PayPal, and then check that the order is complete and authorized
		boolean valid = getPayPalWPSPlugin().validateIPNAndCompleteOrder(request.getRemoteAddr(), request.getRequestURI(), params);

		if (!valid) {
			// A non-200 reply leads PayPal to send the IPN again later.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
	}

	/**
	 * Only a reachability check for IPN setup: it echoes a page with the current time and
	 * processes no payment.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Called to assist IPN set up process - just check that servlet is accessible.
		if (logger.isDebugEnabled()) {
			debugLogRequest(request);
		}
		response.setContentType("text/html");
		response.getWriter().write("<html><body><h1>The PayPal Instant Payment Notification URL is accessible as of " + new Date().toString() + "</h1>" +
				"<p>Remember to ensure that the URL is externally accessible (i.e. that the PayPal server has access)</p></body></html>");
	}

	private PayPalWPSPlugin getPayPalWPSPlugin() {
		return (PayPalWPSPlugin) PluginManager.getInstance().getPluginByClass(PayPalWPSPlugin.class);
	}

	/**
	 * A parameter with several values is logged as an array, a single value as is. For example a=1
	 * and b=x,y give "a=1,b={x,y},", with a trailing comma.
	 */
	private void debugLogRequest(HttpServletRequest request) {
		if (logger.isDebugEnabled()) {
			StringBuilder msg = new StringBuilder();
			msg.append("PayPal WPS IPN URL accessed via ").append(request.getMethod());
			msg.append(", URL: ").append(request.getRequestURL());
			msg.append(", from: " + request.getRemoteAddr());
			msg.append(", params: ");
			Iterator e = request.getParameterMap().entrySet().iterator();
			while (e.hasNext()) {
				Map.Entry me = (Map.Entry)e.next();
				String value = ((String[])me.getValue()).length > 1 ? ArrayUtils.toString(me.getValue()) : ((String[])me.getValue())[0];
				msg.append(me.getKey()).append('=').append(value).append(',');
			}
			logger.debug(msg.toString());
		}
	}

}
