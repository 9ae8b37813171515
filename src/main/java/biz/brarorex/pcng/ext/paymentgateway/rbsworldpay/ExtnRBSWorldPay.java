/*
 * Runs the add-credit page for the WorldPay hosted payment flow. Each render fills in the user and
 * the amount choices and warns about licence or configuration problems. A submit with a positive
 * amount hands off to the redirect page. When the page is activated externally, the success flag
 * on the return request becomes a status or error message. The plugin is looked up from the
 * PluginManager on each use rather than held by the page.
 */
package biz.brarorex.pcng.ext.paymentgateway.rbsworldpay;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage;
import biz.brarorex.pcng.plugin.PluginManager;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RBS WorldPay add credit page: the user chooses an amount and is sent to the Hosted Payment Page by
 * {@link RBSWorldPayRedirect}. WorldPay's return comes back here with <code>success=true|false</code>.
 */
public abstract class ExtnRBSWorldPay extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage {

    private static final Logger logger = LoggerFactory.getLogger(ExtnRBSWorldPay.class);

    public static final String PAGE_NAME = "ExtnRBSWorldPay";

    /**
     * Reloads the user by id, so the balance comes from the stored account and not from the user
     * object the page holds.
     */
    public double getUserBalance() {
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
        String success = getRequest().getParameter("success");
        // parseBoolean is true only for "true", in any letter case; "false", any other value and a
        // missing parameter all give false, and the next branch sets the missing case apart so a
        // plain visit shows no message.
        if (Boolean.parseBoolean(success)) {
            addStatusMessage("Funds have been added to your account");
        } else if (success != null) {
            addErrorMessage(getRBSWorldPayPlugin().getUserErrorMessage());
        }
    }

    @Override
    public void pageBeginRender(PageEvent event) {
        if (getUser() == null) {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        if (getAmountsModel() == null) {
            setAmountsModel(createAmountsModel());
        }

        // The licence and configuration checks run only when the page is drawn, not while a
        // submitted form is rewound.
        if (!getRequestCycle().isRewinding()) {
            if (!getRBSWorldPayPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            String configError = getRBSWorldPayPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }
        }
    }

    /**
     * Activates the redirect page with the selected amount, or reports that no amount was selected.
     */
    public void formSubmit(IRequestCycle cycle) {
        Double amount = getAmount();
        // Null means no amount was chosen; zero or a negative amount is rejected the same way, and
        // the user stays on this page with the error.
        if (amount == null || amount <= 0) {
            addErrorMessage("Please select an amount to add");
            return;
        }

        RBSWorldPayRedirect redirectPage = (RBSWorldPayRedirect) cycle.getPage(RBSWorldPayRedirect.PAGE_NAME);
        redirectPage.activate(cycle, amount);
    }

    @Override
    public BasePaymentGatewayPlugin getPlugin() {
        return getRBSWorldPayPlugin();
    }

    private RBSWorldPayPlugin getRBSWorldPayPlugin() {
        return PluginManager.getInstance().getPluginByClass(RBSWorldPayPlugin.class);
    }
}
