/*
 * Sends a user to the Moneris hosted payment page for a chosen amount. activate must be called
 * first: it stores the user and amount, builds a return URL from the current request, has
 * MonerisPlugin create an order under that URL, keeps the order id and then makes this page the
 * one to render. If the page is rendered without a user, pageBeginRender redirects to ExtnMoneris
 * instead. The other getters supply the template with Moneris settings from GatewayConfig and the
 * amount formatted through GatewayUtils.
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

import javax.servlet.http.HttpServletRequest;

import java.util.Locale;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MonerisRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage
{
    private static final Logger logger = LoggerFactory.getLogger(MonerisRedirect.class);

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double d);

    public abstract String getOrderId();

    public abstract void setOrderId(String orderId);

    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount)
    {
        setUser(user);
        setAmount(amount);

        HttpServletRequest r = getRequest();
        String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort()
                + "/app?service=external/ExtnMoneris";

        // The order is created before the page is activated, so the order id property is already
        // set when the page renders.
        String orderId = getMonerisPlugin().createNewOrder(user.getUserName(), amount, returnRedirectURL);
        setOrderId(orderId);
        logger.debug("Associated return redirect URL {} with order {} for user {}", new Object[] { returnRedirectURL,
                orderId, user.getUserName() });

        cycle.activate(this);
    }

    public void pageBeginRender(PageEvent event)
    {
        if (getUser() == null)
        {
            // A missing user means activate was not run for this render, so the user is sent back
            // to ExtnMoneris rather than shown an empty payment form.
            throw new PageRedirectException("ExtnMoneris");
        }
    }

    public String getPaymentPageURL()
    {
        return GatewayConfig.getInstance().getString("moneris.payment-page-url");
    }

    public String getStoreId()
    {
        return GatewayConfig.getInstance().getString("moneris.store-id");
    }

    public String getPayPageToken()
    {
        return GatewayConfig.getInstance().getString("moneris.pay-page-token");
    }

    public String getLanguage()
    {
        String language = GatewayConfig.getInstance().getString(MonerisPlugin.CONFIG_LANG);
        // Only a null setting falls back to the plugin's default language; an empty string is
        // returned unchanged.
        return language == null ? MonerisPlugin.DEFAULT_LANG : language;
    }

    public String getFormattedAmount()
    {
        // Formats with two fraction digits and the US locale, independent of the user's own
        // locale.
        return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    }

    private MonerisPlugin getMonerisPlugin()
    {
        return (MonerisPlugin) PluginManager.getInstance().getPluginByClass(MonerisPlugin.class);
    }
}
