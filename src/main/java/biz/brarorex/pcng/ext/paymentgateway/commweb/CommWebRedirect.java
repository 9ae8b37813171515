/*
 * Renders the page that hands a pending CommWeb order to the hosted checkout, filling the page's
 * abstract properties from the order kept by the CommWeb plugin. On each render it resolves the
 * current user, reads the "orderID" request parameter, looks the order up in the plugin's pending
 * map and copies its session id and amount onto the page. Any missing id or unknown order sends
 * the user back to the ExtnCommWeb page. The remaining getters pass merchant, currency and
 * description settings through from the plugin, and build the URL CommWeb returns to.
 */
package biz.brarorex.pcng.ext.paymentgateway.commweb;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

public abstract class CommWebRedirect extends BasePaperCutPage implements PageRenderListener {

    private static final Log logger = LogFactory.getLog(CommWebRedirect.class);

    public static final String PAGE_NAME = "CommWebRedirect";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract void setAmount(String amount);

    public abstract void setOrderId(String orderId);
    
    public abstract void setSessionID(String sessionId);
    
    public abstract void setInternalRedirect(boolean internalRedirect);

    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void pageBeginRender(PageEvent event) {

        // The user is looked up by the visit's user name only when the page property is still
        // empty.
        if (getUser() == null) {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        String orderId = getRequestCycle().getRequestContext().getParameter("orderID");
        if (null == orderId) {
            throw new PageRedirectException("ExtnCommWeb");
        } else {            
            setOrderId(orderId);            
        }

       
        // The order must already be pending in the plugin's map; an id the plugin does not know
        // redirects rather than rendering a checkout.
        CommWebPlugin.CommWebOrder commWebOrder = getCommWebPlugin().getCommWebOrder().get(orderId);
        if (commWebOrder == null) {
            throw new PageRedirectException("ExtnCommWeb");
        }

        setSessionID(commWebOrder.get_sessionId());
        setAmount(commWebOrder.get_amount());
        // A non-empty Referer header marks the request as coming from one of the application's own
        // pages; a missing or empty one is treated as coming from an external caller.
        String url = getRequestCycle().getRequestContext().getRequest().getHeader("Referer");
        if (url != null && !url.isEmpty()) {
            setInternalRedirect(true); // redirect came from an internal page
        } else {
            setInternalRedirect(false); // redirect came from external api
        }
    }

    public String getReturnURL() {

        HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
        StringBuffer returnURL = r.getRequestURL();

        returnURL.append("?service=external/");
        returnURL.append("ExtnCommWeb"); 

        return returnURL.toString();
    }
    
    public String getMerchantName() {
        return getCommWebPlugin().getMerchantName();
    }

    public String getMerchantID() {
        return getCommWebPlugin().getMerchantId();
    }

    public String getLanguage() {
        // Reads the unprefixed "locale" key from the gateway config rather than going through the
        // plugin.
        return GatewayConfig.getInstance().getString("locale");
    }

    public String getCurrency() {
        return getCommWebPlugin().getCurrency();
    }

    public String getOrderDescription() {
        return getCommWebPlugin().getOrderDescription();
    }

    public abstract UserManager getUserManager();

    private CommWebPlugin getCommWebPlugin() {
        return (CommWebPlugin) PluginManager.getInstance().getPluginByClass(CommWebPlugin.class);
    }
}
