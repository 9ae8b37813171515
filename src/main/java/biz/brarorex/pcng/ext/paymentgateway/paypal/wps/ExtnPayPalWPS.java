/*
 * A Tapestry page where a logged-in user picks an amount to add to their account through the
 * PayPal WPS plugin, and which also reports the result of an order when it is opened again as an
 * external page. Before each render it loads the user and the allowed-amounts model if they are
 * not yet set, and warns when the plugin is unlicensed or misconfigured. On submit it passes the
 * user and the amount to PayPalWPSRedirect. When opened externally, it reads the order-id request
 * parameter and turns the plugin's order status into a status message.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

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

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnPayPalWPS extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    private static final Logger logger = LoggerFactory.getLogger(ExtnPayPalWPS.class);

    public static final String PAGE_NAME = ExtnPayPalWPS.class.getSimpleName();

    public abstract User getUser();

    public abstract void setUser(User u);

    public abstract double getAmount();

    public abstract void setAmount(double amount);

    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

    public abstract AccountManager getAccountManager();

    public abstract UserManager getUserManager();

    /**
     * Entry point when the page is reached by an external link; the arguments are ignored, and the
     * order is found from the order-id request parameter alone.
     */
    public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {

        HttpServletRequest request = getRequest();

        String orderId = request.getParameter("order-id");
        // The status parameter is used only for logging, when the plugin returns a status outside
        // the four handled cases.
        String status = request.getParameter("status");

        switch (getPayPalWPSPlugin().getOrderStatus(orderId)) {

            case Approved:
                addStatusMessage("Funds have been added to your account.");
                break;

            case Declined:
                // Declined and Unknown both show the plugin's user error message; for Unknown that
                // message is all the user sees.
                addStatusMessage("Your payment was declined. "
                        + getPayPalWPSPlugin().getUserErrorMessage());
                break;

            case Pending:
                addStatusMessage("Your payment is being processed and will be actioned soon.");
                break;
            case Unknown:
                addStatusMessage(getPayPalWPSPlugin().getUserErrorMessage());
                break;
            default:
                logger.error("Unexpected state: {}", status);
        }

    }

    /**
     * Runs before each render; the null checks mean the user and the amounts model are loaded only
     * when they are not already set.
     */
    public void pageBeginRender(PageEvent event) {

        if (getUser() == null) {

            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        if (getAmountsModel() == null) {
            // The choices come from the "paypal.allowed-amounts" setting, and this page is passed
            // in as the second argument.
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                    "paypal.allowed-amounts",
                    this));
        }

        // Warnings are skipped while the request cycle rewinds a form submission, so they are
        // added only during the render pass.
        if (!getRequestCycle().isRewinding()) {

            if (!getPayPalWPSPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // Despite its name, getIsConfigured returns an error text, and null means the plugin
            // is configured.
            String configError = getPayPalWPSPlugin().getIsConfigured();

            if (configError != null) {

                addWarningMessage(configError);
                logger.error(configError);
            }

        }

    }

    public AccessRightList getPageAccessRights() {

        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * An amount of zero or less stops here with an error and no redirect, as happens when the
     * amount is still at its default of 0. Otherwise control moves to the redirect page with the
     * current user and amount.
     */
    public void formSubmit(IRequestCycle cycle) {

        if (getAmount() <= 0) {

            addErrorMessage("Please select an amount to add");
            return;
        }

        PayPalWPSRedirect redirectPage = (PayPalWPSRedirect) cycle
                .getPage(PayPalWPSRedirect.PAGE_NAME);

        redirectPage.activate(cycle, getUser(), getAmount());
    }

    public boolean isAccessibleByUser() {

        return getPayPalWPSPlugin().isAccessibleByUser(getUserName());
    }

    public String getNoAccessMsg() {

        return getGatewayConfig().getNoAccessMessage();
    }

    @Override
    public String getPageTitle() {
        String title = getPayPalWPSPlugin().getPageTitle();
        // Falls back to the base page title when the plugin supplies none.
        return title == null ? super.getPageTitle() : title;
    }

    public String getHeading() {

        return getPayPalWPSPlugin().getPageHeading();
    }

    public String getUserName() {

        // Relies on the user loaded in pageBeginRender.
        return getUser().getUserName();
    }

    public String getUserBalance() {

        // Reloads the user by id before reading the balance, instead of using the User object held
        // by the page.
        User user = getUserManager().getUserById(getUser().getId());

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

    /**
     * The plugin is looked up on every call, and the cast assumes the plugin registered for this
     * class is a PayPalWPSPlugin.
     */
    private PayPalWPSPlugin getPayPalWPSPlugin() {

        return (PayPalWPSPlugin) PluginManager.getInstance()
                .getPluginByClass(PayPalWPSPlugin.class);
    }

}
