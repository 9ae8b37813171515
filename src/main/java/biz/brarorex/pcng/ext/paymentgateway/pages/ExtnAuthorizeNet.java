/*
 * Serves the Authorize.Net add-credit page. Before each render, pageBeginRender loads the
 * logged-in user from the visit and builds the amount choices once. On requests that are not
 * rewinding, it warns if the plugin is unlicensed or misconfigured. When an order-id parameter is
 * present, it asks the plugin to finalize that order. On submit, formSubmit checks the amount and
 * passes the user and amount to the AuthorizeNetRedirect page.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.AuthorizeNetPlugin;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authorize.Net add credit page.
 */
public abstract class ExtnAuthorizeNet extends BasePaymentGatewayPage implements PageRenderListener,
		IExternalPage {

	// Logger.
	private static final Logger logger = LoggerFactory.getLogger(ExtnAuthorizeNet.class);

	// The page name in the page context.
	public static final String PAGE_NAME = "ExtnAuthorizeNet";

	@Override
	public abstract AccountManager getAccountManager();
	
	/**
	 * @return The user's current balance, looked up from the AccountManager
	 */
	public double getUserBalance() {
		// Fetches the user again by id instead of using the page's User property directly, then
		// reads the balance through the account manager.
		final User user = getUserManager().getUserById(getUser().getId());

		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}
	
	public void pageBeginRender(PageEvent event) {
		if (getUser() == null) {
			setUser(getUserManager().getUser(this.getPaperCutVisit().getUserName()));
		}

		// Builds the model only while it is unset, so later renders reuse the same amount choices.
		if (getAmountsModel() == null) {
			setAmountsModel(createAmountsModel());
		}

		// CHECKSTYLE:OFF
		// check for some errors in the config file but only when this is not a
		// rewinding request
		if (!getRequestCycle().isRewinding()) {
			
			if (!getAuthorizeNetPlugin().isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}

			// A non-null result is a configuration problem. It is shown to the user as a warning
			// and also logged as an error.
			final String configError = getAuthorizeNetPlugin().getIsConfigured();			
			if (configError != null) {
				addWarningMessage(configError);				
				logger.error(configError);
			}
			
			final String orderId = getRequestCycle().getRequestContext().getParameter("order-id");
			
			// A blank or missing order-id means this is not a return from a payment, so
			// finalization is skipped.
			if (!StringUtils.isBlank(orderId)) {
				final Boolean success = getAuthorizeNetPlugin().finalize(orderId);
				// The result has three states: null shows the configured generic error, true shows
				// success, and false means the transaction was canceled.
				if (success == null) {
					
					addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
					
				} else if (success) {
					
					addStatusMessage("Funds have been added to your account");
					
				} else {
					
					addWarningMessage("Your transaction was canceled");
					
				}
			}
		}
		// CHECKSTYLE:ON
	}

	
	public void formSubmit(IRequestCycle cycle) {
		final Double amount = getAmount();

		// Rejects a null, zero or negative amount. For example, 0.0 shows the error and the page
		// stays as it is.
		if ((amount == null) || (amount <= 0.0)) {
			addErrorMessage("Please select an amount to add");
		} else {

			final AuthorizeNetRedirect redirectPage = (AuthorizeNetRedirect) cycle.getPage("AuthorizeNetRedirect");
			redirectPage.activate(cycle, getUser(), amount);

		}
	}

	public void redirectToSummaryPage(final IRequestCycle cycle) {
		cycle.activate("UserSummary");
	}
	
	
	// == IExternalPage implementation ==//

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[],
	 *      org.apache.tapestry.IRequestCycle)
	 */
	public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
		
	}

	/**
	 * Convenience method for accessing the plugin object
	 * 
	 * @return the Authorize.Net plugin
	 */
	@Override
	public BasePaymentGatewayPlugin getPlugin() {
		// Overrides the base page's plugin accessor with the Authorize.Net plugin found below.
		return getAuthorizeNetPlugin();
	}

	/**
	 * Convenience method for accessing the plugin object
	 * 
	 * @return the Authorize.Net plugin
	 */
	private AuthorizeNetPlugin getAuthorizeNetPlugin() {
		// Looks the plugin up in the PluginManager on every call and casts it to
		// AuthorizeNetPlugin.
		return (AuthorizeNetPlugin) PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
	}
	
	
}
