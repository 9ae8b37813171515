/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.web.pages;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.html.BasePage;

import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.ConfigManager;
import biz.brarorex.pcng.service.CreditUtilities;
import biz.brarorex.pcng.web.Visit;

/**
 * Base of the server's pages: the messages shown above the page, the logged-in user's visit,
 * formatting and the server's services (page specs take them with <code>getHostBean('name')</code>).
 */
public abstract class BasePaperCutPage extends BasePage {

    /**
     * Sends a visitor who has not logged in to the Login page.
     */
    @Override
    public void validate(IRequestCycle cycle) {
        super.validate(cycle);
        if (getPageAccessRights().contains(AccessRight.RegisteredUser) && getPaperCutVisit().getUserName() == null) {
            throw new PageRedirectException("Login");
        }
    }

    public void addErrorMessage(String message) {
        getErrorMessages().add(message);
    }

    public void addWarningMessage(String message) {
        getWarningMessages().add(message);
    }

    public void addStatusMessage(String message) {
        getStatusMessages().add(message);
    }

    public List<String> getErrorMessages() {
        return getMessageList("errorMessages");
    }

    public List<String> getWarningMessages() {
        return getMessageList("warningMessages");
    }

    public List<String> getStatusMessages() {
        return getMessageList("statusMessages");
    }

    /**
     * The messages belong to the request, so that a page a listener activates shows them too.
     */
    @SuppressWarnings("unchecked")
    private List<String> getMessageList(String name) {
        List<String> messages = (List<String>) getRequest().getAttribute(name);
        if (messages == null) {
            messages = new ArrayList<>();
            getRequest().setAttribute(name, messages);
        }
        return messages;
    }

    public Visit getPaperCutVisit() {
        return (Visit) getVisit();
    }

    public String getCsrfToken() {
        return getPaperCutVisit().getCsrfToken();
    }

    public HttpServletRequest getRequest() {
        return getRequestCycle().getRequestContext().getRequest();
    }

    public String getPageTitle() {
        return getPageName();
    }

    public AccessRightList getPageAccessRights() {
        return new AccessRightList();
    }

    public boolean isAccessibleByUser() {
        return true;
    }

    public String formatBalance(double amount) {
        return getHostBean("creditUtilities", CreditUtilities.class).formatBalance(amount, getLocale());
    }

    public String formatCost(double amount) {
        return getHostBean("creditUtilities", CreditUtilities.class).formatCost(amount, getLocale());
    }

    public ConfigManager getConfigManager() {
        return getHostBean("configManager", ConfigManager.class);
    }

    public Object getHostBean(String name) {
        return PluginManager.getInstance().getApplicationContext().getBean(name);
    }

    private <T> T getHostBean(String name, Class<T> type) {
        return PluginManager.getInstance().getApplicationContext().getBean(name, type);
    }
}
