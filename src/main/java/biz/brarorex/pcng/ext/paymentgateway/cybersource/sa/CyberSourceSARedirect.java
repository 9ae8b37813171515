/*
 * Tapestry page that prepares a CyberSource Secure Acceptance payment and hands the user over to
 * CyberSource. ExtnCyberSourceSA calls activate with the user and amount, which creates an order
 * through CyberSourceSAPlugin and then activates this page. pageBeginRender stamps a UTC timestamp
 * on every render. The getters then expose the order, amount, plugin settings, return URL and
 * signature for the rendered page. getSignature signs values read from the other getters, so it
 * depends on activate and pageBeginRender having run first. If the site URL or the signature
 * cannot be produced, the user is sent back to the add-credit page with an error.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the CyberSourceSARedirect tapestry page. This redirects the user to the CyberSource website.
 */
public abstract class CyberSourceSARedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage
{
	private static final Logger logger = LoggerFactory.getLogger(CyberSourceSARedirect.class);

	public static final String PAGE_NAME = "CyberSourceSARedirect";

	/**
	 * Abstract properties are supplied by Tapestry; activate fills user, amount and order id, and
	 * pageBeginRender fills the timestamp.
	 */
	public abstract User getUser();

	public abstract void setUser(User user);

	public abstract double getAmount();

	public abstract void setAmount(double credits);

	public abstract String getOrderId();

	public abstract void setOrderId(String orderId);

	public abstract String getTimestamp();

	public abstract void setTimestamp(String timestamp);

	@Override
	public AccessRightList getPageAccessRights()
	{
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	/**
	 * Must be called before the page renders, because the order id created here is read later by
	 * the fingerprint sequence, the signature and the return URL.
	 */
	public void activate(IRequestCycle cycle, User user, double amount)
	{
		setUser(user);
		setAmount(amount);
		// The order is created before cycle.activate, so it already exists when the page renders
		// with its id.
		String orderId = getCyberSourceSAPlugin().createNewOrder(user.getUserName(), amount);
		setOrderId(orderId);
		logger.debug("Created order {} for user {}. Redirecting user to CyberSource SA.", orderId, user.getUserName());
		cycle.activate(this);
	}

	public void pageBeginRender(PageEvent event)
	{
		// Without a user, for example when the page is reached without going through activate,
		// rendering is redirected to the add-credit page.
		if (getUser() == null) throw new PageRedirectException(ExtnCyberSourceSA.PAGE_NAME);

		// The time is formatted in UTC with a literal Z, so 14:03:09 UTC prints as "...T14:03:09Z"
		// whatever the server's own zone is; getSignature reads this value, so both must come from
		// the same render.
		TimeZone tz = TimeZone.getTimeZone("UTC");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
		df.setTimeZone(tz);

		setTimestamp(df.format(System.currentTimeMillis()));
	}

	public String getSiteURL()
	{
		try
		{
			return getCyberSourceSAPlugin().getSiteURL().toString();
		}
		catch (Exception e)
		{
			String errorMsg = "Unable to parse site URL: " + e.getMessage();
			logger.error(errorMsg, e);
			// Logs the error, queues the user error and activates the add-credit page; the
			// RuntimeException then ends this getter, since there is no URL to return.
			returnToAddCreditPageAndLogError(errorMsg);
			throw new RuntimeException();
		}
	}

	public String getFingerprintSequence()
	{
		// The order id doubles as the fingerprint sequence.
		return getOrderId();
	}

	public String getRequestIP()
	{
		return getRequest().getRemoteAddr();
	}

	public String getFormattedAmount()
	{
		// Two decimals in the US locale, so 12.5 becomes "12.50" with a dot separator regardless
		// of the server locale.
		return GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
	}

	public String getTransactionType()
	{
		return CyberSourceSAPlugin.FIELD_VALUE_TRANSACTION_TYPE_SALE;
	}

	public String getCurrency()
	{
		return getCyberSourceSAPlugin().getCurrency();
	}

	public String getProfileId()
	{
		return getCyberSourceSAPlugin().getProfileId();
	}

	public String getAccessKey()
	{
		return getCyberSourceSAPlugin().getAccessKey();
	}

	public String getSiteLocale()
	{
		return getCyberSourceSAPlugin().getSiteLocale();
	}

	public String getSignature()
	{
		try
		{
			getCyberSourceSAPlugin();
			// The signature covers the order id, the CyberSource-valid user name, currency,
			// formatted amount, timestamp and return URL, each taken from this page's own getters.
			return getCyberSourceSAPlugin().getTransactionSignature(getOrderId(),
				CyberSourceSAPlugin.getCyberSourceValidUserName(getUser().getUserName()), getCurrency(),
				getFormattedAmount(), getTimestamp(), getReturnRedirectURL());
		}
		catch (Exception e)
		{
			String errorMsg = "Unable to generate CyberSource SA signature: " + e.getMessage();
			logger.error(errorMsg, e);
			returnToAddCreditPageAndLogError(errorMsg);
			throw new RuntimeException();
		}
	}

	public String getPaymentDescription()
	{
		return getCyberSourceSAPlugin().getPaymentDescription();
	}

	public String getTruncatedUserName()
	{
		// StringUtils.left keeps at most SIZE_FIELD_USER_NAME characters of the CyberSource-valid
		// name.
		return StringUtils.left(CyberSourceSAPlugin.getCyberSourceValidUserName(getUser().getUserName()), CyberSourceSAPlugin.SIZE_FIELD_USER_NAME);
	}

	public String getUserEmailAddress()
	{
		return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
	}

	public String getSignedFieldNames()
	{
		return getCyberSourceSAPlugin().getSignedFieldNames();
	}

	public String getReturnRedirectURL()
	{
		HttpServletRequest request = getRequest();

		String returnRedirectURL = request.getScheme() + "://" + request.getServerName() + ":"
				+ request.getServerPort() + "/app?service=external/" + ExtnCyberSourceSA.PAGE_NAME
				+ "&order-id=" + getOrderId();

		logger.debug("Building redirect URL: {}", returnRedirectURL);

		return returnRedirectURL;
	}

	public boolean isIgnoreAvs()
	{
		return getCyberSourceSAPlugin().isIgnoreAvs();
	}

	/**
	 * The order is: event log entry, then the plugin's user-facing error message, then activation
	 * of the add-credit page.
	 */
	protected void returnToAddCreditPageAndLogError(String errorMsg)
	{
		EventLog.getInstance().logEvent(errorMsg);
		addErrorMessage(getCyberSourceSAPlugin().getUserErrorMessage());
		getRequestCycle().activate(ExtnCyberSourceSA.PAGE_NAME);
	}

	/**
	 * The plugin is looked up from PluginManager on every call.
	 */
	private CyberSourceSAPlugin getCyberSourceSAPlugin()
	{
		return (CyberSourceSAPlugin) PluginManager.getInstance().getPluginByClass(CyberSourceSAPlugin.class);
	}
}
