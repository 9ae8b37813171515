/*
 * Tapestry page where a registered user buys credit by debiting a chosen amount from their
 * CardSmith account. pageBeginRender loads the user, the allowed-amounts model and the PAN lookup
 * mode. On a plain render, not during form rewind, it also checks the licence and config, works
 * out the PAN and can show the CardSmith balance. formSubmit validates the form, asks CardSmith
 * for the purchase with an optional PAN override and, on success, credits the user and goes to
 * UserSummary. Page state lives in abstract properties, and formSubmit relies on the User that
 * pageBeginRender stored.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

public abstract class ExtnCardSmithDti extends BasePaperCutPage implements PageRenderListener {

    private static final Logger logger = LoggerFactory.getLogger(ExtnCardSmithDti.class);

    /**
     * Equals the simple class name, "ExtnCardSmithDti".
     */
    public static final String PAGE_NAME = ExtnCardSmithDti.class.getSimpleName();

    /**
     * These abstract accessors are page properties that Tapestry implements. The User is filled by
     * pageBeginRender and read back through getUserUnconditional.
     */
    @Nullable
    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract Double getCardSmithBalance();

    public abstract void setCardSmithBalance(Double cardSmithBalance);

    @CheckForNull
    public abstract String getPan();

    public abstract void setPan(@Nullable String pan);

    public abstract Double getAmount();

    public abstract void setAmount(Double amount);

    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

    public abstract void setShowPanInput(boolean showPanInput);

    public abstract void setFatalError(boolean fatalError);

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
        // Uses the inherited page title when the config gives no manual-transfers title.
        final String title = getCardSmithPlugin().getConfig().getManualTransfersPageTitle();
        return (title == null) ? super.getPageTitle() : title;
    }

    public String getHeading() {
        return getCardSmithPlugin().getConfig().getManualTransfersPageHeading();
    }

    /**
     * Looks the stored page user up again by id through UserManager, then reads the balance
     * through GatewayUtils. It throws if no user has been stored.
     */
    public double getUserBalance() {
        final User user = getUserManager().getUserById(getUserUnconditional().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void pageBeginRender(PageEvent event) {
        final User user = getUserManager().getUser(getPaperCutVisit().getUserName());
        if (user == null) {
            throw new RuntimeException("Unknown user: " + getPaperCutVisit().getUserName());
        }
        setUser(user);

        // Built only once and then kept on the page property. A model with one option or fewer is
        // reported as a config error but is still stored.
        if (getAmountsModel() == null) {
            final IPropertySelectionModel model = GatewayUtils.createAllowedAmountsModel("cardsmith-dti.manual-transfers.allowed-amounts", this);
            if (model.getOptionCount() <= 1) {
                addErrorMessage("Invalid list of allowed transfer amounts. Please check the option cardsmith-dti.manual-transfers.allowed-amounts in the CardSmith payment gateway config file.");
            }
            setAmountsModel(model);
        }

        // Read before the rewind check, so the PAN field's visibility is also set while a
        // submission is processed. A config error ends this method early with a warning and a log
        // entry.
        final CardSmithDtiConfig.PanLookupMode mode;
        try {
            mode = getCardSmithPlugin().getConfig().getPanLookupMode();
        } catch (ConfigurationException ce) {
            // Something wrong with the current CardSmith payment gateway config.
            // Display a warning message on the page and abort immediately.
            addWarningMessage(ce.getMessage());
            GatewayUtils.LogHelper.logError(logger, ce.getMessage());
            return;
        }

        // Show the PAN field for user input or non-editable internal ID modes.
        if (mode == CardSmithDtiConfig.PanLookupMode.USER_INPUT || mode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO_EDITABLE) {
            setShowPanInput(true);
        }

        // Don't rerun if form is being submitted.
        if (!getRequestCycle().isRewinding()) {

            // Check license is valid so that trial warning is displayed if needed
            if (!getCardSmithPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // Check configuration is correct so that user error message is displayed if needed
            try {
                getCardSmithPlugin().getConfig().checkConfiguration();
            } catch (ConfigurationException ce) {
                // Something wrong with the current CardSmith payment gateway config.
                // Display a warning message on the page and abort immediately.
                addWarningMessage(ce.getMessage());
                GatewayUtils.LogHelper.logError(logger, ce.getMessage());
                return;
            }

            // If not manual input then work out PAN if possible to do so.
            String pan = getPan();
            // A lookup runs only in the non-input modes and only when no PAN is already held, so a
            // PAN kept from a previous render is reused.
            if (mode != CardSmithDtiConfig.PanLookupMode.USER_INPUT && StringUtils.isBlank(pan)) {
                pan = getCardSmithPlugin().getPanLookup().getCardSmithPan(getUserUnconditional());
                if (StringUtils.isBlank(pan)) {
                    // Failure of this lookup is shown to the user but not logged.
                    addErrorMessage(getCardSmithPlugin().getConfig().getManualTransfersUserErrorMessage() + " (Account number not found)");
                    setFatalError(true);
                    return;
                }

                // Keep the looked-up PAN for the form.
                if (mode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO_EDITABLE) {
                    setPan(pan);
                }
            }

            // Get balance from CardSmith, if necessary
            if (getCardSmithPlugin().getConfig().isManualTransfersShowBalance()) {
                // In USER_INPUT mode pan may be blank or null here, because no lookup is made.
                final BalanceResponse br = getCardSmithPlugin().getBalance(user, pan);
                if (br.isSuccess()) {
                    setCardSmithBalance(br.getAvailableCredit());
                } else {
                    final String userMessage = br.getUserMessage();
                    // A failed response without a user message shows nothing to the user.
                    if (userMessage != null) {
                        addWarningMessage(userMessage);
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order: validation errors, access rights, then a positive amount. Each
     * failure adds one error message and returns before any CardSmith call.
     */
    public void formSubmit(IRequestCycle cycle) {
        final User user = getUserUnconditional();

        // Check for errors from delegate
        ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        if (!isAccessibleByUser()) {
            addErrorMessage("You do not have permission to access this feature.");
            return;
        }

        if (getAmount() == null || getAmount() <= 0) {
            addErrorMessage("Please select the amount to transfer to your account.");
            return;
        }

        final double amount = getAmount();

        // success stays false on a declined purchase and on any exception. Both then show the
        // configured user error message; only a decline adds a suffix with CardSmith's message.
        boolean success = false;
        String errorSuffix = "";

        try {
            // Determine which PAN to use.
            // This may be specified per transaction (take from user input, whether visible or not, if present).
            final String panOverride = StringUtils.trimToNull(getPan());

            // Debit the transfer amount
            final PurchaseResponse response = getCardSmithPlugin().performPurchase(user, panOverride, amount);

            if (response.isSuccess()) {
                final String txnComment = getCardSmithPlugin().getManualTransferTransactionComment();

                // Credit is added only after CardSmith has accepted the debit, using the same
                // amount and the configured manual-transfer comment.
                GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, txnComment);

                addStatusMessage(formatBalance(amount) + " was successfully added to your account.");

                // Return to the user summary page.
                cycle.activate("UserSummary");
                success = true;
            } else {
                errorSuffix += " (Transaction declined: " + response.getUserMessage() + ")";
            }
        } catch (Exception e) {
            // The exception is passed last, after the username format argument.
            GatewayUtils.LogHelper.logError(logger, "Unexpected error performing CardSmith debit transaction for user %s", user.getUserName(), e);
        }

        if (!success) {
            addErrorMessage(getCardSmithPlugin().getConfig().getManualTransfersUserErrorMessage() + errorSuffix);
        }
    }

    /**
     * Decided by the plugin from the current visit's username, not from the stored User object.
     */
    public boolean isAccessibleByUser() {
        return getCardSmithPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
    }

    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /**
     * For example, "user1" with the full name "First Last" gives "user1 (First Last)". A blank
     * full name gives just "user1".
     */
    public String getUserAndFullName() {
        final User user = getUserUnconditional();
        final StringBuilder s = new StringBuilder();
        s.append(user.getUserName());
        if (StringUtils.isNotBlank(user.getFullName())) {
            s.append(" (");
            s.append(user.getFullName());
            s.append(")");
        }
        return s.toString();
    }

    public String getCardSmithBalanceLabel() {
        return getCardSmithPlugin().getConfig().getBalanceLabel();
    }

    public boolean isPageMessageAvailable() {
        return getGatewayConfig().getPageMessageAvailable();
    }

    public String getPageMessage() {
        return getGatewayConfig().getPageMessage();
    }

    public String getPanLookupUserInputLabel() {
        return getCardSmithPlugin().getConfig().getPanLookupUserInputLabel();
    }

    /**
     * Throws when pageBeginRender has not stored a user, so callers never receive null.
     */
    private User getUserUnconditional() {
        final User user = getUser();
        if (user == null) {
            throw new RuntimeException("Unknown user: " + getPaperCutVisit().getUserName());
        }
        return user;
    }

    /**
     * Looked up from the PluginManager singleton on every call, as in the top-up plugin.
     */
    private static CardSmithDtiPlugin getCardSmithPlugin() {
        return ((CardSmithDtiPlugin) ((Object) PluginManager.getInstance().getPluginByClass(CardSmithDtiPlugin.class)));
    }

    private static GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

}
