/*
 * Tapestry page where a registered user adds credit by choosing an amount. TransactionToFilePlugin
 * performs the transaction inside the form submission itself, with no redirect to another page.
 * pageBeginRender resolves the user, builds the allowed-amounts model once, and warns when the
 * plugin is unlicensed. formSubmit checks the form's validation delegate, then the amount, then
 * calls performTransaction and reports its result. Page text comes from GatewayConfig keys named
 * by TransactionToFilePlugin constants, with built-in fallbacks for the title and heading.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.TransactionToFilePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

public abstract class ExtnTransactionToFile extends BasePaperCutPage implements
        PageRenderListener, IExternalPage {

    /**
     * the page name
     */
    public static final String PAGE_NAME = "ExtnTransactionToFile";

    public abstract User getUser();
    public abstract void setUser(User user);

    /**
     * Not marked nullable, but formSubmit still treats null as "no amount selected".
     */
    public abstract Double getAmount();
    public abstract void setAmount(Double amount);

    public abstract IPropertySelectionModel getAmountsModel();
    public abstract void setAmountsModel(IPropertySelectionModel amounts);


    public abstract UserManager getUserManager();
    public abstract ApplicationLogManager getApplicationLogManager();
    public abstract AccountManager getAccountManager();

    /**
     * Convenience method for returning the user balance directly as a double.
     * @return the user balance
     */
    public double getUserBalance() {
        // Needs the User property set by pageBeginRender. The user is reloaded by id before
        // GatewayUtils reads the balance.
        final User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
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
     * @return the configured page title, or the default one if none is set
     */
    @Override
    public String getPageTitle() {
        // trimToNull maps a missing or whitespace-only setting to null, and null falls back to the
        // framework's default title.
        String title = StringUtils.trimToNull(GatewayConfig.getInstance()
                .getString(TransactionToFilePlugin.CONFIG_PAGE_TITLE));
        return title == null ? super.getPageTitle() : title;
    }

    /**
     * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
     */
    @Override
    public void pageBeginRender(PageEvent event)
    {
        // Only licensing is checked here, and only outside a rewind. The user and amounts model
        // are set once and then reused.
        if (getUser() == null) setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        if (getAmountsModel() == null) setAmountsModel(createAmountsModel());
        if (!getRequestCycle().isRewinding() && !getTransactionToFilePlugin().isLicensed()) {
           addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
        }
    }

    public void formSubmit(IRequestCycle cycle) {
        // The delegate bean holds the field validation results gathered during the rewind. Only
        // the first error is shown, and the submission stops there.
        ValidationDelegate delegate =
                (ValidationDelegate)getBeans().getBean("delegate");

        // display errors/exit if form data not valid according to validation rules
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        // Example: an amount of 0.0, or none at all, adds this error and performs no transaction.
        if (getAmount() == null || getAmount() <= 0.0) {
            addErrorMessage("Please select an amount.");
            return;
        }

        // The transaction is keyed by user name and the chosen amount. On failure, the generic
        // configured error is added first and the plugin's own message second.
        final String userName = getUser().getUserName();
        final TransactionToFilePlugin.TransactionResponse response =
                getTransactionToFilePlugin().performTransaction(userName, getAmount());
        if (response.isSuccess()) {
            addStatusMessage("Funds have been added to your account");
        } else {
            addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
            addErrorMessage(response.getMessage());
        }
    }

    /**
     * Uses the same configuration key as getAllowedAmounts.
     */
    private IPropertySelectionModel createAmountsModel() {
        return GatewayUtils.createAllowedAmountsModel(
                TransactionToFilePlugin.CONFIG_ALLOWED_AMOUNTS, this);
    }

    public String getNoAccessMsg() {
        return GatewayConfig.getInstance().getNoAccessMessage();
    }

    public String getHeading() {
        GatewayConfig conf = GatewayConfig.getInstance();
        String heading = conf.getString(TransactionToFilePlugin.CONFIG_PAGE_HEADING);
        // A missing, empty or whitespace-only heading setting becomes "Add Credit".
        if (StringUtils.isBlank(heading)) {
            heading = "Add Credit";
        }
        return heading;
    }

    public String getUsagePolicyMessage() {
        GatewayConfig conf = GatewayConfig.getInstance();
        String msg = conf.getString(TransactionToFilePlugin.CONFIG_USAGE_POLICY);
        // trimToEmpty maps a missing setting to an empty string, so callers never receive null.
        return StringUtils.trimToEmpty(msg);
    }

    private TransactionToFilePlugin getTransactionToFilePlugin() {
        return (TransactionToFilePlugin) PluginManager.getInstance().getPluginByClass(
                TransactionToFilePlugin.class);
    }

    public boolean isAccessibleByUser() {
        final TransactionToFilePlugin self = getTransactionToFilePlugin();
        // Access is decided by the plugin's userHasAccess for the visit's user name, apart from
        // the RegisteredUser right.
        return self.userHasAccess(getPaperCutVisit().getUserName());
    }

    public List<Double> getAllowedAmounts() {
        GatewayConfig conf = GatewayConfig.getInstance();
        return conf.getDoubleList(TransactionToFilePlugin.CONFIG_ALLOWED_AMOUNTS);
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
