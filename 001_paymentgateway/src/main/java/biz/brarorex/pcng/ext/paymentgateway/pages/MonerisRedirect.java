/*
 * Intermediate Tapestry page that ExtnMoneris activates once a valid amount is chosen. activate
 * stores the user and amount and creates an order through MonerisPlugin with a return URL pointing
 * back at ExtnMoneris. It then makes this page the one rendered. The getters expose the payment
 * page URL, store id, pay page token, language and two-decimal amount from GatewayConfig for the
 * rendered output. Rendering with no user set switches to ExtnMoneris instead.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.MonerisPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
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

public abstract class MonerisRedirect extends BasePaperCutPage implements
        PageRenderListener, IExternalPage {

    private static final Log logger = LogFactory.getLog(MonerisRedirect.class);

    public abstract User getUser();
    public abstract void setUser(User user);

    /**
     * A primitive double, because the caller has already rejected null and non-positive amounts.
     */
    public abstract double getAmount();
    public abstract void setAmount(double amount);

    public abstract String getOrderId();
    public abstract void setOrderId(String orderId);

    /**
     *
     * @return the access rights necessary to access this page
     */
    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * Must run before this page renders, since it sets the properties that pageBeginRender and the
     * getters rely on.
     */
    public void activate( IRequestCycle cycle, User user, double amount ) {
        setUser( user );
        setAmount( amount );

        final HttpServletRequest request = getRequestCycle().getRequestContext().getRequest();
        // Built from the scheme, server name and port of the current request, so the port is
        // always written out, even when it is the scheme's default. The path is the
        // external-service path of ExtnMoneris, whose pageBeginRender reads the response
        // parameters.
        String returnRedirectURL =  request.getScheme() + "://" +
                request.getServerName() + ":" + request.getServerPort() +
                "/app?service=external/" +
                ExtnMoneris.PAGE_NAME;

        // createNewOrder gets the user name, amount and return URL, and returns the order id that
        // is kept for rendering.
        String orderId = getMonerisPlugin().createNewOrder(user.getUserName(), amount, returnRedirectURL);
        setOrderId( orderId );

        logger.debug("Associated return redirect URL " + returnRedirectURL + 
                " with order " + orderId + " for user " + user.getUserName());

        cycle.activate(this);
    }

    public void pageBeginRender( @SuppressWarnings("unused") PageEvent event ) {
        // Covers the page being reached without going through activate.
        if (getUser() == null) {
            throw new PageRedirectException(ExtnMoneris.PAGE_NAME);
        }
    }

    public String getPaymentPageURL() {
        return GatewayConfig.getInstance().getString("moneris.payment-page-url");
    }

    public String getStoreId() {
        return GatewayConfig.getInstance().getString("moneris.store-id");
    }

    public String getPayPageToken() {
        return GatewayConfig.getInstance().getString("moneris.pay-page-token");
    }

    public String getLanguage() {
        String language = GatewayConfig.getInstance().getString("moneris.lang");
        // Only a null setting falls back to en-ca; any other value is returned unchanged.
        return language == null ? "en-ca" : language;
    }

    public String getFormattedAmount() {
        String formattedAmount = GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false); // Rounds to 2 decimal places
        return formattedAmount;
    }

    /**
     * @return The MonerisPlugin
     */
    private MonerisPlugin getMonerisPlugin() {
        return (MonerisPlugin) PluginManager.getInstance().getPluginByClass(
          MonerisPlugin.class);
    }
}
