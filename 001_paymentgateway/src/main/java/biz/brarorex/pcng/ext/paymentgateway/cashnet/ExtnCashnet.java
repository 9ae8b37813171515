/*
 * Page where a registered user chooses an amount of credit to add through CASHNet. On render,
 * pageBeginRender loads the user from the visit and the allowed-amounts model, each only once.
 * Outside a form rewind it also adds licence and configuration warnings. formSubmit checks the
 * chosen amount against zero and against the plugin's accumulation limit, then hands the user and
 * amount to CashnetRedirect.activate, which creates the order. When the page is opened as an
 * external page, activateExternalPage reads the order-id request parameter and turns the plugin's
 * status for that order into a status, warning or error message.
 */
package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;

@SuppressWarnings("serial")
public abstract class ExtnCashnet extends BasePaperCutPage implements PageRenderListener, IExternalPage {
	private final static Log logger = LogFactory.getLog(ExtnCashnet.class);

	public static final String PAGE_NAME = ExtnCashnet.class.getSimpleName();

	public abstract User getUser();

	public abstract void setUser(User value);
	
	public abstract double getAmount();

	public abstract void setAmount(double value);

	public abstract UserManager getUserManager();
	
	public abstract AccountManager getAccountManager();
	
	public abstract IPropertySelectionModel getAmountsModel();

	public abstract void setAmountsModel(IPropertySelectionModel value);

	@Override
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
		HttpServletRequest request = cycle.getRequestContext().getRequest();
		String orderId = request.getParameter("order-id");
		if (StringUtils.isNotEmpty(orderId)) {
			switch (getCashnetPlugin().getOrderStatus(orderId)) {
			case Approved:
				double amount = getCashnetPlugin().getOrderAmount(orderId);
				// The credited amount shown comes from the plugin's record of the order, not from
				// anything in the request.
				this.addStatusMessage(formatBalance(amount) + " has been added to your account.");
				// No need to cancel order when approved
				break;
			case NotConfirmed:
				this.addWarningMessage("Your payment was canceled. " + getCashnetPlugin().getUserErrorMessage());
				// Only orders the gateway did not confirm are cancelled. Approved and unknown
				// orders are left as they are.
				getCashnetPlugin().cancelOrder(orderId);
				break;
			case Unknown:
				this.addErrorMessage("Your payment was not processed due to an order problem");
				logger.error("Order id " + orderId + " could not be found in the system");
				break;
			// Reached for any status other than the three handled above.
			default:
				this.addErrorMessage("PaperCut internal error");
				logger.error("Bad order status");
			}
		} else {
			this.addErrorMessage("Your payment was not processed due to a protocol error");
			logger.error("Returned to Add Credit page but GET request missing the order-id parameter");
		}
	}

	@Override
	public void pageBeginRender(PageEvent event) {
		if (this.getUser() == null) {
			// Loaded from the visit's user name only while the property is empty, so later renders
			// reuse the same User.
			this.setUser(this.getUserManager().getUser(getPaperCutVisit().getUserName()));
		}

		if (this.getAmountsModel() == null) {
			// Built from the cashnet.allowed-amounts setting the first time the page renders and
			// kept afterwards.
			this.setAmountsModel(GatewayUtils.createAllowedAmountsModel("cashnet.allowed-amounts", this));
		}

		// Skipped while a submitted form is rewinding, so these warnings are added only on an
		// ordinary render.
		if (!this.getRequestCycle().isRewinding()) {
			if (!getCashnetPlugin().isLicensed()) {
				this.addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}
	
			// Show the admin a configuration error message, if present
			String configError = getCashnetPlugin().getIsConfigured();
			// getIsConfigured returns a message when something is wrong and null when the settings
			// are complete.
			if (configError != null) {
				this.addWarningMessage(configError);
				logger.error(configError);
			}
		}
	}

	@Override
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	public void formSubmit(IRequestCycle cycle) {
		double amount = this.getAmount();
		User user = this.getUser();

		// An amount of zero or less is rejected before the plugin or accounts are touched.
		if (amount <= 0) {
			this.addErrorMessage("Please select an amount to add");
			return;
		}
		
		// Check we are not going above the allowed accumulation limit.
		Double accumulationLimit = getCashnetPlugin().getOnlyAllowAccumulationUpTo();
		// A null limit means no cap, and the balance is then not read at all.
		if (accumulationLimit != null) {
			double totalUserBalance = GatewayUtils.getUserBalance(getAccountManager(), user);

			// Example: a balance of 45, an amount of 10 and a limit of 50 give 55 > 50, so the
			// amount is rejected. A balance of 40 reaches exactly 50 and passes.
			if (totalUserBalance + amount > accumulationLimit) {
				this.addErrorMessage(getCashnetPlugin().getOnlyAllowAccumulationUpToMessage());
				return;
			}
		}

		// From here on the order and redirect are the job of CashnetRedirect.
		CashnetRedirect redirectPage = (CashnetRedirect) cycle.getPage(CashnetRedirect.PAGE_NAME);
		redirectPage.activate(cycle, user, amount);
	}
	
	/**
	 * Is user allowed to perform actions on this page?
	 */
	public boolean isAccessibleByUser() {
		// Ask plugin's access engine for allowance.
		return getCashnetPlugin().isAccessibleByUser(this.getUserName());
	}
	
	public String getNoAccessMsg() {
		// The text comes from the shared GatewayConfig, not from the CASHNet plugin.
		return getGatewayConfig().getNoAccessMessage();
	}

	@Override
	public String getPageTitle() {
		String title = getCashnetPlugin().getPageTitle();
		// A null plugin title falls back to the base page's title.
		return title == null ? super.getPageTitle() : title;
	}

	/**
	 * Gets the page heading.
	 */
	public String getHeading() {
		return getCashnetPlugin().getPageHeading();
	}

	public String getUserName() {
		// Assumes the user property is already set, as pageBeginRender does, otherwise getUser()
		// yields null here.
		return getUser().getUserName();
	}

	public String getUserBalance() {
		// Force a re-fetch of the user's balance since it could be out of date.
		User user = this.getUserManager().getUserById(getUser().getId());

		// The balance is read from the freshly loaded user rather than the one held in the page
		// property.
		return formatBalance(GatewayUtils.getUserBalance(getAccountManager(), user));
	}

	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}

	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}
	
	private GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}

	private CashnetPlugin getCashnetPlugin() {
		return PluginManager.getInstance().getPluginByClass(CashnetPlugin.class);
	}
	
}
