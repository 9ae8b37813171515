/*
 * Lets a signed-in user top up their account with credit withdrawn from an external credit source.
 * The source provider is rebuilt from gateway configuration on every call to
 * getExternalCreditProvider, either a built-in provider chosen by a reserved name or any class
 * named in the config, and it is handed all config properties. The heading, labels,
 * available-credit display, licence check and transaction all go through that provider.
 * pageBeginRender loads the user from the visit and, outside the rewind phase, warns when the
 * source is unconfigured or unlicensed. doTransaction validates the form and access, withdraws
 * from the provider, then on success credits the account and moves to the user summary page.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.ExternalCreditSourcePlugin;
import biz.brarorex.pcng.ext.paymentgateway.ExternalCreditSourceProvider;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.MyStudentAccountProvider;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.Visit;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

/* This page provides the ability to add credit from an external source to the end users account.
 */
public abstract class ExtnAddCredit extends BasePaperCutPage implements PageRenderListener {

	private static final Log logger = LogFactory.getLog(ExtnAddCredit.class);

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// Config page details
	// /////////////////////////////////////////////////////////////////////////////////////////////////

	// Prefix on any config properties for this gateway
	private static String CONFIG_PREFIX = "external-credit-source.";

	// Title displayed in the top of the browser window
	private static String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";

	// List of acceptable currency amounts for credit transfer
	private static String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";

	// The type of external credit source (class name)
	private static String CONFIG_SOURCE = CONFIG_PREFIX + "source";

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// Service delivery fields
	// /////////////////////////////////////////////////////////////////////////////////////////////////

	public abstract Double getAmount();

	public abstract void setAmount(Double amount);

	// User whose credit we are topping up.
	public abstract User getUser();

	public abstract void setUser(User user);

	public abstract UserManager getUserManager();

	public abstract AccountManager getAccountManager();

	public abstract CreditSourceManager getCreditSourceManager();

	public abstract ApplicationLogManager getApplicationLogManager();

	public abstract LicenseManager getLicenseManager();

	@Override
	public String getPageTitle() {

		final GatewayConfig conf = GatewayConfig.getInstance();
		// trimToNull makes a missing, empty or whitespace-only title fall back to the base page
		// title.
		final String title = StringUtils.trimToNull(conf.getString(CONFIG_PAGE_TITLE));
		if (title == null) {
			return super.getPageTitle();
		}
		return title;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// Internal methods for setup and usage
	// /////////////////////////////////////////////////////////////////////////////////////////////////

	public double getUserBalance() {
		// Re-reads the user by id so the balance reflects the stored account rather than the User
		// object held in the page property.
		final User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	public void pageBeginRender(final PageEvent event) {

		// The user is looked up from the visit's user name only while the page property is still
		// null, so later renders reuse the same User object.
		if (getUser() == null) {
			final String userName = ((Visit) getVisit()).getUserName();
			final User u = getUserManager().getUser(userName);
			setUser(u);
		}

		// Warnings are added only on the render pass, not while the request cycle rewinds a
		// submitted form, so they are not produced during form processing.
		if (!event.getRequestCycle().isRewinding()) {
			if (getExternalCreditProvider() == null) {

				// getExternalCreditProvider returns null when the source key is blank or its class
				// cannot be loaded, and both cases give this one warning.
				this.addWarningMessage("This module has not been configured. Please ensure 'external-credit-source' is correctly set in ext-payment-gateway-external-credit-source.properties");
			}

			// Ensure the gateway is licensed - if not, show a warning
			if (!isLicensed()) {
				this.addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}
		}
	}

	/**
	 * The plugin is looked up from the plugin manager on each call rather than cached in the page.
	 */
	private ExternalCreditSourcePlugin getPlugin() {
		return (ExternalCreditSourcePlugin) PluginManager.getInstance().getPluginByClass(ExternalCreditSourcePlugin.class);
	}

	// Gets the correct reason nobody is allowed to access this feature
	public String getNoAccessMsg() {
		return GatewayConfig.getInstance().getNoAccessMessage();
	}

	public String getHeading() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		// Falls back to the generic heading when there is no provider or it reports a blank source
		// name.
		if ((creditProvider != null) && !StringUtils.isBlank(creditProvider.getSourceName())) {
			return "Add Credit from " + creditProvider.getSourceName();
		}

		return "Add Credit to Account";
	}

	public String getAvailableCreditLabel() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		if ((creditProvider != null) && !StringUtils.isBlank(creditProvider.getSourceName())) {
			return "Available Credit in " + creditProvider.getSourceName();
		}

		return "Available Credit";
	}

	/* True if the user is allowed to access the functionality as defined in
	 * the configuration.
	 */
	public boolean userCanUse() {
		return getPlugin().userHasAccess(this.getPaperCutVisit().getUserName());
	}

	public Double getAvailableCredit() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		if (creditProvider == null) {
			return null;
		}

		// Any exception from the provider is swallowed and gives null, the same result as having
		// no provider at all.
		Double avaliableCredit = null;
		try {
			avaliableCredit = creditProvider.availableCredit(this.getUser().getUserName(), this.getUser().getFullName(), this.getUser().getCardNumber());
		} catch (final Exception e) {
			avaliableCredit = null;
		}
		return avaliableCredit;
	}

	/* This method does the hard work. It is called when the user indicates they
	 * would like to proceed with the transaction - it asks the external credit
	 * provider to withdraw the funds and adds them to the PaperCut account.
	 */
	public void doTransaction(final IRequestCycle cycle) {
		// Only the first validation error is shown, and nothing else runs while the form has
		// errors.
		final ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");
		if (delegate.getHasErrors()) {
			addErrorMessage(delegate.getFirstError().toString());
			return;
		}

		// Access is checked again on submit, so a request that reaches this listener without the
		// form is still refused.
		if (!userCanUse()) {
			addErrorMessage("You do not have permission to access this feature.");
			return;
		}

		if (getAmount() == null) {
			addErrorMessage("Please select an amount to add to your account.");
			return;
		}

		final double amount = getAmount();

		// Rejects zero and negative amounts, which the null check above does not catch.
		if (amount <= 0) {
			addErrorMessage("The amount must be greater than zero.");
			return;
		}

		// Formatted once up front so both failure paths can log and show the same amount text.
		final String formattedAmount = formatBalance(amount);

		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		// No error message is added here; the unconfigured warning comes from pageBeginRender on
		// the next render.
		if (creditProvider == null) {
			return;
		}

		// Stays false on every path except a completed credit, which decides whether the
		// configured generic error message is appended at the end.
		boolean success = false;

		try {
			ExternalCreditSourceProvider.RequestResponse response = null;
			response =
				creditProvider.withdrawCredit(getUser().getUserName(), getUser().getFullName(), getUser().getCardNumber(), amount, "");

			if (response.isSuccess()) {
				// Now add the credit to the user account
				String transactionComment = "Funds added from " + creditProvider.getSourceName();
				// A blank message adds nothing; with source "Campus Card" and message "ref 42" the
				// comment becomes "Funds added from Campus Card External Data: ref 42".
				if (!StringUtils.isEmpty(response.getMessage())) {
					transactionComment = transactionComment + " External Data: " + response.getMessage();
				}
				// The account is credited only after the provider has reported a successful
				// withdrawal.
				GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, transactionComment);

				addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
				// Moves the user to the UserSummary page so the status message appears there
				// instead of on this form.
				cycle.activate("UserSummary");
				success = true;
			} else {
				addErrorMessage("Unable to perform transaction: " + response.getMessage());
				getApplicationLogManager().logInfo(this.getClass(), "ExtnAddCredit.failed-transaction",
					new String[] { formattedAmount, getUser().getUserName(), response.getMessage() });
			}
		} catch (final Exception e) {
			// An exception from the withdrawal, the crediting step or the redirect lands here; it
			// is written to the server log and to the application log under the same key as a
			// refused transaction.
			logger.error("Unable to perform add credit transaction on user: " + getUser().getUserName(), e);
			addErrorMessage("Failed to add " + formattedAmount + " to your account: " + e.getMessage());
			getApplicationLogManager().logInfo(this.getClass(), "ExtnAddCredit.failed-transaction",
				new String[] { formattedAmount, getUser().getUserName(), e.getMessage() });
		}

		// Appended after the specific error, so on failure the user can see both messages.
		if (!success) {
			final GatewayConfig conf = GatewayConfig.getInstance();
			if (StringUtils.isNotBlank(conf.getUserErrorMessage())) {
				addErrorMessage(conf.getUserErrorMessage());
			}
		}

	}

	private boolean isLicensed() {
		return getPlugin().isLicensed(getExternalCreditProvider());
	}

	/* Determine which class to use based on the details in the config file */
	public ExternalCreditSourceProvider getExternalCreditProvider() {
		// A new provider instance is created on every call, so callers within one request each get
		// a separately configured object.
		ExternalCreditSourceProvider ret = null;

		final String src = GatewayConfig.getInstance().getString(CONFIG_SOURCE);
		if (StringUtils.isBlank(src)) {
			logger.error("'external-credit-source.source' is not defined in the gateway config file.");
			return null;
		}

		// The reserved name selects the built-in provider; any other value is treated as a fully
		// qualified class name.
		if (src.equals("MY_STUDENT_ACCOUNT")) {
			ret = new MyStudentAccountProvider();
		} else {
			try {
				// The class needs an accessible no-argument constructor, and it must implement the
				// provider interface or the cast fails; either failure is logged and leaves ret
				// null.
				final Class<?> cls = Class.forName(src);

				ret = (ExternalCreditSourceProvider) cls.newInstance();
			} catch (final Exception e) {
				logger.error("Unable to load extenal credit provider class: " + src, e);
			}
		}

		if (ret != null) {
			final GatewayConfig conf = GatewayConfig.getInstance();
			// Every gateway property is passed in, not just the external-credit-source keys,
			// before the provider is returned.
			ret.setConfig(conf.getAllProperties());
		}

		return ret;
	}

	public IPropertySelectionModel getAllowedAmountsModel() {
		// The selectable amounts are read from the external-credit-source.allowed-amounts config
		// key.
		return GatewayUtils.createAllowedAmountsModel(CONFIG_ALLOWED_AMOUNTS, this);
	}

	public AccessRightList getPageAccessRights() {
		// Any registered user may open the page; the feature-level access check is done separately
		// through userCanUse.
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	private static GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}

	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}

	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}

}
