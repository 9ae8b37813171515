package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.AuthorizeNetPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This page does one thing:</p> <p>
 * Creates a new order on the relay server for a specific user with an
 * amount.</p>
 * <p>
 * A corresponding order ID is returned. This order ID can now be looked up to
 * find the associated user and amount when the transaction goes through.</p>
 * <p>
 * The AuthorizeNet fingerprint code is calculated and then the page is
 * prefilled with the required values.</p>
 * <p>
 * <strong>This page must be used in conjunction with the
 * authorize-net rpc gateway service.</strong></p>
 * <p>
 */
public abstract class AuthorizeNetRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

	/**
	 * Pages in this file are entered through activate(), which fills the page properties before
	 * rendering.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AuthorizeNetRedirect.class);

	public static final String PAGE_NAME = "AuthorizeNetRedirect";

	public abstract User getUser();

	public abstract void setUser(User u);

	public abstract double getAmount();

	public abstract void setAmount(double amount);

	public abstract String getOrderId();

	public abstract void setOrderId(String id);

	public abstract String getTimestamp();

	public abstract void setTimestamp(String timestamp);

	@Override
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	/**
	 * The user and amount to pay are taken in.
	 *
	 * @param cycle  the request cycle
	 * @param user   the user
	 * @param amount the amount
	 */
	public void activate(IRequestCycle cycle, User user, double amount) {

		// The user is set first because pageBeginRender treats a null user as "not activated" and
		// redirects.
		setUser(user);
		setAmount(amount);

		// Calculate the return redirect URL
		HttpServletRequest r = getRequest();
		String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() + "/app?service=external/ExtnAuthorizeNet";

		// Get an order ID for this user with this amount
		String orderId = getAuthorizeNetPlugin().createNewOrder(user.getUserName(), amount, returnRedirectURL);
		setOrderId(orderId);

		// We create the timestamp here
		long currentUTCMillis = System.currentTimeMillis();
		// The timestamp is whole seconds since the epoch, truncated. For example, 12345678 ms
		// becomes "12345". It must be set before rendering because getFingerprintHash reads it.
		long currentUTCSecs = currentUTCMillis / 1000;
		setTimestamp(String.valueOf(currentUTCSecs));

		logger.debug("Associated return redirect URL {} with order {} for user {}.  Timestamp: {}", returnRedirectURL, orderId, user.getUserName(),
				getTimestamp());

		// Activation comes last so that every property the fingerprint depends on is already set
		// when the page renders.
		cycle.activate(this);
	}

	@Override
	public void pageBeginRender(PageEvent event) {

		// If the user or essential variables haven't been set up,
		// then we should redirect back to the beginning.
		if (getUser() == null) {
			// This handles a page reached without going through activate(). The user is sent back
			// to the ExtnAuthorizeNet entry page.
			throw new PageRedirectException("ExtnAuthorizeNet");
		}
	}

	/**
	 * Gets the URL to post to AuthorizeNet
	 *
	 * @return postbackURL
	 */
	public String getPOSTURL() {
		return getGatewayConfig().getString(AuthorizeNetPlugin.CONFIG_POST_URL);
	}

	/**
	 * Gets the hash
	 *
	 * @return fingerprintHash
	 */
	public String getFingerprintHash() {
		// The hash is computed from the same getters the page uses for its posted fields. Changing
		// how any of them is formatted, especially the amount, changes the hash.
		return getAuthorizeNetPlugin().calculateFingerprintHash(getLogin(), getFingerprintSequence(), getTimestamp(), getFormattedAmount());
	}

	/**
	 * The order ID is used as the sequence
	 *
	 * @return order ID, as the sequence
	 */
	public String getFingerprintSequence() {
		return getOrderId();
	}

	/**
	 * Get the user's IP address
	 *
	 * @return ip address
	 */
	public String getRequestIP() {
		return getRequest().getRemoteAddr();
	}

	/**
	 * Gets the postback URL
	 *
	 * @return postbackurl
	 */
	public String getPostbackURL() {

		// The configured hostname has no protocol
		String serverName = getGatewayConfig().getString(AuthorizeNetPlugin.CONFIG_PUBLIC_RELAY_RESPONSE_HOSTNAME);
		return "http://" + serverName + AuthorizeNetPlugin.RELAY_RESPONSE_PATH;
	}

	/**
	 * Gets the login name
	 *
	 * @return login name
	 */
	public String getLogin() {
		return getGatewayConfig().getString(AuthorizeNetPlugin.CONFIG_LOGIN);
	}

	/**
	 * Returns the amount in 0.00 format, where the decimal place is always
	 * added. US locale used
	 *
	 * @return amount
	 */
	public String getFormattedAmount() {
		// The amount always has two decimals with a dot separator, whatever the server locale. For
		// example, 5 becomes "5.00".
		return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
	}

	/**
	 * Returns a message describing the type of payment the user is paying for.
	 *
	 * @return payment form description
	 */
	public String getPaymentFormDescription() {
		// Get from the plugin - give user an indication of what they are paying for.
		return getAuthorizeNetPlugin().getPaymentFormDescription();
	}

	/**
	 * Gets the plugin responsible
	 *
	 * @return AuthorizeNetPlugin
	 */
	private AuthorizeNetPlugin getAuthorizeNetPlugin() {
		return (AuthorizeNetPlugin) PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
	}

	/**
	 * Gets a reference to the gateway configuration
	 *
	 * @return global gateway config
	 */
	private GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}
}
