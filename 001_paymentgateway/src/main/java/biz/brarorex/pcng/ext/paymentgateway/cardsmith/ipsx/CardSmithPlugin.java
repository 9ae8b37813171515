/*
 * Adds the card-charging page for permitted users and carries out each charge. The host must call
 * setApplicationContext before isLicensed or isAccessibleByUser, because both fetch beans from
 * that context. getIsConfigured checks the GatewayConfig values that the connector later reads,
 * returning the first problem as a message or null when all pass. withdrawCredit drives a charge:
 * it opens an order on the credit card gateway plugin, sends the card request through this
 * plugin's single CardSmithConnector, then confirms the order on approval or cancels it on decline
 * or error, writing event log lines with the card number masked.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import biz.brarorex.pcng.domain.Group;
import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.CreditCardGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/** Manager class of the plugin.  Provides configuration and internal methods for the plugin's Page. */
public class CardSmithPlugin implements UserLinkPlugin, SpringContextPlugin, EnableablePlugin
{
  private static final Log logger = LogFactory.getLog(CardSmithPlugin.class);

  /**
   * A fixed-size list returned by additionalPages; every caller receives this same instance.
   */
  private static final List<String> PAGES = Arrays.asList(new String[]{ExtnCardSmithIpsx.PAGE_NAME});
  private static final String CONFIG_PREFIX = "cardsmith.";
  /**
   * Keys into GatewayConfig; CardSmithConnector reads several of them too, so renaming a key
   * affects both classes.
   */
  public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";
  /**
   * The stored key is merchant-id, but the connector sends its value in the card acceptor ID
   * field.
   */
  public static final String CONFIG_CARD_ACCEPTOR_ID = CONFIG_PREFIX + "merchant-id";
  public static final String CONFIG_CARD_ACCEPTOR_TERMINAL_ID = CONFIG_PREFIX + "terminal-id";
  public static final String CONFIG_CARD_NUMBER_ENTRY_MODE = CONFIG_PREFIX + "card-number-entry-mode";
  public static final String CONFIG_ERROR_WHEN_NO_CARD_NUMBER = CONFIG_PREFIX + "error-when-no-card-number";
  public static final String CONFIG_CURRENCY_DECIMAL_PLACES = CONFIG_PREFIX + "currency-decimal-places";
  public static final String CONFIG_CURRENCY_NUMBER = CONFIG_PREFIX + "currency-number";
  public static final String CONFIG_POST_URL = CONFIG_PREFIX + "post-url";
  public static final String CONFIG_TIME_ZONE_DIFFERENTIAL = CONFIG_PREFIX + "time-zone-differential";
  public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";
  public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";
  public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";
  public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";

  /**
   * Null until setApplicationContext runs; isLicensed and getUserManager dereference it directly.
   */
  @Nullable
  private ApplicationContext _applicationContext;
  /**
   * One connector per plugin, created in the constructor and reused for every charge; its sequence
   * counter is static, so all connectors share it anyway.
   */
  private final CardSmithConnector _cardSmithConnector;

  // Constructors
  //-------------------------------------------------------------------------------------------------------------------
  public CardSmithPlugin() { _cardSmithConnector = new CardSmithConnector(); }

  // Implemented Interface Methods
  //-------------------------------------------------------------------------------------------------------------------
  public boolean isPluginEnabled()
  {
    Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
    // A missing setting comes back as null, which counts as disabled instead of failing on
    // unboxing.
    return (enabled != null && enabled);
  }

  public boolean isLicensed()
  {
    LicenseManager lm = getApplicationContext().getBean("licenseManager", LicenseManager.class);
    return GatewayUtils.isLicensed(lm, "payment-gateways-cardsmith");
  }

  @CheckForNull
  public String getIsConfigured()
  {
    // The checks run in order and stop at the first failure; each one writes a detailed line to
    // the event log and returns a shorter message for display.
    String logErrorPrefix = "Invalid configuration: ";
    String displayErrorSuffix = "  Please check the payment gateway config file.";

    if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_CARD_ACCEPTOR_ID)))
    {
      EventLog.getInstance().logEvent(logErrorPrefix + "Merchant ID must not be blank.");
      return "Merchant ID must not be blank." + displayErrorSuffix;
    }

    if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_CARD_ACCEPTOR_TERMINAL_ID)))
    {
      EventLog.getInstance().logEvent(logErrorPrefix + "Terminal ID must not be blank.");
      return "Terminal ID must not be blank." + displayErrorSuffix;
    }

    // Any exception from valueOfCode marks the mode invalid, not only IllegalArgumentException.
    try { getCardNumberEntryMode(); }
    catch (Exception e)
    {
      EventLog.getInstance().logEvent(logErrorPrefix + "Card number entry mode '" +
        getGatewayConfig().getString(CONFIG_CARD_NUMBER_ENTRY_MODE) + "' not valid.");
      return "Invalid card number entry mode." + displayErrorSuffix;
    }

    // A missing value makes Integer.valueOf throw NumberFormatException just as non-numeric text
    // does, so both are reported; CardSmithConnector uses this setting to scale amounts.
    try { Integer.valueOf(getGatewayConfig().getString(CONFIG_CURRENCY_DECIMAL_PLACES)); }
    catch (NumberFormatException nfe)
    {
      EventLog.getInstance().logEvent("Invalid number of decimal places for currency: " +
        getGatewayConfig().getString(CONFIG_CURRENCY_DECIMAL_PLACES) + ".");
      return "Invalid number of decimal places for currency." + displayErrorSuffix;
    }

    if (StringUtils.isBlank(getGatewayConfig().getString(CONFIG_TIME_ZONE_DIFFERENTIAL)))
    {
      EventLog.getInstance().logEvent("Time zone differential must not be blank.");
      return "Time zone differential must not be blank." + displayErrorSuffix;
    }

    // Only MalformedURLException is treated as invalid; the URL is parsed here but never
    // contacted.
    try { getGatewayConfig().getURL(CONFIG_POST_URL); }
    catch (MalformedURLException murle)
    {
      EventLog.getInstance().logEvent("POST URL '" +
        getGatewayConfig().getString(CONFIG_POST_URL) + "' not valid.");
      return "POST URL not valid." + displayErrorSuffix;
    }

    // Null means every check passed.
    return null;
  }

  public boolean isAccessibleByUser(String username)
  {
    if (!isPluginEnabled()) { return false; }

    User u = null;
    // A blank username skips the lookup and leaves u null, so access is denied.
    if (StringUtils.isNotBlank(username)) { u = getUserManager().getUser(username); }

    if (u == null)
    {
      logger.debug("Unable to find user: " + username);
      return false;
    }

    GatewayConfig conf = GatewayConfig.getInstance();
    List<String> allowedGroups = conf.getStringList(CONFIG_ALLOWED_GROUPS);

    // If no groups specified, treat as accessible for all
    if (allowedGroups.size() == 0) { return true; }

    // Group names match case-insensitively, so an allowed entry "Staff" matches a group named
    // "staff"; the first match grants access.
    for (Group group : u.getGroups())
    {
      for (String allowedGroup : allowedGroups)
      {
        if (allowedGroup.equalsIgnoreCase(group.getGroupName())) { return true; }
      }
    }

    return false;
  }

  public List<String> additionalPages(String username)
  {
    // Returns null instead of an empty list when the user may not see the page.
    if (!isPluginEnabled() || !isAccessibleByUser(username)) { return null; }
    return PAGES;
  }

  public ApplicationContext getApplicationContext() { return _applicationContext; }

  public void setApplicationContext(ApplicationContext applicationContext)
  {
    _applicationContext = applicationContext;
  }

  public CreditCardGatewayPlugin getCreditCardGatewayPlugin()
  {
    return PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
  }

  public String createNewOrder(String username, double amount, String returnURL)
  {
    String orderId =  getCreditCardGatewayPlugin().createNewOrder(username, amount);
    return orderId;
  }

  // Other methods
  //-------------------------------------------------------------------------------------------------------------------
  private UserManager getUserManager()
  {
    return (UserManager) getApplicationContext().getBean("userManager", UserManager.class);
  }

  public GatewayConfig getGatewayConfig()
  {
    return GatewayConfig.getInstance();
  }

  /**
   * Returns success only when the charge is approved and the order then confirms; any other
   * outcome returns false.
   */
  public TransactionResponse withdrawCredit(String userName, String cardNumber, double amount, String remoteAddr)
  {
    CreditCardGatewayPlugin ccgp = getCreditCardGatewayPlugin();
    // The order exists before the card is charged, so each path below must either cancel it or
    // report what happened to it.
    String orderId = ccgp.createNewOrder(userName, amount);

    CardSmithResponse response = null;

    try
    {
      response = getCardSmithConnector().performTransactionRequest(cardNumber, amount);
    }
    catch (Exception e)
    {
      String msg = "Error communicating with CardSmith POST URL: " + e.getMessage() +
          ".  Canceling order " + orderId + ".";
      EventLog.getInstance().logEvent(msg);
      logger.error(msg, e);
      ccgp.cancelOrder(orderId);
      // The returned message includes the exception text and the id of the cancelled order.
      return new TransactionResponse(false, msg);
    }

    // response cannot be null here, because every exception path above has already returned.
    if (response.isApproved())
    {
      EventLog.getInstance().logEvent("CardSmith reported successful transaction for order id " +
        orderId + ", approval code: " + response.getApprovalCode() + ", card number: " + maskCardNumber(cardNumber) +
        ".  Completing order.  Remote address: " + remoteAddr + ", user: " + userName);

      // If confirmation fails after approval, the method returns false with the gateway's message;
      // no cancel call is made on this path.
      CreditCardGatewayPlugin.OrderResponse orderResponse = ccgp.confirmOrder(orderId, amount);
      if (orderResponse.isSuccess())
      {
        EventLog.getInstance().logEvent("Order " + orderId + " confirmed");
        return new TransactionResponse(true, null);
      }
      else
      {
        String msg = "Could not confirm order " + orderId + ", message: " + orderResponse.getMessage();
        EventLog.getInstance().logEvent(msg);
        logger.error(msg);
        return new TransactionResponse(false, msg);
      }
    }
    else
    {
      EventLog.getInstance().logEvent("CardSmith reported failed transaction for order id " +
        orderId + ", card number: " + maskCardNumber(cardNumber) +  ".  Cancelling order.  Remote address: " +
        remoteAddr + ", user: " + userName);
      ccgp.cancelOrder(orderId);
      // A decline returns a null message, unlike the error paths, which carry text.
      return new TransactionResponse(false, null);
    }
  }

  /**
   * getIsConfigured calls this to validate the setting, treating any exception as an invalid mode.
   */
  public CardNumberEntryMode getCardNumberEntryMode() throws IllegalArgumentException
  {
    return CardNumberEntryMode.valueOfCode(getGatewayConfig().getString(CONFIG_CARD_NUMBER_ENTRY_MODE));
  }

  private CardSmithConnector getCardSmithConnector() { return _cardSmithConnector; }

  /**
   * Keeps the last four characters and replaces the rest with stars, so "123456789" becomes
   * "*****6789"; null or four characters or fewer become "****", so short values are never partly
   * shown. It is package-private so the connector can mask its own logs.
   */
  static String maskCardNumber(@Nullable String cardNumber)
  {
    if (cardNumber == null || cardNumber.length() <= 4) { return "****"; }
    return StringUtils.repeat("*", cardNumber.length() - 4) + cardNumber.substring(cardNumber.length() - 4);
  }

  // Inner classes
  //-------------------------------------------------------------------------------------------------------------------
  public static class TransactionResponse
  {
    /**
     * The message is null on success and on a plain decline, and set on communication errors and
     * confirmation failures.
     */
    private final boolean _success;
    @CheckForNull
    private final String _message;

    public TransactionResponse(boolean success, @Nullable String message)
    {
      _success = success;
      _message = message;
    }

    public boolean isSuccess() { return _success; }

    @CheckForNull
    public String getMessage() { return _message; }
  }
}
