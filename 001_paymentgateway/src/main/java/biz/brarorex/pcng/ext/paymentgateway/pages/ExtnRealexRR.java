/*
 * Tapestry page where a registered user selects an amount to add as credit and is handed off to
 * RealexRRRedirect. When invoked as an external page, it shows the outcome of that payment.
 * pageBeginRender resolves the user, builds the amounts model once and warns about licensing or
 * configuration. formSubmit checks the amount before activating the redirect page.
 * activateExternalPage turns the success and message request parameters into a status or error
 * message. The title and heading come from RealexRRPlugin; amounts, access and page messages come
 * from GatewayConfig.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.realex.RealexRRPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.CheckForNull;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;

public abstract class ExtnRealexRR extends BasePaperCutPage implements
        PageRenderListener, IExternalPage {

    private static final Log logger = LogFactory.getLog(ExtnRealexRR.class);

    /**
     * the page name
     */
    public static final String PAGE_NAME = "ExtnRealexRR";

    public abstract User getUser();
    public abstract void setUser(User user);

    public abstract @CheckForNull  Double getAmount();
    public abstract void setAmount(Double amount);

    public abstract IPropertySelectionModel getAmountsModel();
    public abstract void setAmountsModel(IPropertySelectionModel amounts);

    public abstract UserManager getUserManager();
    public abstract AccountManager getAccountManager();

    /**
     * @return true if the logged on user may use this page
     */
    public boolean isAccessibleByUser() {
        // The plugin makes the decision for the visit's user name. This is separate from the
        // RegisteredUser right returned by getPageAccessRights.
        final RealexRRPlugin self = getRealexRRPlugin();
        return self.isAccessibleByUser(getPaperCutVisit().getUserName());
    }

    /**
     *
     * @return the access rights necessary to access this page
     */
    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     *
     * @return the "access denied" message for display to the user if the check the isAccessibleByUser fails.
     */
    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /**
     * @return the plugin's page title, or the default one if none is set
     */
    @Override
    public String getPageTitle() {
        // Only a null title from the plugin falls back to the default. An empty or whitespace
        // title is used as it is.
        String title = getRealexRRPlugin().getPageTitle();
        return title == null ? super.getPageTitle() : title;
    }

    public String getHeading() {
        return getRealexRRPlugin().getPageHeading();
    }

    /**
     * Convenience method for returning the user balance directly as a double.
     * @return the user balance
     */
    public double getUserBalance() {
        // Looks the user up again by id from the User property, so it needs pageBeginRender to
        // have set that property first.
        final User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    /**
     * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
     */
    @Override
    public void pageBeginRender(PageEvent event)
    {
        // The user and amounts model are filled only while null and are kept on later renders. The
        // model is built from the realex-rr.allowed-amounts list.
        if (getUser() == null) setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                    "realex-rr.allowed-amounts", this));
        }
        // Warnings are added only on the real render, not while a submitted form is being rewound.
        if (!getRequestCycle().isRewinding()) {
            if (!getRealexRRPlugin().isLicensed()) {
               addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }
            // A non-null result is the text of a configuration problem. It is shown as a warning
            // and logged as an error.
            String configError = getRealexRRPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }
        }
    }

    public void formSubmit(IRequestCycle cycle) {
        final Double amount = getAmount();
        // Null, zero or negative amounts are rejected with a fixed English message before any
        // redirect. A positive amount goes, with the current user, to RealexRRRedirect.activate.
        if ( amount == null || amount <= 0.0) {
            addErrorMessage("Please select an amount to add");
            return;
        }
        RealexRRRedirect redirectPage = (RealexRRRedirect) cycle.getPage("RealexRRRedirect");
        redirectPage.activate( cycle, getUser(), amount );
        return;
    }

    public void redirectToSummaryPage( IRequestCycle cycle ) {
        cycle.activate("UserSummary");
    }

    /* (non-Javadoc)
     * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[], org.apache.tapestry.IRequestCycle)
     */
    @Override
    public void activateExternalPage(@SuppressWarnings("unused") Object[] parameters, IRequestCycle cycle) {
       // The outcome is read from request parameters, not from the parameters array.
       final HttpServletRequest request = cycle.getRequestContext().getRequest();

       String success = request.getParameter("success");
       String message = request.getParameter("message");

       // Boolean.valueOf is true only for "true" in any letter case, so a missing or different
       // success value takes the error branch. Example: success=TRUE with no message shows the
       // default funds-added text, while a request with neither parameter shows the configured
       // user error message.
       if (Boolean.valueOf(success)) {
           addStatusMessage( StringUtils.isBlank(message) ? "Funds have been added to your account" : message);
       } else {
           addErrorMessage( StringUtils.isBlank(message) ? GatewayConfig.getInstance().getUserErrorMessage() : message);
       }
    }


    public String getPageMessage() {
        return getGatewayConfig().getPageMessage();
    }

    public boolean getPageMessageAvailable() {
        return getGatewayConfig().getPageMessageAvailable();
    }


    protected GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    /**
     * Fetched from the plugin manager on each call. The cast expects the plugin registered for
     * RealexRRPlugin.class to be of that type.
     */
    private RealexRRPlugin getRealexRRPlugin() {
        return (RealexRRPlugin) PluginManager.getInstance().getPluginByClass(
          RealexRRPlugin.class);
    }

}
