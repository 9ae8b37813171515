package biz.brarorex.pcng.ext.paymentgateway.nelnet;

import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.util.Checksum;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This plugin is for accepting payments for PaperCut credit using the Nelnet payment gateway and their hosted payment
 * page interface.  The interaction with the gateway is handled locally and the CreditCardGatewayPlugin is treated more
 * like a back-end order manager.  We just get one call back that lets us know what happened with the payment request
 * on their site which may or may not have been confirmed.
 * 
 * This class handles all of the payment interaction with the Nelnet with the exception of the
 * {@link CreditCardGatewayPlugin} which is used for information purposes regarding the current status of an order and
 * to confirm and order once we've been notified by Nelnet that the payment was good.
 * 
 */
public class NelnetPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

	/** Logging. */
	protected static final Log logger = LogFactory.getLog(NelnetPlugin.class);

	/** Base servlet path. */
	public static final String BASE_SERVLET_PATH = "/rpc/gateway/nelnet";

	/** List of all configuration properties prefixed with this string. */
	public static final String CONFIG_PREFIX = "nelnet.";

	/** Nelnet-specific config params. */
	public static final String CONFIG_ORDER_TYPE = "order-type";
	/**
	 * Each key here is read as CONFIG_PREFIX + key, e.g. "nelnet.secret-key".
	 */
	public static final String CONFIG_TEST_MODE = "test-mode";
	public static final String CONFIG_SECRET_KEY = "secret-key";
	public static final String CONFIG_PAGE_CONTENT_ABOVE = "page-content-above";
	public static final String CONFIG_PAGE_CONTENT_BELOW = "page-content-below";
	public static final String CONFIG_HOSTED_PAYMENT_PAGE_URL = "hosted-payment-page-url";
	public static final String CONFIG_REDIRECT_PAGE_URL = "redirect-page-url";
	public static final String CONFIG_TIMEOUT_WINDOW_SECS = "timeout-window-secs";
	public static final String CONFIG_RETRIES_ALLOWED = "retries-allowed";

	/** Transaction type codes. */
	public static final int TRANS_CREDIT_PAYMENT = 1;
	public static final int TRANS_ECHECK_PAYMENT = 3;

	/** Success status codes. */
	public static final int CREDIT_ACCEPT = 1;
	/**
	 * A status counts as accepted only with its matching type: type 1 needs status 1, and type 3
	 * needs status 5. Any other pair, such as type 1 with status 5, is treated as declined.
	 */
	public static final int ECHECK_ACCEPT = 5;
	
	/** Pages that are added to the main PaperCut menu. */
	private static final List<String> PAGES = Arrays.asList("ExtnNelnet");

	/**
	 * @see biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin#getConfigPrefix()
	 */
	@Override
	public String getConfigPrefix() {
		return CONFIG_PREFIX;
	}

	/**
	 * @see biz.brarorex.pcng.plugin.Plugin#isLicensed()
	 */
	@Override
	public boolean isLicensed() {
		LicenseManager lm = (LicenseManager) getApplicationContext().getBean("licenseManager",
				LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-nelnet");
	}

	/**
	 * Starts the process of gathering payment information from Nelnet for the specified user and amount.  Calls a method
	 * on the credit card plugin which notes the details of the transaction and returns the new order id.
	 * 
	 * @see biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin#createNewOrder(java.lang.String, double)
	 */
	public String createNewOrder(String username, double amount) {
		return getCreditCardGatewayPlugin().createNewOrder(username, amount);
	}
	
	/**
	 * Returns a message in the event that the gateway plugin has not been fully configured.
	 * 
	 * @see biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin#getIsConfigured()
	 */
	public String getIsConfigured() {
		String errorSuffix = "  Please check the payment gateway config file.";
		// Checks run in this order and the first failure returns, so only one problem is reported
		// at a time. A null result means the plugin is configured.
		if (getOrderType() == null) {
			EventLog.getInstance().logEvent("Order Type not provided.");
			return "Order Type not provided." + errorSuffix;
		}
		if (getSecretKey() == null) {
			EventLog.getInstance().logEvent("Secret key not provided.");
			return "Secret key not provided." + errorSuffix;
		}
		if (getAllowedAmounts() == null) {
			EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
			return "Must specify at least one allowed payment amount." + errorSuffix;
		}
		if (getHostedPaymentPageURL() == null) {
			EventLog.getInstance().logEvent(
					"Invalid hosted payment page URL: "
							+ getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_HOSTED_PAYMENT_PAGE_URL) + ".");
			return "Invalid hosted payment page URL." + errorSuffix;
		}
		if (getRedirectPageURL() == null) {
			EventLog.getInstance().logEvent(
					"Invalid redirect page URL: "
							+ getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_REDIRECT_PAGE_URL) + ".");
			return "Invalid redirect page URL." + errorSuffix;
		}
		// getTimeoutWindowSecs returns -1 for an unreadable value, which this catches. A window of
		// 0 is accepted and lets through only timestamps not earlier than now.
		if (getTimeoutWindowSecs() < 0) {
			EventLog.getInstance().logEvent("Invalid timeout window.");
			return "Invalid timeout window." + errorSuffix;
		}
		if (getRetriesAllowed() < 0) {
			EventLog.getInstance().logEvent("Invalid retries allowed parameter.");
			return "Invalid retries allowed parameter." + errorSuffix;
		}

		return null;
	}

	/**
	 * When a user logs into the web client, the <code>additionalPages</code> method is called and a list of pages are
	 * returned.  These pages will be made available to the user when they logged in.
	 * 
	 * @see biz.brarorex.pcng.plugin.WebServerPlugin#additionalPages(java.lang.String)
	 */
	public List<String> additionalPages(String username) {
		// Returns null, not an empty list, when the plugin is disabled or the user has no access.
		if (isPluginEnabled() && isAccessibleByUser(username)) {
			return PAGES;
		}

		return null;
	}

	/**
	 * Prior to the PaperCut web server starting, the application web server is passed to the plugin.  We can then add
	 * our servlet definitions to the web server.
	 * 
	 * {@inheritDoc}
	 */
	public void preStartupHook(WebServer server) {
		// The servlet is registered only if the plugin is enabled when this hook runs. Enabling it
		// afterwards does not register it.
		if (!isPluginEnabled()) {
			return;
		}
		
		server.addServlet(
				NelnetStatusServlet.class, 
				BASE_SERVLET_PATH + "/*");
	}

	/**
	 * Nelnet-specific helper method.  See CONFIG_ORDER_TYPE for more details.
	 */
	public String getOrderType() {
		// trimToNull makes a blank value count as missing in getIsConfigured.
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_ORDER_TYPE));
	}

	/**
	 * Nelnet-specific helper method.  See CONFIG_SECRET_KEY for more details.
	 */
	public String getSecretKey() {
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_SECRET_KEY));
	}

	/**
	 * Nelnet-specific helper method.  See CONFIG_PAGE_CONTENT_ABOVE for more details.
	 */
	public String getPageContentAbove() {
		// trimToEmpty means the page content is never null, even when the key is absent.
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAGE_CONTENT_ABOVE));
	}

	/**
	 * Nelnet-specific helper method.  See CONFIG_PAGE_CONTENT_BELOW for more details.
	 */
	public String getPageContentBelow() {
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_PREFIX + CONFIG_PAGE_CONTENT_BELOW));
	}
	
	/**
	 * Nelnet-specific helper method.  See CONFIG_HOSTED_PAYMENT_PAGE_URL for more details.
	 */
	public String getHostedPaymentPageURL() {
		// Any exception while reading or parsing the URL gives null, which getIsConfigured reports
		// as an invalid URL.
		try {
			return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_HOSTED_PAYMENT_PAGE_URL).toString();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Nelnet-specific helper method.  See CONFIG_REDIRECT_PAGE_URL for more details.
	 */
	public String getRedirectPageURL() {
		try {
			return getGatewayConfig().getURL(CONFIG_PREFIX + CONFIG_REDIRECT_PAGE_URL).toString();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Nelnet-specific helper method.  See CONFIG_TIMEOUT_WINDOW_SECS for more details.
	 */
	public long getTimeoutWindowSecs() {
		// -1 on any exception is outside the valid range, so getIsConfigured rejects it.
		try {
			return getGatewayConfig().getInteger(CONFIG_PREFIX + CONFIG_TIMEOUT_WINDOW_SECS);
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Nelnet-specific helper method.  See CONFIG_RETRIES_ALLOWED for more details.
	 */
	public int getRetriesAllowed() {
		try {
			return getGatewayConfig().getInteger(CONFIG_PREFIX + CONFIG_RETRIES_ALLOWED);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Validates the provided parameters against the Nelnet-specified hash.  Also ensures that the time between the
	 * current time and the "timestamp" of the request is within the timeout window.  If all checks pass, then a null
	 * value is returned.  If a check fails, then a String is returned indicating the cause of the failure.
	 * 
	 * @param parameters the parameters that were passed to the PaperCut Server.
	 * @return null if everything checks out or a String value that is the failed parameter or reason.
	 */
	private String validateRedirectParams(Map<String, String> parameters) {
		// the fixed list of parameters included in the hash, in the expected order
		String[] orderedParams = "transactionType,transactionStatus,transactionId,transactionTotalAmount,transactionDate,transactionAcountType,transactionDescription,transactionResultCode,transactionResultMessage,orderNumber,orderAmount,payerType,payerIdentifier,payerFullName,userChoice8,userChoice9,userChoice10".split(",");
		
		// get checked parameters (the ones included in the hash in the expected order)
		StringBuffer hashData = new StringBuffer();
		// The hash input is the values of these parameters joined with no separator, in this fixed
		// order, then the timestamp, then the secret key. The names must match the request keys
		// exactly as spelled here. The first missing name is returned as the failure reason.
		for (String ordParam : orderedParams) {
			if (!parameters.containsKey(ordParam)) { return ordParam; }
			hashData.append(parameters.get(ordParam));
		}
		
		if (!parameters.containsKey("timestamp")) { return("timestamp missing"); }
		hashData.append(parameters.get("timestamp"));
		
		// check time is within window
		long currentTimeMillis = System.currentTimeMillis();
		// A non-numeric timestamp throws NumberFormatException out of this method. Only old
		// timestamps are rejected; a future one passes. Example: with a 300 s window and timestamp
		// 1000000 ms, the check fails once now exceeds 1300000 ms.
		long timeStampMillis = Long.valueOf(parameters.get("timestamp"));
		
		// calculated by multiplying by 1000 since getTimeoutWindowSecs returns seconds and time expressed as UNIX epoch
		// time will be in milliseconds.
		if (timeStampMillis + (getTimeoutWindowSecs() * 1000L) < currentTimeMillis) {
			return("timestamp too old: timestamp="+String.valueOf(timeStampMillis)+" now="+String.valueOf(currentTimeMillis));
		}
		
		// terminate hash data with secret key
		hashData.append(getSecretKey());
		
		// check hash
		if (!parameters.containsKey("hash")) { return("hash missing"); }
		// The expected hash is compared as an exact, case-sensitive string.
		String hashDigest = Checksum.getMD5Sum(hashData.toString());
		if (!hashDigest.equals(parameters.get("hash"))) {
			return("hash mismatch: "+hashDigest+" vs "+parameters.get("hash"));
		}
		
		// null means every parameter was present, the timestamp was in the window and the hash
		// matched.
		return null;
	}

	/**
	 * Once the Nelnet gateway has completed the credit card handling, it calls back to our server and this method will
	 * be called.  We will handle the response and transfer control to the {@link CreditCardGatewayPlugin}.
	 * 
	 * @param parameters the parameters that were passed along in the request.
	 */
	protected void processTransaction(Map<String, String> parameters) {
		CreditCardGatewayPlugin.OrderResponse response = null;
		String transactionId = parameters.get("transactionId");
		String orderId = parameters.get("orderNumber");
		String amount = parameters.get("orderAmount");
	
		String logSuffix = " Transaction id: " + transactionId
				+ ", order id: " + orderId
				+ ", payment amount: " + amount + ".";
		String fullDetails = " Reported transaction details: " + parameters;

		// Validation comes first. When it fails, the order is neither cancelled nor confirmed and
		// keeps whatever state it had.
		String errString = validateRedirectParams(parameters);
		if (errString != null) {
			String msg = "Nelnet transaction response contains invalid payment response data. " +
					"Problem with parameter: \"" + errString + "\" Order will not be confirmed."
					+ logSuffix;
			logger.error(msg + fullDetails);
			
			EventLog.getInstance().logEvent("ERROR: " + msg + fullDetails);
			getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);

			return;
		}

		// A declined status, or a status or type that is not a number, cancels the order.
		if (!isTransactionApproved(parameters)) {
			String msg = "Order was canceled or declined by Nelnet." + logSuffix;
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
			
			getCreditCardGatewayPlugin().cancelOrder(orderId);
			return;
		}
		
		Double paymentAmount = null;
		try {
			// orderAmount is in cents, e.g. "1250" becomes 12.50. A value that cannot be parsed
			// cancels the order instead of confirming it.
			paymentAmount = Double.valueOf(amount);
			// Nelnet reports the amount in cents
			paymentAmount = paymentAmount / 100.0;

		} catch (Exception e) {
			String msg = "Invalid transaction amount." + logSuffix;
			logger.error(msg);
			EventLog.getInstance().logEvent("ERROR: " + msg);
			getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);

			getCreditCardGatewayPlugin().cancelOrder(orderId);
			return;
		}
		
		// When confirmation fails, the order is not cancelled. The failure is only logged, because
		// the payment may already have been taken.
		response = getCreditCardGatewayPlugin().confirmOrder(orderId, paymentAmount);
		if (response.isSuccess()) {
			String msg = "Order confirmed." + logSuffix;
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
		} else {
			String msg = "Could not confirm Nelnet order. " + "Message: " + response.getMessage() 
					+ ". Manual reconciliation may be required." + logSuffix;
			logger.error(msg + fullDetails);
			EventLog.getInstance().logEvent("ERROR: " + msg + fullDetails);
			getApplicationLogManager().logRaw("", ApplicationLogLevelEnum.ERROR, msg);
		}
	}

	/**
	 * Once the Nelnet gateway has completed the notifying us of what's happened with the payment, we redirect the user
	 * back to the web interface where they can try another payment or exit the payment gateway area.
	 * 
	 * @param parameters the parameters that were passed along in the request.
	 * @return the string to redirect to in the user's browser.
	 */
	protected String processUserReturn(HttpServletRequest request, Map<String, String> parameters) {
		String orderId = parameters.get("orderNumber");
		String message = parameters.get("transactionResultMessage");
		// Validation is repeated here on its own. When it passes, scheme, host and port come from
		// userChoice8-10, which are covered by the hash. Otherwise they come from this request.
		boolean paramsValid = validateRedirectParams(parameters) == null;
		String scheme = paramsValid ? parameters.get("userChoice8") : request.getScheme();
		String server = paramsValid ? parameters.get("userChoice9") : request.getServerName();
		String port = paramsValid ? parameters.get("userChoice10") : String.valueOf(request.getServerPort());

		// This reads the state left by processTransaction, which doGet runs first. null sends the
		// user to "/".
		CreditCardGatewayPlugin.OrderResponse response = getCreditCardGatewayPlugin().getExistingOrderReponse(orderId);
		if (response == null) {
			String msg = "Tried to send user back to the web interface but the "
					+ "provided order id does not exist or has not yet been "
					+ "processed.  Order id: " + orderId + ". "
					+ "Sending user to login page.";
			logger.error(msg);
			EventLog.getInstance().logEvent("ERROR: " + msg);	
			return "/";
		}

		StringBuilder returnRedirectURL = new StringBuilder();
		returnRedirectURL.append(scheme);
		returnRedirectURL.append("://");
		returnRedirectURL.append(server);
		returnRedirectURL.append(":");
		returnRedirectURL.append(port);
		returnRedirectURL.append("/app?service=external/");
		returnRedirectURL.append(PAGES.get(0));
		returnRedirectURL.append("&success=");
		// success reflects the stored order response, not the status Nelnet reported.
		returnRedirectURL.append(response.isSuccess());
		if (StringUtils.isNotBlank(message)) {
			returnRedirectURL.append("&message=");
			returnRedirectURL.append(message);
		}

		String msg = "User returned from payment pages, redirecting to: " + returnRedirectURL.toString();
		logger.debug(msg);
		EventLog.getInstance().logEvent(msg);
		return returnRedirectURL.toString();
	}
	
	/**
	 * Examines the parameters for the relevant transaction status and type and returns whether the payment was accepted
	 * or not.
	 */
	private boolean isTransactionApproved(Map<String, String> parameters) {
		try {
			// Integer.parseInt(null) throws NumberFormatException, so a missing status or type
			// also means not approved.
			int transactionStatus = Integer.parseInt(parameters.get("transactionStatus"));
			int transactionType = Integer.parseInt(parameters.get("transactionType"));
			return (transactionType == TRANS_CREDIT_PAYMENT && transactionStatus == CREDIT_ACCEPT) ||
					(transactionType == TRANS_ECHECK_PAYMENT && transactionStatus == ECHECK_ACCEPT);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * When the Nelnet gateway calls us back, its a GET and that request is directed to this servlet.  We simply
	 * delegate back to the plugin by calling the appropriate methods to notify regarding the result of the credit card
	 * processing and to redirect the user back to the user interface.
	 */
	public static class NelnetStatusServlet extends HttpServlet {
		
		/**
		 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
		 *      javax.servlet.http.HttpServletResponse)
		 */
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
				IOException {
			debugLogRequest(request);
			
			// getParameterMap holds arrays of values. They are joined into one string per name so
			// the rest of the code works on plain strings.
			Map<String, String> parameters = normalizeParameterValues(request.getParameterMap());
			
			// Order matters: the order must be confirmed or cancelled before processUserReturn
			// looks up its response for the redirect.
			getNelnetPlugin().processTransaction(parameters);
			String returnRedirectURL = getNelnetPlugin().processUserReturn(request, parameters);
			response.sendRedirect(returnRedirectURL);
		}
		
		private Map<String, String> normalizeParameterValues(Map<String, String[]> parameters) {
			Map<String, String> normalizedParameters = new HashMap<String, String>(parameters.size());
			for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
				// Repeated values are joined with commas, e.g. ["x","y"] becomes "x,y". That
				// joined string is what goes into the hash.
				String parameterValue = StringUtils.join(entry.getValue(), ",");
				normalizedParameters.put(entry.getKey(), parameterValue);
			}
			return normalizedParameters;
		}
		
		private NelnetPlugin getNelnetPlugin() {
			// The plugin instance is looked up on every request. The servlet keeps no reference to
			// it, since the server creates the servlet from its class.
			return (NelnetPlugin) PluginManager.getInstance().getPluginByClass(NelnetPlugin.class);
		}
		
		private void debugLogRequest(HttpServletRequest request) {
			StringBuilder msg = new StringBuilder();
			@SuppressWarnings("unchecked")
			Map<String, String[]> parameterMap = request.getParameterMap();
			msg.append("Nelnet servlet accessed from: ").append(request.getRemoteAddr());
			msg.append(", URL: ").append(request.getRequestURL());
			msg.append(", params: ").append(normalizeParameterValues(parameterMap));
			logger.debug(msg.toString());
			EventLog.getInstance().logEvent(msg.toString());
		}
	}
}
