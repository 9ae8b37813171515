package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin.OrderResponse;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.CheckForNull;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows top up via the Barclaycard ePDQ payment page.
 * <p>
 * The payment page form carries the order in plain fields (PSPID, ORDERID, AMOUNT in pence, CURRENCY,
 * LANGUAGE) and their SHA signature, made with the SHA passphrase shared with ePDQ. ePDQ posts the
 * signed transaction result to the return URL, which holds the security token, and sends the user back
 * to the same URL with the same signed fields.
 */
public class BarclaycardEPDQPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

	private static final Logger logger = LoggerFactory.getLogger(BarclaycardEPDQPlugin.class);

	public static final String RETURN_URL_PATH = "/rpc/gateway/barclaycardepdq/";

	public static final String CONFIG_PREFIX = "barclaycard-epdq.";

	/**
	 * These keys are relative, and getConfigString adds CONFIG_PREFIX to them.
	 */
	public static final String CONFIG_CLIENT_ID = "client-id";
	public static final String CONFIG_CURRENCY_CODE = "currency-code";
	public static final String CONFIG_LANGUAGE = "language";
	public static final String CONFIG_PAYMENT_PAGE_URL = "epdq-payment-page-url";
	@AESProperty
	public static final String CONFIG_SHA_PASSPHRASE = "sha-passphrase";
	@AESProperty
	public static final String CONFIG_SECURITY_TOKEN = "security-token";

	public static final String FIELD_PSPID = "PSPID";
	public static final String FIELD_ORDER_ID = "ORDERID";
	public static final String FIELD_AMOUNT = "AMOUNT";
	public static final String FIELD_CURRENCY = "CURRENCY";
	public static final String FIELD_LANGUAGE = "LANGUAGE";
	public static final String FIELD_PAY_ID = "PAYID";
	public static final String FIELD_STATUS = "STATUS";
	public static final String FIELD_SHA_SIGN = "SHASIGN";
	public static final String STATUS_ACCEPTED = "ACCEPTED";

	/**
	 * The fields of a transaction result that its signature covers
	 */
	public static final List<String> RESULT_FIELDS = List.of(FIELD_ORDER_ID, FIELD_AMOUNT, FIELD_CURRENCY, FIELD_PAY_ID, FIELD_STATUS);

	private static final String ERROR_SUFFIX = "  Please check the payment gateway config file.";
	private static final List<String> PAGES = List.of("ExtnBarclaycardEPDQ");

	/**
	 * The page to return the user to, keyed by order id
	 */
	private final Map<String, String> _returnRedirectURLs = Collections.synchronizedMap(new HashMap<>());

	@Override
	public String getConfigPrefix() {
		return CONFIG_PREFIX;
	}

	@Override
	public boolean isLicensed() {
		LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-barclaycard-epdq");
	}

	/**
	 * @return a description of the first missing setting, or null when the gateway is configured
	 */
	@CheckForNull
	public String getIsConfigured() {
		for (String key : List.of(CONFIG_CLIENT_ID, CONFIG_CURRENCY_CODE, CONFIG_LANGUAGE, CONFIG_PAYMENT_PAGE_URL,
				CONFIG_SHA_PASSPHRASE, CONFIG_SECURITY_TOKEN)) {
			if (StringUtils.isBlank(getConfigString(key))) {
				EventLog.getInstance().logEvent("Barclaycard ePDQ setting " + CONFIG_PREFIX + key + " not provided.");
				return "Barclaycard ePDQ setting " + CONFIG_PREFIX + key + " not provided." + ERROR_SUFFIX;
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
		// The "*" makes the path after RETURN_URL_PATH reach the servlet as its path info, which
		// must hold the security token.
		server.addServlet(BarclaycardEPDQReturnServlet.class, RETURN_URL_PATH + "*");
	}

	/**
	 * Creates the order and remembers the page the user returns to once ePDQ has processed it.
	 */
	public String createNewOrder(String username, double amount, String returnRedirectURL) {
		String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
		// The map is synchronized because entries are added on the page request and removed on the
		// user's return.
		_returnRedirectURLs.put(orderId, returnRedirectURL);
		return orderId;
	}

	/**
	 * @return the hidden <code>SHASIGN</code> input that signs the order fields of the payment page form, or
	 *         null when the gateway is not configured
	 */
	@CheckForNull
	public String getEncryptedDataInputTag(String orderId, double amount) {
		// The form is never signed while a setting is missing, such as the passphrase or the
		// client id.
		if (getIsConfigured() != null) {
			return null;
		}
		Map<String, String> fields = new HashMap<>();
		fields.put(FIELD_PSPID, getConfigString(CONFIG_CLIENT_ID));
		fields.put(FIELD_ORDER_ID, orderId);
		// the same amount in pence as the payment page form posts
		fields.put(FIELD_AMOUNT, new DecimalFormat("0").format(amount * 100));
		fields.put(FIELD_CURRENCY, getConfigString(CONFIG_CURRENCY_CODE));
		fields.put(FIELD_LANGUAGE, getConfigString(CONFIG_LANGUAGE));
		return "<input type=\"hidden\" name=\"" + FIELD_SHA_SIGN + "\" value=\"" + calculateShaSign(fields) + "\">";
	}

	/**
	 * Signs fields as ePDQ does: each field with a value, in the order of their names, as
	 * <code>NAME=value</code> followed by the SHA passphrase; all of it hashed with SHA-256, in upper case hex.
	 */
	public String calculateShaSign(Map<String, String> fields) {
		String passphrase = StringUtils.defaultString(getConfigString(CONFIG_SHA_PASSPHRASE));
		StringBuilder data = new StringBuilder();
		// The TreeMap sorts by name, so the order of the input map does not matter. Empty and null
		// values are left out entirely. For example, ORDERID=7, AMOUNT=1000 and an empty CURRENCY
		// with passphrase "p" give "AMOUNT=1000pORDERID=7p".
		new TreeMap<>(fields).forEach((name, value) -> {
			if (StringUtils.isNotEmpty(value)) {
				data.append(name.toUpperCase()).append('=').append(value).append(passphrase);
			}
		});
		return DigestUtils.sha256Hex(data.toString()).toUpperCase();
	}

	/**
	 * @return whether the path of a request to the return URL holds the configured security token
	 */
	boolean isSecurityTokenValid(@CheckForNull String pathInfo) {
		String token = getConfigString(CONFIG_SECURITY_TOKEN);
		// A blank token never matches, so every request is refused until a token is set. The token
		// must be the whole path: token "abc" matches only "/abc".
		return StringUtils.isNotBlank(token) && ("/" + token).equals(pathInfo);
	}

	/**
	 * Confirms the order of an accepted transaction, with the amount ePDQ charged.
	 *
	 * @return the outcome of the order, or null when the signature of the result does not validate
	 */
	@CheckForNull
	OrderResponse processTransactionResult(HttpServletRequest request) {
		Map<String, String> fields = new HashMap<>();
		// Parameters missing from the request are null, and they are left out of the signature
		// like empty ones.
		RESULT_FIELDS.forEach(name -> fields.put(name, request.getParameter(name)));
		String orderId = fields.get(FIELD_ORDER_ID);
		String signature = calculateShaSign(fields);
		// The signature is checked before the status and the amount, so an unsigned result changes
		// no order.
		if (!signature.equalsIgnoreCase(request.getParameter(FIELD_SHA_SIGN))) {
			String msg = "ePDQ transaction signature does not validate for order " + orderId + " (provided: "
					+ request.getParameter(FIELD_SHA_SIGN) + ", calculated: " + signature + "). Order will not be finalized.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
			return null;
		}
		if (!STATUS_ACCEPTED.equals(fields.get(FIELD_STATUS))) {
			String msg = "ePDQ reported order " + orderId + " as " + fields.get(FIELD_STATUS) + ". Order will not be finalized.";
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
			return new OrderResponse(false, "Order declined by processor.");
		}
		// the amount is in pence; without an amount the order would be confirmed unchecked
		double amount = NumberUtils.toDouble(fields.get(FIELD_AMOUNT), 0) / 100;
		OrderResponse response = amount > 0 ? getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, amount)
				: new OrderResponse(false, "Invalid order amount: " + fields.get(FIELD_AMOUNT));
		// The same result arrives by ePDQ's POST and by the user's GET. A repeat that is reported
		// as already processed is not logged again.
		if (!response.isAlreadyProcessed()) {
			String msg = response.isSuccess() ? "Order " + orderId + " confirmed, amount: " + amount
					: "Could not confirm ePDQ order " + orderId + ", message: " + response.getMessage();
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
		}
		return response;
	}

	@CheckForNull
	String removeReturnRedirectURL(@CheckForNull String orderId) {
		return orderId == null ? null : _returnRedirectURLs.remove(orderId);
	}

	private String getConfigString(String key) {
		// Blank settings become null, so getIsConfigured treats them as missing.
		return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PREFIX + key));
	}

	/**
	 * The return URL: ePDQ posts the transaction result to it, and the user's browser comes back to it with
	 * the same result.
	 */
	public static class BarclaycardEPDQReturnServlet extends HttpServlet {

		private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder = new PaymentGatewayRequestLogMessageBuilder("Barclaycard ePDQ return")
				.withSelectedParameters(List.of(FIELD_ORDER_ID, FIELD_AMOUNT, FIELD_CURRENCY, FIELD_PAY_ID, FIELD_STATUS, FIELD_SHA_SIGN));

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (!isTokenValid(request, response)) {
				return;
			}
			// Null means the signature did not validate. Declined or unconfirmed results are still
			// answered with OK.
			if (getBarclaycardEPDQPlugin().processTransactionResult(request) == null) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return;
			}
			response.getWriter().write("OK");
		}

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (!isTokenValid(request, response)) {
				return;
			}
			OrderResponse orderResponse = getBarclaycardEPDQPlugin().processTransactionResult(request);
			// The result is processed before the URL is removed, so the redirect can report the
			// outcome. Removing the URL makes the redirect usable only once.
			String redirectURL = getBarclaycardEPDQPlugin().removeReturnRedirectURL(request.getParameter(FIELD_ORDER_ID));
			if (redirectURL == null) {
				logger.error("Barclaycard ePDQ return URL accessed with the unknown order id {}. Redirecting user to the login page.",
						request.getParameter(FIELD_ORDER_ID));
				response.sendRedirect("/");
				return;
			}
			// Success is false when the signature failed, the payment was declined or the order
			// could not be confirmed.
			response.sendRedirect(redirectURL + "&success=" + (orderResponse != null && orderResponse.isSuccess()));
		}

		private boolean isTokenValid(HttpServletRequest request, HttpServletResponse response) throws IOException {
			logger.debug(logMessageBuilder.buildFrom(request));
			if (getBarclaycardEPDQPlugin().isSecurityTokenValid(request.getPathInfo())) {
				return true;
			}
			String msg = "Barclaycard ePDQ return URL accessed without the security token, from " + request.getRemoteAddr()
					+ ". Request refused.";
			logger.error(msg);
			EventLog.getInstance().logEvent(msg);
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return false;
		}

		private BarclaycardEPDQPlugin getBarclaycardEPDQPlugin() {
			return PluginManager.getInstance().getPluginByClass(BarclaycardEPDQPlugin.class);
		}
	}
}
