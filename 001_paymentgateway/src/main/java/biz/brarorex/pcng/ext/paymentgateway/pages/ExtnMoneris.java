/*
 * Tapestry page where a registered user picks an amount to add as credit, is sent on to
 * MonerisRedirect, and later sees the payment result. formSubmit checks the selected amount and
 * passes the user and amount to MonerisRedirect.activate. That method registers an order whose
 * return address is this page's external URL. On each non-rewind render, pageBeginRender checks
 * licensing and configuration through MonerisPlugin. It then reads the response query parameters
 * to show a status, warning or error message, and on approval copies the receipt fields into page
 * properties. Labels, amounts and messages come from GatewayConfig keys that start with moneris.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.MonerisPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.List;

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

/**
 * Abstract because Tapestry's page enhancement implements the property accessors below. It is also
 * an external page, so the return URL built in MonerisRedirect can reach it by name.
 */
public abstract class ExtnMoneris extends BasePaperCutPage implements
        PageRenderListener, IExternalPage {

    private static final Log logger = LogFactory.getLog(ExtnMoneris.class);

    /**
     * the page name
     */
    public static final String PAGE_NAME = "ExtnMoneris";

    /**
     * Set only when the query string signals an approval. The receipt properties that follow stay
     * unset otherwise.
     */
    public abstract boolean isShowReceipt();
    public abstract void setShowReceipt(boolean showReceipt);

    public abstract User getUser();
    public abstract void setUser(User user);

    /**
     * Null until the user chooses one of the allowed amounts. formSubmit rejects null as well as
     * zero or negative values.
     */
    public abstract @CheckForNull  Double getAmount();
    public abstract void setAmount(Double amount);

    public abstract IPropertySelectionModel getAmountsModel();
    public abstract void setAmountsModel(IPropertySelectionModel amounts);

    public abstract String getTransactionType();
    public abstract void setTransactionType(String transactionType);

    public abstract String getTimestamp();
    public abstract void setTimestamp(String timestamp);

    public abstract String getTransactionAmount();
    public abstract void setTransactionAmount(String transactionAmount);

    public abstract String getOrderId();
    public abstract void setOrderId(String orderId);

    public abstract String getCardholderName();
    public abstract void setCardholderName(String cardholderName);

    public abstract String getResponseCode();
    public abstract void setResponseCode(String responseCode);

    public abstract String getResponseMessage();
    public abstract void setResponseMessage(String responseMessage);

    public abstract String getBankReferenceNumber();
    public abstract void setBankReferenceNumber(String bankReferenceNumber);

    public abstract String getBankAuthCode();
    public abstract void setBankAuthCode(String bankAuthCode);

    public abstract String getISOCode();
    public abstract void setISOCode(String isocode);

    public abstract String getInteracCardIssuerName();
    public abstract void setInteracCardIssuerName(String cardIssuerName);

    public abstract String getInteracIssuerConfirmation();
    public abstract void setInteracIssuerConfirmation(String issuerConfirmationCode);

    public abstract String getInteracInvoiceNumber();
    public abstract void setInteracInvoiceNumber(String invoiceNumber);

    public abstract UserManager getUserManager();
    public abstract AccountManager getAccountManager();

    /**
     * Convenience method for returning the user balance directly as a double.
     * @return the user balance
     */
    public double getUserBalance() {
        // Looks the user up again by id from the User property before GatewayUtils reads the
        // balance. This depends on pageBeginRender having set that property; a null user fails
        // here with a NullPointerException.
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
        // trimToNull turns a missing or whitespace-only setting into null, so a value of "   "
        // falls back to the framework's default title, just as an absent key does.
        String title = StringUtils.trimToNull(GatewayConfig.getInstance()
                .getString("moneris.page-title"));
        return title == null ? super.getPageTitle() : title;
    }

    /* (non-Javadoc)
    * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[], org.apache.tapestry.IRequestCycle)
    */
   @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
       // Do nothing.  The real work is done in pageBeginRender which is
       // invoked when the external page is displayed
    }

    @Override
    public void pageBeginRender(PageEvent event)
    {
        // The user is resolved from the visit's user name only while the property is null, and the
        // amounts model is likewise built only once. Later renders reuse both.
        if (getUser() == null) setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel(
                    "moneris.allowed-amounts", this));
        }
        // During a rewind Tapestry replays the form to process a submission. Skipping these steps
        // then means the messages and receipt data are set up only for the render the user sees.
        if (!getRequestCycle().isRewinding()) {
            if (!getMonerisPlugin().isLicensed()) {
               addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }
            // A non-null result is the text of a configuration problem. It is both shown to the
            // user and logged.
            String configError = getMonerisPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }
            final HttpServletRequest request = getRequestCycle().getRequestContext().getRequest();
            // The outcome is found by substring match on the raw query string, tested in the order
            // approve, decline, error, cancel. A blank query string, or one with none of these,
            // adds no message.
            final String queryString = request.getQueryString();
            if (StringUtils.isNotBlank(queryString)) {
                // Each receipt field is copied as-is from the request parameter with the matching
                // hyphenated name. An absent parameter leaves the property null.
                if (queryString.contains("response=approve")) {
                    addStatusMessage(getMessages().getMessage("success-message"));
                    setShowReceipt( true );
                    setTransactionType( request.getParameter("transaction-type") );
                    setTimestamp( request.getParameter("timestamp") );
                    setTransactionAmount( request.getParameter("transaction-amount") );
                    setOrderId( request.getParameter("order-id") );
                    setCardholderName( request.getParameter("cardholder-name") );
                    setResponseCode( request.getParameter("response-code") );
                    setResponseMessage( request.getParameter("response-message") );
                    setBankReferenceNumber( request.getParameter("bank-reference-number") );
                    setBankAuthCode( request.getParameter("bank-auth-code") );
                    setISOCode( request.getParameter("iso-code") );
                    setInteracCardIssuerName( request.getParameter("interac-card-issuer-name") );
                    setInteracInvoiceNumber( request.getParameter("interac-invoice-number") );
                    setInteracIssuerConfirmation( request.getParameter("interac-issuer-confirmation") );
                } else if (queryString.contains("response=decline")) {
                    // Decline and error use texts configured in GatewayConfig, while success and
                    // cancel use the page's localized messages.
                    addWarningMessage(GatewayConfig.getInstance().getString("moneris.declined-message"));
                } else if (queryString.contains("response=error")) {
                    addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
                } else if (queryString.contains("response=cancel")) {
                    addWarningMessage(getMessages().getMessage("transaction-cancelled"));
                }
            }
        }
    }

    /**
     * Example: with no amount chosen, getAmount returns null and the select-amount error is shown.
     * With 10.0, the user and amount go to MonerisRedirect.activate, which activates that page in
     * this cycle instead of this one.
     */
    public void formSubmit(IRequestCycle cycle) {
        final Double amount = getAmount();
        if ( amount == null || amount <= 0.0) {
            addErrorMessage(getMessages().getMessage("select-amount"));
            return;
        }
        MonerisRedirect redirectPage = (MonerisRedirect) cycle.getPage("MonerisRedirect");
        redirectPage.activate( cycle, getUser(), amount );
        return;
    }

    public void redirectToSummaryPage( IRequestCycle cycle ) {
        cycle.activate("UserSummary");
    }

    public String getSuccessMessage() {
       return GatewayConfig.getInstance().getString("moneris.success-message");
    }

    public String getNoAccessMsg() {
        return GatewayConfig.getInstance().getNoAccessMessage();
    }

    /**
     * Falls back to the built-in English heading when moneris.page-heading is missing, empty or
     * only whitespace.
     */
    public String getHeading() {
        GatewayConfig conf = GatewayConfig.getInstance();
        String heading = conf.getString("moneris.page-heading");
        if (StringUtils.isBlank(heading)) {
            heading = "Add credit using a Credit Card";
        }
        return heading;
    }

    public String getReceiptPageCurrency() {
        return getMonerisPlugin().getReceiptPageCurrency();
    }

    /**
     * The plugin decides access for the visit's user name. This is separate from the
     * RegisteredUser right that getPageAccessRights requires.
     */
    public boolean isAccessibleByUser() {
        final MonerisPlugin self = getMonerisPlugin();
        return self.isAccessibleByUser(getPaperCutVisit().getUserName());
    }

    public List<Double> getAllowedAmounts() {
        GatewayConfig conf = GatewayConfig.getInstance();
        return conf.getDoubleList("moneris.allowed-amounts");
    }

    /**
     * Looked up from the plugin manager on every call rather than kept in a field.
     */
    protected MonerisPlugin getMonerisPlugin() {
        return (MonerisPlugin) getPluginManager().getPluginByClass(
                MonerisPlugin.class);
    }

    protected PluginManager getPluginManager() {
        return PluginManager.getInstance();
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
