/*
 * Serves the page where a logged-in user sees their Pelmelin Onecard balance and moves a chosen
 * amount from that card into their account here. Each render reloads the user from the session and
 * builds the allowed-amounts list once. Outside form rewind it checks licence and configuration,
 * then asks the plugin for the card balance. On submit, doTransaction runs validation, access,
 * amount and accumulation-limit checks in that order. Only then does it ask the plugin to debit
 * the card, and only a successful reply credits the user and moves to the summary page. The plugin
 * is looked up from the plugin manager on every call rather than held by the page.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.io.IOException;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract getters and setters are page properties that the Tapestry framework implements and
 * stores for the page.
 */
public abstract class ExtnPelmelinOnecard extends BasePaperCutPage implements PageRenderListener  {

    protected static final Logger logger = LoggerFactory.getLogger(ExtnPelmelinOnecard.class);

    public abstract User getUser();
    public abstract void setUser(User user);
    /**
     * Null means the last inquiry was declined, or no inquiry has set a value yet.
     */
    public abstract Double getPelmelinOnecardBalance();
    public abstract void setPelmelinOnecardBalance(Double amount);

    public abstract Double getAmount();
    public abstract void setAmount(Double amount);
    /**
     * Null until the first render builds it; after that it is kept, so the model is built only
     * while the property is empty.
     */
    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();
    public abstract void setAmountsModel(IPropertySelectionModel model);

    public abstract AccountManager getAccountManager();
    public abstract CreditSourceManager getCreditSourceManager();
    public abstract UserManager getUserManager();

    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    @Override
    public String getPageTitle() {
        String pageTitle = getPelmelinOnecardPlugin().getManualTransferPageTitle();
        // Falls back to the inherited title when the plugin has no title configured.
        return pageTitle == null ? super.getPageTitle() : pageTitle;
    }

    public String getHeading() {
        return getPelmelinOnecardPlugin().getManualTransferPageHeading();
    }

    public double getUserBalance() {
        // Reloads the user by id rather than using the page's user object, so the balance reflects
        // the stored account.
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void pageBeginRender(PageEvent pageEvent) {
        // The user is refetched from the visit's user name on every render, so getUser in
        // doTransaction always refers to the logged-in user.
        setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                    "pelmelin-onecard.manual-transfer.allowed-amounts", this));
        }

        // While a submitted form is rewinding, warnings and the remote balance inquiry are
        // skipped; they run only when output is rendered.
        if (!getRequestCycle().isRewinding()) {
            // check the license
            if (!getPelmelinOnecardPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // A non-null value is the error text; returning here skips the balance call and leaves
            // the balance property unchanged.
            final String configError = getPelmelinOnecardPlugin().getIsConfigured();

            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
                return;
            }

            try {
                final PelmelinOnecardResponse response = getPelmelinOnecardPlugin().getBalance(getUser());
                if (response.isSuccess()) {
                    setPelmelinOnecardBalance(response.getBalance());
                } else {
                    //Do not re-add error message if we already have one.
                    if (getErrorMessages().isEmpty()) {
                        addErrorMessage(getPelmelinOnecardPlugin().getManualTransferUserErrorMessage()
                                + " (Error retrieving Pelmelin Onecard balance: " + response.getMessage() + ")");
                    }
                    setPelmelinOnecardBalance(null);
                }
            } catch (IOException e) {
                logger.error("Unexpected error performing Pelmelin Onecard balance inquiry for user: "
                        + getUser().getUserName(), e);
            }
        }
    }

    /**
     * This handler performs payment transaction against Pelmelin Onecard
     * account that user has specified on the screen.
     *
     * In case of success PaperCut user account is adjusted accordingly
     * and the user is taken to the "Summary" page.
     *
     * In case of any error listener displays the error report.
     *
     * @param cycle request cycle
     */
    public void doTransaction(IRequestCycle cycle) {
        // retrieve any validation errors, display first and finish
        ValidationDelegate delegate =
                (ValidationDelegate) getBeans().getBean("delegate");
        // Only the first of possibly several validation errors is shown.
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return; //Validation error.
        }

        // check user can see this page
        if (!isAccessibleByUser()) {
            addErrorMessage("You do not have permission to access this feature.");
            return;
        }


        // Null or non-positive amounts stop here, so an amount of 0 is rejected before any limit
        // or gateway call.
        if (getAmount() == null || getAmount() <= 0){
            addErrorMessage("Please select the amount to transfer to your account.");
            return;
        }

        double amount = getAmount();
        User user = getUser();

        boolean success = false;
        String errorSuffix = "";
        // Null means no cap. With a balance of 8, an amount of 5 and a limit of 10, the total is
        // 13 > 10, so the transfer is refused; reaching exactly 10 is allowed because the test is
        // strictly greater.
        final Double accumulationLimit = getPelmelinOnecardPlugin().getOnlyAllowAccumulationUpTo();
        if (accumulationLimit != null) {
            final double totalUserBalance = GatewayUtils.getUserBalance(getAccountManager(),
                    user);
            if (totalUserBalance + amount > accumulationLimit) {
                addErrorMessage(getPelmelinOnecardPlugin().getOnlyAllowAccumulationUpToMessage());
                return; // Error will be displayed by the web framework.
            }
        }

        try {
            // The card is debited first, and the local credit is added only after the gateway
            // reports success.
            final PelmelinOnecardResponse response = getPelmelinOnecardPlugin()
                    .performDebit(getUser(), amount);
            if (response.isSuccess()) {
                final String txnComment = getPelmelinOnecardPlugin().getManualTransferTransactionComment();
                GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(),
                        getUser(), amount, txnComment);
                addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
                cycle.activate("UserSummary");
                success = true;
            } else {
                logger.error("Transaction declined by Pelmelin Onecard: " + response);
                errorSuffix += " (Transaction declined by Pelmelin Onecard: " + response.getMessage() + ")";
            }
        } catch (Exception e) {
            logger.error("Unexpected error performing Pelmelin Onecard debit transaction for user: "
                    + getUser().getUserName(), e);
        }

        if (!success) {
            // errorSuffix is empty after an exception, so only the configured message appears;
            // after a decline it carries the gateway's message in parentheses.
            addErrorMessage(getPelmelinOnecardPlugin().getManualTransferUserErrorMessage() + errorSuffix);
        }
    }

    /** checks if the manual transfer page accessible to the current user or not */
    public boolean isAccessibleByUser() {
        return getPelmelinOnecardPlugin().isManualTransferAccessibleByUser(
                getPaperCutVisit().getUserName());
    }

    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /*
     * Returns the user name and full name of current student
     */
    public String getUserAndFullName(){
        // For example, user name "user1" with full name "Sample User" gives "user1 (Sample User)";
        // a blank full name gives just "user1".
        StringBuilder userAndFullName = new StringBuilder();
        userAndFullName.append(getUser().getUserName());
        if (StringUtils.isNotBlank(getUser().getFullName())) {
            userAndFullName.append(" (");
            userAndFullName.append(getUser().getFullName());
            userAndFullName.append(")");
        }
        return userAndFullName.toString();
    }

    public String getPelmelinOnecardBalanceLabel() {
        return getPelmelinOnecardPlugin().getBalanceDisplayLabel();
    }
    public String getPelmelinOnecardAvailableCreditLabel() {
        return getPelmelinOnecardPlugin().getBalanceDisplayAvailableCreditLabel();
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

    private static PelmelinOnecardPlugin getPelmelinOnecardPlugin() {
        // Fetches the registered plugin instance by its class on each call.
        return (PelmelinOnecardPlugin) PluginManager.getInstance()
                .getPluginByClass(PelmelinOnecardPlugin.class);
    }
}
