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
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Add Credit page.
 */
public abstract class ExtnAddCredit extends BasePaperCutPage implements PageRenderListener {

	private static final Logger logger = LoggerFactory.getLogger(ExtnAddCredit.class);

	private static final String CONFIG_PREFIX = "external-credit-source.";
	private static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";
	private static final String CONFIG_SOURCE = CONFIG_PREFIX + "source";

	// Show the page title.
	@Override
	public String getPageTitle() {
		// A null plugin title falls back to the base page title. Any other value, even an empty
		// string, is used as it is.
		final String title = getPlugin().getPageTitle();
		return (title == null) ? super.getPageTitle() : title;
	}
	
	/**
	 * @return the amount the user wants to add to their account
	 */
	public abstract Double getAmount();

	public abstract void setAmount(final Double value);

	/**
	 * @return the user to add to
	 */
	public abstract User getUser();

	public abstract void setUser(final User value);
	
	public abstract UserManager getUserManager();

	public abstract AccountManager getAccountManager();
	
	public abstract CreditSourceManager getCreditSourceManager();
	
	public abstract ApplicationLogManager getApplicationLogManager();
	
	/**
	 * @return the license manager service
	 */
	public abstract LicenseManager getLicenseManager();

	/**
	 * @return The user's current balance, looked up from the AccountManager
	 */
	public double getUserBalance() {
		// The user is reloaded by id so the balance reflects the stored record rather than the
		// copy held by this page.
		final User user = getUserManager().getUserById(getUser().getId());

		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	/**
	 * Loads the logged in user if not yet set, and on non-rewinding requests
	 * warns when the credit source is not configured or not licensed.
	 */
	public void pageBeginRender(PageEvent event) {
		
		// The user is looked up by the visit's user name only when none is set yet. A user already
		// set on the page is kept.
		if (getUser() == null) {
			final String userName = ((Visit)getVisit()).getUserName();
			final User u = getUserManager().getUser(userName);
			setUser(u);
		}

		// check for some errors in the config file but only when this is not a rewinding request
		if (!event.getRequestCycle().isRewinding()) {
			
			// A null provider means the source key is blank or the class could not be created.
			// This only warns; a submit then returns without a message.
			if (getExternalCreditProvider() == null) {
				addWarningMessage("This module has not been configured. Please ensure 'external-credit-source' is correctly set in "
						+ "ext-payment-gateway-external-credit-source.properties");
			}
			if (!isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}
		
		}
	}

	//========== custom methods for this class ==========//
	private ExternalCreditSourcePlugin getPlugin() {
		return (ExternalCreditSourcePlugin)
				PluginManager.getInstance().getPluginByClass(ExternalCreditSourcePlugin.class);
	}
	
	public String getNoAccessMsg() {
		final GatewayConfig conf = GatewayConfig.getInstance();
		return conf.getNoAccessMessage();
	}
	public String getHeading() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		if (creditProvider != null && !StringUtils.isBlank(creditProvider.getSourceName())) {
			return "Add Credit from " + creditProvider.getSourceName(); 
		}
		return "Add Credit to Account";
	}
	public String getAvailableCreditLabel() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		if (creditProvider != null && !StringUtils.isBlank(creditProvider.getSourceName())) {
			return "Available Credit in " + creditProvider.getSourceName(); 
		}
		return "Available Credit";		
	}
	
	public boolean userCanUse() {
		// Access is decided by the visit's user name, not by the user held on the page.
		return getPlugin().userHasAccess(getPaperCutVisit().getUserName());
	}
	
	/**
	 * @return Available credit this user has
	 */
	public Double getAvailableCredit() {
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		if (creditProvider == null) {
			return null;			
		}
		Double avaliableCredit = null;
		try {
			// Any exception from the provider is reported as null, so a failing source looks the
			// same as an unconfigured one.
			avaliableCredit = creditProvider.availableCredit(getUser().getUserName(), 
					getUser().getFullName(), getUser().getCardNumber());
		} catch (Exception e) {
			avaliableCredit = null;
		}
 		return avaliableCredit;
	}
	
	/**
	 * Called when form is submitted. Performs a validation of the request -
	 * checking this user is authorised to make a payment, that an amount has
	 * been provided and that the amount is greater than zero. If all these are OK, performs the
	 * transaction.
	 */
	public void doTransaction(final IRequestCycle cycle) {

		final ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");

		// Field validation errors stop the submit before any other check. Only the first error is
		// shown.
		if (delegate.getHasErrors()) {
			// delegate has some errors registered
			// get the first error, and display it
			addErrorMessage(delegate.getFirstError().toString());
			return;
		}

		// Static validation
		if (!userCanUse()) {
			addErrorMessage("You do not have permission to access this feature.");
			return;
		}

		// This null check must come before the unboxing below, which would otherwise throw
		// NullPointerException.
		if (getAmount() == null) {
			addErrorMessage("Please select an amount to add to your account.");
			return;
		}

		final double amount = getAmount();
		// Zero and negative amounts are rejected, so only a positive amount reaches the provider.
		if (amount <= 0) {
			addErrorMessage("The amount must be greater than zero.");
			return;
		}
		// Formatted once so the user message and the log entry show the same text.
		final String formattedAmount = formatBalance(amount);
		
		// Perform the transaction
		final ExternalCreditSourceProvider creditProvider = getExternalCreditProvider();
		// With no provider the method returns silently, and the configured user error message at
		// the end is not added.
		if (creditProvider == null) {
			return;
		}
		
		boolean success = false;
		try {
			ExternalCreditSourceProvider.RequestResponse response = null;
			// The provider is asked to withdraw first. Credit is added locally only after it
			// reports success. A null response throws inside this try and is handled by the catch
			// as a failure.
			response = creditProvider.withdrawCredit(getUser().getUserName(), getUser().getFullName(), getUser().getCardNumber(), 
					amount, "");
			if (response.isSuccess()) {
				
				// default message
				String transactionComment = "Funds added from " + creditProvider.getSourceName();
				
				// The comment gains the provider message only when it is non-empty. For example,
				// "Funds added from X" becomes "Funds added from X External Data: ref1".
				if (!StringUtils.isEmpty(response.getMessage())) {
					// create the transaction comment
					transactionComment += " External Data: " + response.getMessage();
				}
				
				GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), 
						getUser(), amount, transactionComment);

				// finished; activate the user summary page with an OK message
				addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
				cycle.activate("UserSummary");
				
				success = true;
			} else {
				addErrorMessage("Unable to perform transaction: " + response.getMessage());
				// log the error so admin gets an alert
				getApplicationLogManager().logInfo(this.getClass(), "ExtnAddCredit.failed-transaction",
						new String[] { formattedAmount, getUser().getUserName(), response.getMessage() });
			}
		} catch (final Exception e) {
			logger.error("Unable to perform add credit transaction on user: {}", getUser().getUserName(), e);
			addErrorMessage("Failed to add " + formattedAmount + " to your account: " + e.getMessage());
			// log the error so admin gets an alert
			getApplicationLogManager().logInfo(this.getClass(), "ExtnAddCredit.failed-transaction",
					new String[] { formattedAmount, getUser().getUserName(), e.getMessage() });
		}
		
		// The configured generic message is added after the specific error, and only when it is
		// not blank.
		if (!success) {
			final GatewayConfig conf = GatewayConfig.getInstance();
			if (StringUtils.isNotBlank(conf.getUserErrorMessage()))
					addErrorMessage(conf.getUserErrorMessage());
		}
	}
	
	private boolean isLicensed() {
		// The licence check builds its own provider instance.
		return getPlugin().isLicensed(getExternalCreditProvider());
	}
	
	public ExternalCreditSourceProvider getExternalCreditProvider() {
		// Every call reads the config and builds a new provider, so separate calls in one request
		// get separate instances.
		ExternalCreditSourceProvider ret = null;
		final String src = GatewayConfig.getInstance().getString(CONFIG_SOURCE);
		if (StringUtils.isBlank(src)) {
			logger.error("'" + CONFIG_SOURCE + "' is not defined in the gateway config file.");
			return null;			
		}
		// MY_STUDENT_ACCOUNT selects the built-in provider. Any other value must be a fully
		// qualified class name with an accessible no-argument constructor.
		if (src.equals("MY_STUDENT_ACCOUNT")) {
			ret = new MyStudentAccountProvider();
		} else {
			// A missing class, a failing constructor, or a class of the wrong type (the cast is
			// inside the try) is logged and gives null.
			try {
				ret = (ExternalCreditSourceProvider)Class.forName(src).newInstance();
			} catch (Exception e) {
				logger.error("Unable to load extenal credit provider class: {}", src, e);				
			}
		}
		// Every provider, whether built in or loaded, receives all gateway properties, not just
		// those under the prefix.
		if (ret != null) {
			final GatewayConfig conf = GatewayConfig.getInstance();
			ret.setConfig(conf.getAllProperties());
		}
		return ret;
	}
	
	/**
	 * @return A list of allowed amounts a user can add to their account, taken
	 *         from the config file.
	 */
	public IPropertySelectionModel getAllowedAmountsModel() {
		return GatewayUtils.createAllowedAmountsModel(CONFIG_ALLOWED_AMOUNTS, this);
	}

	public AccessRightList getPageAccessRights() {
		// Any registered user may open the page. Feature access is checked again by userCanUse on
		// submit.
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
