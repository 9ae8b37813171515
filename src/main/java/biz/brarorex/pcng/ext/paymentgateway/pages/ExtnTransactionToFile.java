/*
 * Lets a registered user pick a credit amount from configured choices and passes it to the
 * TransactionToFilePlugin, which is looked up from PluginManager on every use rather than cached.
 * On render, pageBeginRender fills the user from the visit's user name and the amounts model from
 * the "transaction-to-file.allowed-amounts" setting, but only when each is still empty. It also
 * warns when the plugin is unlicensed. formSubmit stops on validation errors or a missing or
 * non-positive amount; otherwise it runs the transaction and reports success or failure as page
 * messages. The remaining getters read headings, messages and flags from the GatewayConfig
 * singleton for the page template.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.TransactionToFilePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

public abstract class ExtnTransactionToFile extends BasePaperCutPage implements PageRenderListener, IExternalPage
{
    public static final String PAGE_NAME = "ExtnTransactionToFile";

    public abstract User getUser();

    public abstract void setUser(User user);

    public abstract Double getAmount();

    public abstract void setAmount(Double amount);

    public abstract IPropertySelectionModel getAmountsModel();
    
    public abstract void setAmountsModel(IPropertySelectionModel amountsModel);
    
    public abstract UserManager getUserManager();

    public abstract ApplicationLogManager getApplicationLogManager();

    public abstract AccountManager getAccountManager();

    public double getUserBalance()
    {
        // Reloads the user by id, so the balance comes from the stored record rather than the User
        // held in the page property; a null user property makes this throw a NullPointerException.
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    public AccessRightList getPageAccessRights()
    {
        return new AccessRightList(AccessRight.RegisteredUser);
    }
    
    @Override
    public String getPageTitle()
    {
    	// A null plugin title falls back to the base page title, but a blank non-null title is
    	// returned as is.
    	String title = getTransactionToFilePlugin().getPageTitle();
    	return title == null ? super.getPageTitle() : title;
    }

    public void pageBeginRender(PageEvent event)
    {
        // The lookup runs only while the property is empty, so a user already set on the page is
        // kept across renders.
        if (getUser() == null)
        {
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        if (getAmountsModel() == null)
        {
            setAmountsModel(createAmountsModel());
        }

        // The licence warning is added only on a normal render, not while the form is being
        // rewound during a submission.
        if (!getRequestCycle().isRewinding())
        {
            if (!getTransactionToFilePlugin().isLicensed())
            {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }
        }
    }

    public void formSubmit(IRequestCycle cycle)
    {
        // The "delegate" bean collects field validation errors; only the first one is shown, and
        // the transaction is not attempted.
        ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");

        if (delegate.getHasErrors())
        {
            addErrorMessage(delegate.getFirstError().toString());
            return;
        }

        // Rejects both an unselected amount and any value at or below zero, so 0.0 or -5.0 gets
        // the same "Please select an amount." message.
        if (getAmount() == null || getAmount() <= 0)
        {
            addErrorMessage("Please select an amount.");
            return;
        }

        // The transaction uses the user name from the page's User property, while access checks in
        // isAccessibleByUser use the visit's user name.
        String userName = getUser().getUserName();
        TransactionToFilePlugin.TransactionResponse response = getTransactionToFilePlugin().performTransaction(userName, getAmount());
        if (response.isSuccess())
        {
            addStatusMessage("Funds have been added to your account");
        }
        else
        {
            // On failure two errors are shown: first the general configured user message, then the
            // plugin's own response message.
            addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
            addErrorMessage(response.getMessage());
        }
    }

    private IPropertySelectionModel createAmountsModel()
    {
        // Uses the same config key as getAllowedAmounts, so the selection list and that list of
        // values come from one setting.
        return GatewayUtils.createAllowedAmountsModel("transaction-to-file.allowed-amounts", this);
    }

    public String getNoAccessMsg()
    {
    	GatewayConfig conf = GatewayConfig.getInstance();
    	return conf.getNoAccessMessage();
    }

    /**
     * Returns the heading message to display on the add-credit page.
     */
    public String getHeading()
    {
    	GatewayConfig conf = GatewayConfig.getInstance();
    	String heading = conf.getString("transaction-to-file.page-heading");
    	// A null, empty or whitespace-only setting falls back to "Add Credit".
    	if (StringUtils.isBlank(heading)) { heading = "Add Credit"; }
    	return heading;
    }
    
    /**
     * Returns the usage policy message to display on the add-credit page.
     */
    public String getUsagePolicyMessage()
    {
        GatewayConfig conf = GatewayConfig.getInstance();
        String msg = conf.getString("transaction-to-file.usage-policy");
        // A missing setting becomes an empty string, and surrounding whitespace is removed.
        return StringUtils.trimToEmpty(msg);
    }

    private TransactionToFilePlugin getTransactionToFilePlugin()
    {
        return (TransactionToFilePlugin) PluginManager.getInstance().getPluginByClass(TransactionToFilePlugin.class);
    }

    public boolean isAccessibleByUser()
    {
        // Access depends on the plugin's decision for the visit's user name, not on the page's
        // User property.
        return getTransactionToFilePlugin().userHasAccess(getPaperCutVisit().getUserName());
    }

    public List<Double> getAllowedAmounts()
    {
        GatewayConfig conf = GatewayConfig.getInstance();
        return conf.getDoubleList("transaction-to-file.allowed-amounts");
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
}
