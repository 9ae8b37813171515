/*
 * Common base for payment gateway pages. Tapestry supplies the abstract properties for the user,
 * the chosen amount, the amounts drop-down model, the user manager and the plugin. The concrete
 * methods hand access checks, title and heading to the plugin, and page messages to the shared
 * GatewayConfig. The plugin decides access from the visiting user's name, and the page also
 * declares the registered-user right.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.CheckForNull;

import org.apache.tapestry.form.IPropertySelectionModel;

public abstract class BasePaymentGatewayPage extends BasePaperCutPage {

  public abstract User getUser();
  public abstract void setUser(final User user);

  /**
   * May be null, for example when the drop-down's prompt entry is selected, since that option's
   * value is null.
   */
  @CheckForNull
  public abstract Double getAmount();
  public abstract void setAmount(final Double amount);

	public abstract IPropertySelectionModel getAmountsModel();
	public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

	public abstract UserManager getUserManager();

	public abstract BasePaymentGatewayPlugin getPlugin();

	@Override
  public boolean isAccessibleByUser() {
    return getPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
  }

	@Override
  public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

  public String getNoAccessMsg() {
    return getGatewayConfig().getNoAccessMessage();
  }

  @Override
  public String getPageTitle() {
    final String title = getPlugin().getPageTitle();
    // Falls back to the base page title when the plugin returns none.
    return title == null ? super.getPageTitle() : title;
  }

  public String getHeading() {
    return getPlugin().getPageHeading();
  }

  public String getPageMessage() {
    return getGatewayConfig().getPageMessage();
  }

  public boolean getPageMessageAvailable() {
    return getGatewayConfig().getPageMessageAvailable();
  }

  protected IPropertySelectionModel createAmountsModel() {
    // The config key is the plugin's prefix followed by "allowed-amounts", so each gateway reads
    // its own list of amounts.
    return GatewayUtils.createAllowedAmountsModel(
        getPlugin().getConfigPrefix() + "allowed-amounts", this);
  }

  protected GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

}
