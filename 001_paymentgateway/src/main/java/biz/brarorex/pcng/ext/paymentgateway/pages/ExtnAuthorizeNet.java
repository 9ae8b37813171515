package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.AuthorizeNetPlugin;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * The user picks an amount here and is handed to the redirect page; the gateway later sends them
 * back with an "order-id" parameter.
 */
public abstract class ExtnAuthorizeNet extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage {

    private static final Log logger = LogFactory.getLog(ExtnAuthorizeNet.class);

    public static final String PAGE_NAME = "ExtnAuthorizeNet";

    /*-- Service Delivery Fields --*/
    public abstract AccountManager getAccountManager();

    public double getUserBalance() {
        final User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    public void pageBeginRender(final PageEvent event) {

        if (getUser() == null) {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        /* We need to build a model full of selectable amounts
         * so when we display a list to the user they can choose how much they would like to add. */
        if (getAmountsModel() == null) {
            // Built once and kept while the page property is non-null.
            setAmountsModel(createAmountsModel());
        }

        if (!getRequestCycle().isRewinding()) {

            // Ensure the gateway is licensed - if not, show a warning
            if (!getAuthorizeNetPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // Ensure all the properties in the gateway config file are available, if any are missing, display and log the attribute is missing
            final String configError = getAuthorizeNetPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }

            // An "order-id" parameter means this request is the return from the gateway, not a
            // fresh visit.
            final String orderId = getRequestCycle().getRequestContext().getParameter("order-id");

            if (!StringUtils.isBlank(orderId)) {
                //User is redirected to this page after payment.
                final Boolean success = getAuthorizeNetPlugin().finalize(orderId);
                if (success == null) {
                    addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
                } else if (success) {
                    addStatusMessage("Funds have been added to your account");
                } else {
                    addWarningMessage("Your transaction was canceled");
                }
            }
        }

    }

    public void formSubmit(final IRequestCycle cycle) {

        final Double amount = getAmount();
        /*If the user has managed to submit the form without selecting an amount,
         * then display an error to let them know that they need to choose one.*/
        if (amount == null || amount <= 0.0) {
            addErrorMessage("Please select an amount to add");
        } else {
            // Send the details across to Authorize.NET
            final AuthorizeNetRedirect redirectPage = (AuthorizeNetRedirect) cycle.getPage("AuthorizeNetRedirect");
            // The redirect page receives the user loaded in pageBeginRender together with the
            // chosen amount.
            redirectPage.activate(cycle, getUser(), amount);
        }

    }

    public void redirectToSummaryPage(final IRequestCycle cycle) {
        cycle.activate("UserSummary");
    }

    @Override
    public BasePaymentGatewayPlugin getPlugin() {
        return getAuthorizeNetPlugin();
    }

    private AuthorizeNetPlugin getAuthorizeNetPlugin() {
        return (AuthorizeNetPlugin) PluginManager.getInstance().getPluginByClass(AuthorizeNetPlugin.class);
    }

    /**
     * Nothing is read from the arguments; the return from the gateway is handled in
     * pageBeginRender through request parameters.
     */
    @Override
    public void activateExternalPage(final Object[] arguments, final IRequestCycle cycle) {
    }
}
