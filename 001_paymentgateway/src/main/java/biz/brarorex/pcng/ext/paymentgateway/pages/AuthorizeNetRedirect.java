/*
 * Tapestry page that prepares an Authorize.Net payment form for a registered user. activate must
 * run first: it stores the user and amount and asks the plugin to create an order tied to a return
 * URL on this server. It then records the order id and a Unix-seconds timestamp before showing the
 * page. While the template renders, its getters read gateway settings and compute the fingerprint
 * hash from the login, order id, timestamp and formatted amount. Rendering with no user set, such
 * as without activate, redirects to the ExtnAuthorizeNet page.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.AuthorizeNetPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

public abstract class AuthorizeNetRedirect extends BasePaperCutPage
                                           implements PageRenderListener, IExternalPage {

	private static final Log logger = LogFactory.getLog(AuthorizeNetRedirect.class);

  public static final String PAGE_NAME = "AuthorizeNetRedirect";

	public abstract User getUser();

	public abstract void setUser(User user);
	
	public abstract double getAmount();
	
	public abstract void setAmount(double amount);
	
	public abstract String getOrderId();
	
	public abstract void setOrderId(String orderId);
	
	public abstract String getTimestamp();
	
	public abstract void setTimestamp(String timestamp);
	
	@Override
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}
	
  public void activate(final IRequestCycle cycle, final User user, final double amount) {
		
		setUser(user);
		setAmount(amount);

		final HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
		// The URL is built from the incoming request's scheme, host and port, so it names whatever
		// address the user reached this server on.
		final String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() 
				+ "/app?service=external/" + "ExtnAuthorizeNet";
		
		final AuthorizeNetPlugin authorizeNetPlugin = getAuthorizeNetPlugin();
		final String orderId = authorizeNetPlugin.createNewOrder(user.getUserName(), amount, returnRedirectURL);
		setOrderId(orderId);
    final long currentUTCMillis = System.currentTimeMillis();
		// Integer division drops the milliseconds, so 1700000000123 ms becomes 1700000000 s.
		final long currentUTCSecs = currentUTCMillis / 1000;
		
		setTimestamp(String.valueOf(currentUTCSecs));
		
		logger.debug("Associated return redirect URL " + returnRedirectURL + " with order " + orderId + " for user " + user.getUserName() + ".  Timestamp: " + getTimestamp());
		
		// The page is activated only after the order id and timestamp are set, because the
		// fingerprint getters read them during render.
		cycle.activate(this);
	}
	
	@Override
	public void pageBeginRender(final PageEvent event) {
		if (getUser() == null) {
			throw new PageRedirectException("ExtnAuthorizeNet");
		}
	}
	
	public String getPOSTURL() {
		return getGatewayConfig().getString("authorize-net.post-url");
	}
	
	/**
	 * The hash is computed from the values stored by activate and the formatted amount the form
	 * shows, so it is only meaningful after activate has run.
	 */
	public String getFingerprintHash() {
		final String hash = getAuthorizeNetPlugin().calculateFingerprintHash(
        getLogin(), getFingerprintSequence(), getTimestamp(),
        getFormattedAmount());
		return hash;
	}
	
	/**
	 * The order id doubles as the fingerprint sequence value.
	 */
	public String getFingerprintSequence() {
		return getOrderId();
	}
	
	public String getRequestIP() {
		return getRequestCycle().getRequestContext().getRequest().getRemoteAddr();
	}
	
	public String getPostbackURL() {
    final String serverName = getGatewayConfig()
      .getString("authorize-net.public-relay-response-hostname");
    // The URL always uses plain http and the configured public hostname, not the host of the
    // current request.
    return "http://" + serverName + "/rpc/gateway/authorize-net";
	}

	public String getLogin() {
		return getGatewayConfig().getString("authorize-net.login");
	}
	
	public String getFormattedAmount() {
		// Uses two fraction digits under Locale.US, so the decimal separator does not depend on
		// the user's locale.
		final String formattedAmount = GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
		return formattedAmount;
	}

  public String getPaymentFormDescription() {
    return getAuthorizeNetPlugin().getPaymentFormDescription();
  }
	
	private AuthorizeNetPlugin getAuthorizeNetPlugin() {
		// The plugin is looked up by class on every call, and the result is cast to
		// AuthorizeNetPlugin.
		return (AuthorizeNetPlugin)PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
	}

  private GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

}
