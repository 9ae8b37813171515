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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Paypal plugin
 *
 */
public abstract class ExtnPayPalWPS extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    /** Log category */
    private static final Log logger = LogFactory.getLog(ExtnPayPalWPS.class);

    /** Page name used to construct page URL's, etc */
    public static final String PAGE_NAME = ExtnPayPalWPS.class.getSimpleName();


    /**
     * Get user to add payment for.
     */
    public abstract User getUser();

    /**
     * Set user to add payment for.
     */
    public abstract void setUser(User user);


    /**
     * Get amount to add to user's account (0.0 = not initialised).
     */
    public abstract double getAmount();

    /**
     * Set amount to add to user's account (0.0 = not initialised).
     */
    public abstract void setAmount(double amount);

    /**
     * Model containing the allowed amounts available for the user to select.
     */
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);


    /**
     * Account Manager service.
     */
    public abstract AccountManager getAccountManager();

    /**
     * User Manager service.
     */
    public abstract UserManager getUserManager();


    /**
     * Reached from the PayPal return link; only a status of "check" or "cancel" does anything, and
     * any other or missing status leaves the page unchanged. The order id is passed to the plugin
     * as given, even when absent.
     */
    public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
        HttpServletRequest r = cycle.getRequestContext().getRequest();
        // Called as result of the user completing or cancelling the payment on the PayPal site
        String orderId = r.getParameter("order-id");
        String status = r.getParameter("status");

        if ("check".equals(status)) { // check the order status
            switch (getPayPalWPSPlugin().getOrderStatus(orderId)) {
                case Approved:
                    addStatusMessage("Funds have been added to your account.");
                    break;
                case Declined:
                    addStatusMessage("Your payment was declined." + getPayPalWPSPlugin().getUserErrorMessage());
                    break;
                case Pending:
                    addStatusMessage("Your payment is being processed and will be actioned soon.");
                    break;
                case Unknown:
                    addStatusMessage(getPayPalWPSPlugin().getUserErrorMessage());
                    break;
                // Reached only if a constant is added to PayPalWPSOrderStatus without a matching
                // case above.
                default:
                    logger.error("Unexpected state: " + status);
            }
        } else if ("cancel".equals(status)) {
            // The order is cancelled before the warning is shown, so the message appears only once
            // cancelOrder has returned.
            getPayPalWPSPlugin().cancelOrder(orderId);
            addWarningMessage("Your payment was canceled.");
        }

    }

    /**
     * Initialise page.
     */
    public void pageBeginRender(final PageEvent event) {
        // If the user is null, assume that this is the first time that
        // the page has been rendered and setup the initial values.
        if (getUser() == null) {
            // Runs only while no user is held, so the user is looked up by the visit's user name
            // once and then reused.
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }
        if (getAmountsModel() == null) {
            // Built once from the "paypal.allowed-amounts" setting and then reused while it stays
            // set.
            setAmountsModel(GatewayUtils.createAllowedAmountsModel("paypal.allowed-amounts", this));
        }
        // Warnings are added only on a real render, not while the form is being rewound on submit.
        if (!getRequestCycle().isRewinding()) {
            if (!getPayPalWPSPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }
            // A non-null value is the configuration error text; null means the plugin is
            // configured.
            String configError = getPayPalWPSPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }
        }
    }

    /**
     * Page access rights.
     *
     * @see biz.brarorex.pcng.web.pages.BasePaperCutPage#getPageAccessRights()
     */
    public AccessRightList getPageAccessRights() {
        // Only registered users can open this page.
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * An amount of 0.0 means none was selected, and negatives are rejected too; only a positive
     * amount moves on to the redirect page.
     */
    public void formSubmit(IRequestCycle cycle) {
        // Check for valid data
        if (getAmount() <= 0.0) {
            addErrorMessage("Please select an amount to add");
            return;
        }
        PayPalWPSRedirect redirectPage = (PayPalWPSRedirect)cycle.getPage(PayPalWPSRedirect.PAGE_NAME);
        redirectPage.activate(cycle, getUser(), getAmount());
    }

    /**
     * Check whether the PayPal WPS is configured for the logged-in user.
     */
    public boolean isAccessibleByUser() {
        return getPayPalWPSPlugin().isAccessibleByUser(getUserName());
    }

    /**
     * The access message if the PayPal WPS is not configured for the logged-in user.
     */
    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /**
     * Uses the plugin's title when one is set, otherwise the default page title.
     */
    @Override
    public String getPageTitle() {
        String title = getPayPalWPSPlugin().getPageTitle();
        return (title == null ? super.getPageTitle() : title);
    }

    /**
     * Get the page heading.
     */
    public String getHeading() {
        return getPayPalWPSPlugin().getPageHeading();
    }

    /**
     * Depends on pageBeginRender having set the user first.
     */
    public String getUserName() {
        return getUser().getUserName();
    }

    public String getUserBalance() {
        // Loads the user again by id so the balance shown is read now rather than from the user
        // the page holds.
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

    private PayPalWPSPlugin getPayPalWPSPlugin() {
        return (PayPalWPSPlugin) PluginManager.getInstance().getPluginByClass(PayPalWPSPlugin.class);
    }
}
