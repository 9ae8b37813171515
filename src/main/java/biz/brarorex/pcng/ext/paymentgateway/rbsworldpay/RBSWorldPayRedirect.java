package biz.brarorex.pcng.ext.paymentgateway.rbsworldpay;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.ConfigManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;
import biz.brarorex.pcng.web.util.WebUtils;

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Redirects the user to the RBS WorldPay Hosted Payment Page, according to the parameters set via activate().
 */
public abstract class RBSWorldPayRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

    /**
     * Page properties such as user, amount and order id are declared as abstract accessors, whose
     * implementations Tapestry generates.
     */
    private static final Logger logger = LoggerFactory.getLogger(RBSWorldPayRedirect.class);

    public static final String PAGE_NAME = "RBSWorldPayRedirect";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double amount);

    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    public abstract UserManager getUserManager();

    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * Entry method to start a new RBS WorldPay HPP request with the given amount of credit to add to the account.
     * The page then renders a form that posts data to the RBS WorldPay URL with the parameters provided by this class.
     *
     * @param cycle  - The Tapestry request cycle
     * @param amount - The amount of credit to add
     */
    public void activate(IRequestCycle cycle, double amount) {
        // Load user
        setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

        // Set amount
        setAmount(amount);

        if (getUser() == null) {
            WebUtils.redirectToPage(cycle, "ExtnRBSWorldPay");
        }

        // Create a new order in the plugin's cache.
        String orderId = getRBSWorldPayPlugin().createNewOrder(getUser().getUserName(), amount);
        // The order id goes into both the digest and the return URL, so it must be set before the
        // page renders.
        setOrderId(orderId);

        logger.debug("Created order {} for user {}. Redirecting user to RBS WorldPay HPP.", orderId, getUser().getUserName());

        // Renders this page, whose form posts the values of the getters below to the hosted
        // payment page.
        cycle.activate(this);
    }

    @Override
    public void pageBeginRender(PageEvent event) {
        // Checked again at render time, for requests that reach the page without going through
        // activate().
        if (getUser() == null) {
            WebUtils.redirectToPage(getRequestCycle(), "ExtnRBSWorldPay");
        }
    }

    public String getHostedPaymentPageURL() {
        // If the plugin fails to build the URL, the user is sent back to the add-credit page with
        // the plugin's error message, and this getter returns null.
        try {
            return getRBSWorldPayPlugin().getHostedPaymentPageURL().toString();
        }
        catch (Exception e) {
            String errorMsg = "Unable to parse hosted payment page URL: " + e.getMessage();
            logger.error(errorMsg, e);
            returnToAddCreditPageAndLogError(errorMsg);
            return null;
        }
    }

    /**
     * The digest covers these fields in this order. Changing the order, or how any value is
     * formatted (the amount, for example), changes the digest.
     */
    public String getMD5DigestString() {
        return getRBSWorldPayPlugin().digestMD5AsHexString(
                getInstallationId(),
                getFormattedAmount(),
                getCurrency(),
                getOrderId(),
                getItemDescription(),
                getUserFullName(),
                getEmail(),
                getReturnURL(),
                getMerchantCode());
    }

    public String getInstallationId() {
        return getRBSWorldPayPlugin().getInstallationId();
    }

    public String getMerchantCode() {
        return getRBSWorldPayPlugin().getMerchantCode();
    }

    public String getMD5HashValue() {
        return getRBSWorldPayPlugin().getMD5HashValue();
    }

    public String getTestMode() {
        return getRBSWorldPayPlugin().isTestMode() ? "100" : "0";
    }

    public String getFormattedAmount() {
        // Two decimal places in the US locale, so 5.5 is sent as 5.50. The same string is used in
        // the digest, so the posted amount and the digest always agree.
        return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    }

    public String getCurrency() {
        return getRBSWorldPayPlugin().getCurrency();
    }

    public String getItemDescription() {
        return getRBSWorldPayPlugin().getItemDescription();
    }

    public String getEmail() {
        return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
    }

    /**
     * Returns the user's full name along with their username in brackets.
     *
     * @return The user's full name and username in brackets
     */
    public String getUserFullName() {
        // A missing full name gives, for example, " (jsmith)". trimToEmpty keeps "null" out of the
        // string.
        String fullName = getUser().getFullName();
        return StringUtils.trimToEmpty(fullName) + " (" + getUser().getUserName() + ")";
    }

    /**
     * Gets the return URL for RBS WorldPay to redirect the user back to after payment.
     *
     * @return The return URL to use for this gateway response
     */
    public String getReturnURL() {
        ConfigManager cm = getConfigManager();
        // The empty default makes a missing setting count as blank, so the return URL is then
        // built from the request.
        String userFacingAddress = cm.getString("system.network-address.user-facing", "");
        String baseUrl;
        if (getRBSWorldPayPlugin().isUserFacingAddressInReturnURL() && StringUtils.isNotBlank(userFacingAddress)) {
            // Use the user-facing address to build the return URL.
            baseUrl = WebUtils.getServerBaseUrlUserFacing(cm).build().toString();
        }
        else {
            // Build the return URL from the current request URL.
            HttpServletRequest request = getRequest();
            baseUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
        }
        return baseUrl + "/rpc/gateway/rbs-worldpay/return?order-id=" + getOrderId();
    }

    /**
     * Log the given message and return the user to the Add Credit page with an error.
     */
    protected void returnToAddCreditPageAndLogError (String errorMsg) {
        // The detailed message goes to the event log only. The user sees just the plugin's generic
        // error message.
        EventLog.getInstance().logEvent(errorMsg);
        addErrorMessage(getRBSWorldPayPlugin().getUserErrorMessage());
        getRequestCycle().activate("ExtnRBSWorldPay");
    }

    private RBSWorldPayPlugin getRBSWorldPayPlugin() {
        // Every getter on this page goes through this lookup. The cast relies on the plugin
        // manager returning an instance of the class asked for.
        return (RBSWorldPayPlugin) PluginManager.getInstance().getPluginByClass(RBSWorldPayPlugin.class);
    }

}
