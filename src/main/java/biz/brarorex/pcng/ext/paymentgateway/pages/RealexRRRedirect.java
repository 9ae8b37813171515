package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.ThreeDSecureFormData;
import biz.brarorex.pcng.ext.paymentgateway.realex.RealexRRPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Page that posts the user to the Realex hosted order page. activate must set the user, amount and
 * form data before it renders.
 */
public abstract class RealexRRRedirect extends BasePaperCutPage implements PageRenderListener,
        IExternalPage
{
    private static final Log logger = LogFactory.getLog(RealexRRRedirect.class);

    public static final String PAGE_NAME = "RealexRRRedirect";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double d);

    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    public abstract String getTimestamp();

    public abstract void setTimestamp(String timestamp);

    public abstract ThreeDSecureFormData getFormData();

    public abstract void setFormData(ThreeDSecureFormData formData);

    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount,
            ThreeDSecureFormData formData)
    {
        setUser(user);
        setAmount(amount);
        setFormData(formData);

        /*
         * Create new order and redirect user to realex 'hosted order page'
         */

        // keep a note of the URL to return back to here once the outcome of
        // the transaction is known.
        HttpServletRequest r = getRequest();
        // Uses the scheme, host and port of the current request, so the return lands on the
        // address the user came in on.
        String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":"
                + r.getServerPort() + "/app?service=external/ExtnRealexRR";

        String orderId = getRealexRRPlugin().createNewOrder(user.getUserName(), amount,
                returnRedirectURL);
        setOrderId(orderId);

        logger.debug("Created order " + orderId + " for user " + user.getUserName()
                + ". Redirecting user to Realex HOP.");

        // redirect to the realex hosted order page
        cycle.activate(this);
    }

    public void pageBeginRender(PageEvent event)
    {
        // The user and form data are set only by activate. If either is missing, the page was
        // reached directly, and it goes back to ExtnRealexRR.
        if (getUser() == null)
        {
            throw new PageRedirectException("ExtnRealexRR");
        }

        if (getFormData() == null)
        {
            throw new PageRedirectException("ExtnRealexRR");
        }

        // Regenerated on every render in server local time as 14 digits. getSHA1Hash reads this
        // value, so the posted timestamp and the hash always come from the same render.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        setTimestamp(timestamp);
    }

    /**
     * Returns the currency for the realex redirect form.
     */
    public String getCurrency()
    {
        return getRealexRRPlugin().getCurrency();
    }

    public String getFormattedAmount()
    {
        double amount = getAmount();

        // Realex expects the amount in the smallest units of the currency
        // involved, so convert to a whole number of cents.
        double amountCents = amount * 100.0;

        // Zero decimals after scaling by 100, e.g. 12.50 becomes 1250.
        return GatewayUtils.formatNumber(amountCents, 0, Locale.US, false);
    }

    public String getHostedOrderPageURL()
    {
        try
        {
            // On failure this queues a return to ExtnRealexRR and renders null for the URL.
            return getRealexRRPlugin().getHostedOrderPageURL().toString();
        }
        catch (Exception e)
        {
            String errorMsg = "Unable to parse hosted order page URL: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);

            return null;
        }
    }

    public String getMerchantId()
    {
        return getRealexRRPlugin().getMerchantId();
    }

    public String getRealexSubAccountName()
    {
        return getRealexRRPlugin().getRealexSubAccountName();
    }

    /**
     * Returns the SHA-1 hash used by Realex to verify the authenticity of the
     * redirect request.
     * 
     * N.B. timestamp is: yyyyMMddHHmmss, e.g. 20080923150637
     */
    public String getSHA1Hash()
    {
        try
        {
            // The hash covers the timestamp, the order id and the cents string. Changing how any
            // of these is formatted changes the hash that Realex checks.
            return getRealexRRPlugin().calculateSHA1HashForOrder(getTimestamp(),
                    getOrderId(), getFormattedAmount());
        }
        catch (Exception e)
        {
            String errorMsg = "Unable to generate Realex SHA-1 hash: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);

            return null;
        }
    }

    /**
     * Returns the user name field name for the realex redirect form.
     */
    public String getUserNameFieldName()
    {
        return "USER_NAME";
    }

    public String getUserName()
    {
        // Not null here because pageBeginRender already redirects when the user is missing.
        return getUser().getUserName();
    }

    /**
     * Returns the field name for the full name of the user.
     */
    public String getUserFullNameFieldName()
    {
        return "USER_FULL_NAME";
    }

    public String getUserFullName()
    {
        return getUser().getFullName();
    }

    /**
     * Returns the field name for the email address of the user.
     */
    public String getUserEmailFieldName()
    {
        return "USER_EMAIL";
    }

    public String getUserEmail()
    {
        return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
    }

    /**
     * The field name for the page to return back to when the realex order
     * page has been submitted/cancelled.
     */
    public String getReturnRedirectURLFieldName()
    {
        return "RETURN_REDIRECT_URL";
    }

    public String getReturnRedirectURL()
    {
        HttpServletRequest r = getRequest();
        // Unlike the URL given to createNewOrder, this one carries the order id as a query
        // parameter.
        return r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort()
                + "/app?service=external/ExtnRealexRR"
                + "&order-id=" + getOrderId();
    }

    public String getTransactionComment()
    {
        return getRealexRRPlugin().getTransactionComment();
    }

    /**
     * Logs and displays an error message to the user, then returns to the
     * add-credit page.
     */
    protected void returnToAddCreditPageAndLogError(String errorMsg)
    {
        // The raw error goes only to the event log. The user sees the plugin's configured message,
        // and then the request cycle switches to ExtnRealexRR.
        EventLog.getInstance().logEvent(errorMsg);
        addErrorMessage(getRealexRRPlugin().getUserErrorMessage());
        getRequestCycle().activate("ExtnRealexRR");
    }

    private RealexRRPlugin getRealexRRPlugin()
    {
        return (RealexRRPlugin) PluginManager.getInstance().getPluginByClass(
                RealexRRPlugin.class);
    }
}
