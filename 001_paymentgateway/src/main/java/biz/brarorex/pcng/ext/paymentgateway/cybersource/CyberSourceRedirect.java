/*
 * Tapestry page that starts a hosted payment. activate stores the user and amount, creates an
 * order through the plugin and shows the page. pageBeginRender sends visitors with no user to
 * ExtnCyberSource and stamps a millisecond timestamp. The getters then supply values for rendering
 * (merchant id, formatted amount, currency, timestamp, signature and return URL), most of them
 * delegating to the plugin found through PluginManager. If the URL or the signature fails, the
 * page logs an event, shows the plugin's user error message, switches to ExtnCyberSource and
 * throws.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

public abstract class CyberSourceRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    private final static Log logger = LogFactory.getLog(CyberSourceRedirect.class);

    public final static String PAGE_NAME = "CyberSourceRedirect";

    public abstract User getUser();
    public abstract void setUser(User user);

    public abstract double getAmount();
    public abstract void setAmount(double amount);

    public abstract String getOrderId();
    public abstract void setOrderId(String orderId);

    public abstract String getTimestamp();
    public abstract void setTimestamp(String timestamp);

    public AccessRightList getPageAccessRights() {
        // Only registered users may open this page.
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount) {

        setUser(user);
        setAmount(amount);

        // The order is created before rendering, so its id is available as orderNumber and inside
        // the return URL.
        String orderId = getCyberSourcePlugin().createNewOrder(user.getUserName(), amount);
        setOrderId(orderId);

        logger.debug("Created order " + orderId + " for user " + user.getUserName() + ". Redirecting user to CyberSource HOP.");

        cycle.activate(this);
    }

    public void pageBeginRender(PageEvent event) {

        if (getUser() == null) {

            // Reaching the page without activate leaves no user, so the visitor is sent to the
            // payment page instead.
            throw new PageRedirectException("ExtnCyberSource");
        }

        // Set once per render and read back by getSignature, so the signed timestamp is the same
        // value getTimestamp returns.
        setTimestamp(String.valueOf(System.currentTimeMillis()));
    }

    public String getHostedOrderPageURL() {

        try {

            return getCyberSourcePlugin().getHostedOrderPageURL().toString();

        } catch (Exception e) {

            String errorMsg = "Unable to parse hosted order page URL: " + e.getMessage();

            logger.error(errorMsg, e);

            returnToAddCreditPageAndLogError(errorMsg);

            // Switching pages alone does not stop rendering, so the exception aborts it after the
            // error page has been activated.
            throw new RuntimeException();
        }
    }

    /**
     * Obtains the order ID to be used as the "fingerprint" sequence value.
     * @return The order ID to use as the "fingerprint" sequence value.
     */
    public String getFingerprintSequence() {

        return getOrderId();
    }

    public String getRequestIP() {

        return getRequestCycle().getRequestContext().getRequest().getRemoteAddr();
    }

    public String getFormattedAmount() {

        // getSignature signs this same string, so the signed amount comes from the same formatting
        // call as the posted one.
        String formattedAmount = GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);

        return formattedAmount;
    }

    public String getTransactionType() {

        return CyberSourcePlugin.REQUEST_FIELD_TRANSACTION_TYPE_SALE;
    }

    public String getCurrency() {

        return getCyberSourcePlugin().getCurrency();
    }

    public String getMerchantId() {

        return getCyberSourcePlugin().getMerchantId();
    }

    public String getSerialNumber() {

        return getCyberSourcePlugin().getSerialNumber();
    }

    public String getSignature() {

        try {

            // Signs the formatted amount, configured currency and stored timestamp; a null result
            // from the plugin is returned as is.
            return getCyberSourcePlugin().getTransactionSignature(getFormattedAmount(), getCurrency(), getTimestamp());

        } catch (Exception e) {

            String errorMsg = "Unable to generate CyberSource signature: " + e.getMessage();

            logger.error(errorMsg, e);

            returnToAddCreditPageAndLogError(errorMsg);

            throw new RuntimeException();
        }
    }

    public String getPaymentDescription() {

        return getCyberSourcePlugin().getPaymentDescription();
    }

    public String getOrderNumberFieldName() {

        return CyberSourcePlugin.FIELD_ORDER_NUMBER;
    }

    public String getUserNameFieldName() {

        return CyberSourcePlugin.FIELD_USER_NAME;
    }

    public String getUserEmailAddress() {

        return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
    }

    public String getReturnRedirectURLFieldName() {

        return CyberSourcePlugin.CUSTOM_FIELD_RETURN_REDIRECT_URL;
    }

    public String getReturnRedirectURL() {

        HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();

        String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() + "/app?service=external/" + "ExtnCyberSource" + "&" + "order-id" + "=" + getOrderId();

        logger.debug("Building redirect URL: " + returnRedirectURL);

        return returnRedirectURL;
    }

    public boolean isIgnoreAvs() {

        return getCyberSourcePlugin().isIgnoreAvs();
    }

    protected void returnToAddCreditPageAndLogError(String errorMsg) {

        EventLog.getInstance().logEvent(errorMsg);

        // The user sees the plugin's generic error message, while the detailed text goes only to
        // the event log.
        addErrorMessage(getCyberSourcePlugin().getUserErrorMessage());

        getRequestCycle().activate("ExtnCyberSource");
    }

    private CyberSourcePlugin getCyberSourcePlugin() {

        return (CyberSourcePlugin)PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
    }
}
