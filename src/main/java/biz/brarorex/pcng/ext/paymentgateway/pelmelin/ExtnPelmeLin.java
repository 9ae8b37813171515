/*
 * A Tapestry page where a registered user picks an amount to add to their account and is passed to
 * the PelmeLin redirect page; the same page also handles the gateway's return. On render,
 * pageBeginRender loads the logged-in user and the allowed-amounts model if they are not already
 * set. Outside a rewind, it then shows licence and configuration warnings and branches on
 * status=error, status=success or status=cancel in the query string. Success parameters are
 * checked and handed to the plugin through completeOrder, while error and cancel go through
 * cancelOrder. The plugin is fetched from PluginManager on each use rather than stored in a field.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelin;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.Formatter;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.util.Locale;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.request.RequestContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnPelmeLin extends BasePaperCutPage implements PageRenderListener, IExternalPage
{

    private static final Logger logger = LoggerFactory.getLogger(ExtnPelmeLin.class);

    public static final String PAGE_NAME = ExtnPelmeLin.class.getSimpleName();

    @Nullable
    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    @Nullable
    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel model);

    public abstract AccountManager getAccountManager();

    public abstract ApplicationLogManager getApplicationLogManager();

    public abstract UserManager getUserManager();

    public AccessRightList getPageAccessRights()
    {
        // Only registered users may open this page.
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public String getUserName()
    {
        // Relies on pageBeginRender having set the user; while getUser returns null this throws a
        // NullPointerException.
        return getUser().getUserName();
    }

    public double getUserBalance()
    {
        // Re-reads the user by id so the balance comes from the current stored record, not the
        // user object held by the page.
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void addErrorMessage(@Nullable String customMessage)
    {
        // The plugin's generic error text is always shown; a non-blank custom message is put in
        // front with a space, e.g. "Please select an amount to add" followed by the plugin text.
        String errorMessage = getPelmeLinPlugin().getUserErrorMessage();

        if (StringUtils.isNotBlank(customMessage))
        {
            errorMessage = customMessage + " " + errorMessage;
        }
        super.addErrorMessage(errorMessage);
    }

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle)
    {
        // Nothing
    }

    public void pageBeginRender(PageEvent event)
    {
        if (getUser() == null)
        {
            // The user is resolved from the visit's user name; an unknown name stops rendering
            // with an exception rather than showing a page with no user.
            User user = getUserManager().getUser(getPaperCutVisit().getUserName());
            if (user == null)
            {
                throw new IllegalStateException("Unknown logged in user: " + getPaperCutVisit().getUserName());
            }
            setUser(user);
        }

        if (getAmountsModel() == null)
        {
            // Allowed amounts come from the "pelmelin.allowed-amounts" setting.
            setAmountsModel(GatewayUtils.createAllowedAmountsModel("pelmelin.allowed-amounts", this));
        }

        // The query string is handled only on a normal render, not during a form rewind, so the
        // messages and order handling happen only on a normal render.
        if (!event.getRequestCycle().isRewinding())
        {
            String qs = getRequest().getQueryString();
            if (qs == null)
            {
                // An empty string lets the contains checks below run without a null check.
                qs = "";
            }

            if (!getPelmeLinPlugin().isLicensed())
            {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            String configError = getPelmeLinPlugin().getIsConfigured(getUser());
            if (configError != null)
            {
                addWarningMessage(configError);
                logger.error(configError);
            }

            // These are plain substring tests checked in order, so a query string holding more
            // than one status is treated as error first, then success.
            if (qs.contains("status=error"))
            {
                cancelOrder(getRequestCycle().getRequestContext().getParameter("EXT_TRANS_ID"), true);
            }
            else if (qs.contains("status=success"))
            {
                // Completed payment
                RequestContext rc = getRequestCycle().getRequestContext();
                String sessionId = rc.getParameter("session_identifier");
                String orderId = rc.getParameter("EXT_TRANS_ID");
                String amountAddedParam = rc.getParameter("pmt_amt");

                // The session id, order id and amount must all be present, and the order must be
                // known to the plugin; otherwise the request is logged with the caller's address,
                // including to the application log, and only the generic error is shown.
                if (StringUtils.isBlank(sessionId) || StringUtils.isBlank(orderId)
                        || StringUtils.isBlank(amountAddedParam) || !getPelmeLinPlugin().isOrderExists(orderId))
                {
                    logError("PelmeLin payment gateway received bad payment authorization request from "
                            + getRequest().getRemoteAddr() + ", session ID: " + sessionId + ", order ID: " + orderId
                            + ", amount: " + amountAddedParam + ". Ignoring.", true);
                    addErrorMessage(null);
                    return;
                }

                double amountAdded;
                try
                {
                    // A non-numeric amount shows the generic error but is not logged.
                    amountAdded = Double.parseDouble(amountAddedParam);
                }
                catch (NumberFormatException nfe)
                {
                    addErrorMessage(null);
                    return;
                }

                completeOrder(sessionId, orderId, amountAdded);
            }
            else if (qs.contains("status=cancel"))
            {
                // User chose to cancel the payment in uPay
                cancelOrder(getRequestCycle().getRequestContext().getParameter("EXT_TRANS_ID"), false);
            }
        }
    }

    public void formSubmit(IRequestCycle cycle)
    {
        // Zero or negative amounts are rejected before any redirect.
        if (getAmount() <= 0.0)
        {
            addErrorMessage("Please select an amount to add");
            return;
        }

        // The redirect page receives the user and the chosen amount.
        PelmeLinRedirect redirectPage = (PelmeLinRedirect) cycle.getPage("PelmeLinRedirect");
        redirectPage.activate(cycle, getUser(), getAmount());
    }

    public String getNoAccessMsg()
    {
        return GatewayConfig.getInstance().getNoAccessMessage();
    }

    @Override
    public String getPageTitle()
    {
        String title = getPelmeLinPlugin().getPageTitle();
        // Falls back to the default page title when the plugin supplies none.
        return title == null ? super.getPageTitle() : title;
    }

    public String getHeading()
    {
        return getPelmeLinPlugin().getPageHeading();
    }

    public boolean isAccessibleByUser()
    {
        return getPelmeLinPlugin().isAccessibleByUser(getUserName());
    }

    public String formatAmount(double amount)
    {
        // Always two decimal places in US format, whatever the user's locale.
        return Formatter.formatNumber(amount, 2, Locale.US);
    }

    private static GatewayConfig getGatewayConfig()
    {
        return GatewayConfig.getInstance();
    }

    public String getPageMessage()
    {
        return getGatewayConfig().getPageMessage();
    }

    public boolean getPageMessageAvailable()
    {
        return getGatewayConfig().getPageMessageAvailable();
    }

    /**
     * Every call writes to the logger and the event log; the application log is written only when
     * doAppLog is true.
     */
    private void logError(String msg, boolean doAppLog)
    {
        logger.error(msg);
        EventLog.getInstance().logEvent("ERROR: " + msg);

        if (doAppLog)
        {
            getApplicationLogManager().logRaw(null, ApplicationLogLevelEnum.ERROR,
                    "PelmeLin payment gateway: " + msg);
        }
    }

    private void completeOrder(String sessionId, String orderId, double amountAdded)
    {
        // The plugin decides whether the order is confirmed, using the page user's name; a false
        // result shows only the generic error.
        if (getPelmeLinPlugin().confirmOrder(sessionId, orderId, amountAdded, getUser().getUserName()))
        {
            addStatusMessage(formatCost(amountAdded) + " has been added to your account");
        }
        else
        {
            addErrorMessage(null);
        }
    }

    private void cancelOrder(String orderId, boolean error)
    {
        // A blank order id does nothing at all: no message and no cancel call to the plugin.
        if (StringUtils.isNotBlank(orderId))
        {
            if (error)
            {
                addErrorMessage(null);
            }
            else
            {
                String statusMsg = "User opted to cancel payment in uPay, order ID: " + orderId;
                if (logger.isDebugEnabled())
                {
                    logger.debug(statusMsg);
                }
                EventLog.getInstance().logEvent(statusMsg);

                addWarningMessage("Your payment was cancelled");
            }
            // Runs for both the gateway error and the user's own cancel, after the matching
            // message.
            getPelmeLinPlugin().cancelOrder(orderId);
        }
    }

    private PelmeLinPlugin getPelmeLinPlugin()
    {
        // Cast to the concrete plugin type so its PelmeLin-specific methods can be called.
        return (PelmeLinPlugin) PluginManager.getInstance().getPluginByClass(PelmeLinPlugin.class);
    }

}
