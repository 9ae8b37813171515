/*
 * Builds the request that sends a user to the Nelnet hosted payment page to add funds, and shows
 * the outcome when the user comes back. On render, the page loads the current user and the amounts
 * model, and warns when the plugin is unlicensed or misconfigured. On submit, it creates an order
 * through the plugin, then appends each order value both to the query string and to a hash input,
 * in the same order. The plugin's secret key is added last, the string is MD5-hashed, and the
 * browser is redirected. `activateExternalPage` handles the return, reading `success` and
 * `message` from the request parameters.
 */
package biz.brarorex.pcng.ext.paymentgateway.nelnet;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.util.Checksum;
import biz.brarorex.pcng.web.util.WebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Page that adds funds through the Nelnet hosted payment page.
 */
public abstract class ExtnNelnet extends BasePaymentGatewayPage implements PageRenderListener,
    IExternalPage
{

  private static final Log logger = LogFactory.getLog(ExtnNelnet.class);

  public static final String PAGE_NAME = "ExtnNelnet";

  /**
   * Sent as one comma-separated value and also appended verbatim to the hash input, so any edit
   * changes both.
   */
  public static final String REDIRECT_PARAMS = //
      "transactionType," + //
          "transactionStatus," + //
          "transactionId," + //
          "transactionTotalAmount," + //
          "transactionDate," + //
          "transactionAcountType," + //
          "transactionDescription," + //
          "transactionResultCode," + //
          "transactionResultMessage," + //
          "orderNumber," + //
          "orderAmount," + //
          "payerType," + //
          "payerIdentifier," + //
          "payerFullName," + //
          "userChoice8," + //
          "userChoice9," + //
          "userChoice10";

  /**
   * Gets the account manager.
   * 
   * @return the account manager
   */
  public abstract AccountManager getAccountManager();

  /**
   * Gets the user balance.
   * 
   * @return the user balance
   */
  public double getUserBalance()
  {
    // The user is reloaded by id, so the balance reflects the stored record rather than the copy
    // cached on the page.
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  public void pageBeginRender(PageEvent event)
  {
    if (getUser() == null)
    {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }

    if (getAmountsModel() == null)
    {
      setAmountsModel(createAmountsModel());
    }

    // Messages are added only on a normal render, not while the request cycle is rewinding a form
    // submission.
    if (!getRequestCycle().isRewinding())
    {
      if (!getNelnetPlugin().isLicensed())
      {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }

      // A null result means configured; otherwise the returned text is the problem to show and
      // log.
      String configError = getNelnetPlugin().getIsConfigured();

      if (configError != null)
      {
        addErrorMessage(configError);

        logger.error(configError);
      }
    }
  }

  public void formSubmit(IRequestCycle cycle)
  {
    if (getAmount() == null)
    {
      addErrorMessage("Please select an amount to add");
      return;
    }

    // No new message here; the configuration error was already shown when the page rendered.
    if (getNelnetPlugin().getIsConfigured() != null)
    {
      return;
    }

    final String orderId = getNelnetPlugin().createNewOrder(getPaperCutVisit().getUserName(),
        getAmount());

    // Every value appended to `hashData` is also sent in the URL, in the same order; adding,
    // removing or reordering a parameter must be done in both buffers or the hash no longer
    // matches the query.
    StringBuffer hashData = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getNelnetPlugin().getHostedPaymentPageURL());
    url.append("?");

    hashData.append(getNelnetPlugin().getOrderType());
    url.append("orderType=").append(getNelnetPlugin().getOrderType());

    hashData.append(orderId);
    url.append("&orderNumber=").append(encode(orderId));

    // amount in cents
    final String amountStr = GatewayUtils.formatNumber(getAmount() * 100, 0, Locale.US, false);
    // The hash uses the unencoded value, while the URL carries the encoded one.
    hashData.append(amountStr);
    url.append("&amount=").append(amountStr);

    // Scheme, server name and port describe how the user reached this server and travel in the
    // user choice fields.
    HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();

    // user choice 8 is the scheme, e.g. 'https'
    final String shemeStr = r.getScheme();
    hashData.append(shemeStr);
    url.append("&userChoice8=").append(encode(shemeStr));

    // server name
    final String serverName = r.getServerName();
    hashData.append(serverName);
    url.append("&userChoice9=").append(encode(serverName));

    // user choice 10 is the port
    final int serverPort = r.getServerPort();
    hashData.append(serverPort);
    url.append("&userChoice10=").append(serverPort);

    // redirect URL
    final String redirectURL = getNelnetPlugin().getRedirectPageURL();
    hashData.append(redirectURL);
    url.append("&redirectUrl=").append(encode(redirectURL));

    // redirect URL parameters
    hashData.append(REDIRECT_PARAMS);
    url.append("&redirectUrlParameters=").append(REDIRECT_PARAMS);

    // retries allowed
    final String retriesAllowedStr = Integer.toString(getNelnetPlugin().getRetriesAllowed());
    hashData.append(retriesAllowedStr);
    url.append("&retriesAllowed=").append(retriesAllowedStr);

    // timestamp
    final long timeStampMillis = System.currentTimeMillis();
    hashData.append(timeStampMillis);
    url.append("&timestamp=").append(timeStampMillis);

    // secret key goes into the hash only, never into the URL
    hashData.append(getNelnetPlugin().getSecretKey());

    // MD5 hash of all the values above
    final String hash = Checksum.getMD5Sum(hashData.toString());
    url.append("&hash=").append(hash);

    WebUtils.redirectToURL(cycle, url.toString());
  }

  /**
   * Returns "" for null, so a missing value adds an empty parameter instead of the text "null".
   */
  private String encode(String s)
  {
    if (s == null)
    {
      return "";
    }
    try
    {
      // `URLEncoder` encodes spaces as "+"; they are rewritten to "%20", e.g. "a b" becomes
      // "a%20b".
      return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 supported in Java by spec
    }
    // Reached only if the encoding call throws; the raw string is then used as is.
    return s;
  }

  public void redirectToSummaryPage(IRequestCycle cycle)
  {
    cycle.activate("UserSummary");
  }

  /**
   * @see biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage#getPlugin()
   */
  @Override
  public BasePaymentGatewayPlugin getPlugin()
  {
    return getNelnetPlugin();
  }

  /**
   * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[],
   *      org.apache.tapestry.IRequestCycle)
   */
  public void activateExternalPage(Object[] arguments, IRequestCycle cycle)
  {
    HttpServletRequest r = cycle.getRequestContext().getRequest();

    final String success = r.getParameter("success");
    final String message = r.getParameter("message");

    // A missing or unrecognised `success` value counts as failure; only "true", in any letter
    // case, counts as success.
    if (Boolean.valueOf(success))
    {
      String statusMessage = "Funds have been added to your account";
      if (StringUtils.isNotBlank(message))
      {
        statusMessage += ". " + message;
      }

      addStatusMessage(statusMessage);
    }
    else
    {
      if (StringUtils.isBlank(message))
      {
        // Falls back to the plugin's configured error text when the return request carries no
        // message.
        addErrorMessage(getNelnetPlugin().getUserErrorMessage());
      }
      else
      {
        addErrorMessage(message);
      }
    }
  }

  public String getPageContentAbove()
  {
    return getNelnetPlugin().getPageContentAbove();
  }

  public String getPageContentBelow()
  {
    return getNelnetPlugin().getPageContentBelow();
  }

  private NelnetPlugin getNelnetPlugin()
  {
    // The plugin is looked up again on every call rather than cached on the page.
    return (NelnetPlugin) PluginManager.getInstance().getPluginByClass(NelnetPlugin.class);
  }
}
