package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.util.Checksum;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authorize.Net SIM (Server Integration Method) gateway. The user is sent to Authorize.Net's
 * hosted payment form with a fingerprint of the order, signed with the transaction key
 * ({@link #calculateFingerprintHash}). Authorize.Net posts the result to the relay response servlet,
 * which checks the response's MD5 hash, confirms or cancels the order and answers with the page
 * Authorize.Net shows the user: it sends the user back to the add credit page, where
 * {@link #finalize(String)} reports the result.
 */
public class AuthorizeNetPlugin extends BasePaymentGatewayPlugin implements WebServerPlugin {

	private static final Logger logger = LoggerFactory.getLogger(AuthorizeNetPlugin.class);

	public static final String RELAY_RESPONSE_PATH = "/rpc/gateway/authorize-net";

	public static final String CONFIG_PREFIX = "authorize-net.";

	public static final String CONFIG_LOGIN = CONFIG_PREFIX + "login";
	@AESProperty
	public static final String CONFIG_TRANSACTION_KEY = CONFIG_PREFIX + "transaction-key";
	@AESProperty
	public static final String CONFIG_MD5_HASH = CONFIG_PREFIX + "md5-hash";
	public static final String CONFIG_POST_URL = CONFIG_PREFIX + "post-url";
	public static final String CONFIG_PUBLIC_RELAY_RESPONSE_HOSTNAME = CONFIG_PREFIX + "public-relay-response-hostname";
	public static final String CONFIG_PAYMENT_FORM_DESCRIPTION = CONFIG_PREFIX + "payment-form-description";

	private static final String DEFAULT_PAYMENT_FORM_DESCRIPTION = "Add credit to your account";

	/** Authorize.Net's response code of an approved transaction. */
	private static final String RESPONSE_CODE_APPROVED = "1";

	private static final List<String> PAGES = List.of("ExtnAuthorizeNet");

	/**
	 * Orders waiting for their relay response or for the user's return, keyed by order id
	 */
	private final Map<String, AuthorizeNetOrder> _authorizeNetOrders = Collections.synchronizedMap(new HashMap<>());

	@Override
	public String getConfigPrefix() {
		return CONFIG_PREFIX;
	}

	@Override
	public boolean isLicensed() {
		LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
		return GatewayUtils.isLicensed(lm, "payment-gateways-authorize-net");
	}

	@Override
	public String getIsConfigured() {
		// Settings are checked in this order and only the first one missing is reported. Null
		// means every setting is present and at least one allowed amount is set.
		String errorSuffix = "  Please check the payment gateway config file.";
		if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_LOGIN))) {
			EventLog.getInstance().logEvent("API login ID not provided.");
			return "API login ID not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_TRANSACTION_KEY))) {
			EventLog.getInstance().logEvent("Transaction key not provided.");
			return "Transaction key not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_MD5_HASH))) {
			EventLog.getInstance().logEvent("MD5 hash value not provided.");
			return "MD5 hash value not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_POST_URL))) {
			EventLog.getInstance().logEvent("Payment form post URL not provided.");
			return "Payment form post URL not provided." + errorSuffix;
		}
		if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_PUBLIC_RELAY_RESPONSE_HOSTNAME))) {
			EventLog.getInstance().logEvent("Public relay response hostname not provided.");
			return "Public relay response hostname not provided." + errorSuffix;
		}
		if (getAllowedAmounts() == null) {
			EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
			return "Must specify at least one allowed payment amount." + errorSuffix;
		}
		return null;
	}

	@Override
	@CheckForNull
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
		server.addServlet(AuthorizeNetRelayResponseServlet.class, RELAY_RESPONSE_PATH);
	}

	/**
	 * Creates an order for the user and amount, and remembers where to send the user back to.
	 *
	 * @return the order id, also used as the fingerprint sequence and the invoice number
	 */
	public String createNewOrder(String username, double amount, String returnRedirectURL) {
		String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);
		// The order must be remembered before the user leaves for the payment form, because a
		// relay response is only accepted for an order id held in this map.
		_authorizeNetOrders.put(orderId, new AuthorizeNetOrder(returnRedirectURL));
		return orderId;
	}

	/**
	 * The SIM fingerprint: the HMAC-MD5, keyed with the transaction key, of
	 * <code>login^sequence^timestamp^amount^</code> (the last field, the currency code, is left empty).
	 *
	 * @return the fingerprint in lower-case hex
	 */
	public String calculateFingerprintHash(String login, String sequence, String timestamp, String amount) {
		// The trailing caret keeps the empty currency field, and dropping it changes the hash. For
		// example, login "abc", sequence "7", timestamp "100" and amount "10.00" give
		// "abc^7^100^10.00^".
		String data = login + "^" + sequence + "^" + timestamp + "^" + amount + "^";
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			// Any failure, such as an unknown algorithm or an unusable key, is rethrown unchecked.
			mac.init(new SecretKeySpec(getGatewayConfig().getString(CONFIG_TRANSACTION_KEY).getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			return Hex.encodeHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("Unable to calculate the Authorize.Net fingerprint: " + e.getMessage(), e);
		}
	}

	/**
	 * The hash Authorize.Net sends with a relay response: the MD5 of the MD5 hash value, the login,
	 * the transaction id and the amount, in upper-case hex.
	 */
	String calculateResponseHash(String transactionId, String amount) {
		// The four values are joined with no separator, in this order. For example, hash value
		// "H", login "L", transaction "9" and amount "5.00" give the MD5 of "HL95.00".
		return Checksum.getMD5Sum(getGatewayConfig().getString(CONFIG_MD5_HASH) + getGatewayConfig().getString(CONFIG_LOGIN)
				+ transactionId + amount).toUpperCase();
	}

	public String getPaymentFormDescription() {
		return StringUtils.defaultIfEmpty(getGatewayConfig().getString(CONFIG_PAYMENT_FORM_DESCRIPTION),
				DEFAULT_PAYMENT_FORM_DESCRIPTION);
	}

	/**
	 * Reports the result of an order when the user is back from Authorize.Net, and forgets the order.
	 *
	 * @return true if the user was credited, false if the payment was declined or canceled, null if
	 *         the order is unknown or no valid relay response was received for it
	 */
	@CheckForNull
	public Boolean finalize(String orderId) {
		// The order is removed rather than read, so its result is reported once. A second return
		// with the same id gets null.
		AuthorizeNetOrder order = _authorizeNetOrders.remove(orderId);
		if (order == null) {
			logger.error("User returned from Authorize.Net with an unknown order id: {}", orderId);
			return null;
		}
		CreditCardGatewayPlugin.OrderResponse response = getCreditCardGatewayPlugin().getExistingOrderReponse(orderId);
		if (response == null) {
			logger.error("User returned from Authorize.Net but no relay response was accepted for order {}", orderId);
			return null;
		}
		if (response.isSuccess()) {
			return true;
		}
		// declined by Authorize.Net, or else not confirmed here (such as for an unexpected amount)
		return order.isDeclined() ? Boolean.FALSE : null;
	}

	/**
	 * Handles Authorize.Net's relay response: checks the hash, then confirms the order when
	 * approved or cancels it otherwise, and writes the page that sends the user back.
	 */
	void processRelayResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String orderId = request.getParameter("x_invoice_num");
		// Missing fields become empty strings, so they hash as empty rather than as "null".
		String transactionId = StringUtils.defaultString(request.getParameter("x_trans_id"));
		String amount = StringUtils.defaultString(request.getParameter("x_amount"));
		String responseCode = request.getParameter("x_response_code");
		String logSuffix = " Order id: " + orderId + ", transaction id: " + transactionId + ", amount: " + amount
				+ ", response code: " + responseCode + ", reason: " + request.getParameter("x_response_reason_text");

		// Only orders created here and not yet finalized are accepted. A relay response that
		// arrives after the user has returned is refused.
		AuthorizeNetOrder order = orderId == null ? null : _authorizeNetOrders.get(orderId);
		if (order == null) {
			String msg = "Authorize.Net relay response for an unknown order. Refused." + logSuffix;
			logger.error(msg);
			EventLog.getInstance().logEvent("ERROR: " + msg);
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "Unknown order");
			return;
		}

		// The hash is checked before any order state changes, so a refused response neither
		// confirms nor cancels anything. A missing x_MD5_Hash never matches.
		if (!calculateResponseHash(transactionId, amount).equalsIgnoreCase(request.getParameter("x_MD5_Hash"))) {
			String msg = "Authorize.Net relay response hash mismatch. Refused, order not confirmed." + logSuffix;
			logger.error(msg);
			EventLog.getInstance().logEvent("ERROR: " + msg);
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "Hash mismatch");
			return;
		}

		if (RESPONSE_CODE_APPROVED.equals(responseCode)) {
			// An unparsable amount becomes -1, which fails the positive check, so the order is
			// cancelled rather than confirmed.
			double paymentAmount = NumberUtils.toDouble(amount, -1);
			// The order is confirmed with the amount Authorize.Net reports, not with the amount
			// that was ordered.
			CreditCardGatewayPlugin.OrderResponse orderResponse = paymentAmount > 0
					? getCreditCardGatewayPlugin().confirmOrderReentrant(orderId, paymentAmount)
					: new CreditCardGatewayPlugin.OrderResponse(false, "Invalid amount");
			if (orderResponse.isSuccess()) {
				String msg = "Order confirmed." + logSuffix;
				logger.info(msg);
				EventLog.getInstance().logEvent(msg);
			} else {
				String msg = "Could not confirm Authorize.Net order. Message: " + orderResponse.getMessage()
						+ ". Manual reconciliation may be required." + logSuffix;
				logger.error(msg);
				EventLog.getInstance().logEvent("ERROR: " + msg);
				// The declined flag stays false here, so finalize reports null (not confirmed)
				// rather than false (declined).
				getCreditCardGatewayPlugin().cancelOrder(orderId);
			}
		} else {
			String msg = "Order was declined by Authorize.Net." + logSuffix;
			logger.info(msg);
			EventLog.getInstance().logEvent(msg);
			// This flag lets finalize tell a decline (false) from a failed confirmation (null).
			// The order stays in the map until the user returns.
			order.setDeclined(true);
			getCreditCardGatewayPlugin().cancelOrder(orderId);
		}

		// Authorize.Net shows this page to the user, from its own site: it sends the user back to us
		String returnURL = StringEscapeUtils.escapeHtml(order.getReturnRedirectURL() + "&order-id=" + orderId);
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + returnURL + "\"></head>"
				+ "<body><a href=\"" + returnURL + "\">Return to the add credit page</a></body></html>");
	}

	/**
	 * Receives Authorize.Net's relay response (a POST from Authorize.Net's server).
	 */
	public static class AuthorizeNetRelayResponseServlet extends HttpServlet {
		private final PaymentGatewayRequestLogMessageBuilder logMessageBuilder = new PaymentGatewayRequestLogMessageBuilder("Relay response servlet")
				.withSelectedParameters(List.of("x_invoice_num", "x_trans_id", "x_amount", "x_response_code", "x_response_reason_text"));

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			// The guard skips building the log message when debug logging is off.
			if (logger.isDebugEnabled()) {
				logger.debug(logMessageBuilder.buildFrom(request));
			}
			getAuthorizeNetPlugin().processRelayResponse(request, response);
		}

		private AuthorizeNetPlugin getAuthorizeNetPlugin() {
			// The server creates the servlet instance, so the plugin is looked up on each request.
			return PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
		}
	}

	/**
	 * Used to hold data about an Authorize.Net order
	 */
	private static class AuthorizeNetOrder {

		private final String _returnRedirectURL;
		/**
		 * This is written on the relay response request and read on the user's return request,
		 * which can run on different threads.
		 */
		private volatile boolean _declined;

		AuthorizeNetOrder(String returnRedirectURL) {
			_returnRedirectURL = returnRedirectURL;
		}

		String getReturnRedirectURL() {
			return _returnRedirectURL;
		}

		boolean isDeclined() {
			return _declined;
		}

		void setDeclined(boolean declined) {
			_declined = declined;
		}
	}
}
