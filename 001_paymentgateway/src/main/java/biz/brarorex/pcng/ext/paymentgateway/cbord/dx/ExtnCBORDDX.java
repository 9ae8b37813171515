/*
 * Backs the user page where a logged-in user moves money from CBORD into their account.
 * pageBeginRender loads the user and, outside a form rewind, shows licence and configuration
 * warnings and fetches the CBORD balance and available credit. doTransaction validates the
 * submitted amount, debits CBORD for it, credits the same amount to the user's account through
 * GatewayUtils and moves to the UserSummary page. Titles, labels, messages and the transaction
 * comment come from CBORDDXPlugin or GatewayConfig settings.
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

/**
 * User page for manually transferring funds from CBORD into the user's account.
 */
public abstract class ExtnCBORDDX extends BasePaperCutPage implements PageRenderListener {

    protected static final Log logger = LogFactory.getLog(ExtnCBORDDX.class);

    /**
     * The abstract property accessors are implemented by Tapestry, which generates the concrete
     * page subclass.
     */
    public abstract User getUser();

    public abstract void setUser(User user);

    /**
     * The current balance on the CBORD card.
     * @return balance as reported by CBORD
     */
    public abstract Double getCBORDBalance();
    
    /**
     * Set the current balance on the CBORD card.
     * @param balance actual balance as reported by CBORD
     */
    public abstract void setCBORDBalance(Double balance);  

    /**
     * Available credit for this user.
     * @return Available credit for this user
     */
    public abstract Double getCBORDAvailableCredit();
    
    /**
     * Set the available credit for this user.
     * @param availableCredit available credit as reported by CBORD
     */
    public abstract void setCBORDAvailableCredit(Double availableCredit);
    
    public abstract Double getAmount();

    public abstract void setAmount(Double amount);

    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amounts);

    public abstract AccountManager getAccountManager();

    public abstract CreditSourceManager getCreditSourceManager();
    
    public abstract UserManager getUserManager();
    
    @Override
    public AccessRightList getPageAccessRights() {
        // Any registered user may open the page; whether the user may transfer is checked
        // separately by isAccessibleByUser in doTransaction.
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    @Override
    public String getPageTitle() {
        final String title = getCBORDDXPlugin().getManualTransferPageTitle();
        return title == null ? super.getPageTitle() : title;
    }
    
    public String getHeading() {
        return getCBORDDXPlugin().getManualTransferPageHeading();
    }

    /**
     * @return Returns the user's balance.
     */
    public double getUserBalance() {
        // Force retrieve user record from DB to ensure latest balance.
        final User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void pageBeginRender(final PageEvent event) {
        // The user is reloaded by the visit's username on every render, rewinds included, so
        // doTransaction works with that record.
        setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

        // Built only while the property is still null, from the
        // cbord-dx.manual-transfer.allowed-amounts setting.
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel("cbord-dx.manual-transfer.allowed-amounts", this));
        }

        // During a rewind Tapestry is replaying the submitted form, so warnings and the remote
        // balance lookup are skipped until the real render.
        if (getRequestCycle().isRewinding()) {
            return;
        }

        // An unlicensed plugin only adds a warning; the page still continues.
        if (!getCBORDDXPlugin().isLicensed()) {
            addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
        }

        // A non-null string from getIsConfigured is an error message, and the page stops before
        // contacting CBORD.
        final String configError = getCBORDDXPlugin().getIsConfigured();
        if (configError != null) {
            addWarningMessage(configError);
            logger.error(configError);
            return;
        }

        // Retrieve balance and available credit
        final BalanceResponse response = getCBORDDXPlugin().getBalance(getUser(), null, null);
        if (response.isSuccess()) {
            setCBORDBalance(response.getBalance());
            // Available credit is stored only when it differs from the balance, e.g. balance 20.00
            // and credit 50.00; equal values leave that property unset.
            final boolean same = GatewayUtils.compareCredit(response.getBalance(), response.getAvailableCredit()) == 0;
            if (!same) {
                setCBORDAvailableCredit(response.getAvailableCredit());
            }
        } else {
            // The balance error is added only when no other error message is already present on
            // the page.
            if (getErrorMessages().size() == 0) {
                addErrorMessage(getCBORDDXPlugin().getManualTransferUserErrorMessage() + " (Error retrieving CBORD balance: " + response.getStatusMessage() + ")");
            }
        }
    }

    @SuppressWarnings({ "boxing", "null" })
    public void doTransaction(final IRequestCycle cycle) {
        
        // Field validation errors from the form's delegate bean stop the transfer before any
        // access or amount check, and only the first error is shown.
        final ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        if (!isAccessibleByUser()) {
            addErrorMessage("You do not have permission to access this feature.");
            return;
        }

        // Rejects a missing, zero or negative amount before any CBORD call.
        if (getAmount() == null || getAmount() <= 0) {
            addErrorMessage("Please select the amount to transfer to your account.");
            return;
        }

        final double amount = getAmount();
        boolean success = false;
        String errorSuffix = "";
        try {
            final DebitResponse response = getCBORDDXPlugin().performDebit(getUser(), amount, null, null);
            if (response.isSuccess()) {

                final String txnComment = getCBORDDXPlugin().getManualTransferTransactionComment().replaceAll("%(?i)transactionId%", 
                        (response.getTransactionId() != null) ? response.getTransactionId() : "Couldn't get transaction Id");
                
                // The user's account is credited only after CBORD approves the debit, with the
                // same amount that was requested.
                GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, txnComment);
                addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
                // success is set only after the move to UserSummary, so an exception thrown by the
                // credit step or by activate still produces the error message.
                cycle.activate("UserSummary");
                success = true;
            } else {
                errorSuffix += " (Transaction declined by CBORD: " + response.getStatusMessage() + ")";
            }
        } catch (final Exception e) {
            // The exception is logged here and then reported by the generic message below with an
            // empty suffix.
            logger.error("Unexpected error performing CBORD debit transaction for user: " + getUser().getUserName(), e);
        }
        if (!success) {
            addErrorMessage(getCBORDDXPlugin().getManualTransferUserErrorMessage() + errorSuffix);
        }
    }

    public boolean isAccessibleByUser() {
        return getCBORDDXPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
    }

    public String getNoAccessMsg() {
        return getGatewayConfig().getNoAccessMessage();
    }

    /**
     * Builds e.g. "user1 (First Last)", or just "user1" when the full name is blank.
     */
    public String getUserAndFullName() {
        final StringBuilder s = new StringBuilder();
        s.append(getUser().getUserName());
        if (StringUtils.isNotBlank(getUser().getFullName())) {
            s.append(" (");
            s.append(getUser().getFullName());
            s.append(")");
        }
        return s.toString();
    }

    
    /**
     * The label to display for the CBORD balance
     * 
     * @return label to display for the CBORD balance
     */
    public String getCBORDBalanceLabel() {
        return getCBORDDXPlugin().getBalanceDisplayLabel();
    }
    
    public String getCBORDAvailableCreditLabel() {
        return getCBORDDXPlugin().getBalanceDisplayAvailableCreditLabel();
    }
    
    /**
     * A free text area for displaying information (or some warning message).
     * @return message
     */
    public String getPageMessage() {
        return getGatewayConfig().getPageMessage();
    }

    /**
     * Is there a page message?
     * @return available
     */
    public boolean getPageMessageAvailable() {
        return getGatewayConfig().getPageMessageAvailable();
    }

    private static GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }
    
    private static CBORDDXPlugin getCBORDDXPlugin() {
        return (CBORDDXPlugin) PluginManager.getInstance().getPluginByClass(CBORDDXPlugin.class);
    }

}
