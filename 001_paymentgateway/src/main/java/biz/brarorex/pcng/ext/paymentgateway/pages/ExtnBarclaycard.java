package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BarclaycardPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.Formatter;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.List;
import java.util.Locale;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.request.RequestContext;

/**
 * The user picks an amount here and is handed to the redirect page; the outcome comes back as a
 * "success" query parameter.
 */
public abstract class ExtnBarclaycard extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    private static final Log logger = LogFactory.getLog(ExtnBarclaycard.class);

    public static final String PAGE_NAME = "ExtnBarclaycard";

    /*-- Service Delivery Fields --*/
    public abstract User getUser();

    public abstract void setUser(User user);

    @CheckForNull
    public abstract Double getAmount();

    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel model);

    public abstract UserManager getUserManager();

    public abstract AccountManager getAccountManager();

    public abstract ApplicationLogManager getApplicationLogManager();

    public abstract LicenseManager getLicenseManager();

    public double getUserBalance() {
        final User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    @Override
    public String getPageTitle() {
        // A blank or missing "barclaycard.page-title" falls back to the default title.
        final String title = StringUtils.trimToNull(getGatewayConfig().getString("barclaycard.page-title"));
        return title == null ? super.getPageTitle() : title;
    }

    @Override
    public void activateExternalPage(final Object[] arguments, final IRequestCycle cycle) {
    }

    public void pageBeginRender(final PageEvent event) {

        if (getUser() == null) {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        //We need to build a model full of selectable amounts
        //So when we display a list to the user they can choose how much they would like to add.
        if (getAmountsModel() == null) {
            // Built once and kept while the page property is non-null.
            setAmountsModel(createAmountsModel());
        }

        if (!getRequestCycle().isRewinding()) {

            // Ensure the gateway is licensed - if not, show a warning
            if (!getBarclaycardPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // Ensure all the properties in the gateway config file are available,
            // if any are missing, display and log the attribute is missing
            final String configError = getBarclaycardPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }

            final RequestContext context = getRequestCycle().getRequestContext();
            // Trimmed to empty so a request with no query string still works with contains()
            // below.
            final String qs = StringUtils.trimToEmpty(context.getRequest().getQueryString());
            // Plain substring matching, so "a=1&success=true" also counts. The true case is
            // checked first, and with neither value no message is shown.
            if (qs.contains("success=true")) {
                //User is redirected to this page to tell them that their transaction was a success
                addStatusMessage("Funds have been added to your account");
            } else if (qs.contains("success=false")) {
                //User is redirected to this page to tell them that their transaction has failed
                addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
            }

        }

    }

    public void formSubmit(final IRequestCycle cycle) {

        final Double amount = getAmount();
        // If the user has managed to submit the form without selecting an amount,
        // then display an error to let them know that they need to choose one.
        if (amount == null || amount <= 0.0) {
            addErrorMessage("Please select an amount to add");
        } else {
            // Send the details across to Barclaycard
            final BarclaycardRedirect redirectPage = (BarclaycardRedirect) cycle.getPage("BarclaycardRedirect");
            // The redirect page receives the user loaded in pageBeginRender together with the
            // chosen amount.
            redirectPage.activate(cycle, getUser(), amount);
        }

    }

    /**
     * Create the Amounts Model
     */
    private IPropertySelectionModel createAmountsModel() {
        // Uses the same config key as getAllowedAmounts, so the dropdown and that list stay in
        // step.
        return GatewayUtils.createAllowedAmountsModel("barclaycard.allowed-amounts", this);
    }

    // Gets the correct reason nobody is allowed to access this feature
    public String getNoAccessMsg() {
        return GatewayConfig.getInstance().getNoAccessMessage();
    }

    public String getHeading() {
        final GatewayConfig conf = GatewayConfig.getInstance();
        String heading = conf.getString("barclaycard.page-heading");
        if (StringUtils.isBlank(heading)) {
            heading = "Add credit using a Credit Card";
        }
        return heading;
    }

    /* Formats the amount to be displayed in the dropdown; amounts below 0.01
     * are shown as the "--- Select the amount ---" entry. */
    public String formatAmountInDropdown(final double amount) {
        // Anything under one cent, e.g. 0.0 or 0.005, shows as the prompt entry; 0.01 and above
        // are shown as a balance.
        if (amount < 0.01) {
            return "--- Select the amount ---";
        } else {
            return formatBalance(amount);
        }
    }

    private BarclaycardPlugin getBarclaycardPlugin() {
        return (BarclaycardPlugin) PluginManager.getInstance().getPluginByClass(BarclaycardPlugin.class);
    }

    public boolean isAccessibleByUser() {
        return getBarclaycardPlugin().isAccessibleByUser(this.getPaperCutVisit().getUserName());
    }

    // Retrieve the allowed amount values as set by the config
    public List<Double> getAllowedAmounts() {
        final GatewayConfig conf = GatewayConfig.getInstance();
        return conf.getDoubleList("barclaycard.allowed-amounts");
    }

    public String formatAmount(final double amount) {
        // Always two decimals in the US locale, whatever the user's locale is.
        return Formatter.formatNumber(amount, 2, Locale.US);
    }

    private GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    public String getPageMessage() {
        return getGatewayConfig().getPageMessage();
    }

    public boolean getPageMessageAvailable() {
        return getGatewayConfig().getPageMessageAvailable();
    }
}
