package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Redirects the user to the configured CyberSource 'Hosted Order Page' URL.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class CyberSourceRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    // Plugin lookups below go through PluginManager on each call; this page keeps no reference of
    // its own.
    private static final Logger logger = LoggerFactory.getLogger(CyberSourceRedirect.class);

    public static final String PAGE_NAME = "CyberSourceRedirect";

    public abstract User getUser();
    public abstract void setUser(User user);

    public abstract double getAmount();
    public abstract void setAmount(double amount);

    public abstract String getOrderId();
    public abstract void setOrderId(String orderId);

    public abstract String getTimestamp();
    public abstract void setTimestamp(String timestamp);

    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount) {
        setUser(user);
        setAmount(amount);

        // The order is created before the page renders because its id is needed for both the
        // fingerprint sequence and the return URL.
        String orderId = getCyberSourcePlugin().createNewOrder(user.getUserName(), amount);
        setOrderId(orderId);

        logger.debug("Created order {} for user {}. " +
                "Redirecting user to CyberSource HOP.", orderId, user.getUserName());
        cycle.activate(this);
    }

    public void pageBeginRender(PageEvent event) {
        // A render without a prior activate() has no user, so the user is sent back to the
        // add-credit page.
        if (getUser() == null) {
            throw new PageRedirectException("ExtnCyberSource");
        }

        // Milliseconds since the epoch as a decimal string, set on each render; getSignature()
        // reads it, so it is null until this has run.
        setTimestamp(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The URL of the hosted order page where the user is automatically redirected.
     */
    public String getHostedOrderPageURL() {
        try {
            return getCyberSourcePlugin().getHostedOrderPageURL().toString();
        } catch (Exception e) {
            String errorMsg = "Unable to parse hosted order page URL: " + e.getMessage();
            logger.error(errorMsg, e);
            // This activates the add-credit page. The throw then aborts the render, because a
            // String must be returned and there is no valid URL to give.
            returnToAddCreditPageAndLogError(errorMsg);
            throw new RuntimeException();
        }
    }

    /**
     * The unique id of the fingerprint. Each time a Hosted Order Page form is displayed (redirected to), it should be given
     * a unique id.
     */
    public String getFingerprintSequence() {
        // Reuses the order id, so the fingerprint is unique once per order created in activate().
        return getOrderId();
    }

    /**
     * The remote user's IP.
     */
    public String getRequestIP() {
        return getRequest().getRemoteAddr();
    }

    /**
     * The amount in the currency specified in the currency property, formatted for CyberSource.
     */
    public String getFormattedAmount() {
        // Two decimals in Locale.US, so the decimal separator is '.' whatever the server locale
        // is.
        return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    }

    /**
     * Indicates how the customer order will be processed.
     */
    public String getTransactionType() {
        return CyberSourcePlugin.REQUEST_FIELD_TRANSACTION_TYPE_SALE;
    }

    /**
     * The currency in which payments are made.
     */
    public String getCurrency() {
        return getCyberSourcePlugin().getCurrency();
    }

    /**
     * The merchant ID that uniquely identifies the CyberSource merchant account
     */
    public String getMerchantId() {
        return getCyberSourcePlugin().getMerchantId();
    }

    /**
     * The serial number of the merchant's public key.
     */
    public String getSerialNumber() {
        return getCyberSourcePlugin().getSerialNumber();
    }

    /**
     * Calculate the HMAC SHA-1 signature of the merchant ID, amount, currency, timestamp and transaction type.
     */
    public String getSignature() {
        try {
            // These getters also feed the form fields, so a change to their formatting changes
            // what is signed.
            return getCyberSourcePlugin().getTransactionSignature(getFormattedAmount(), getCurrency(), getTimestamp());
        } catch (Exception e) {
            String errorMsg = "Unable to generate CyberSource signature: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);
            // Same handling as getHostedOrderPageURL(): switch to the add-credit page, then abort
            // the render.
            throw new RuntimeException();
        }
    }
    
    /**
     * A textual description of the payments being made - shown to the user when he or she is making a payment.
     */
    public String getPaymentDescription() {
        return getCyberSourcePlugin().getPaymentDescription();
    }

    /**
     * The field name to use for the order number.
     */
    public String getOrderNumberFieldName() {
        return CyberSourcePlugin.FIELD_ORDER_NUMBER;
    }

    /**
     * The field name to use for the user name.
     */
    public String getUserNameFieldName() {
        return CyberSourcePlugin.FIELD_USER_NAME;
    }

    /**
     * The user's email address, obtained from the user record.
     */
    public String getUserEmailAddress() {
        return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
    }

    /**
     * The field name to use for the return redirect URL.
     */
    public String getReturnRedirectURLFieldName() {
        return CyberSourcePlugin.CUSTOM_FIELD_RETURN_REDIRECT_URL;
    }

    /**
     * The page to redirect the user to after attempting the payment.  Note that this should be externally visible since
     * the user will be redirected.
     */
    public String getReturnRedirectURL() {
        HttpServletRequest request = getRequest();
        // Built from the host and port of the incoming request, with the port always present,
        // followed by the order id as a query parameter.
        String returnRedirectURL =
                request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() +
                "/app?service=external/" + "ExtnCyberSource"  +"&order-id=" + getOrderId() ;
        logger.debug("Building redirect URL: {}", returnRedirectURL);
        return returnRedirectURL;
    }

    /**
     * Whether CyberSource should ignore AVS (Address Verification Service) or not.
     */
    public boolean isIgnoreAvs() {
        return getCyberSourcePlugin().isIgnoreAvs();
    }

    // Callers throw straight after this; it only queues the log event, the user-facing error and
    // the page switch.
    protected void returnToAddCreditPageAndLogError(String errorMsg) {
        EventLog.getInstance().logEvent(errorMsg);
        addErrorMessage(getCyberSourcePlugin().getUserErrorMessage());
        getRequestCycle().activate("ExtnCyberSource");
    }

    private CyberSourcePlugin getCyberSourcePlugin() {
        return (CyberSourcePlugin) PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
    }
}
