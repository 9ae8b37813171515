package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BarclaycardPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.Formatter;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.List;
import java.util.Locale;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Barclaycard add credit page.
 */
public abstract class ExtnBarclaycard extends BasePaperCutPage implements PageRenderListener,
		IExternalPage {

	// Logger.
	private static final Logger logger = LoggerFactory.getLogger(ExtnBarclaycard.class);

	// The page name in the page context.
	public static final String PAGE_NAME = "ExtnBarclaycard";
	
	// == Abstract properties == //

	public abstract User getUser();
	public abstract void setUser(final User value);

	/**
	 * @return Amount the user wants to add to their account.
	 */
	@CheckForNull
	public abstract Double getAmount();

	public abstract IPropertySelectionModel getAmountsModel();
	public abstract void setAmountsModel(IPropertySelectionModel value);

	public abstract UserManager getUserManager();
	public abstract AccountManager getAccountManager();
	public abstract ApplicationLogManager getApplicationLogManager();
	public abstract LicenseManager getLicenseManager();

	// == Methods == //
	
	/**
	 * @return The user's current balance, looked up from the AccountManager
	 */
	public double getUserBalance() {
		// The user is reloaded by id so the balance comes from the stored record.
		final User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}
	
	public AccessRightList getPageAccessRights() {
		// Any registered user may open the page. isAccessibleByUser decides whether the feature is
		// offered.
		return new AccessRightList(AccessRight.RegisteredUser);		
	}
	
	@Override
	public String getPageTitle() {
		final String title = getBarclaycardPlugin().getPageTitle();
		return (title == null) ? super.getPageTitle() : title;
	}
	
	
	// == IExternalPage implementation ==//
	public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {

	}
	
	// == PageRenderListener implementation == //
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
	 */
	@SuppressWarnings("deprecation")
	public void pageBeginRender(PageEvent event) {
		if (getUser() == null) {
			// The user is looked up from the visit only when none is set on the page yet.
			setUser(getUserManager().getUser(this.getPaperCutVisit().getUserName()));
		}

		// The amounts model is built only when none is set. A model already present is reused.
		if (getAmountsModel() == null) {			
			setAmountsModel(createAmountsModel());
		}

		// CHECKSTYLE:OFF
		// check for some errors in the config file but only when this is not a
		// rewinding request
		if (!getRequestCycle().isRewinding()) {

			if (!getBarclaycardPlugin().isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}

			final String configError = getBarclaycardPlugin().getIsConfigured();
			if (configError != null) {
				addWarningMessage(configError);
				logger.error(configError);				
			}
			
			// Trimming to empty keeps a missing query string from throwing. The test is a plain
			// substring match, so "a=1&success=true" shows the status message. true is tested
			// first, so a string holding both values counts as success.
			final String qs = StringUtils.trimToEmpty(getRequest().getQueryString());
			if (qs.contains("success=true")) {
				addStatusMessage("Funds have been added to your account");
			} else if (qs.contains("success=false")) {
				// The failure case shows the configured generic message, not a message from the
				// gateway.
				addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
			}
		}
		// CHECKSTYLE:ON

	}
	
	// == Methods == //

	/**
	 * Activates the redirect page with the selected amount, or reports that no amount was selected.
	 */
	public void formSubmit(IRequestCycle cycle) {
		final Double amount = getAmount();

		// Null and non-positive amounts stay on this page. Otherwise the redirect page receives
		// the user and amount.
		if ((amount == null) || (amount <= 0.0)) {
			addErrorMessage("Please select an amount to add");
		} else {

			final BarclaycardRedirect redirectPage = (BarclaycardRedirect) cycle.getPage("BarclaycardRedirect");
			redirectPage.activate(cycle, getUser(), amount);

		}
	}
	
	/**
	 * @return A list of allowed amounts a user can add to their account, taken from the config file.
	 */
	private IPropertySelectionModel createAmountsModel() {
		// This key is also read by getAllowedAmounts. Both must use the same key to list the same
		// amounts.
		return GatewayUtils.createAllowedAmountsModel("barclaycard.allowed-amounts", this);
	}
	
	//========== Custom pages for this class ==========//
	
	public String getNoAccessMsg() {
		return GatewayConfig.getInstance().getNoAccessMessage();
	}
	public String getHeading() {
		final GatewayConfig conf = GatewayConfig.getInstance();
		String heading = conf.getString("barclaycard.page-heading");
		// A missing or blank heading setting falls back to the fixed text.
		if (StringUtils.isBlank(heading)) {
			heading = "Add credit using a Credit Card";
		}
		return heading;
	}
	public String formatAmountInDropdown(final double amount) {
		// Any amount under 0.01, such as 0.0 or 0.005, shows the prompt text instead of a value.
		// An amount of 0.01 is formatted.
		if (amount < 0.01) {
			return "--- Select the amount ---";
		}
		return formatBalance(amount);
	}
	/**
	 * Convenience method for accessing the plugin object 
	 * @return BarclaycardPlugin
	 */
	private BarclaycardPlugin getBarclaycardPlugin() {
		return (BarclaycardPlugin) PluginManager.getInstance().getPluginByClass(BarclaycardPlugin.class);
	}
	public boolean isAccessibleByUser() {
		// Access is decided by the visit's user name, not by the user held on the page.
		return getBarclaycardPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
	}
	
	public List<Double> getAllowedAmounts() {
		final GatewayConfig conf = GatewayConfig.getInstance();
		// Reads the same key as the amounts model built in createAmountsModel.
		return conf.getDoubleList("barclaycard.allowed-amounts");
	}
	/**
	 * Formats a credit amount for displaying in a browser. 
	 * <ol>
	 * 	<li>Round to 2dp</li>
	 * 	<li>Enforce US locale to enforce period as decimal point separator</li>
	 * </ol>
	 * 
	 * e.g. 
	 * <pre>
	 * 	input:	0.626057
	 * 	returns: 0.63
	 * 
	 * 	input:	8500000.626057
	 * 	returns: 8500000.63
	 * 
	 * 	input:	8.6
	 * 	returns: 8.60
	 * </pre>
	 * 
	 * @param amount The amount to add to the user's account
	 * @return formatted amount 
	 */
	public String formatAmount(final double amount) {
		return Formatter.formatNumber(amount, 2, Locale.US);
	}
	
	private GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}
	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}
	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}
	
}
