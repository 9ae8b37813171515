/*
 * Lets a registered user move funds from an ObvoZa payment method into their account. Each render
 * reloads the user, builds the amount and payment-method selection models once, fetches an ObvoZa
 * balance for the first matching configured method, and warns if the plugin is unlicensed or
 * misconfigured. On submit, doTransaction validates the form, permission, amount, payment method
 * and CSRF token, then asks the plugin to debit the chosen method. A successful non-card debit
 * credits the user at once and moves to UserSummary. A successful card debit redirects to a URL
 * returned by ObvoZa, which later comes back to this page, where activateExternalPage completes
 * the order.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.components.StringPropertySelectionModel;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;
import biz.brarorex.pcng.web.util.WebUtils;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

/**
 * Manual transfer page for ObvoZa.
 */

public abstract class ExtnObvoza extends BasePaperCutPage
    implements PageRenderListener, IExternalPage {

    protected static final Log logger = LogFactory.getLog(ExtnObvoza.class);

    public static final String PAGE_NAME = "ExtnObvoza";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract Double getObvozaBalance();

    public abstract void setObvozaBalance(Double obvozaBalance);

    public abstract Double getAmount();

    public abstract void setAmount(Double amount);

    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

    public abstract AccountManager getAccountManager();

    public abstract CreditSourceManager getCreditSourceManager();

    public abstract UserManager getUserManager();

    public abstract void setPaymentMethodModel(IPropertySelectionModel paymentMethodModel);

    @Nullable
    public abstract IPropertySelectionModel getPaymentMethodModel();

    public abstract void setPaymentMethod(String paymentMethod);

    @Nullable
    public abstract String getPaymentMethod();

    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    @Override
    public String getPageTitle() {
        String title = getObvozaPlugin().getManualTransferPageTitle();
        // Uses the plugin's configured title when one is set and falls back to the page's default
        // title when it returns null.
        return (title == null) ? super.getPageTitle() : title;
    }

    public String getHeading() {
        return getObvozaPlugin().getManualTransferPageHeading();
    }

    /**
     * Fetches the user again by id instead of reading the balance from the page's user, so the
     * figure reflects the current stored balance; relies on pageBeginRender having already set the
     * user.
     */
    public double getUserBalance() {
        // Reload the user to get the current balance
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    public void pageBeginRender(PageEvent event) {
        // Reset on every render from the visit's user name, so the user object always matches the
        // logged-in user.
        setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

        // Both selection models are built only when not already held, so an existing model is kept
        // rather than recreated.
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                "obvoza.manual-transfer.allowed-amounts", this));
        }

        String[] paymentMethods = getObvozaPlugin().getPaymentMethod();
        if (getPaymentMethodModel() == null) {
            setPaymentMethodModel(new StringPropertySelectionModel(paymentMethods));
        }

        ObvozaResponse response = null;
        // WyWallet is checked before Micro Account, so when both are listed only the WyWallet
        // balance is shown; if neither is listed (for example card only), response stays null and
        // no balance or balance error appears.
        if (ArrayUtils.contains(paymentMethods, "WyWallet")) {
            response = getObvozaPlugin().getWyWalletBalanceForUser(getUser());
        } else if (ArrayUtils.contains(paymentMethods, "Micro Account")) {
            response = getObvozaPlugin().getObvozaMicroAccountBalance(getUser());
        }
        
        if (response != null) {
            if (response.isErrorCodeOK()) {
                setObvozaBalance(response.getBalanceMerchantCurrency());
            }
            // display an error if the ObvoZa balance can't be retrieved, unless
            // an error is already shown
            else if (getErrorMessages().size() == 0) {
                addErrorMessage(getObvozaPlugin().getManualTransferUserErrorMessage()
                    + " (Error retrieving ObvoZa balance: " + response.getDescription()
                    + ")");
            }
        }
        
        // Skipped while the form is rewinding, so licence and configuration warnings are added
        // only on the render pass.
        if (!getRequestCycle().isRewinding()) {
            if (!getObvozaPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            String configError = getObvozaPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
                return;
            }
        }
    }
    
    /**
     * Runs each check in order, and every failed check adds one error message and returns before
     * any debit is attempted.
     */
    public void doTransaction(IRequestCycle cycle) {
        ValidationDelegate delegate =
            (ValidationDelegate) getBeans().getBean("delegate");
        if (delegate.getHasErrors()) {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        if (!isAccessibleByUser()) {
            addErrorMessage("You do not have permission to access this feature.");
            return;
        }

        // Rejects a missing selection as well as zero or negative amounts, for example 0.0 or
        // -5.0.
        if (getAmount() == null || getAmount() <= 0) {
            addErrorMessage("Please select the amount to transfer to your account.");
            return;
        }

        String selectedPaymentMethod = getPaymentMethod();
        if (selectedPaymentMethod == null) { // User did not have payment method dropdown box
            // If user is restricted to a particular payment method (i.e. there is no
            // provided dropdown for the user to select the method) 
            // then we need to work out what this is.
            if (getPaymentMethodModel() != null && getPaymentMethodModel().getOptionCount() > 1) {
                // If there is no pre-set modelSelectedValue then throw validation error.
                addErrorMessage("Please select payment method");
                return;
            } else {
                // set pm to be the first/only option regardless if this is default or restricted
                selectedPaymentMethod = getObvozaPlugin().getPaymentMethod()[0];
            }
        }
        
        // A missing token fails as well as a mismatched one; the comparison with the session token
        // ignores case.
        String csrftoken = cycle.getRequestContext().getRequest().getParameter("csrftoken");
        if (csrftoken == null || !csrftoken.equalsIgnoreCase(getCsrfToken())) {
            addErrorMessage("Unable to submit request due to invalid security token.");
            return;
        }
        
        
        // Return URL passed to ObvoZa for credit card payments, pointing back
        // to this page.
        HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
        // The request URL carries no query string, so the page service is appended as a fresh
        // query, letting the card flow return through activateExternalPage.
        StringBuilder returnURL = new StringBuilder(r.getRequestURL());
        returnURL.append("?service=external/").append(PAGE_NAME);

        // Unboxing is reached only after the null check above.
        double amount = getAmount();
        boolean success = false;
        String errorSuffix = "";
        String dynamicRedirectUrl = "";
        
        try {
            ObvozaResponse response = null;
            String desc = null;
            // Any method name not matched here falls through to the Micro Account debit; WyWallet
            // takes its message from a WyWallet-specific status description rather than the
            // general description.
            switch (selectedPaymentMethod) {
                case "Micro Account":
                    response = getObvozaPlugin().performDebitOnMicroAccount(getUser(), amount);
                    desc = response.getDescription();
                    break;
                case "WyWallet":
                    response = getObvozaPlugin().performDebitOnWyWallet(getUser(), amount);
                    desc = response.getWyWalletTransactionStatusDesc();
                    break;
                case "Credit Card":
                    response = getObvozaPlugin().performDebitOnCreditCard(
                            getUser(), amount, returnURL.toString());
                    desc = response.getDescription();
                    break;
                default:
                    // Micro Account by default.
                    response = getObvozaPlugin().performDebitOnMicroAccount(getUser(), amount);
                    desc = response.getDescription();
                    break;
            }

            // A declined debit with no description still gets a readable reason, which is appended
            // to the plugin's user error message.
            if (!response.isErrorCodeOK()) {
                if (desc == null) {
                    desc = "Unknown Error";
                }
                errorSuffix += " (Transaction declined by ObvoZa: " + desc + ")";
            }
            else {
                // Non-card debits credit the account immediately and return, skipping the message
                // block below; a card debit only records the redirect URL and marks success.
                if (!selectedPaymentMethod.equals("Credit Card")) {
                    fundsUpdate(cycle, amount);
                    return;
                } else {
                    //Credit Card
                    dynamicRedirectUrl = response.getDynamicReturnUrl();
                    success = true;
                }
            }
        }
        catch (Exception e) {
            // An exception leaves success false and errorSuffix as it was, so the user sees the
            // plugin's generic error message.
            logger.error("Unexpected error performing ObvoZa debit transaction for user: "
                + getUser().getUserName(), e);
        }

        // success becomes true only on the card path, so the redirect is used only for card
        // payments.
        if (!success) {
            // display failure
            addErrorMessage(getObvozaPlugin().getManualTransferUserErrorMessage() + errorSuffix);
        } else {
            WebUtils.redirectToURL(cycle, dynamicRedirectUrl);
        }
    }

    /**
     * Credits the debited amount with the plugin's transaction comment, reports the formatted
     * amount, and moves the user to the UserSummary page.
     */
    private void fundsUpdate(IRequestCycle cycle, double amount) {
        String txnComment = getObvozaPlugin().getManualTransferTransactionComment();
        // funds - OK -  paid by user.
        // now update User's balance.
        GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(),
            amount, txnComment);

        // display success
        addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
        cycle.activate("UserSummary");
    }

    /**
     * Checks access by the visit's user name rather than the page's user object.
     */
    public boolean isAccessibleByUser() {
        return getObvozaPlugin()
            .isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
    }

    public String getNoAccessMsg() {
        return GatewayConfig.getInstance().getNoAccessMessage();
    }

    /**
     * Produces, for example, "user1 (First User)", or just "user1" when the full name is blank.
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

    /**
     * Handles the return from the card flow; orderRef identifies the order, and without it no
     * completion call is made. The result of the plugin's complete call decides whether a status
     * or an error message is shown.
     */
    public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
        HttpServletRequest r = cycle.getRequestContext().getRequest();
        String orderRef = r.getParameter("orderRef");

        // Abort if no order reference present
        if (orderRef == null) {
            String errorMessage = "Unable to process transaction with ObvoZa";
            addErrorMessage(errorMessage);
            return;
        }

        ObvozaResponse completeResponse = getObvozaPlugin().complete(orderRef);
        if (completeResponse.isErrorCodeOK()) {
            String statusMessage = "Funds have been added to your account";
            addStatusMessage(statusMessage);
        } else {
            String errorMessage = "Unable to process transaction with OrderRef: " + orderRef;
            addErrorMessage(errorMessage);
        }
    }

    public String getObvozaBalanceLabel() {
        return getObvozaPlugin().getBalanceDisplayLabel();
    }

    public String getObvozaAvailableCreditLabel() {
        return getObvozaPlugin().getBalanceDisplayAvailableCreditLabel();
    }

    public String getPageMessage() {
        return GatewayConfig.getInstance().getPageMessage();
    }

    public boolean getPageMessageAvailable() {
        return GatewayConfig.getInstance().getPageMessageAvailable();
    }

    /**
     * Whether the user has to choose between payment methods. If there is only one
     * payment method available the payment method defaults to it.
     * 
     * @return true if more than one payment method is available
     */
    public boolean isUserNeedPaymentMethodOptions() {
        // Uses the same option-count test that doTransaction applies when no method was submitted.
        return getPaymentMethodModel() != null && getPaymentMethodModel().getOptionCount() > 1;
    }

    /**
     * Looks the plugin up from the PluginManager on every call instead of caching it.
     */
    private static ObvozaPlugin getObvozaPlugin() {
        return (ObvozaPlugin) PluginManager.getInstance().getPluginByClass(ObvozaPlugin.class);
    }
}
