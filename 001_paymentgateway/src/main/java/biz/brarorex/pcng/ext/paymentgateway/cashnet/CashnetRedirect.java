/*
 * Second step of a CASHNet top-up. ExtnCashnet.formSubmit calls activate with the user and amount.
 * activate keeps both in page properties, asks CashnetPlugin for a new order, keeps its id and
 * renders this page. The getters expose that state, plus plugin settings found through
 * PluginManager, for the redirect. A render without a user sends the browser back to ExtnCashnet,
 * so the page only works when entered through activate.
 */
package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

@SuppressWarnings("serial")
public abstract class CashnetRedirect extends BasePaperCutPage implements PageRenderListener {
	private final static Log logger = LogFactory.getLog(CashnetRedirect.class);

	public static final String PAGE_NAME = CashnetRedirect.class.getSimpleName();

	public abstract User getUser();

	public abstract void setUser(User value);

	public abstract double getAmount();

	public abstract void setAmount(double value);

	public abstract String getOrderId();

	public abstract void setOrderId(String value);

	@Override
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	/**
	 * Must run before rendering. getReturnURL reads the order id stored here, and pageBeginRender
	 * rejects a page whose user was never set.
	 */
	public void activate(IRequestCycle cycle, User user, double amount) {
		setUser(user);
		setAmount(amount);

		// Each call creates a fresh order in the plugin, keyed by user name and amount.
		// Reactivating the page therefore makes a second order rather than reusing one.
		String orderId = this.getCashnetPlugin().createNewOrder(user.getUserName(), amount);
		setOrderId(orderId);
		
		logger.debug("Created order " + orderId + " for user " + user.getUserName() + ". Redirecting user to CASHNet.");

		cycle.activate(this);
	}

	@Override
	public void pageBeginRender(PageEvent event) {
		// Without a user the page has nothing to submit, so PageRedirectException aborts the
		// render and shows ExtnCashnet.
		if (this.getUser() == null) {
			// Cannot be accessed without user parameter.
			throw new PageRedirectException(ExtnCashnet.PAGE_NAME);
		}
	}

	public String getFormattedAmount() {
		// Uses a fixed Locale.US and a digit count of two rather than the request's locale, so the
		// amount text does not change with the server or browser settings.
		String formattedAmount = GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
		return formattedAmount;
	}

	public String getReturnURL() {
		HttpServletRequest request = this.getRequestCycle().getRequestContext().getRequest();
		// The plugin builds the URL from the current request's scheme, server name and port
		// together with the order id kept by activate.
		return getCashnetPlugin().getReturnURL(request.getScheme(), request.getServerName(), request.getServerPort(), this.getOrderId());
	}

	public String getSubmitURL() {
		return getCashnetPlugin().getSubmitURL();
	}

	public String getUserEmail() {
		User user = getUser();
		if (user == null) {
			return null;
		}
		
		// trimToNull turns a blank or whitespace-only address into null, the same as when no user
		// is set.
		return StringUtils.trimToNull(getCashnetPlugin().getUserEmail(user));
	}

	public String getDescription() {
		return getCashnetPlugin().getDescription();
	}

	public String getItemCode() {
		return getCashnetPlugin().getItemCode();
	}

	public String getUserFullName() {
		User user = getUser();
		if (user == null) {
			return null;
		}
		
		// A blank full name becomes null rather than an empty string.
		return StringUtils.trimToNull(user.getFullName());
	}

	public String getOrderIdRefType() {
		return getCashnetPlugin().getOrderIdRefType();
	}

	/**
	 * Looked up on every call; nothing is cached in the page.
	 */
	private CashnetPlugin getCashnetPlugin() {
		return PluginManager.getInstance().getPluginByClass(CashnetPlugin.class);
	}
	
}
