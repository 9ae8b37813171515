package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.realex.RealexRRPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Realex Redirection (RR). This class is responsible for generating the form
 * that will be posted to Realex.
 */
public abstract class RealexRRRedirect extends BasePaperCutPage implements PageRenderListener,
        IExternalPage {

    private static final Log logger = LogFactory.getLog(RealexRRRedirect.class);

    public static final String PAGE_NAME = "RealexRRRedirect";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double amount);

    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    public abstract String getTimestamp();

    public abstract void setTimestamp(String timestamp);

    /**
     * Only registered users can open this page; the check is the access list returned here.
     */
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * Entry point of this page, called after the user submits a request to add
     * funds into their account.
     * 
     * @param cycle
     *            the current request cycle
     * @param user
     *            the user
     * @param amount
     *            the amount of credit chosen by the user
     */
    public void activate(IRequestCycle cycle, User user, double amount) {
        // User and amount are kept as page properties so that pageBeginRender and the form getters
        // can read them when the page renders.
        setUser(user);
        setAmount(amount);

        // we need to generate a return redirect URL which Realex will send the
        // user to after completing payment. the URL needs to be fully qualified
        // since we'll be taking user away from the PaperCut-hosted site to the
        // Realex-hosted site
        HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
        // This URL is built from the current request's scheme, host and port. It has no order-id
        // parameter because the order is only created in the next step. getReturnRedirectURL later
        // builds the same URL with the order id appended.
        String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":"
                + r.getServerPort() + "/" + "app?service=external/" + "ExtnRealexRR";

        // create a new order using the RealexRRPlugin and save the generated
        // order id
        String orderId = getRealexRRPlugin()
                .createNewOrder(user.getUserName(), amount, returnRedirectURL);
        // getSHA1Hash and getReturnRedirectURL both read this order id, so it must be set before
        // the page renders.
        setOrderId(orderId);

        logger.debug("Created order " + orderId + " for user " + user.getUserName()
                + ". Redirecting user to Realex HOP.");

        // activate page - we'll be forwarding to the Realex HOP on a new domain
        cycle.activate(this);
    }

    /**
     * Validation that occurs at the start of each page redraw. This is our
     * chance to ensure everything is setup OK before attempting to redirect the
     * user to the Realex-hosted page.
     */
    public void pageBeginRender(PageEvent event) {
        // A render without a user means activate was not called first. The user is redirected to
        // ExtnRealexRR instead of being shown a form with no order.
        if (getUser() == null) {
            throw new PageRedirectException("ExtnRealexRR");
        }

        // generate a timestamp for this request, formatted as yyyyMMddHHmmss
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        setTimestamp(timestamp);
    }

    /**
     * Currency code for the payment.
     * 
     * @return currency code for the payment.
     */
    public String getCurrency() {
        return getRealexRRPlugin().getCurrency();
    }

    /**
     * Formats the amount submitted for payment as a string in cents.
     * 
     * @return formatted amount
     */
    public String getFormattedAmount() {
        double amount = getAmount();
        // Realex takes the amount in cents, e.g. 12.50 becomes 1250, formatted with no decimal
        // places and the US locale.
        double amountCents = amount * 100.0;
        String amountFormatted = GatewayUtils.formatNumber(amountCents, 0, Locale.US, false);
        return amountFormatted;
    }

    /**
     * Returns the URL of the Realex hosted order page.
     * 
     * @return the URL of the Realex hosted order page
     */
    public String getHostedOrderPageURL() {
        try {
            return getRealexRRPlugin().getHostedOrderPageURL().toString();
        }
        catch (Exception e) {
            String errorMsg = "Unable to parse hosted order page URL: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);
            return null;
        }
    }

    /**
     * Returns the Merchant ID provided by Realex.
     * 
     * @return the Merchant ID provided by Realex
     */
    public String getMerchantId() {
        return getRealexRRPlugin().getMerchantId();
    }

    /**
     * Returns the Realex subaccount name.
     * 
     * @return the realex subaccount name.
     */
    public String getRealexSubAccountName() {
        return getRealexRRPlugin().getRealexSubAccountName();
    }

    /**
     * Returns the SHA-1 hash of the stringified transaction data.
     * 
     * @return the SHA-1 hash
     */
    public String getSHA1Hash() {
        try {
            // The hash covers the same timestamp, order id and formatted amount that the form
            // posts. Changing any of these getters changes both the posted fields and the hash
            // together.
            return getRealexRRPlugin().calculateSHA1HashForOrder(getTimestamp(), getOrderId(),
                    getFormattedAmount());
        }
        catch (Exception e) {
            String errorMsg = "Unable to generate Realex SHA-1 hash: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);
            return null;
        }
    }

    /**
     * The field name under which the user name will be submitted.
     * 
     * @return the field name for the user name
     */
    public String getUserNameFieldName() {
        return "USER_NAME";
    }

    /**
     * Returns the user name for use in this transaction.
     * 
     * @return the user name for use in this transaction
     */
    public String getUserName() {
        // getUser is non-null here, because pageBeginRender redirects away when it is null.
        return getUser().getUserName();
    }

    /**
     * The field name under which the user full name will be submitted.
     * 
     * @return the field name for the user full name
     */
    public String getUserFullNameFieldName() {
        return "USER_FULL_NAME";
    }

    /**
     * Returns the user full name for use in this transaction.
     * 
     * @return the user full name for use in this transaction
     */
    public String getUserFullName() {
        return getUser().getFullName();
    }

    /**
     * The field name under which the user email address will be submitted.
     * 
     * @return the field name for the user email
     */
    public String getUserEmailFieldName() {
        return "USER_EMAIL";
    }

    /**
     * Returns the user email address for use in this transaction.
     * 
     * @return the user email address for use in this transaction
     */
    public String getUserEmail() {
        return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
    }

    /**
     * The field name under which the return redirect URL will be submitted.
     * 
     * @return the field name for the return redirect URL
     */
    public String getReturnRedirectURLFieldName() {
        return "RETURN_REDIRECT_URL";
    }

    /**
     * Returns the return redirect URL.
     * 
     * @return the return redirect URL
     */
    public String getReturnRedirectURL() {
        // we need to generate a return redirect URL which Realex will send the
        // user to after completing payment. the URL needs to be fully
        // qualified since we'll be taking user away from the PaperCut-hosted
        // site to the Realex-hosted site.
        HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
        String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":"
                + r.getServerPort() + "/" + "app?service=external/" + "ExtnRealexRR"
                + "&" + "order-id" + "=" + getOrderId();
        return returnRedirectURL;
    }

    /**
     * Returns the transaction comment to submit to Realex.
     * 
     * @return the transaction comment
     */
    public String getTransactionComment() {
        return getRealexRRPlugin().getTransactionComment();
    }

    /**
     * This is called when any sort of processing error occurs. It logs the
     * error and redirects the user back to the Add Credits page so they can try
     * again.
     * 
     * @param errorMsg
     *            the error message
     */
    protected void returnToAddCreditPageAndLogError(String errorMsg) {
        // log the error
        EventLog.getInstance().logEvent(errorMsg);

        // The user sees only the plugin's configured message; the detailed errorMsg goes to the
        // event log.
        addErrorMessage(getRealexRRPlugin().getUserErrorMessage());
        getRequestCycle().activate("ExtnRealexRR");
    }

    /**
     * Convenience method to find the Realex RR Plugin.
     * 
     * @return the plugin
     */
    private RealexRRPlugin getRealexRRPlugin() {
        return (RealexRRPlugin) PluginManager.getInstance().getPluginByClass(RealexRRPlugin.class);
    }


}
