/*
 * Shares settings handling among the card gateway plugins. Each setting is read from the
 * GatewayConfig singleton under a key made of the subclass's getConfigPrefix() plus a fixed
 * suffix, so a subclass supplies only the prefix and its licence check. The enabled flag gates
 * user access, and the page and message getters fall back to defaults when a value is missing.
 * Bean lookups go through the Spring context stored by setApplicationContext, so that setter must
 * have run before isAccessibleByUser or getApplicationLogManager is called.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.UserManager;

import java.util.List;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.ApplicationContext;

/**
 * Base of the card gateways that read their settings under one config prefix and keep their
 * orders in the {@link CreditCardGatewayPlugin}.
 */
public abstract class BasePaymentGatewayPlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin {

    /**
     * These are key suffixes only: with the prefix "cybersource." the enabled flag is read from
     * "cybersource.enabled".
     */
    public static final String CONFIG_ENABLED = "enabled";
    public static final String CONFIG_ALLOWED_GROUPS = "allowed-groups";
    public static final String CONFIG_ALLOWED_AMOUNTS = "allowed-amounts";
    public static final String CONFIG_PAGE_TITLE = "page-title";
    public static final String CONFIG_PAGE_HEADING = "page-heading";
    public static final String CONFIG_USER_ERROR_MESSAGE = "user-error-message";

    private static final String DEFAULT_PAGE_HEADING = "Add Credit";

    private ApplicationContext _applicationContext;

    /**
     * @return the prefix of this gateway's config keys, such as <code>"cybersource."</code>
     */
    public abstract String getConfigPrefix();

    @Override
    public abstract boolean isLicensed();

    @Override
    public boolean isPluginEnabled() {
        // Boolean.TRUE.equals makes a missing (null) setting count as disabled.
        return Boolean.TRUE.equals(getGatewayConfig().getBoolean(getConfigPrefix() + CONFIG_ENABLED));
    }

    @Override
    public boolean isAccessibleByUser(String username) {
        // A disabled gateway is closed to every user, whatever the group setting says.
        if (!isPluginEnabled()) {
            return false;
        }
        // The config key of the group list is passed, not its value.
        return GatewayUtils.isAccessibleByUser(username, getConfigPrefix() + CONFIG_ALLOWED_GROUPS,
                getApplicationContext().getBean("userManager", UserManager.class));
    }

    @Override
    @CheckForNull
    public String getPageTitle() {
        return StringUtils.trimToNull(getGatewayConfig().getString(getConfigPrefix() + CONFIG_PAGE_TITLE));
    }

    public String getPageHeading() {
        // defaultIfEmpty replaces only null or "", so a whitespace-only heading is returned as it
        // stands, unlike getPageTitle, which trims.
        return StringUtils.defaultIfEmpty(getGatewayConfig().getString(getConfigPrefix() + CONFIG_PAGE_HEADING),
                DEFAULT_PAGE_HEADING);
    }

    /**
     * @return the message shown to the user when a payment fails: the gateway's own, else the global one
     */
    public String getUserErrorMessage() {
        // Falls back to the global message only when the gateway's own key is unset or empty.
        return StringUtils.defaultIfEmpty(getGatewayConfig().getString(getConfigPrefix() + CONFIG_USER_ERROR_MESSAGE),
                getGatewayConfig().getUserErrorMessage());
    }

    /**
     * @return the amounts a user may pay, or null when none are configured
     */
    @CheckForNull
    public List<Double> getAllowedAmounts() {
        List<Double> amounts = getGatewayConfig().getDoubleList(getConfigPrefix() + CONFIG_ALLOWED_AMOUNTS);
        // An empty list is turned into null, so callers have only one case to test.
        return amounts.isEmpty() ? null : amounts;
    }

    public GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }

    public CreditCardGatewayPlugin getCreditCardGatewayPlugin() {
        // Looked up anew on each call rather than cached.
        return PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
    }

    public ApplicationLogManager getApplicationLogManager() {
        return getApplicationContext().getBean("applicationLogManager", ApplicationLogManager.class);
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        _applicationContext = applicationContext;
    }
}
