/*
 * Backs a Tapestry page where a logged-in user moves money from their payment-gateway account into
 * their local account. On each render, pageBeginRender loads the current user from the visit and
 * builds the amount choices if none are set. Outside form rewinds it also checks the license and
 * the configuration before it asks the gateway for the balance to display. On submit,
 * doTransaction checks form validation, permission and amount, then asks the plugin to debit that
 * amount. On success it credits the same amount to the user's account and moves to the UserSummary
 * page. Plugin settings supply the titles, labels and messages.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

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
 * Abstract so that Tapestry can supply the property accessors declared below.
 */
public abstract class ExtnCBORDDX extends BasePaperCutPage implements
        PageRenderListener {

    protected static final Logger logger = LoggerFactory
            .getLogger(ExtnCBORDDX.class);

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract Double getCBORDBalance();

    public abstract void setCBORDBalance(Double balance);

    public abstract Double getCBORDAvailableCredit();

    public abstract void setCBORDAvailableCredit(Double availableCredit);

    public abstract Double getAmount();

    public abstract void setAmount(Double amount);

    /**
     * Null until pageBeginRender builds the model.
     */
    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel model);

    public abstract AccountManager getAccountManager();

    public abstract CreditSourceManager getCreditSourceManager();

    public abstract UserManager getUserManager();

    /**
     * Only registered users may open this page.
     */
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    @Override
    public String getPageTitle() {
        final String customTitle = getCBORDDXPlugin().getManualTransferPageTitle();
        // Only null falls back to the default title, so an empty custom title is used as is.
        return customTitle == null ? super.getPageTitle() : customTitle;
    }

    public String getHeading() {
        return getCBORDDXPlugin().getManualTransferPageHeading();
    }

    public double getUserBalance() {
        // get the user details
        User user = getUserManager().getUserById(getUser().getId());
        // The user is fetched again by id, so the balance is read from the record the user manager
        // returns now rather than from the page property.
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    public void pageBeginRender(final PageEvent pageEvent) {
        // Set again on every render, so the page always reflects the user of the current visit.
        setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        // Built only while the model is null, so a model that is already set is kept.
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                    "cbord-dx.manual-transfer.allowed-amounts", this));
        }

        // During a rewind the page only replays the submitted form, so the license, configuration
        // and balance checks are skipped and the gateway is not queried.
        if (!getRequestCycle().isRewinding()) {
            // An unlicensed plugin only adds a warning, and processing continues.
            if (!getCBORDDXPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // A non-null string describes the configuration problem. It is shown and logged, and
            // rendering stops before any balance request.
            final String configError = getCBORDDXPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
                return;
            }

            final BalanceResponse response = getCBORDDXPlugin().getBalance(
                    getUser(), null, null);

            if (response.isSuccess()) {
                setCBORDBalance(response.getBalance());
                // Available credit is left unset when compareCredit reports it equal to the
                // balance.
                if (GatewayUtils.compareCredit(response.getBalance(),
                        response.getAvailableCredit()) != 0) {
                    setCBORDAvailableCredit(response.getAvailableCredit());
                }
            } else {
                // only show this error if there aren't already errors shown
                if (getErrorMessages().isEmpty()) {
                    addErrorMessage(getCBORDDXPlugin()
                            .getManualTransferUserErrorMessage()
                            + " (Error retrieving CBORD balance: "
                            + response.getStatusMessage() + ")");
                }
            }
        }
    }

    public void doTransaction(final IRequestCycle cycle) {
        // Form validation errors are checked first, and only the first one is shown.
        final ValidationDelegate delegate = (ValidationDelegate) getBeans()
                .getBean("delegate");
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        if (!isAccessibleByUser()) {
            addErrorMessage("You do not have permission to access this feature.");
            return;
        }

        // Rejects a missing, zero or negative amount before any debit is attempted.
        if (getAmount() == null || getAmount() <= 0) {
            addErrorMessage("Please select the amount to transfer to your account.");
            return;
        }

        final double amount = getAmount();

        boolean success = false;
        // Stays empty when an exception is thrown, so the user then sees only the configured
        // generic error and the details go to the log.
        String cbordError = "";

        try {
            final DebitResponse response = getCBORDDXPlugin().performDebit(
                    getUser(), amount, null, null);
            if (response.isSuccess()) {
                // Replaces each %transactionId% placeholder in the configured comment, matched
                // without regard to case because of (?i), with the gateway transaction id, or with
                // fallback text when none came back.
                final String txnComment = getCBORDDXPlugin()
                        .getManualTransferTransactionComment()
                        .replaceAll(
                                "%(?i)transactionId%",
                                response.getTransactionId() != null ? response
                                        .getTransactionId()
                                        : "Couldn't get transaction Id");
                // The local credit is made only after the gateway reports that the debit
                // succeeded, and it uses the same amount.
                GatewayUtils.addCreditToUser(getAccountManager(),
                        getCreditSourceManager(), getUser(), amount, txnComment);

                addStatusMessage(formatBalance(amount)
                        + " was successfully added to your account.");
                // Switches the response to the UserSummary page. The status message is added
                // before the switch.
                cycle.activate("UserSummary");
                success = true;
            } else {
                cbordError += " (Transaction declined by CBORD: "
                        + response.getStatusMessage() + ")";
            }
        } catch (Exception e) {
            logger.error(
                    "Unexpected error performing CBORD debit transaction for user: {}",
                    getUser().getUserName(), e);
        }

        // Any path that did not set success, whether a decline or an exception, shows the
        // configured error followed by any gateway status detail.
        if (!success) {
            addErrorMessage(getCBORDDXPlugin()
                    .getManualTransferUserErrorMessage() + cbordError);
        }
    }

    public boolean isAccessibleByUser() {
        return getCBORDDXPlugin().isManualTransferAccessibleByUser(
                getPaperCutVisit().getUserName());
    }

    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /**
     * Gives the username, followed by the full name in parentheses when the full name is not
     * blank.
     */
    public String getUserAndFullName() {
        StringBuilder s = new StringBuilder();
        s.append(getUser().getUserName());
        if (StringUtils.isNotBlank(getUser().getFullName())) {
            s.append(" (");
            s.append(getUser().getFullName());
            s.append(")");
        }
        return s.toString();
    }

    public String getCBORDBalanceLabel() {
        return getCBORDDXPlugin().getBalanceDisplayLabel();
    }

    public String getCBORDAvailableCreditLabel() {
        return getCBORDDXPlugin().getBalanceDisplayAvailableCreditLabel();
    }

    public String getPageMessage() {
        return getGatewayConfig().getPageMessage();
    }

    public boolean getPageMessageAvailable() {
        return getGatewayConfig().getPageMessageAvailable();
    }

    private static GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    /**
     * Looks up the registered plugin instance on every call and casts it to CBORDDXPlugin.
     */
    private static CBORDDXPlugin getCBORDDXPlugin() {
        return (CBORDDXPlugin) PluginManager.getInstance().getPluginByClass(
                CBORDDXPlugin.class);
    }
}
