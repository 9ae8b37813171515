/*
 * Connects this server's users to PayPal Payflow Link hosted payment pages and settles orders from
 * PayPal's callbacks. When the enabled flag is set, preStartupHook registers the postback servlet
 * (and, on Windows, port 80). That servlet passes silent POSTs to processPostback and browser
 * returns to handleUserReturn. processPostback checks the URL token and caller IP, reads the
 * pass-through order id and username along with the amount and result, and confirms approved
 * payments through the credit card gateway plugin found in PluginManager. Spring beans are fetched
 * from the injected application context, so setApplicationContext must run before license or
 * access checks.
 */
package biz.brarorex.pcng.ext.paymentgateway.paypal.payflow;

import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * PayPal Payflow Link plugin. Integrates the website's existing user login with PayPal Payflow Link payment pages.
 */
public class PayPalPayflowLinkPlugin implements UserLinkPlugin, WebServerPlugin, SpringContextPlugin, EnableablePlugin {
  private static final Log logger = LogFactory.getLog(PayPalPayflowLinkPlugin.class);

  public static final String BASE_SERVLET_PATH = "/rpc/gateway/payflow";

  /**
   * Payflow pass-through fields read back from callbacks: USER1 carries the order id, USER2 the
   * username and USER3 the URL to send the browser to afterwards.
   */
  public static final String USER_VAR_ORDER_ID = "USER1";
  public static final String USER_VAR_USERNAME = "USER2";
  public static final String USER_VAR_RETURN_REDIRECT_URL = "USER3";
  public static final String CURRENCY = "CURRENCY";

  private static final String CONFIG_PREFIX = "payflowlink.";

  /**
   * Keys read from GatewayConfig, all under the payflowlink. prefix, e.g. payflowlink.enabled.
   */
  private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
  private static final String CONFIG_SECURITY_TOKEN = CONFIG_PREFIX + "security-token";
  private static final String CONFIG_ENABLE_PORT_80 = CONFIG_PREFIX + "enable-port-80";
  private static final String CONFIG_ALLOWED_IP = CONFIG_PREFIX + "allowed-ip";
  private static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";

  /**
   * The single extra page that additionalPages offers to users allowed to use the plugin.
   */
  private static final List<String> PAGES = Collections.singletonList("ExtnPayflowLink");

  /**
   * A payment counts as approved only when RESULT is exactly "0" and RESPMSG starts with
   * "Approved", ignoring case.
   */
  private static final String RESPONSE_SUCCESS = "0";
  private static final String RESPMSG_APPROVED = "Approved";


  /**
   * Set by Spring via setApplicationContext; the user and license manager lookups dereference it,
   * so they fail until it has been set.
   */
  @Nullable
  private ApplicationContext _applicationContext;

  @Override
  public boolean isPluginEnabled() {
    return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
  }

  @Override
  public boolean isLicensed() {
    return GatewayUtils.isLicensed(getLicenseManager(), "payment-gateways-paypal-payflow");
  }

  @Override
  public boolean isAccessibleByUser(String username) {
    // Group membership is checked against the allowed-groups setting only when the plugin is
    // enabled.
    return isPluginEnabled() && GatewayUtils.isAccessibleByUser(
        username, CONFIG_ALLOWED_GROUPS, getUserManager());
  }

  @Override
  public List<String> additionalPages(String username) {
    if (isPluginEnabled() && isAccessibleByUser(username)) {
      return PAGES;
    }
    // Null rather than an empty list means no extra pages for this user.
    return null;
  }

  @Override
  public void preStartupHook(WebServer server) {
    if (!isPluginEnabled()) {
      return;
    }

    if (SystemUtils.IS_OS_WINDOWS) {
      // listen on port 80 unless explicitly disabled in the config
      Boolean port80 = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLE_PORT_80);
      // An absent setting (null) enables port 80; only an explicit false skips it.
      if (port80 == null || port80) {
        server.listenOnPort(80);
      }
    } else {
      logger.debug("[Payflow] Not on Windows so not enabling port 80 for PayPal Payflow Link module.");
    }

    // Every path under /rpc/gateway/payflow/ reaches the postback servlet, so a security token can
    // sit anywhere in the path after that prefix.
    server.addServlet(PayPalPayflowLinkPostbackServlet.class, BASE_SERVLET_PATH + "/*");
  }

  /**
   * Handles PayPal's silent POST. Calls that fail the token or IP checks get 403, malformed data
   * or an unknown order gets 500, and only approved results confirm the order. Declined results
   * are logged and answered without an error status.
   */
  public void processPostback(HttpServletRequest request, HttpServletResponse response) throws IOException {
    // Dumps every parameter only at debug level; otherwise the string is never built.
    if (logger.isDebugEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append("[Payflow] Postback request URI: ").append(request.getRequestURI());

      Enumeration<String> names = request.getParameterNames();
      String name;
      while (names.hasMoreElements()) {
        name = names.nextElement();
        String[] values = request.getParameterValues(name);
        if (values != null) {
          sb.append("\n\t").append(name).append('=').append(Arrays.toString(values));
        }
      }

      GatewayUtils.LogHelper.logDebug(logger, sb.toString());
    }

    GatewayUtils.LogHelper.logInfo(logger, "[Payflow] Payflow postback request received from IP: " +request.getRemoteAddr());

    String token = GatewayConfig.getInstance().getString(CONFIG_SECURITY_TOKEN);
    // A blank configured token disables this check; otherwise the token must appear anywhere in
    // the request URI, e.g. /rpc/gateway/payflow/abc123 for token abc123.
    if (StringUtils.isNotBlank(token) && !request.getRequestURI().contains(token)) {
      GatewayUtils.LogHelper.logError(logger, "[Payflow] Invalid Payflow postback URL (contains invalid security token). URI: " + request.getRequestURI());
      response.sendError(403);
      return;
    }

    if (!GatewayUtils.isIPAddressValid(request.getRemoteAddr(), getGatewayConfig().getString(CONFIG_ALLOWED_IP))) {
      GatewayUtils.LogHelper.logError(logger, "[Payflow] Invalid IP address accessing Payflow postback URL: " +request.getRemoteAddr());
      response.sendError(403);
      return;
    }

    String orderId = extractOrderIdFromRequest(request);
    String username = extractUsernameFromRequest(request);
    // The amount comes from AMT, falling back to AMOUNT when AMT is missing or blank.
    String amountStr = request.getParameter("AMT");
    if (StringUtils.isBlank(amountStr)) {
      amountStr = request.getParameter("AMOUNT");
    }
    String result = request.getParameter("RESULT");
    String respMsg = StringUtils.trimToEmpty(request.getParameter("RESPMSG"));

    // Rejects a missing RESULT, or one containing non-digit characters such as "-1", before any
    // order work.
    if (!StringUtils.isNumeric(result)) {
      GatewayUtils.LogHelper.logError(logger, "[Payflow] Invalid Payflow post data. Invalid result code: %s", result);
      response.sendError(500);
      return;
    }

    double amountAdded;
    // A null amount throws NullPointerException and text like "abc" throws NumberFormatException,
    // and both end in 500; "12.50" parses to 12.5.
    try {
      amountAdded = Double.parseDouble(amountStr);
    } catch (Exception e) {
      GatewayUtils.LogHelper.logError(logger, "[Payflow] Invalid Payflow post data. Invalid amount: %s", amountStr);
      response.sendError(500);
      return;
    }

    // Order id and username were trimmed to null when blank, so whitespace-only values also fail
    // here.
    if (orderId == null || username == null) {
      GatewayUtils.LogHelper.logError(logger, "[Payflow] Invalid Payflow post data. Missing user data.");
      response.sendError(500);
      return;
    }

    String postbackData = String.format("User: %s, order: %s, result: %s, respMsg: %s, amount: %s",
        username, orderId, result, respMsg, amountStr);

    GatewayUtils.LogHelper.logDebug(logger, "[Payflow] Received postback data: " + postbackData);

    // validate result code and RESPMSG
    if (RESPONSE_SUCCESS.equals(result) && StringUtils.startsWithIgnoreCase(respMsg, RESPMSG_APPROVED)) {
      GatewayUtils.LogHelper.logInfo(logger,
        "[Payflow] Received valid transaction from Payflow Link server: " + postbackData);

      // PNREF may be absent; it is then passed on as null, and its absence only changes the log
      // wording.
      String paymentRef = request.getParameter("PNREF");
      // The credit card plugin, looked up on each call, decides whether the order id is known; an
      // unsuccessful response produces 500.
      CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin().confirmOrder(orderId, paymentRef, amountAdded);
      if (!orderResponse.isSuccess()) {
        if (paymentRef != null) {
          GatewayUtils.LogHelper.logError(logger, "[Payflow] Cannot complete order due to invalid/unknown order id [orderId=%s, paymentRef=%s]: %s",
            orderId, paymentRef, orderResponse.getMessage());
        } else {
          GatewayUtils.LogHelper.logError(logger, "[Payflow] Cannot complete order due to invalid/unknown order id [orderId=%s]: %s",
            orderId, orderResponse.getMessage());
        }
        response.sendError(500);
        return;
      }

      if (paymentRef != null) {
        GatewayUtils.LogHelper.logInfo(logger, "[Payflow] Order processed successfully [orderId=%s, paymentRef=%s]", orderId, paymentRef);
      } else {
        GatewayUtils.LogHelper.logInfo(logger, "[Payflow] Order processed successfully [orderId=%s]", orderId);
      }

    } else {
      // possibly a temporary decline, or invalid credentials, or connectivity problem, etc.
      if (respMsg.equalsIgnoreCase("AVSDECLINED")) {
        GatewayUtils.LogHelper.logDebug(logger, "[Payflow] PayPal reporting transaction declined due to AVS failure. Possible temporary decline (user may retry).");
      } else if (respMsg.equalsIgnoreCase("CSCDECLINED")) {
        GatewayUtils.LogHelper.logDebug(logger, "[Payflow] PayPal reporting transaction declined due to invalid CSC. Possible temporary decline (user may retry).");
      } else {
        GatewayUtils.LogHelper.logInfo(logger, "[Payflow] PayPal server reported declined/failed transaction (may be temporary): RESULT=%s RESPMSG=%s DATA=%s",
          result, respMsg, postbackData);
      }
    }
  }

  /**
   * Sends the browser back after the PayPal page: to the USER3 URL with a success or error flag
   * when that URL points at this server, otherwise to /user. The flag reflects only RESULT and
   * RESPMSG; the order itself is confirmed only by processPostback.
   */
  public void handleUserReturn(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String returnRedirectUrl = extractReturnRedirectUrlFromRequest(request);
    String result = request.getParameter("RESULT");
    String respMsg = StringUtils.trimToEmpty(request.getParameter("RESPMSG"));
    boolean success = isResponseSuccess(result, respMsg);

    if (returnRedirectUrl != null && isLocalUrl(returnRedirectUrl, request)) {
      // The flag is appended with '&', e.g. "/app?page=pay" becomes "/app?page=pay&success=true".
      String resultParam = success ? "&success=true" : "&error=true";
      String url = returnRedirectUrl + resultParam;
      GatewayUtils.LogHelper.logInfo(logger, "[Payflow] User returning from PayPal payment pages, redirecting to %s", url);
      response.sendRedirect(url);
    } else {
      GatewayUtils.LogHelper.logWarn(logger, "[Payflow] User returning from Payflow but missing or invalid URL to redirect them to. Redirecting to login page instead.");
      response.sendRedirect("/user");
    }
  }

  /**
   * Accepts relative URLs without a scheme, e.g. "/user/balance", and rejects a scheme with no
   * authority, e.g. "javascript:x". With an authority, the host must equal the request's server
   * name, ignoring case; port and scheme are not compared. Unparseable text returns false.
   */
  private static boolean isLocalUrl(String url, HttpServletRequest request) {
    try {
      URI uri = new URI(url);
      if (uri.getRawAuthority() == null) {
        return uri.getScheme() == null;
      }
      return uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName());
    } catch (URISyntaxException e) {
      return false;
    }
  }

  private boolean isResponseSuccess(String result, String respMsg) {
    return RESPONSE_SUCCESS.equals(result) && StringUtils.startsWithIgnoreCase(respMsg, RESPMSG_APPROVED);
  }

  @CheckForNull
  protected String extractOrderIdFromRequest(HttpServletRequest request) {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_ORDER_ID));
  }

  @CheckForNull
  protected String extractUsernameFromRequest(HttpServletRequest request) {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_USERNAME));
  }

  @CheckForNull
  protected String extractReturnRedirectUrlFromRequest(HttpServletRequest request) {
    return StringUtils.trimToNull(request.getParameter(USER_VAR_RETURN_REDIRECT_URL));
  }

  /**
   * Delegates to the credit card gateway plugin with a fixed amount argument of -1.0 and returns
   * the string it produces.
   */
  public String createOrder(String username) {
    return getCreditCardGatewayPlugin().createNewOrder(username, -1.0);
  }

  @Override
  public ApplicationContext getApplicationContext() {
    return _applicationContext;
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) {
    _applicationContext = applicationContext;
  }

  /**
   * Looked up from PluginManager on every call rather than cached.
   */
  private CreditCardGatewayPlugin getCreditCardGatewayPlugin() {
    return PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
  }

  public GatewayConfig getGatewayConfig() {
    return GatewayConfig.getInstance();
  }

  /**
   * Requires setApplicationContext to have run first; isLicensed depends on it.
   */
  public LicenseManager getLicenseManager() {
    return getApplicationContext().getBean("licenseManager", LicenseManager.class);
  }

  private UserManager getUserManager() {
    return getApplicationContext().getBean("userManager", UserManager.class);
  }
}
