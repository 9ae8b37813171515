/*
 * Creates a payment order and supplies the fields of the PayPal payment form that this Tapestry
 * page renders. activate stores the user and amount, creates the order through the PayPal WPS
 * plugin, keeps its id and then shows this page. The page's getters then read those values back
 * for the form: the PayPal URL, business, currency, item name, the amount with two decimals, and
 * notify and return URLs built from the current request's scheme, host and port. A render without
 * a user sends the browser to the ExtnPayPalWPS page instead.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.wps;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates the order and sends the user to PayPal to pay it (the page posts the payment form to
 * PayPal as soon as it is loaded).
 */
public abstract class PayPalWPSRedirect extends BasePaperCutPage implements PageRenderListener {

    private static final Logger logger = LoggerFactory.getLogger(PayPalWPSRedirect.class);

    public static final String PAGE_NAME = PayPalWPSRedirect.class.getSimpleName();

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double amount);

    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    public AccessRightList getPageAccessRights() {

        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount) {

        setUser(user);
        setAmount(amount);

        // The order is created here, before the page is shown, so it exists even if the render
        // later fails.
        String orderId = getPayPalWPSPlugin().createNewOrder(user.getUserName(), amount);
        setOrderId(orderId);

        logger.debug("Created order {} for user {}. Redirecting user to PayPal.", orderId, user.getUserName());

        // The page is activated only after user, amount and order id are set, because the
        // render-time getters read them.
        cycle.activate(this);
    }

    public void pageBeginRender(PageEvent event) {

        // Without an earlier activate call, as on a direct request to this page, no user is set
        // and the render is redirected.
        if (getUser() == null) {
            throw new PageRedirectException(ExtnPayPalWPS.PAGE_NAME);
        }
    }

    public String getFormattedAmount() {

        // Locale.US keeps a dot as the decimal separator whatever the server locale is.
        return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    }

    /**
     * The URL PayPal sends the IPN message to.
     */
    public String getNotifyURL() {

        return getServerURL() + PayPalWPSPlugin.IPN_SERVLET_PATH + "/";
    }

    /**
     * The URL PayPal sends the user back to after the payment.
     */
    public String getReturnURL() {

        // The order-id parameter tells the ExtnPayPalWPS page which order the returning user paid;
        // the id is appended as it is, without URL encoding.
        return getServerURL() + "/app?service=external/" + ExtnPayPalWPS.PAGE_NAME + "&order-id=" + getOrderId();
    }

    private String getServerURL() {

        HttpServletRequest r = getRequest();
        return r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort();
    }

    public String getPayPalURL() {

        return getPayPalWPSPlugin().getPayPalURL();
    }

    public String getBusiness() {

        return getPayPalWPSPlugin().getBusiness();
    }

    public String getCurrency() {

        return getPayPalWPSPlugin().getCurrency();
    }

    public String getItemName() {

        return getPayPalWPSPlugin().getItemName();
    }

    private PayPalWPSPlugin getPayPalWPSPlugin() {

        return (PayPalWPSPlugin) PluginManager.getInstance()
                .getPluginByClass(PayPalWPSPlugin.class);
    }
}
