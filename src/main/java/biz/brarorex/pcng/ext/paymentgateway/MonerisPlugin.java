/*
 * Connects a hosted card payment page to the plugin framework. It reports whether the gateway is
 * enabled, licensed, configured and visible to a user, and registers a callback servlet under
 * POSTBACK_URL_PATH. A payment starts with createNewOrder, which gets an order id from the credit
 * card gateway plugin and keeps the caller's return URL in a shared synchronized map. When the
 * user comes back, the servlet routes a POST to verifyTransactionAfterUserReturn and a GET
 * carrying cancelTXN to cancelTransactionAfterReturn, and both take the order out of the map.
 * Verification posts the returned transaction key to a verification URL, parses the reply with
 * TransactionVerificationResponse and, if approved, confirms the order before redirecting the user
 * with a response flag.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.io.IOUtils;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class MonerisPlugin implements UserLinkPlugin, WebServerPlugin, SpringContextPlugin, EnableablePlugin {

	protected static final Logger logger = LoggerFactory.getLogger(MonerisPlugin.class);

	/**
	 * The wildcard in POSTBACK_URL_PATH maps every path below this prefix to
	 * MonerisCallbackServlet.
	 */
	public static final String RETURN_URL_PATH = "/rpc/gateway/moneris/";
	public static final String POSTBACK_URL_PATH = RETURN_URL_PATH + "*";

	private static final String CONFIG_PREFIX = "moneris.";

	public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
	public static final String CONFIG_STORE_ID = CONFIG_PREFIX + "store-id";
	public static final String CONFIG_LANG = CONFIG_PREFIX + "lang";
	public static final String DEFAULT_LANG = "en-ca";

	@AESProperty
	public static final String CONFIG_PAY_PAGE_TOKEN = CONFIG_PREFIX + "pay-page-token";
	public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
	public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
	public static final String CONFIG_SUCCESS_MESSAGE = CONFIG_PREFIX + "success-message";
	public static final String CONFIG_DECLINED_MESSAGE = CONFIG_PREFIX + "declined-message";
	public static final String CONFIG_RECEIPT_PAGE_CURRENCY = CONFIG_PREFIX + "receipt-page-currency";
	public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
	public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";

	public static final String CONFIG_PAYMENT_PAGE_URL = CONFIG_PREFIX + "payment-page-url";
	public static final String CONFIG_VERIFICATION_PAGE_URL = CONFIG_PREFIX + "verification-page-url";
	/**
	 * Read timeout for the verification request: 15 * 1000 = 15000 ms, so a stalled reply fails
	 * after 15 seconds and is logged as a read error.
	 */
	private static final int READ_TIMEOUT_MS = 15 * 1000;

	/**
	 * Page names that additionalPages offers to users allowed to use the gateway.
	 */
	private static final List<String> PAGES = List.of("ExtnMoneris");
	private static final String VERIFY_TRANSACTION_PAGE = "/verifyTxn.php";

	/**
	 * Set by the framework through setApplicationContext; isLicensed and getUserManager read beans
	 * from it, so it must be set before they are called.
	 */
	private ApplicationContext _applicationContext;

	/**
	 * Map containing MonerisOrder objects keyed by order id
	 */
	private final Map<String, MonerisOrder> _monerisOrders = Collections.synchronizedMap(new HashMap<>());

	/**
	 * A missing enabled setting gives a null Boolean, which counts as disabled instead of failing
	 * on unboxing.
	 */
	@Override
	public boolean isPluginEnabled() {
		var conf = GatewayConfig.getInstance();
		var enabled = conf.getBoolean(CONFIG_ENABLED);
		return enabled != null && enabled;
	}

	@Override
	public boolean isLicensed() {
		LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-moneris");
	}

	/**
	 * Returns null when the configuration is usable, otherwise the message for the first failed
	 * check, in this order: store id, pay page token, allowed amounts, payment page URL,
	 * verification page URL.
	 */
	@Override
	public String getIsConfigured() {
		var conf = GatewayConfig.getInstance();
		String errorSuffix = "  Please check the payment gateway config file.";
		if (StringUtils.isBlank(conf.getString(CONFIG_STORE_ID))) {
			EventLog.getInstance().logEvent("Hosted Paypage ID not provided.");
			return "Hosted Paypage ID not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(conf.getString(CONFIG_PAY_PAGE_TOKEN))) {
			EventLog.getInstance().logEvent("Hosted Paypage Token not provided.");
			return "Hosted Paypage Token not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(conf.getString(CONFIG_ALLOWED_AMOUNTS))) {
			EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
			return "Must specify at least one allowed payment amount." + errorSuffix;
		}
		// The payment page URL must pass before the verification URL is checked, because
		// getPayment2VerificationURL derives its value from it.
		if (!validateURLFromConfig(CONFIG_PAYMENT_PAGE_URL)) {
			return "Invalid payment page URL." + errorSuffix;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("{}={}", CONFIG_PAYMENT_PAGE_URL, conf.getString(CONFIG_PAYMENT_PAGE_URL));
		}
		// With no verification URL configured, the one derived from the payment page URL is used;
		// the error is returned only when the key is blank, the derived URL does not parse and the
		// inner check on the key also fails.
		if (StringUtils.isBlank(conf.getString(CONFIG_VERIFICATION_PAGE_URL))
				&& !validateURL(getPayment2VerificationURL())) {
			if (!validateURLFromConfig(CONFIG_VERIFICATION_PAGE_URL)) {
				return "Invalid verification page URL." + errorSuffix;
			}
		}
		// Logs the configured verification URL, or the derived one when the key has no value.
		if (logger.isDebugEnabled()) {
			logger.debug(conf.getString(CONFIG_VERIFICATION_PAGE_URL) != null
					? CONFIG_VERIFICATION_PAGE_URL + "=" + conf.getString(CONFIG_VERIFICATION_PAGE_URL)
					: "Generated txnurl=" + getPayment2VerificationURL());
		}

		return null;
	}

	/**
	 * Swaps a final path segment made of word characters plus .php for /verifyTxn.php; for example
	 * …/pay/index.php becomes …/pay/verifyTxn.php, and a URL not ending that way is returned
	 * unchanged. The payment page URL must be set, as getString's result is used directly.
	 */
	private String getPayment2VerificationURL() {
		return GatewayConfig.getInstance().getString(CONFIG_PAYMENT_PAGE_URL).replaceAll("(/\\w+\\.php)$", "/verifyTxn.php");
	}

	/**
	 * Only checks that java.net.URL accepts the string; no connection is opened. A failure is
	 * written to the event log and reported as false.
	 */
	private boolean validateURL(String url) {
		try {
			new URL(url);
			return true;
		} catch (MalformedURLException murle) {
			EventLog.getInstance().logEvent("Invalid page URL: " + url + ".");
			return false;
		}
	}

	/**
	 * A MalformedURLException and a null result from the config are treated alike: both log the
	 * raw configured string and return false.
	 */
	private boolean validateURLFromConfig(String key) {
		URL pageURL = null;
		try {
			pageURL = GatewayConfig.getInstance().getURL(key);
		} catch (MalformedURLException ignored) {
		}
		if (pageURL == null) {
			EventLog.getInstance().logEvent("Invalid page URL: " + GatewayConfig.getInstance().getString(key) + ".");
			return false;
		}
		return true;
	}

	/**
	 * A disabled gateway is hidden from every user before the group check in GatewayUtils runs.
	 */
	@Override
	public boolean isAccessibleByUser(String username) {
		if (!isPluginEnabled()) {
			return false;
		}

		return GatewayUtils.isAccessibleByUser(username, CONFIG_ALLOWED_GROUPS, getUserManager());
	}

	@Override
	public List<String> additionalPages(String username) {
		// Returns null, not an empty list, when the page is not offered.
		if (isPluginEnabled() && isAccessibleByUser(username)) {
			return PAGES;
		}
		return null;
	}

	@Override
	@CheckForNull
	public String getPageTitle() {
		// A blank or missing title becomes null.
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PAGE_TITLE));
	}

	@Override
	public void preStartupHook(WebServer server) {
		// The enabled flag is read once here, so the servlet is mapped only if the gateway is
		// enabled at startup.
		if (!isPluginEnabled()) {
			return;
		}
		server.addServlet(MonerisCallbackServlet.class, POSTBACK_URL_PATH);
	}

	@Override
	public ApplicationContext getApplicationContext() {
		return _applicationContext;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		_applicationContext = applicationContext;
	}

	/**
	 * Handles the POST that returns the user after payment. Checks run in a fixed order and each
	 * failure logs, redirects and returns: unknown order id, missing status, status other than
	 * approved, missing transaction key; only then is the key verified. Any exception, including
	 * failure to open the verification connection, reaches the outer catch and sends the user to
	 * the root page.
	 */
	public void verifyTransactionAfterUserReturn(HttpServletRequest request, HttpServletResponse response) throws IOException {
		try {
			String orderId = request.getParameter("response_order_id");
			String msg = "Moneris server returned user after payment processing, order id: " + orderId;
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);

			// The order is removed before any check, so a repeated callback with the same id finds
			// nothing and goes to the root page; a failed attempt cannot be retried with that id.
			MonerisOrder mo = _monerisOrders.remove(orderId);
			if (mo == null) {
				String msg1 = "Moneris callback URL accessed with the invalid order id " + orderId
						+ ". Redirecting user to the login page. Order will not be finalized.";
				logger.error(msg1);
				EventLog.getInstance().logEvent(msg1);
				response.sendRedirect("/");
				return;
			}

			// Check that Moneris indicated that the credit card transaction was approved
			String status = request.getParameter("status");
			if (StringUtils.isBlank(status)) {
				String msg1 = "Moneris did not include a response status for order id " + orderId
						+ ". Displaying error message. Order will not be finalized.";
				logger.error(msg1);
				EventLog.getInstance().logEvent(msg1);
				// Redirects append with '&', so the stored return URL must already carry a query
				// string.
				String redirectURL = mo.getReturnRedirectURL() + "&response=error";
				response.sendRedirect(redirectURL);
				return;
			}
			// Any status other than exactly "approved" counts as a decline, and no verification
			// request is made.
			if (!status.equals("approved")) {
				String msg1 = "Moneris indicated that order id " + orderId + " was not approved (" + status
						+ "). Displaying declined message. Order will not be finalized.";
				logger.error(msg1);
				EventLog.getInstance().logEvent(msg1);
				String redirectURL = mo.getReturnRedirectURL() + "&response=decline";
				response.sendRedirect(redirectURL);
				return;
			}

			String transactionKey = request.getParameter("transactionKey");
			// Without a key the payment cannot be verified, so the user goes to the root page
			// rather than the return URL.
			if (StringUtils.isBlank(transactionKey)) {
				String msg1 = "Moneris callback URL accessed without a transaction key. Ensure that Transaction Verification has been enabled as per the setup notes. Order id: "
						+ orderId + ". Redirecting user to the login page. Order will not be finalized.";
				logger.error(msg1);
				EventLog.getInstance().logEvent(msg1);
				response.sendRedirect("/");
				return;
			}

			String msg1 = "Finalizing transaction for order id: " + orderId + ", transaction key: " + transactionKey;
			logger.info(msg1);
			EventLog.getInstance().logEvent(msg1);

			// An empty or partial reply from a failed send or read makes the parser throw, which
			// the catch below turns into an error redirect.
			String responseString = sendTransactionVerification(transactionKey);
			TransactionVerificationResponse tvr;
			try {
				tvr = new TransactionVerificationResponse(responseString);
			} catch (Exception e) {
				String msg2 = "Unable to parse Moneris' transaction verification response, order id: " + orderId
						+ ". Order may have been finalized and requires further investigation. responseString="
						+ responseString;
				logger.error(msg2);
				EventLog.getInstance().logEvent(msg2);

				String redirectURL = mo.getReturnRedirectURL() + "&response=error";
				response.sendRedirect(redirectURL);
				return;
			}

			// Both the numeric response code and the order id echoed in the reply must agree; the
			// reply's id is trimmed because the parser keeps any spaces up to the next '<'.
			if (tvr.isApproved() && StringUtils.equals(orderId, StringUtils.trim(tvr.getOrderId()))) {
				// The confirmed amount comes from the verification reply, not from the request
				// parameters sent back with the user.
				CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderId, tvr.getAmount());
				if (orderResponse.isSuccess()) {
					StringBuilder redirectURL = new StringBuilder();
					redirectURL.append(mo.getReturnRedirectURL());
					redirectURL.append("&response=approve");
					redirectURL.append("&transaction-type=").append(request.getParameter("trans_name"));
					redirectURL.append("&timestamp=").append(request.getParameter("date_stamp")).append(' ')
							.append(request.getParameter("time_stamp"));
					redirectURL.append("&transaction-amount=").append(tvr.getAmount());
					redirectURL.append("&order-id=").append(tvr.getOrderId());
					redirectURL.append("&cardholder-name=").append(request.getParameter("cardholder"));
					redirectURL.append("&response-code=").append(tvr.getResponseCode());
					redirectURL.append("&response-message=").append(tvr.getResponseMessage());
					redirectURL.append("&bank-reference-number=").append(request.getParameter("bank_transaction_id"));
					redirectURL.append("&bank-auth-code=").append(request.getParameter("bank_approval_code"));
					redirectURL.append("&iso-code=").append(request.getParameter("iso_code"));
					// Card issuer fields are appended only when the request carries them.
					if (request.getParameter("ISSNAME") != null) {
						redirectURL.append("&interac-card-issuer-name=").append(request.getParameter("ISSNAME"));
					}
					if (request.getParameter("INVOICE") != null) {
						redirectURL.append("&interac-invoice-number=").append(request.getParameter("INVOICE"));
					}
					if (request.getParameter("ISSCONF") != null) {
						redirectURL.append("&interac-issuer-confirmation=").append(request.getParameter("ISSCONF"));
					}

					String msg2 = "Moneris server returned user after payment processing, order id: " + orderId
							+ ", approved: true, response code: " + tvr.getResponseCode()
							+ ", response message: \"" + tvr.getResponseMessage()
							+ "\". Order confirmed. Redirecting user to: " + redirectURL;
					logger.debug(msg2);
					EventLog.getInstance().logEvent(msg2);

					response.sendRedirect(redirectURL.toString());

				} else {
					// Reached when the payment was approved but the credit card plugin refused
					// confirmation.
					String errorMsg = "Could not confirm order " + orderId + ", message: " + orderResponse.getMessage()
							+ ". Order was finalized but user has not received credit. Manual reconciliation is required.";
					logger.error(errorMsg);
					EventLog.getInstance().logEvent(errorMsg);

					String redirectURL = mo.getReturnRedirectURL() + "&response=error";
					response.sendRedirect(redirectURL);
				}

			} else {
				// An unapproved code and a mismatched order id both lead to the decline redirect.
				String redirectURL = mo.getReturnRedirectURL() + "&response=decline";
				String msg2 = "Moneris server returned user after payment processing, order id: " + orderId
						+ ", approved: false, response code: " + tvr.getResponseCode() + ", response message: \""
						+ tvr.getResponseMessage() + "\". Order canceled. Redirecting user to: " + redirectURL;
				logger.debug(msg2);
				EventLog.getInstance().logEvent(msg2);

				response.sendRedirect(redirectURL);
			}
		} catch (Exception e) {
			String errorMsg = "Unexpected error processing transaction: " + e.getMessage()
					+ ". Please send this log to support for assistance.";
			logger.error(errorMsg, e);
			EventLog.getInstance().logEvent(errorMsg);
			response.sendRedirect("/");
		}
	}

	/**
	 * Handles the GET sent when the user cancels. A blank order_id skips the lookup and is treated
	 * like an unknown id; a known id is removed, so a cancel works only once.
	 */
	public void cancelTransactionAfterReturn(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String orderId = request.getParameter("order_id");
		MonerisOrder mo = null;
		if (StringUtils.isNotBlank(orderId)) {
			mo = _monerisOrders.remove(orderId);
		}
		if (mo == null) {
			String msg = "Moneris callback URL accessed with the invalid order id " + orderId + ".  Redirecting user to the login page.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
			response.sendRedirect("/");
		} else {
			String redirectURL = mo.getReturnRedirectURL() + "&response=cancel";
			String msg = "Moneris server returned user after payment processing, user canceled transaction. Order id: "
					+ request.getParameter("order_id") + ". Redirecting user to: " + redirectURL;
			logger.debug(msg);
			EventLog.getInstance().logEvent(msg);
			response.sendRedirect(redirectURL);
		}
	}

	/**
	 * Sends a transaction verification request to Moneris and returns the response body. Errors while sending the
	 * request or reading the response are logged rather than thrown.
	 */
	private String sendTransactionVerification(String transactionKey) throws IOException {

		// Reply lines are joined without their line breaks, which lets the parser's '.' patterns
		// span the whole reply.
		StringBuilder response = new StringBuilder();

		GatewayConfig conf = GatewayConfig.getInstance();

		// Form body carrying the store id, the pay page token and the URL-encoded transaction key.
		String data = "ps_store_id=" + conf.getString(CONFIG_STORE_ID)
				+ "&hpp_key=" + conf.getString(CONFIG_PAY_PAGE_TOKEN)
				+ "&transactionKey=" + URLEncoder.encode(transactionKey, StandardCharsets.UTF_8);
		// Uses the configured verification URL or, failing that, the derived one; a
		// MalformedURLException here propagates to the caller.
		URL txnurl = buildVerifyTxnURL();
		if (logger.isDebugEnabled()) {
			logger.debug("Sending transaction validation request to Monaris: ps_store_id={}, transactionKey={}, using txnurl={}",
					conf.getString(CONFIG_STORE_ID), transactionKey, txnurl);
		}

		// setDoOutput(true) makes the connection send the body, which turns an http(s) request
		// into a POST.
		URLConnection urlConn = txnurl.openConnection();
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);
		urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		urlConn.setReadTimeout(READ_TIMEOUT_MS);

		// Write the PostData
		try {
			// A failure while writing is only logged; the code still tries to read a reply and
			// returns whatever it gets.
			DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
			printout.writeBytes(data);
			IOUtils.closeQuietly(printout);
			if (logger.isDebugEnabled()) {
				logger.debug("Request was sent to {}", txnurl);
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error received for request on verify transaction key: {}", transactionKey, e);
			}
			String msg = "Error finalizing transaction with Moneris, transaction key: " + transactionKey
					+ ". Order should not have been finalized but may require investigation.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
		}

		// Get response data
		try {
			// A read failure is also only logged, leaving the buffer empty or partial for the
			// caller's parser to reject.
			InputStream is = urlConn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			IOUtils.closeQuietly(reader);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error received for reading response for verify transaction key: {}", transactionKey, e);
			}
			String msg = "Error reading transaction finalization response from Moneris, transaction key: " + transactionKey
					+ ". Order may have been finalized and requires further investigation.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Received Moneris transaction validation response string: {}", response);
		}
		return response.toString();
	}

	/**
	 * Builds the URL for the verify transaction page for Moneris eSelectPlus
	 */
	private URL buildVerifyTxnURL() throws MalformedURLException {
		// A null result falls back to the URL derived from the payment page URL.
		URL txnurl = GatewayConfig.getInstance().getURL(CONFIG_VERIFICATION_PAGE_URL);
		if (txnurl == null) {
			// if verification page url not provided in config, build it from the payment page url
			txnurl = new URL(getPayment2VerificationURL());
		}
		return txnurl;
	}

	/**
	 * Looks up the credit card gateway plugin on every call; it creates and confirms the orders
	 * this plugin tracks.
	 */
	public CreditCardGatewayPlugin getCreditCardGatewayPlugin() {
		return (CreditCardGatewayPlugin) PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
	}

	/**
	 * Gets the order id from the credit card plugin and stores the return URL under it in the
	 * synchronized map, where the callback handlers find and remove it. The return URL should
	 * already contain a query string, since handlers append "&response=…".
	 */
	public String createNewOrder(String username, double amount, String returnRedirectURL) {
		String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
		MonerisOrder mo = new MonerisOrder(returnRedirectURL);
		_monerisOrders.put(orderId, mo);
		return orderId;
	}

	public String getReceiptPageCurrency() {
		return getGatewayConfig().getString(CONFIG_RECEIPT_PAGE_CURRENCY);
	}

	private GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}

	private UserManager getUserManager() {
		return getApplicationContext().getBean("userManager", UserManager.class);
	}

	/**
	 * Registered by class in preStartupHook; it reaches the plugin, and with it the order map,
	 * through PluginManager on each request.
	 */
	public static class MonerisCallbackServlet extends HttpServlet {
		/**
		 * Request logging is limited to the parameters listed by getParametersToLog.
		 */
		private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder = new PaymentGatewayRequestLogMessageBuilder("Callback servlet")
				.withSelectedParameters(MonerisPlugin.getParametersToLog());

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			debugLogRequest(request);
			getMonerisPlugin().verifyTransactionAfterUserReturn(request, response);
		}

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			debugLogRequest(request);
			// A non-blank cancelTXN marks a cancelled payment; a GET without it gets a page
			// stamped with the current time, which shows that the callback path is reachable.
			if (StringUtils.isNotBlank(request.getParameter("cancelTXN"))) {
				getMonerisPlugin().cancelTransactionAfterReturn(request, response);
			} else {
				response.getWriter().write("<html><body><h1>The Moneris eSELECT Plus Postback URL is accessible as of "
						+ new Date()
						+ "</h1><p>Remember to ensure that the URL is externally accessible (i.e. that the Moneris server has access)</p></body></html>");
			}
		}

		private MonerisPlugin getMonerisPlugin() {
			return (MonerisPlugin) PluginManager.getInstance().getPluginByClass(MonerisPlugin.class);
		}

		private void debugLogRequest(HttpServletRequest request) {
			// The message is built only when debug logging is on.
			if (logger.isDebugEnabled()) {
				logger.debug(buildLogMessageFromRequest(request));
			}
		}

		String buildLogMessageFromRequest(HttpServletRequest request) {
			return logMessageBuilder.buildFrom(request);
		}
	}

	/**
	 * The parameters the handlers read to find the order and its outcome.
	 */
	private static List<String> getParametersToLog() {
		return List.of(
				"response_order_id", "status", "transactionKey",
				"cancelTXN", "order_id");
	}

	/**
	 * Used to hold data about a Moneris order
	 */
	public static class MonerisOrder {

		/**
		 * Where the user is sent after the callback; handlers append a response flag with '&'.
		 */
		private final String _returnRedirectURL;

		public MonerisOrder(String returnRedirectURL) {
			_returnRedirectURL = returnRedirectURL;
		}

		public String getReturnRedirectURL() {
			return _returnRedirectURL;
		}
	}

	/**
	 * Parses the verification reply with four regular expressions. The constructor throws
	 * IllegalArgumentException if any field is missing or the amount is not a number, so a built
	 * object always holds all four values.
	 */
	private static class TransactionVerificationResponse {

		/**
		 * Each pattern must match the whole string: the greedy leading '.*' picks the last place
		 * the keyword occurs, then an optional space, '=' and space, and the group takes
		 * everything up to the next '<' or the end. For example "order_id = A1" yields "A1".
		 */
		private static final Pattern ORDER_ID_PATTERN = Pattern.compile(".*order_id\\s?=?\\s?([^<]*).*");
		private static final Pattern AMOUNT_PATTERN = Pattern.compile(".*amount\\s?=?\\s?([^<]*).*");
		private static final Pattern RESPONSE_CODE_PATTERN = Pattern.compile(".*response_code\\s?=?\\s?([^<]*).*");
		/**
		 * The response message is read from the status keyword.
		 */
		private static final Pattern RESPONSE_MESSAGE_PATTERN = Pattern.compile(".*status\\s?=?\\s?([^<]*).*");

		private final String _orderId;
		private final double _amount;
		private final String _responseCode;
		private final String _responseMessage;

		public TransactionVerificationResponse(String responseString) {
			Matcher m = ORDER_ID_PATTERN.matcher(responseString);
			// groupCount() is fixed by the pattern, so whether the match succeeds decides each
			// branch.
			if (m.matches() && m.groupCount() >= 1) {
				_orderId = m.group(1);
			} else {
				throw new IllegalArgumentException("Order id could not be found in response string");
			}

			m = AMOUNT_PATTERN.matcher(responseString);
			if (m.matches() && m.groupCount() >= 1) {
				try {
					// For example "10.00" parses to 10.0; other text before the next '<' makes
					// parseDouble fail, and the raw value is reported.
					_amount = Double.parseDouble(m.group(1));
				} catch (NumberFormatException nfe) {
					throw new IllegalArgumentException("Could not read amount from response string: " + m.group(1));
				}
			} else {
				throw new IllegalArgumentException("Amount could not be found in response string");
			}

			m = RESPONSE_CODE_PATTERN.matcher(responseString);
			if (m.matches() && m.groupCount() >= 1) {
				_responseCode = m.group(1);
			} else {
				throw new IllegalArgumentException("Response code could not be found in response string");
			}

			m = RESPONSE_MESSAGE_PATTERN.matcher(responseString);
			if (m.matches() && m.groupCount() >= 1) {
				_responseMessage = m.group(1);
			} else {
				throw new IllegalArgumentException("Response message could not be found in response string");
			}
		}

		/**
		 * For example, code "027" parses to 27 and is approved; "050" is not; a non-numeric code
		 * throws and counts as not approved.
		 */
		public boolean isApproved() {
			// Approved responses are those with a numeric response code below 50
			try {
				int responseCode = Integer.parseInt(getResponseCode());
				return responseCode < 50;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * @return the orderId
		 */
		public String getOrderId() {
			return _orderId;
		}

		/**
		 * @return the amount
		 */
		public double getAmount() {
			return _amount;
		}

		/**
		 * @return the responseCode
		 */
		public String getResponseCode() {
			return _responseCode;
		}

		/**
		 * @return the responseMessage
		 */
		public String getResponseMessage() {
			return _responseMessage;
		}
	}

	/**
	 * Prints the URL that the regular expression used by getPayment2VerificationURL derives from a
	 * sample payment page URL.
	 */
	public static void main(String[] args) {
		String url1 = "https://esqa.moneris.com/HPPDP/index.php";
		String url2 = url1.replaceAll("(/\\w+\\.php)$", "/verifyTxn.php");
		System.out.println(url2);
	}
}
