package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows top up via the Barclaycard ePDQ CPI (Customer Payment Interface).
 * <p>
 * The order details are encrypted by the ePDQ encryption tool, which this plugin calls server to
 * server; the user's browser posts the encrypted data to the ePDQ payment page. ePDQ posts the
 * transaction result to the return URL, which holds the security token, and then sends the user back
 * to the same URL.
 */
public class BarclaycardPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

	private static final Logger logger = LoggerFactory.getLogger(BarclaycardPlugin.class);

	public static final String RETURN_URL_PATH = "/rpc/gateway/barclaycard/";

	public static final String CONFIG_PREFIX = "barclaycard.";

	/**
	 * These keys are relative, and getConfigString adds CONFIG_PREFIX to them.
	 */
	public static final String CONFIG_CLIENT_ID = "client-id";
	@AESProperty
	public static final String CONFIG_PASSPHRASE = "passphrase";
	public static final String CONFIG_CURRENCY_CODE = "currency-code";
	public static final String CONFIG_ENCRYPTION_TOOL_URL = "encryption-tool-url";
	public static final String CONFIG_PAYMENT_PAGE_URL = "epdq-payment-page-url";
	@AESProperty
	public static final String CONFIG_SECURITY_TOKEN = "security-token";

	public static final String FIELD_ORDER_ID = "oid";
	public static final String FIELD_TOTAL = "total";
	public static final String FIELD_TRANSACTION_STATUS = "transactionstatus";
	public static final String TRANSACTION_STATUS_SUCCESS = "Success";

	private static final String CHARGE_TYPE_AUTH = "Auth";
	private static final String ERROR_SUFFIX = "  Please check the payment gateway config file.";
	private static final List<String> PAGES = List.of("ExtnBarclaycard");

	/**
	 * The page to return the user to, keyed by order id
	 */
	private final Map<String, String> _returnRedirectURLs = Collections.synchronizedMap(new HashMap<>());

	/**
	 * One client is shared by all calls to the encryption tool, so its connection pool is reused.
	 */
	private final OkHttpClient _httpClient = new OkHttpClient();

	@Override
	public String getConfigPrefix() {
		return CONFIG_PREFIX;
	}

	@Override
	public boolean isLicensed() {
		LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-barclaycard");
	}

	/**
	 * @return a description of the first missing setting, or null when the gateway is configured
	 */
	@CheckForNull
	public String getIsConfigured() {
		for (String key : List.of(CONFIG_CLIENT_ID, CONFIG_PASSPHRASE, CONFIG_CURRENCY_CODE, CONFIG_ENCRYPTION_TOOL_URL,
				CONFIG_PAYMENT_PAGE_URL, CONFIG_SECURITY_TOKEN)) {
			if (StringUtils.isBlank(getConfigString(key))) {
				EventLog.getInstance().logEvent("Barclaycard setting " + CONFIG_PREFIX + key + " not provided.");
				return "Barclaycard setting " + CONFIG_PREFIX + key + " not provided." + ERROR_SUFFIX;
			}
		}
		if (getAllowedAmounts() == null) {
			return "Must specify at least one allowed payment amount." + ERROR_SUFFIX;
		}
		return null;
	}

	@Override
	public List<String> additionalPages(String username) {
		if (isPluginEnabled() && isAccessibleByUser(username)) {
			return PAGES;
		}
		return null;
	}

	@Override
	public void preStartupHook(WebServer server) {
		if (!isPluginEnabled()) {
			return;
		}
		server.addServlet(BarclaycardReturnServlet.class, RETURN_URL_PATH + "*");
	}

	/**
	 * Creates the order and remembers the page the user returns to once ePDQ has processed it.
	 */
	public String createNewOrder(String username, double amount, String returnRedirectURL) {
		String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
		_returnRedirectURLs.put(orderId, returnRedirectURL);
		return orderId;
	}

	/**
	 * Asks the ePDQ encryption tool to encrypt the order.
	 *
	 * @return the encrypted data as the <code>&lt;input&gt;</code> tag the payment page form posts, or null
	 *         when the encryption tool could not be used
	 */
	@CheckForNull
	public String getEncryptedDataInputTag(String orderId, double amount) {
		try {
			// The client id and passphrase go only to the encryption tool, server to server, and
			// never to the user's browser.
			FormBody form = new FormBody.Builder()
					.add("clientid", getConfigString(CONFIG_CLIENT_ID))
					.add("password", getConfigString(CONFIG_PASSPHRASE))
					.add(FIELD_ORDER_ID, orderId)
					.add("chargetype", CHARGE_TYPE_AUTH)
					.add("currencycode", getConfigString(CONFIG_CURRENCY_CODE))
					.add(FIELD_TOTAL, GatewayUtils.formatNumber(amount, 2, Locale.US, false))
					.build();
			Request request = new Request.Builder().url(getConfigString(CONFIG_ENCRYPTION_TOOL_URL)).post(form).build();
			try (Response response = _httpClient.newCall(request).execute()) {
				// The body is read before the status is checked so that the error message can
				// include it. An empty body counts as a refusal.
				String body = StringUtils.trimToNull(response.body().string());
				if (!response.isSuccessful() || body == null) {
					String msg = "The ePDQ encryption tool refused order " + orderId + ": HTTP " + response.code() + " " + body;
					logger.error(msg);
					EventLog.getInstance().logEvent(msg);
					return null;
				}
				return body;
			}
		} catch (Exception e) {
			String msg = "Unable to encrypt order " + orderId + " with the ePDQ encryption tool: " + e.getMessage();
			logger.error(msg, e);
			EventLog.getInstance().logEvent(msg);
			return null;
		}
	}

	/**
	 * @return whether the path of a request to the return URL holds the configured security token
	 */
	boolean isSecurityTokenValid(@CheckForNull String pathInfo) {
		String token = getConfigString(CONFIG_SECURITY_TOKEN);
		return StringUtils.isNotBlank(token) && ("/" + token).equals(pathInfo);
	}

	/**
	 * Confirms the order of a successful transaction that ePDQ posted, with the amount it charged.
	 */
	void processTransactionResult(HttpServletRequest request) {
		String orderId = request.getParameter(FIELD_ORDER_ID);
		String status = request.getParameter(FIELD_TRANSACTION_STATUS);
		String total = request.getParameter(FIELD_TOTAL);
		// The status is compared ignoring case, and only a success confirms. Any other status
		// leaves the order as it is.
		if (!TRANSACTION_STATUS_SUCCESS.equalsIgnoreCase(status)) {
			String msg = "ePDQ reported order " + orderId + " as " + status + ". Order will not be finalized.";
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
			return;
		}
		// without an amount the order would be confirmed unchecked
		double amount = NumberUtils.toDouble(total, 0);
		OrderResponse response = amount > 0 ? getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amount)
				: new OrderResponse(false, "Invalid order amount: " + total);
		// A repeated post that is reported as already processed is not logged again.
		if (!response.isAlreadyProcessed()) {
			String msg = response.isSuccess() ? "Order " + orderId + " confirmed, amount: " + total
					: "Could not confirm ePDQ order " + orderId + ", message: " + response.getMessage();
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
		}
	}

	/**
	 * @return the page to send the user back to, with whether the order was paid, or null for an unknown order
	 */
	@CheckForNull
	String processUserReturn(HttpServletRequest request) {
		String orderId = request.getParameter(FIELD_ORDER_ID);
		// The URL is removed, so a return is handled once. A request with no order id is treated
		// as unknown.
		String returnRedirectURL = orderId == null ? null : _returnRedirectURLs.remove(orderId);
		if (returnRedirectURL == null) {
			return null;
		}
		// Success is false when no outcome is recorded for the order, for example if the user
		// returns before ePDQ's post is processed.
		OrderResponse response = getCreditCardGatewayPlugin().getExistingOrderReponse(orderId);
		return returnRedirectURL + "&success=" + (response != null && response.isSuccess());
	}

	private String getConfigString(String key) {
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + key));
	}

	/**
	 * The return URL: ePDQ posts the transaction result to it, and the user's browser comes back to it.
	 */
	public static class BarclaycardReturnServlet extends HttpServlet {

		private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder = new PaymentGatewayRequestLogMessageBuilder("Barclaycard return")
				.withSelectedParameters(List.of(FIELD_ORDER_ID, FIELD_TOTAL, FIELD_TRANSACTION_STATUS));

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (!isTokenValid(request, response)) {
				return;
			}
			getBarclaycardPlugin().processTransactionResult(request);
			// ePDQ's post is answered with OK whatever the outcome of the order.
			response.getWriter().write("OK");
		}

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (!isTokenValid(request, response)) {
				return;
			}
			String redirectURL = getBarclaycardPlugin().processUserReturn(request);
			if (redirectURL == null) {
				logger.error("Barclaycard return URL accessed with the unknown order id {}. Redirecting user to the login page.",
						request.getParameter(FIELD_ORDER_ID));
				// An unknown order id sends the user to the root page instead of an error page.
				redirectURL = "/";
			}
			response.sendRedirect(redirectURL);
		}

		private boolean isTokenValid(HttpServletRequest request, HttpServletResponse response) throws IOException {
			// Every request is logged, including requests that are then refused.
			logger.debug(logMessageBuilder.buildFrom(request));
			if (getBarclaycardPlugin().isSecurityTokenValid(request.getPathInfo())) {
				return true;
			}
			String msg = "Barclaycard return URL accessed without the security token, from " + request.getRemoteAddr()
					+ ". Request refused.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return false;
		}

		private BarclaycardPlugin getBarclaycardPlugin() {
			return PluginManager.getInstance().getPluginByClass(BarclaycardPlugin.class);
		}
	}
}
