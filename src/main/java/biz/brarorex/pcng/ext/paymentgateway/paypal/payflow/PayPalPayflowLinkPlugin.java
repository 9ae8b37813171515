/*
 * Plugs PayPal Payflow Link into the server. It shows the payment page to enabled users in allowed
 * groups, registers the postback servlet before startup, and handles two kinds of request from
 * that servlet. processPostback checks the security token and then the source IP, parses RESULT,
 * the amount and the pass-through fields, and confirms the order with the credit-card gateway
 * plugin when the transaction is approved. handleUserReturn sends the browser back to the page
 * with a success or error flag, but only when the return URL points at this host. Manager lookups
 * go through the Spring context, so setApplicationContext must be called before licence or group
 * checks.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logDebug;
import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logError;
import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logInfo;
import static biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper.logWarn;

import biz.brarorex.pcng.ext.paymentgateway.AESProperty;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.ParameterMapValuesStringBuilder;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class PayPalPayflowLinkPlugin implements UserLinkPlugin, WebServerPlugin,
    SpringContextPlugin, EnableablePlugin
{
  private static final Logger logger = LoggerFactory.getLogger(PayPalPayflowLinkPlugin.class);

  public static final String BASE_SERVLET_PATH = "/rpc/gateway/payflow";
  /**
   * Payflow pass-through fields: USER1 carries the order id, USER2 the username and USER3 the
   * return URL. They come back unchanged in both the postback and the user return.
   */
  public static final String USER_VAR_ORDER_ID = "USER1";
  public static final String USER_VAR_USERNAME = "USER2";
  public static final String USER_VAR_RETURN_REDIRECT_URL = "USER3";
  public static final String CURRENCY = "CURRENCY";

  private static final String CONFIG_PREFIX = "payflowlink.";
  private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
  @AESProperty
  public static final String CONFIG_SECURITY_TOKEN = CONFIG_PREFIX + "security-token";
  private static final String CONFIG_ENABLE_PORT_80 = CONFIG_PREFIX + "enable-port-80";
  private static final String CONFIG_ALLOWED_IP = CONFIG_PREFIX + "allowed-ip";

  private static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
  private static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";

  /**
   * The single page this plugin adds for users who may see it.
   */
  private static final List<String> PAGES = Collections.singletonList("ExtnPayflowLink");

  /**
   * Payflow RESULT "0" together with a RESPMSG starting with "Approved" is the only combination
   * treated as a successful payment.
   */
  private static final String RESPONSE_SUCCESS = "0";
  private static final String RESPMSG_APPROVED = "Approved";

  @Nullable
  private ApplicationContext _applicationContext;

  @Override
  public boolean isPluginEnabled()
  {
    // A missing or null setting counts as disabled.
    return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
  }

  @Override
  public boolean isLicensed()
  {
    return GatewayUtils.isLicensed(getLicenseManager(), "payment-gateways-paypal-payflow");
  }

  @Override
  public boolean isAccessibleByUser(String username)
  {
    return isPluginEnabled() && GatewayUtils.isAccessibleByUser(username, CONFIG_ALLOWED_GROUPS, getUserManager());
  }

  @Override
  public List<String> additionalPages(String username)
  {
    // Returns null, not an empty list, when the page should not be offered.
    if (isPluginEnabled() && isAccessibleByUser(username))
    {
      return PAGES;
    }

    return null;
  }

  @Override
  @CheckForNull
  public String getPageTitle()
  {
    // A blank title becomes null, which tells the page to use its own default.
    return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_PAGE_TITLE));
  }

  @Override
  public void preStartupHook(WebServer server)
  {
    if (!isPluginEnabled())
    {
      return;
    }

    // Port 80 is opened only on Windows, and it is on by default there: an unset flag (null)
    // counts as true.
    if (SystemUtils.IS_OS_WINDOWS)
    {
      Boolean port80 = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLE_PORT_80);

      //USE PORT 80 ON WINDOWS BY DEFAULT
      if (port80 == null || port80)
      {
        server.listenOnPort(80);
      }
    }
    else
    {
      logger.debug("[Payflow] Not on Windows so not enabling port 80 for PayPal Payflow Link module.");
    }

    // The wildcard mapping lets a security token appear as an extra path segment under the base
    // path; processPostback looks for it in the request URI.
    server.addServlet(PayPalPayflowLinkPostbackServlet.class, BASE_SERVLET_PATH + "/*");
  }

  public void processPostback(HttpServletRequest request, HttpServletResponse response)
      throws IOException
  {
    // The URI and selected parameters are logged only at debug level, with any configured token
    // replaced by "****" first.
    if (logger.isDebugEnabled())
    {
      String requestUri = request.getRequestURI();
      String securityToken = GatewayConfig.getInstance().getString(CONFIG_SECURITY_TOKEN);
      if (StringUtils.isNotBlank(securityToken))
      {
        // keep the security token out of the logs
        requestUri = StringUtils.replace(requestUri, securityToken, "****");
      }
      String logMessage = "[Payflow] Postback request URI: " + requestUri;
      logDebug(logger, logMessage + ", params: " + buildLogMessageFromParameters(request.getParameterMap()));
    }

    logInfo(logger, "[Payflow] Payflow postback request received from IP: " + request.getRemoteAddr());

    String token = GatewayConfig.getInstance().getString(CONFIG_SECURITY_TOKEN);
    // The token is enforced only when one is configured. It passes if it appears anywhere in the
    // request URI. The IP check runs only after the token check passes, and either failure returns
    // 403.
    if (StringUtils.isNotBlank(token) && !request.getRequestURI().contains(token))
    {
      logError(logger, "[Payflow] Invalid Payflow postback URL (contains invalid security token). URI: " + request.getRequestURI());

      response.sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }
    else if (!GatewayUtils.isIPAddressValid(request.getRemoteAddr(),
        getGatewayConfig().getString(CONFIG_ALLOWED_IP)))
    {
      logError(logger, "[Payflow] Invalid IP address accessing Payflow postback URL: " + request.getRemoteAddr());

      response.sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }

    final String orderId = extractOrderIdFromRequest(request);
    final String username = extractUsernameFromRequest(request);
    // Falls back to AMOUNT when AMT is missing or blank.
    String amountStr = request.getParameter("AMT");
    if (StringUtils.isBlank(amountStr))
    {
      amountStr = request.getParameter("AMOUNT");
    }
    String result = request.getParameter("RESULT");
    String respMsg = StringUtils.trimToEmpty(request.getParameter("RESPMSG"));

    // RESULT must be all digits, so "12" passes while null or "-1" is rejected with a 500.
    if (!StringUtils.isNumeric(result))
    {
      logError(logger, "[Payflow] Invalid Payflow post data. Invalid result code: %s", result);

      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      return;
    }

    double amountAdded;
    try
    {
      // A null amount throws NullPointerException and text such as "abc" throws
      // NumberFormatException; the broad catch turns both into a 500. For example "25.00" becomes
      // 25.0.
      amountAdded = Double.parseDouble(amountStr);
    }
    catch (Exception e)
    {
      logError(logger, "[Payflow] Invalid Payflow post data. Invalid amount: %s", amountStr);

      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      return;
    }

    // The order id and username are checked only after RESULT and the amount parse, so a post
    // missing everything is reported under the first failing check.
    if (orderId == null || username == null)
    {
      logError(logger, "[Payflow] Invalid Payflow post data. Missing user data.");

      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      return;
    }

    final String postbackData = String.
        format("User: %s, order: %s, result: %s, respMsg: %s, amount: %s", username, orderId, result, respMsg, amountStr);

    logDebug(logger, "[Payflow] Received postback data: " + postbackData);

    // Same rule as isResponseSuccess: for example RESULT=0 with RESPMSG "APPROVED" matches,
    // because the prefix test ignores case.
    if (RESPONSE_SUCCESS.equals(result) && StringUtils.startsWithIgnoreCase(respMsg, RESPMSG_APPROVED))
    {
      logInfo(logger, "[Payflow] Received valid transaction from Payflow Link server: " + postbackData);

      final String paymentRef = request.getParameter("PNREF");
      // The amount confirmed is the one PayPal reports, not one fixed when the order was created;
      // PNREF may be null and is passed through as is.
      final CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderId, paymentRef, amountAdded);

      if (!orderResponse.isSuccess())
      {
        if (paymentRef != null)
        {
          logError(logger, "[Payflow] Cannot complete order due to invalid/unknown order id [orderId=%s, paymentRef=%s]: %s",
              orderId, paymentRef, orderResponse.getMessage());
        }
        else
        {
          logError(logger, "[Payflow] Cannot complete order due to invalid/unknown order id [orderId=%s]: %s",
              orderId, orderResponse.getMessage());
        }

        // A failed confirmation answers with a 500, while a successful one leaves the servlet's
        // default response.
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        return;
      }

      if (paymentRef != null)
      {
        logInfo(logger, "[Payflow] Order processed successfully [orderId=%s, paymentRef=%s]", orderId, paymentRef);
      }
      else
      {
        logInfo(logger, "[Payflow] Order processed successfully [orderId=%s]", orderId);
      }
    }
    else
    {
      // ok probably not successful

      if (respMsg.equalsIgnoreCase("AVSDECLINED"))
      {
        logDebug(logger, "[Payflow] PayPal reporting transaction declined due to AVS failure. " +
            "Possible temporary decline (user may retry).");
      }
      else if (respMsg.equalsIgnoreCase("CSCDECLINED"))
      {
        logDebug(logger, "[Payflow] PayPal reporting transaction declined due to invalid CSC. " +
            "Possible temporary decline (user may retry).");
      }
      else
      {
        logInfo(logger, "[Payflow] PayPal server reported declined/failed transaction (may be temporary): "
            + "RESULT=%s RESPMSG=%s DATA=%s", result, respMsg, postbackData);
      }
    }
  }

  /**
   * Only parameters named in getParametersToLog appear in the message, which keeps any other
   * posted fields out of the logs.
   */
  String buildLogMessageFromParameters(Map<String, String[]> parameters)
  {
    final ParameterMapValuesStringBuilder stringBuilder
        = new ParameterMapValuesStringBuilder(parameters);
    getParametersToLog().forEach(stringBuilder::add);

    return stringBuilder.build();
  }

  /**
   * @return the parameters to log
   */
  private List<String> getParametersToLog()
  {
    return List.of(
        USER_VAR_ORDER_ID,            // Order ID
        USER_VAR_USERNAME,            // Username
        USER_VAR_RETURN_REDIRECT_URL, // User return redirect URL
        "AMT",                        // The order amount
        "AMOUNT",                     // The order amount
        "RESULT",                     // The transaction result code
        "RESPMSG",                    // This parameter describes the transaction result
        "PNREF"                       // The payment reference of the transaction
    );
  }

  public void handleUserReturn(HttpServletRequest request, HttpServletResponse response)
      throws IOException
  {
    // The success flag uses the same result/message rule as the postback, but nothing is credited
    // here; the page only shows a message.
    final String returnRedirectUrl = extractReturnRedirectUrlFromRequest(request);
    final String result = request.getParameter("RESULT");
    final String respMsg = StringUtils.trimToEmpty(request.getParameter("RESPMSG"));

    boolean success = isResponseSuccess(result, respMsg);

    // Redirects only to an http(s) URL on this host; a missing, malformed or foreign URL sends the
    // user to "/user" instead.
    if (returnRedirectUrl != null && isRedirectToThisServer(returnRedirectUrl, request))
    {
      // An "&" is appended, so the return URL must already contain a query string, as the page's
      // getReturnRedirectUrl provides.
      String resultParam = success ? "&success=true" : "&error=true";
      String url = returnRedirectUrl + resultParam;

      logInfo(logger, "[Payflow] User returning from PayPal payment pages, redirecting to %s", url);
      response.sendRedirect(url);
    }
    else
    {
      logWarn(logger,
          "[Payflow] User returning from Payflow but missing or invalid URL to redirect them to. Redirecting to login page instead.");
      response.sendRedirect("/user");
    }
  }

  /**
   * @param url the return redirect URL
   * @param request the current request
   * @return true if the URL is an http(s) URL pointing at the host name of this server
   */
  private boolean isRedirectToThisServer(String url, HttpServletRequest request)
  {
    try
    {
      URI uri = new URI(url);
      String scheme = uri.getScheme();
      // Only the scheme and host are compared, so any port or path on the same host name is
      // accepted. A URL with no host, such as a relative path, yields a null host and is rejected.
      return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
          && uri.getHost() != null
          && StringUtils.equalsIgnoreCase(uri.getHost(), request.getServerName());
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

  /**
   * The response is considered successful if the response result is 0 and the response message starts with "Approved".
   * @param result the result of the response
   * @param respMsg the message received in the response
   * @return true if the response was successful
   */
  private boolean isResponseSuccess(String result, String respMsg)
  {
    return RESPONSE_SUCCESS.equals(result) && StringUtils.startsWithIgnoreCase(respMsg, RESPMSG_APPROVED);
  }

  @CheckForNull
  protected String extractOrderIdFromRequest(HttpServletRequest request)
  {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_ORDER_ID));
  }

  @CheckForNull
  protected String extractUsernameFromRequest(HttpServletRequest request)
  {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_USERNAME));
  }

  @CheckForNull
  protected String extractReturnRedirectUrlFromRequest(HttpServletRequest request)
  {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_RETURN_REDIRECT_URL));
  }

  public String createOrder(String username)
  {
    // The order is created with an amount of -1.0; the real amount is supplied later by
    // confirmOrder from the postback.
    return getCreditCardGatewayPlugin().createNewOrder(username, -1.0);
  }

  @Override
  public ApplicationContext getApplicationContext()
  {
    // Null until setApplicationContext is called, and the manager lookups below dereference it.
    return _applicationContext;
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext)
  {
    _applicationContext = applicationContext;
  }

  private CreditCardGatewayPlugin getCreditCardGatewayPlugin()
  {
    return (CreditCardGatewayPlugin) PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
  }

  public GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

  public LicenseManager getLicenseManager()
  {
    return (LicenseManager) getApplicationContext().getBean("licenseManager", LicenseManager.class);
  }

  private UserManager getUserManager()
  {
    return getApplicationContext().getBean("userManager", UserManager.class);
  }
}
