package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This page is responsible for sending a user to CASHNet to complete a payment.
 */

public abstract class CashnetRedirect extends BasePaperCutPage implements PageRenderListener
{

    /**
     * Collects the order details that the page renders for the user's submission to CASHNet.
     */
    private static final Logger logger = LoggerFactory.getLogger(CashnetRedirect.class);

    public static final String PAGE_NAME = CashnetRedirect.class.getSimpleName();

    /**
     * User that performed the payment.
     */
    public abstract User getUser();

    public abstract void setUser(User user);

    /**
     * Amount the user is adding to their account
     */
    public abstract double getAmount();

    public abstract void setAmount(double amount);

    /**
     * the order id we created with CASHNet.
     */
    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    /**
     * User must be logged in to add credit.
     */
    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * Instantiates the page with the required fields and activates it. Makes a call to the CASHNet plugin to create a new orderId.
     * 
     * @param cycle
     * @param user
     * @param amount
     */
    public void activate(final IRequestCycle cycle, final User user, final double amount)
    {
        setUser(user);
        setAmount(amount);

        // Each activation creates a fresh order, so submitting the add-credit form twice yields
        // two separate orders.
        final String orderId = getCashnetPlugin().createNewOrder(user.getUserName(), amount);
        setOrderId(orderId);

        logger.debug("Created order {} for user {}. Redirecting user to CASHNet.", orderId, user.getUserName());

        // The order id is set before the page is activated, so it is available when the return URL
        // is rendered.
        cycle.activate(this);
    }

    public void pageBeginRender(final PageEvent event)
    {
        // if the user field is null then fail immediately
        if (getUser() == null)
        {
            // The user is only set through activate. Reaching this page any other way sends the
            // user back to the add-credit page.
            throw new PageRedirectException(ExtnCashnet.PAGE_NAME);
        }
    }

    public String getFormattedAmount()
    {
        // The amount is formatted with two decimals in the US locale, whatever the server locale
        // is, e.g. 5 becomes "5.00".
        return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    }

    /**
     * Returns the URL that CASHNet will redirect the user to after they submit their payment info
     */
    public String getReturnURL()
    {
        final HttpServletRequest request = getRequest();

        // The return URL uses the scheme, host and port this request arrived on, so CASHNet sends
        // the user back to that same address.
        final String scheme = request.getScheme();
        final String hostname = request.getServerName();
        final int port = request.getServerPort();

        return getCashnetPlugin().getReturnURL(scheme, hostname, port, getOrderId());
    }

    public String getSubmitURL()
    {
        return getCashnetPlugin().getSubmitURL();
    }

    public String getUserEmail()
    {
        final User user = getUser();

        if (user == null)
        {
            return null;
        }

        // A blank email address is returned as null, the same as having no user.
        return StringUtils.trimToNull(getCashnetPlugin().getUserEmail(user));
    }

    public String getDescription()
    {
        return getCashnetPlugin().getDescription();
    }

    public String getItemCode()
    {
        return getCashnetPlugin().getItemCode();
    }

    public String getUserFullName()
    {
        final User user = getUser();

        if (user == null)
        {
            return null;
        }

        return StringUtils.trimToNull(user.getFullName());
    }

    public String getOrderIdRefType()
    {
        return getCashnetPlugin().getOrderIdRefType();
    }

    private CashnetPlugin getCashnetPlugin()
    {
        return (CashnetPlugin) PluginManager.getInstance().getPluginByClass(CashnetPlugin.class);
    }

}
