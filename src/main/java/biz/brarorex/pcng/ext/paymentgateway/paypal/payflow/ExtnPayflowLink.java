/*
 * Runs the user-facing Tapestry page where a registered user adds credit through PayPal Payflow
 * Link. On each render it loads the user from the visit once. On normal (non-rewind) requests it
 * reads the success/error flag that the plugin's user-return redirect appends to the page URL,
 * then warns about a missing licence, missing login/partner settings or an invalid currency.
 * Template getters supply the form values: login, partner, allowed amounts, currency, a fresh
 * order id from the plugin, and the return URL. All settings come from the GatewayConfig singleton
 * under the "payflowlink." prefix.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logDebug;
import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logError;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.ApplicationLogManager;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.Formatter;
import biz.brarorex.pcng.web.Visit;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnPayflowLink extends BasePaperCutPage implements PageRenderListener, IExternalPage
{
  private static final Logger logger = LoggerFactory.getLogger(ExtnPayflowLink.class);

  public static final String PAGE_NAME = ExtnPayflowLink.class.getSimpleName();

  private static final String CONFIG_PREFIX = "payflowlink.";
  private static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
  private static final String CONFIG_LOGIN = CONFIG_PREFIX + "login";
  private static final String CONFIG_PARTNER = CONFIG_PREFIX + "partner";
  private static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";
  private static final String CONFIG_CURRENCY = CONFIG_PREFIX + "currency";

  public abstract User getUser();

  public abstract void setUser(User u);

  public abstract Double getAmount();

  public abstract void setAmount(Double amount);

  public abstract AccountManager getAccountManager();
  public abstract ApplicationLogManager getApplicationLogManager();
  public abstract LicenseManager getLicenseManager();
  public abstract UserManager getUserManager();

  /**
   * Only registered users may open this page; the plugin narrows this further to allowed groups
   * through isAccessibleByUser.
   */
  public AccessRightList getPageAccessRights()
  {
    return new AccessRightList(AccessRight.RegisteredUser);
  }

  @Override
  public String getPageTitle()
  {
    // The plugin returns null for a blank configured title, so a blank setting falls back to the
    // page's default title.
    String title = getPayflowLinkPlugin().getPageTitle();

    return title == null ? super.getPageTitle() : title;
  }

  @Override
  public void pageBeginRender(PageEvent event)
  {
    // The user is looked up only when none is set yet, so the first render loads it and later
    // renders of the same page instance reuse it.
    if (getUser() == null)
    {
      final String userName = ((Visit) getVisit()).getUserName();
      final User u = getUserManager().getUser(userName);
      setUser(u);

      logDebug(logger, "[Payflow] User %s accessed Payflow Link page.", userName);
    }

    //Only process for normal requests
    //  - no need to re-process the user data for rewind requests
    if (!event.getRequestCycle().isRewinding())
    {
      // getQueryString returns null when the URL has no query, so it is turned into an empty
      // string to let the contains checks below run without a null test.
      String qs = StringUtils.defaultString(getRequest().getQueryString());

      // The "error=true" and "success=true" flags are appended by the plugin's handleUserReturn
      // after PayPal sends the user back. They only drive messages here; credit is applied by the
      // separate postback.
      if (qs.contains("error=true"))
      {
        logError(logger, "[Payflow] User returning from PayPal payment pages after a failed transaction [user=%s]", getPaperCutVisit().getUserName());

        addErrorMessage(getGatewayConfig().getUserErrorMessage());
      }

      if (qs.contains("success=true"))
      {
        logDebug(logger, "[Payflow] User returning from PayPal payment pages after a successful transaction [user=%s]", getPaperCutVisit().getUserName());

        addStatusMessage("Funds have been added to your account");
      }

      if (!getPayflowLinkPlugin().isLicensed())
      {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }

      GatewayConfig conf = getGatewayConfig();

      // Both login and partner are needed for the payment form, so a blank value in either one
      // shows the warning.
      if (StringUtils.isBlank(conf.getString(CONFIG_LOGIN))
          || StringUtils.isBlank(conf.getString(CONFIG_PARTNER)))
      {
        addWarningMessage("This module is not configured. \n" +
            "Please check that the login and partner information configured in the gateway config file.");
        logError(logger, "[Payflow] Payflow Link plugin is not correctly configured");
      }

      String currency = conf.getString(CONFIG_CURRENCY);
      // A null, unknown or lower-case value (for example "usd") fails validation, and getCurrency
      // then sends USD instead.
      if (!isCurrencyValid(currency))
      {
        addWarningMessage("Configured currency: " + currency + " is not valid. Defaulting to USD");
      }
    }
  }

  /**
   * Built from the current request's scheme, server name and port. The plugin later accepts this
   * URL only if its host equals the server name of the returning request, and appends
   * "&success=true" or "&error=true" to it, which relies on the query string already present here.
   */
  public String getReturnRedirectUrl()
  {
    //http://localhost:9191/app?service=page/ExtnPayflowLink
    final HttpServletRequest request = getRequest();

    return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
        + "/app?service=page/" + PAGE_NAME;
  }

  public String getUserBalance()
  {
    // Reloads the user by id rather than using the user cached in pageBeginRender, so the balance
    // reflects credit added since the page was first rendered.
    User user = getUserManager().getUserById(getUser().getId());
    return formatBalance(GatewayUtils.getUserBalance(getAccountManager(), user));
  }

  public String getNoAccessMsg()
  {
    return GatewayConfig.getInstance().getNoAccessMessage();
  }

  public String getHeading()
  {
    GatewayConfig conf = GatewayConfig.getInstance();

    String heading = conf.getString(CONFIG_PAGE_HEADING);

    if (StringUtils.isBlank(heading))
    {
      heading = "Add credit using a Credit Card";
    }

    return heading;
  }

  public String formatAmountInDropdown(double amount)
  {
    // Amounts below one cent, such as a 0 placeholder entry, are shown as the selection prompt
    // instead of a balance.
    if (amount < 0.01)
    {
      return "--- Select the amount ---";
    }

    return formatBalance(amount);
  }

  public String getPayflowLogin()
  {
    GatewayConfig conf = GatewayConfig.getInstance();
    return StringUtils.trimToEmpty(conf.getString(CONFIG_LOGIN));
  }

  public String getPayflowPartner()
  {
    GatewayConfig conf = GatewayConfig.getInstance();
    return StringUtils.trimToEmpty(conf.getString(CONFIG_PARTNER));
  }


  protected PayPalPayflowLinkPlugin getPayflowLinkPlugin()
  {
    return (PayPalPayflowLinkPlugin) PluginManager.getInstance().getPluginByClass(PayPalPayflowLinkPlugin.class);
  }

  public String getOrderId()
  {
    // Each call asks the plugin for a new order tied to the visit's user name; the plugin sends
    // that order id to PayPal, and it comes back in the postback.
    return getPayflowLinkPlugin().createOrder(getPaperCutVisit().getUserName());
  }

  public boolean isAccessibleByUser()
  {
    return getPayflowLinkPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
  }

  public List<Double> getAllowedAmounts()
  {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getDoubleList(CONFIG_ALLOWED_AMOUNTS);
  }

  public String formatAmount(double amount)
  {
    // Always two decimal places in the US locale, so the decimal separator is a period whatever
    // the server locale is.
    return Formatter.formatNumber(amount, 2, Locale.US);
  }

  private static GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

  public String getPageMessage() {
    return getGatewayConfig().getPageMessage();
  }

  public boolean getPageMessageAvailable() {
    return getGatewayConfig().getPageMessageAvailable();
  }

  public String getCurrency()
  {
    // Same check as in pageBeginRender, so the form never carries a currency outside the Currency
    // enum.
    final String currencyStr = getGatewayConfig().getString(CONFIG_CURRENCY);

    if(isCurrencyValid(currencyStr))
    {
      return currencyStr;
    }

    return Currency.USD.toString();
  }

  private boolean isCurrencyValid(String currency)
  {
    try
    {
      // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
      // null. Both are RuntimeExceptions, so both count as invalid.
      Currency.valueOf(currency);
    }
    catch (RuntimeException e)
    {
      return false;
    }

    return true;
  }

  /**
   * The only currency codes the page will pass on; the names must match the configured value
   * exactly, including case.
   */
  private enum Currency
  {
    AUD,
    CAD,
    EUR,
    GBP,
    JPY,
    USD
  }
}
