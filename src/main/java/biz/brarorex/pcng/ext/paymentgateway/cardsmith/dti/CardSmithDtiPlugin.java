/*
 * Handles balance and purchase requests and answers enable, access and licence queries for the
 * payment gateway. The constructor creates one config object and hands it to both the connection
 * and the PAN lookup, and all three are held for the plugin's lifetime. Balance and purchase calls
 * take the PAN from a caller override or from the lookup, then send it through the connection, and
 * only successful purchases reach the event log. Licence and group checks fetch service beans from
 * the application context, so setApplicationContext must run before them; it also forwards the
 * context to the lookup.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CardSmithDtiPlugin
    implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin {

  private static final Logger logger = LoggerFactory.getLogger(GatewayUtils.class);

  private static final String PAYMENT_GATEWAY_PAGE_NAME = ExtnCardSmithDti.PAGE_NAME;

  private static final String TRANSACTION_SOURCE_NAME = "CardSmith";

  private final CardSmithDtiConfig _config;
  private final CardSmithDtiConnection _connection;
  private final CardSmithDtiPanLookup _panLookup;

  @Nullable
  private volatile ApplicationContext _ctx;


  /**
   * The same config instance is given to the connection and the lookup, so both read the same
   * settings as this plugin's getConfig.
   */
  public CardSmithDtiPlugin() {
    final CardSmithDtiConfig config = new CardSmithDtiConfig();
    final CardSmithDtiConnection connection = new CardSmithDtiConnection();
    connection.setConfig(config);
    final CardSmithDtiPanLookup cardLookup = new CardSmithDtiPanLookup();
    cardLookup.setConfig(config);
    _config = config;
    _connection = connection;
    _panLookup = cardLookup;
  }


  @Override
  public boolean isPluginEnabled() {
    return getConfig().isEnabled();
  }

  @Override
  public List<String> additionalPages(final String username) {

    // Returns null, not an empty list, when the plugin is disabled, manual transfers are off, or
    // the user is outside the allowed groups.
    if (isPluginEnabled() && getConfig().isManualTransfersEnabled()) {
      if (isManualTransferAccessibleByUser(username)) {
        return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
      }
    }

    return null;
  }


  /**
   * A failed lookup yields an unsuccessful response with zero balance. A ConfigurationException's
   * message is passed back to the caller. IO and protocol errors are logged, and the caller gets
   * only the generic error.
   */
  public BalanceResponse getBalance(final User user, @Nullable final String panOverride) {
    try {
      // PAN comes from the configured lookup unless overridden.
      final String pan = (panOverride == null ? getPanLookup().getCardSmithPan(user) : panOverride);

      // The lookup returns null on a configuration error, when nothing is found, or when the
      // user's card number is blank.
      if (pan == null) {
        return new BalanceResponse(false, "Unable to find account number.", 0D);
      }

      return getCardSmithConnection().getAvailableCredit(pan);
    }
    catch (final ConfigurationException ce) {
      return new BalanceResponse(false, ce.getMessage(), 0D);
    }
    catch (final IOException ioe) {
      LogHelper.logError(logger, "Error fetching CardSmith balance for user %s: %s", ioe, null,
          user.getUserName(), ioe.getMessage());
      return BalanceResponse.newGenericError();
    }
    catch (final ProtocolException pe) {
      LogHelper.logError(logger, "Error fetching CardSmith balance for user %s: %s", pe, null,
          user.getUserName(), pe.getMessage());
      return BalanceResponse.newGenericError();
    }
  }

  public PurchaseResponse performPurchase(
      final User user, @Nullable final String panOverride, final double amount) {
    try {
      final String pan = (panOverride == null ? getPanLookup().getCardSmithPan(user) : panOverride);

      if (pan == null) {
        return new PurchaseResponse(false,
            "Unable to find CardSmith account number. Please contact an administrator for assistance.",
            null, null);
      }

      // The retrieval reference number and approval code recorded below come from this response,
      // and they are used only when it reports success.
      final PurchaseResponse response = getCardSmithConnection().performPurchase(pan, amount);
      if (response.isSuccess()) {
        // Record the transaction
        final String usernameAndPan = user.getUserName() +"("+pan+")";

        getEventLog().logTransaction( usernameAndPan, response.getRetrievalReferenceNumber(), amount,
                TRANSACTION_SOURCE_NAME, response.getApprovalCode());
      }

      return response;
    }
    catch (final ConfigurationException ce) {
      return new PurchaseResponse(false, ce.getMessage(), null, null);
    }
    catch (final IOException ioe) {
      LogHelper.logError(logger, "Error fetching CardSmith balance for user %s: %s", ioe, null,
          user.getUserName(), ioe.getMessage());
      return PurchaseResponse.newGenericError();
    }
    catch (final ProtocolException pe) {
      LogHelper.logError(logger, "Error fetching CardSmith balance for user %s: %s", pe, null,
          user.getUserName(), pe.getMessage());
      return PurchaseResponse.newGenericError();
    }
  }


  @Override
  public String getManualTransferTransactionComment() {
    String txnComment = getConfig().getManualTransfersTransactionComment();

    // Unlicensed installs append the not-licensed notice in parentheses to the configured comment,
    // so it shows on every manual transfer.
    if (!isLicensed()) {
      txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
    }

    return txnComment;
  }

  @Override
  public boolean isManualTransferAccessibleByUser(final String username) {
    if (!isPluginEnabled()) {
      return false;
    }
    if (!getConfig().isManualTransfersEnabled()) {
      return false;
    }

    // Group membership is resolved from the named config key through the UserManager bean, so this
    // needs the application context to be set.
    return GatewayUtils.isAccessibleByUser(
        username,
        "cardsmith-dti.manual-transfers.allowed-groups",
        getUserManager());
  }


  @Override
  public boolean isOnDemandTransferEnabledForUser(final String username) {
    if (!isPluginEnabled()) {
      return false;
    }
    if (!getConfig().isOnDemandTransfersEnabled()) {
      return false;
    }

    // The on-demand check follows the same order as the manual-transfer check: enabled, then
    // feature flag, then group membership under its own key.
    return GatewayUtils.isAccessibleByUser(
        username,
        "cardsmith-dti.on-demand-transfers.enabled-groups",
        getUserManager());
  }

  @Override
  public String getOnDemandTransfersTransactionComment() {
    String txnComment = getConfig().getOnDemandTransfersTransactionComment();

    if (!isLicensed()) {
      txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
    }

    return txnComment;
  }

  /**
   * Checks the licence feature key through the LicenseManager bean from the context. A null
   * context here causes a NullPointerException.
   */
  @Override
  public boolean isLicensed() {
    return GatewayUtils.isLicensed(getLicenceManager(),
        "payment-gateways-cardsmith");
  }


  @Override
  public synchronized ApplicationContext getApplicationContext() {
    return _ctx;
  }

  /**
   * The lookup needs the context to find the application log manager when a database lookup fails.
   */
  @Override
  public void setApplicationContext(final ApplicationContext ctx) {
    _ctx = ctx;
    // Pass along the context
    getPanLookup().setApplicationContext(ctx);
  }


  protected CardSmithDtiPanLookup getPanLookup() {
    return _panLookup;
  }

  protected CardSmithDtiConfig getConfig() {
    return _config;
  }

  private CardSmithDtiConnection getCardSmithConnection() {
    return _connection;
  }

  private static EventLog getEventLog() {
    return EventLog.getInstance();
  }


  /**
   * The bean is fetched from the context on every call rather than cached, so a replaced context
   * takes effect immediately.
   */
  private LicenseManager getLicenceManager() {
    return (LicenseManager) getApplicationContext().
        getBean("licenseManager", LicenseManager.class);
  }

  private UserManager getUserManager() {
    return (UserManager) getApplicationContext().
        getBean("userManager", UserManager.class);
  }

}
