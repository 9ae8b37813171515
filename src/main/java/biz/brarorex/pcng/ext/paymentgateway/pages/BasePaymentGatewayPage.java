package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.CheckForNull;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * This is the shared base for gateway pages. Its abstract accessors are page properties left for
 * Tapestry to implement.
 */
public abstract class BasePaymentGatewayPage extends BasePaperCutPage {

	public abstract User getUser();

	public abstract void setUser(User user);

	/**
	 * The quantity of their initial purchase
	 *
	 * @return payment amount
	 */
	@CheckForNull
	public abstract Double getAmount();

	/**
	 * The quantity of their initial purchase
	 *
	 * @param amount payment amount
	 */
	public abstract void setAmount(final Double amount);

	/**
	 * Item purchase amounts
	 *
	 * @return available items
	 */
	public abstract IPropertySelectionModel getAmountsModel();

	/**
	 * Item purchase amounts
	 *
	 * @param amountsModel available items
	 */
	public abstract void setAmountsModel(final IPropertySelectionModel amountsModel);

	public abstract UserManager getUserManager();

	/**
	 * @return a reference to the account manager
	 */
	public abstract AccountManager getAccountManager();

	// *** SHARED METHODS ***

	/**
	 * @return Local Gateway plugin
	 */
	public abstract BasePaymentGatewayPlugin getPlugin();

	/**
	 * @return true if the plugin has been configured for access by this user
	 */
	public boolean isAccessibleByUser() {
		// Access is checked against the user name of the current visit, beyond the registered-user
		// requirement.
		return getPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
	}

	@Override
	public AccessRightList getPageAccessRights() {
		// Only registered users may open the page.
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	/**
	 * @return a message if the user doesn't have access
	 */
	public String getNoAccessMsg() {
		// The no-access text and page message come from the gateway-wide config, while the title
		// and heading come from the plugin.
		return getGatewayConfig().getNoAccessMessage();
	}

	@Override
	public String getPageTitle() {

		// Fall back to the default title if the plugin has none.
		String title = getPlugin().getPageTitle();
		return title == null ? super.getPageTitle() : title;
	}

	/**
	 * Change the default page heading so it shows payment information
	 *
	 * @return translated page heading
	 */
	public String getHeading() {
		// Unlike the title, the heading has no fallback.
		return getPlugin().getPageHeading();
	}

	/**
	 * Custom page message set by user in configuration
	 *
	 * @return translated page message
	 */
	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}

	/**
	 * @return whether or not a page message is available
	 */
	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}

	/**
	 * @return an allowed amounts model generated from the configuration of that plugin
	 */
	protected IPropertySelectionModel createAmountsModel() {
		// The amounts are read from the plugin's own config key, which is its prefix followed by
		// "allowed-amounts".
		return GatewayUtils.createAllowedAmountsModel(getPlugin().getConfigPrefix() + "allowed-amounts", this);
	}

	// *** UTILITIES ***

	/**
	 * @return configuration for the "gateway" plugin type
	 */
	protected GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}
}
