/*
 * Stand-in for the host print-management server's own pages, in their plainest form.
 * Not the host's own code.
 */
package biz.brarorex.pcng.web.pages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.TopupAccountOnDemandPlugin4;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;

/**
 * The logged-in user's balance, the pages the plugins add for the user, and the balances the
 * top-up plugins show.
 */
public abstract class UserSummary extends BasePaperCutPage {

    public abstract UserManager getUserManager();

    public abstract AccountManager getAccountManager();

    @Override
    public AccessRightList getPageAccessRights() {
        return new AccessRightList(AccessRight.RegisteredUser);
    }

    public User getUser() {
        return getUserManager().getUser(getPaperCutVisit().getUserName());
    }

    public String getBalance() {
        return formatBalance(getAccountManager().getTotalUserBalance(getUser()));
    }

    public List<String> getAdditionalPages() {
        List<String> pages = new ArrayList<>();
        for (UserLinkPlugin plugin : PluginManager.getInstance().getPlugins(UserLinkPlugin.class)) {
            List<String> pluginPages = plugin.additionalPages(getUser().getUserName());
            if (pluginPages != null) {
                pages.addAll(pluginPages);
            }
        }
        return pages;
    }

    public List<String> getExternalBalances() {
        Map<String, String> userDetails = new HashMap<>();
        userDetails.put("username", getUser().getUserName());
        userDetails.put("card", getUser().getCardNumber());
        List<String> balances = new ArrayList<>();
        for (TopupAccountOnDemandPlugin4 plugin : PluginManager.getInstance().getPlugins(TopupAccountOnDemandPlugin4.class)) {
            Map<String, Double> balance = plugin.isPluginEnabled() ? plugin.getBalance(userDetails) : null;
            if (balance != null) {
                balance.forEach((label, amount) -> balances.add(label + ": " + formatBalance(amount)));
            }
        }
        return balances;
    }
}
