package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BarclaycardPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.request.RequestContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This page does one thing:</p>
 * <p>
 * Creates a new order on the relay server for a specific user with an
 * amount.</p>
 * <p>
 * A corresponding order ID is returned. This order ID can now be looked up to
 * find the associated user and amount when the transaction goes through.</p>
 * <p>
 */
public abstract class BarclaycardRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

	/**
	 * This is the counterpart of BarclaycardEPDQRedirect. It reads config keys prefixed
	 * "barclaycard." and keeps the amount as a double.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BarclaycardRedirect.class);

	public abstract User getUser();

	public abstract void setUser(User u);

	public abstract void setAmount(double amount);

	public abstract void setEncryptedDataInputTag(String fragment);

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

		setUser(user);
		// Unlike the ePDQ page, the amount is stored unconverted.
		setAmount(amount);

		// Calculate the return redirect URL
		HttpServletRequest r = getRequest();
		String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() + "/app?service=external/ExtnBarclaycard";

		// Get an order ID for this user with this amount
		String orderId = getBarclaycardPlugin().createNewOrder(user.getUserName(), amount, returnRedirectURL);

		// generate the form fragment for the payment page
		String encryptedDataInputTag = getBarclaycardPlugin().getEncryptedDataInputTag(orderId, amount);
		// A null, empty or whitespace-only tag sends the user back to ExtnBarclaycard with the
		// generic error. The order created above is left as is.
		if (StringUtils.isBlank(encryptedDataInputTag)) {
			addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
			throw new PageRedirectException("ExtnBarclaycard");
		} else {
			setEncryptedDataInputTag(encryptedDataInputTag);
		}

		logger.debug("Associated return redirect URL {} with order {} for user {}", returnRedirectURL, orderId, user.getUserName());

		cycle.activate(this);
	}

	@Override
	public void pageBeginRender(PageEvent event) {
		// If the user or essential variables haven't been set up,
		// then we should redirect back to the beginning.
		if (getUser() == null) {
			// This handles a page reached without going through activate(). The user is sent back
			// to the ExtnBarclaycard entry page.
			throw new PageRedirectException("ExtnBarclaycard");
		}
	}

	/**
	 * Gets the URL to post payment to
	 *
	 * @return payment page url
	 */
	public String getPaymentPageURL() {
		return GatewayConfig.getInstance().getString("barclaycard.epdq-payment-page-url");
	}

	/**
	 * Gets the URL the payment page returns to
	 *
	 * @return return url
	 */
	public String getReturnURL() {
		// retrieve required configuration parameters
		RequestContext rc = getRequestCycle().getRequestContext();
		String securityToken = GatewayConfig.getInstance().getString("barclaycard.security-token");

		// The callback targets /rpc/gateway/barclaycard/ with the configured security token as its
		// last path segment.
		return rc.getScheme() + "://" + rc.getServerName() + ":" + rc.getServerPort() + "/rpc/gateway/barclaycard/" + securityToken;
	}

	/**
	 * Gets the merchant name to display on the payment page
	 *
	 * @return payment page merchant name
	 */
	public String getMerchantName() {
		return GatewayConfig.getInstance().getString("barclaycard.merchant-name");
	}

	/**
	 * Gets the plugin responsible
	 *
	 * @return BarclaycardPlugin
	 */
	private BarclaycardPlugin getBarclaycardPlugin() {
		return (BarclaycardPlugin) PluginManager.getInstance().getPluginByClass(BarclaycardPlugin.class);
	}
}
