package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.domain.Group;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * This plugin lets users add credit from an external source, such as a
 * MyStudentAccount account, to their account. It adds a page to the user's
 * account pages.
 */
public class ExternalCreditSourcePlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin {

	private static final Log logger = LogFactory.getLog(ExternalCreditSourcePlugin.class);

	private	static String CONFIG_PREFIX = "external-credit-source.";
	private static String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
	private static String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
	private static String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
	
	private static final List<String> PAGES = new ArrayList<String>(1);
	static {
		PAGES.add("ExtnAddCredit");
	}
	
	private ApplicationContext _ctx = null;

	@Override
	public boolean isPluginEnabled() {
		Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
		// A missing key counts as disabled. A present value is read by GatewayConfig.getBoolean,
		// so "yes", "true" or "1" enable the plugin.
		return (enabled != null && enabled);
	}
	
	/**
	 * Whether the given external credit source provider is licensed.
	 */
	public boolean isLicensed(ExternalCreditSourceProvider provider) {
		// This reads the application context, so setApplicationContext must have run before this
		// is called.
		if (provider instanceof MyStudentAccountProvider) {
			LicenseManager lm = (LicenseManager) _ctx.getBean("licenseManager", LicenseManager.class);
			return GatewayUtils.isLicensed(lm, "payment-gateways-my-student-account");
		}
		// Other providers need no licence.
		return true;
	}

	/**
	 * Returns whether the given user is allowed to add external credit to their own account.
	 * If allowed groups are configured, the user must belong to one of them.
	 * 
	 * @param username The user to be tested.
	 * @return	True if the user can have access. False otherwise.
	 */
	public boolean userHasAccess(String username) {
		if (!isPluginEnabled()) {
			return false;
		}
		// Get the user
		User u = null;
		// A null username skips the lookup and falls through to the not-found case.
		if (username != null) {
			u = getUserManager().getUser(username);
		}
		if (u == null) {
			logger.debug("Unable to find user: " + username);
			return false;
		}
		
		GatewayConfig conf = GatewayConfig.getInstance();
		List<String> allowedGroups = conf.getStringList(CONFIG_ALLOWED_GROUPS);

		// getStringList never returns null. An unset or blank key gives an empty list, which lets
		// every found user in.
		if (allowedGroups.size() == 0) {
			// We're allowed to access all groups.
			return true;
		} else {
		
			// We have a list of the allowed groups.
			List<Group> userGroups = u.getGroups();
			for (Group group: userGroups) {
				for (String allowedGroup: allowedGroups) {
					// The match is on the group name, ignoring case.
					// GatewayUtils.isAccessibleByUser compares display names instead.
					if (allowedGroup.equalsIgnoreCase(group.getGroupName())) {
						// It was allowed
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Called by the framework to get the names of the logical pages which make up this 
	 * UserLinkPlugin. We are only interested in the user we are acting on behalf of.
	 * @param username
	 *            The username used to look up this plugin.
	 * @return A list of page names, in the order they should be displayed, or null if the user has no access.
	 */
	@Override
	public List<String> additionalPages(String username) {
		// userHasAccess checks the enabled flag as well, so the first test here only saves the
		// user lookup. Returning null rather than an empty list tells the framework this user gets
		// no pages.
		if (isPluginEnabled() && userHasAccess(username)) {
			// The shared static list is returned as is, so callers must not modify it.
			return PAGES;
		}
		return null;
	}

	/**
	 * @return the title of the add credit page, or null for the default title.
	 */
	@Override
	public String getPageTitle() {
		// A blank or whitespace-only title becomes null, which selects the default title.
		return StringUtils.trimToNull(GatewayConfig.getInstance().getString(CONFIG_PAGE_TITLE));
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	private UserManager getUserManager() {
		return _ctx.getBean("userManager", UserManager.class);
	}
}
