/*
 * Runs the add-credit page for the CASHNet gateway. On render it fills in the user and the allowed
 * amounts. On submit it checks the chosen amount and hands off to CashnetRedirect. When loaded by
 * external URL it reports the result of an order. CashnetRedirect creates the order and builds the
 * return URL with its order id, so a return visit arrives here with an order-id request parameter,
 * which is resolved through the plugin's order status. User and amounts model are page properties
 * set lazily in pageBeginRender, and gateway behaviour comes from the CashnetPlugin looked up on
 * each call.
 */
package biz.brarorex.pcng.ext.paymentgateway.cashnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This page is the main page that the user interacts with when adding credit.
 * 
 */
public abstract class ExtnCashnet extends BasePaperCutPage implements PageRenderListener, IExternalPage
{
    
    private static final Logger logger = LoggerFactory.getLogger(ExtnCashnet.class);

    public static final String PAGE_NAME = ExtnCashnet.class.getSimpleName();

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract double getAmount();

    public abstract void setAmount(double amount);

    public abstract IPropertySelectionModel getAmountsModel();

    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);
    
    public abstract AccountManager getAccountManager();
    
    public abstract UserManager getUserManager();

    /**
     * Runs when the page is reached by external URL. Without an order-id parameter it reports a
     * protocol error. Otherwise the plugin's status for that order picks one of the user messages
     * below.
     */
    public void activateExternalPage(final Object[] arguments, final IRequestCycle cycle)
    {
        final HttpServletRequest request = getRequest();
        final String orderId = request.getParameter("order-id");
        
        // Get the orderStatus
        if (StringUtils.isNotEmpty(orderId))
        {
            switch (getCashnetPlugin().getOrderStatus(orderId))
            {
            case Approved:
                
                // The amount in the success message comes from the plugin's record of the order,
                // not from this page's amount property.
                double amount = getCashnetPlugin().getOrderAmount(orderId);
                addStatusMessage(formatBalance(amount) + " has been added to your account.");
                break;
                
            case NotConfirmed:
                
                // The user is warned using the plugin's error text before the order is cancelled
                // in the plugin.
                addWarningMessage("Your payment was canceled. " + getCashnetPlugin().getUserErrorMessage());
                getCashnetPlugin().cancelOrder(orderId);
                break;
            
            case Unknown:
                
                addErrorMessage("Your payment was not processed due to an order problem");
                logger.error("Order id {} could not be found in the system", orderId);
                break;
                
            // Any status not matched above lands here and is logged without the order id.
            default:
                
                addErrorMessage("PaperCut internal error");
                logger.error("Bad order status");
                break;
            }

        }
        else
        {
            addErrorMessage("Your payment was not processed due to a protocol error");
            logger.error("Returned to Add Credit page but GET request missing the order-id parameter");
        }
        
    }


    /**
     * User and amounts model are filled only while still unset. The user comes from the visit's
     * user name, and the amount choices come from the cashnet.allowed-amounts setting.
     */
    public void pageBeginRender(final PageEvent event) {
        if (getUser() == null) {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }
        
        if (getAmountsModel() == null) {
            setAmountsModel(GatewayUtils.createAllowedAmountsModel("cashnet.allowed-amounts", this));
        }
        
        // only show warning/error messages when not rewinding
        if (!getRequestCycle().isRewinding()) {
            if (!getCashnetPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // getIsConfigured returns message text, not a flag. Null means there is no problem,
            // and any other value is both shown as a warning and logged.
            final String configError = getCashnetPlugin().getIsConfigured();
            if (configError != null) {
                addWarningMessage(configError);
                logger.error(configError);
            }
        }
    }
    
    /**
     * User must be logged in to add credit.
     */
    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    /**
     * The form was submitted. Verify that the amount is positive and within the accumulation limit, then activate the CashnetRedirect page which sends the user to CASHNet.
     * 
     * @param cycle
     */
    public void formSubmit(final IRequestCycle cycle)
    {
        final double amount = getAmount();
        final User user = getUser();
        
        // Zero and negative amounts are rejected here, before any order is created.
        if (amount <= 0)
        {
            addErrorMessage("Please select an amount to add");
            return;
        }
        
        // A null limit turns the check off. Otherwise the current balance plus the new amount must
        // not exceed the limit: with balance 40 and limit 50, adding 20 gives 60 and is refused,
        // while adding 10 gives exactly 50 and is allowed.
        final Double accumulationLimit = getCashnetPlugin().getOnlyAllowAccumulationUpTo();
        if (accumulationLimit != null)
        {
            final double totalUserBalance = GatewayUtils.getUserBalance(getAccountManager(), user);
            if (totalUserBalance + amount > accumulationLimit)
            {
                addErrorMessage(getCashnetPlugin().getOnlyAllowAccumulationUpToMessage());
                return;
            }
        }

        // CashnetRedirect.activate creates the CASHNet order for this user and amount and makes
        // that page the one rendered for this request.
        final CashnetRedirect redirectPage = (CashnetRedirect) cycle.getPage(CashnetRedirect.PAGE_NAME);
        redirectPage.activate(cycle, user, amount);
    }

    public boolean isAccessibleByUser()
    {
        return getCashnetPlugin().isAccessibleByUser(getUserName());
    }
    
    public String getNoAccessMsg()
    {
        return getGatewayConfig().getNoAccessMessage();
    }

    @Override
    public String getPageTitle()
    {
        // A null title from the plugin falls back to the base page's title.
        final String title = getCashnetPlugin().getPageTitle();
        return title == null ? super.getPageTitle() : title;
    }
    
    public String getHeading()
    {
        return getCashnetPlugin().getPageHeading();
    }

    public String getUserName()
    {
        // Relies on the user set by pageBeginRender and throws if the user is still null.
        return getUser().getUserName();
    }

    public String getUserBalance()
    {
        // Reloads the user by id from UserManager instead of using the User stored on the page,
        // then formats the balance GatewayUtils computes for it.
        final User user = getUserManager().getUserById(getUser().getId());
        return formatBalance(GatewayUtils.getUserBalance(getAccountManager(), user));
    }

    public String getPageMessage()
    {
        return getGatewayConfig().getPageMessage();
    }

    public boolean getPageMessageAvailable()
    {
        return getGatewayConfig().getPageMessageAvailable();
    }

    private GatewayConfig getGatewayConfig()
    {
        return GatewayConfig.getInstance();
    }

    private CashnetPlugin getCashnetPlugin()
    {
        return (CashnetPlugin) PluginManager.getInstance().getPluginByClass(CashnetPlugin.class);
    }
}
