/*
 * Stand-in for the host print-management server's own pages, in their plainest form.
 * Not the host's own code.
 */
package biz.brarorex.pcng.web.pages;

import org.apache.tapestry.IRequestCycle;

import biz.brarorex.pcng.service.UserManager;

/**
 * Logs a user in by user name: the sign-in service is not part of the stand-in.
 */
public abstract class Login extends BasePaperCutPage {

    public abstract String getUserName();

    public abstract void setUserName(String userName);

    public abstract UserManager getUserManager();

    public void login(IRequestCycle cycle) {
        // No password is checked, unlike the host's sign-in.
        if (getUserManager().getUser(getUserName()) == null) {
            addErrorMessage("Unknown user: " + getUserName());
            return;
        }
        getPaperCutVisit().setUserName(getUserManager().getUser(getUserName()).getUserName());
        cycle.activate("UserSummary");
    }
}
