/*
 * Starts a uPay payment: activate builds a return URL to the ExtnPelmeLin external page from the
 * request's scheme, host and port, then creates an order and a SecureLink ticket whose success,
 * error and cancel links differ only in their status parameter. If no ticket is returned, the
 * order is cancelled and ExtnPelmeLin is shown with an error. Otherwise the ticket and the order
 * id are stored and this page is rendered with the uPay URL and site id.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelin;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.IRequestCycle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates the order and its SecureLink ticket, then posts the ticket to the uPay site.
 */
public abstract class PelmeLinRedirect extends BasePaperCutPage
{
    private static final Logger logger = LoggerFactory.getLogger(PelmeLinRedirect.class);

    public static final String PAGE_NAME = PelmeLinRedirect.class.getSimpleName();

    public abstract String getTicket();

    public abstract void setTicket(String ticket);

    public abstract String getTicketName();

    public abstract void setTicketName(String ticketName);

    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public void activate(IRequestCycle cycle, User user, double amount)
    {
        HttpServletRequest r = getRequest();
        // The port is always written out, even the scheme's default one.
        String returnURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort()
                + "/app?service=external/" + ExtnPelmeLin.PAGE_NAME;

        String orderId = getPelmeLinPlugin().createNewOrder(user.getUserName(), amount);
        String ticket = getPelmeLinPlugin().generateTicket(orderId, amount, returnURL + "&status=success",
                returnURL + "&status=error", returnURL + "&status=cancel");
        // A null ticket means SecureLink failed or refused it; the order is cancelled so it is not
        // left open without a way to pay.
        if (ticket == null)
        {
            getPelmeLinPlugin().cancelOrder(orderId);
            // ExtnPelmeLin is shown in place of this page so the user stays on the payment form
            // and sees the error.
            ExtnPelmeLin page = (ExtnPelmeLin) cycle.getPage(ExtnPelmeLin.PAGE_NAME);
            page.addErrorMessage(null);
            cycle.activate(page);
            return;
        }
        logger.debug("Sending user {} to uPay with the ticket of order {}", user.getUserName(), orderId);
        setTicket(ticket);
        // The ticket name is the order id, the same name generateTicket gave the ticket.
        setTicketName(orderId);
        // This page is activated only after the ticket fields are set, because the render reads
        // them.
        cycle.activate(this);
    }

    public String getUPayURL()
    {
        return getPelmeLinPlugin().getUPayURL();
    }

    public String getUPaySiteId()
    {
        return getPelmeLinPlugin().getUPaySiteId();
    }

    private PelmeLinPlugin getPelmeLinPlugin()
    {
        return (PelmeLinPlugin) PluginManager.getInstance().getPluginByClass(PelmeLinPlugin.class);
    }
}
