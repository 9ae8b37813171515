/*
 * Lets a registered user move a chosen amount from their Heartland account into their balance
 * here. pageBeginRender reloads the user from the visit, builds the amount choices once, and,
 * except while rewinding, checks licence and configuration before fetching the Heartland balance
 * for display. On submit, doTransaction runs validation, access, amount and accumulation-limit
 * checks, then debits Heartland through the plugin and, only if that succeeds, credits the user
 * and redirects to the summary page. The user, amount, balance and amounts model are page
 * properties shared between the render and submit paths.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;

public abstract class ExtnHeartland extends BasePaperCutPage implements
    PageRenderListener {

  protected static final Log logger = LogFactory.getLog(ExtnHeartland.class);

  public abstract User getUser();

  public abstract void setUser(User user);

  public abstract Double getHeartlandBalance();

  public abstract void setHeartlandBalance(Double heartlandBalance);
  
  public abstract Double getAmount();

  public abstract void setAmount(Double amount);

  @Nullable public abstract IPropertySelectionModel getAmountsModel();

  public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

  public abstract AccountManager getAccountManager();

  public abstract CreditSourceManager getCreditSourceManager();

  public abstract UserManager getUserManager();

  public AccessRightList getPageAccessRights() {
    return new AccessRightList(AccessRight.RegisteredUser);
  }
  
  @Override
  public String getPageTitle() {
    String title = getHeartlandPlugin().getManualTransferPageTitle();
    // Fall back to the default title when the plugin has none.
    return title == null? super.getPageTitle() : title;
  }
  
  public String getHeading() {
    return getHeartlandPlugin().getManualTransferPageHeading();
  }

  public double getUserBalance() {
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  public void pageBeginRender(PageEvent event) {

    // The user is looked up by the visit's user name on every render, including the rewind pass
    // that the isRewinding check below implies, so doTransaction sees a fresh user.
    setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

    // The model is built only while the property is null, so the configured list of allowed
    // amounts is read once per page instance rather than on every render.
    if (getAmountsModel() == null) {
      setAmountsModel(GatewayUtils.createAllowedAmountsModel("heartland.manual-transfer.allowed-amounts", this));
    }

    // The licence and configuration checks and the balance lookup run only on the rendering pass,
    // so a form submission does not trigger a second call to Heartland.
    if (!getRequestCycle().isRewinding()) {
      // If not licensed add a warning
      if (!getHeartlandPlugin().isLicensed()) {  
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }
      
      String configError = getHeartlandPlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
        // Returning here skips the balance request entirely, so an unconfigured plugin is never
        // asked for a balance and the balance property keeps whatever value it already held.
        return;
      }

      TransactionResponse response = getHeartlandPlugin().getBalance(getUser());
      if (response.isSuccess()) {
        setHeartlandBalance(response.getBalance());
      } else {
        // The error is added only when no other error is queued, so one already added earlier in
        // this request is not followed by a second message.
        if (getErrorMessages().size() == 0) {
          addErrorMessage(getHeartlandPlugin().getManualTransferUserErrorMessage()
            + " (Error retrieving Heartland balance: " + response.getMessage() + ")");
        }
        // Null rather than zero marks the balance as unknown after a failed lookup.
        setHeartlandBalance(null);
      }
    }

  }


  /**
   * Called when the form is submitted.
   */
  public void doTransaction(IRequestCycle cycle) {

    // Errors from field validation take priority over everything else, and only the first one is
    // shown to the user.
    ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");

    if (delegate.getHasErrors()) {
      addErrorMessage(delegate.getFirstError().toString());
      return;
    }

    // Access is checked again on the server, using the visit's user name, even though the form was
    // submitted.
    if (!isAccessibleByUser()) {
      addErrorMessage("You do not have permission to access this feature.");
      return;
    }

    if (getAmount() == null || getAmount() <= 0) {
      // Should not happen as null and negative values should be ruled out by
      // validation.
      addErrorMessage("Please select the amount to transfer to your account.");
    } else {
      boolean success = false;
      double amount = getAmount();
      User user = getUser();
      String errorSuffix = "";

      // A null limit disables the check. Example: balance 8.00, amount 5.00, limit 10.00 gives
      // 13.00 > 10.00, so it is rejected; a total of exactly 10.00 passes.
      Double accumulationLimit = getHeartlandPlugin().getOnlyAllowAccumulationUpTo();
      if (accumulationLimit != null) {
        double totalUserBalance = GatewayUtils.getUserBalance(getAccountManager(), user);
        if (totalUserBalance + amount > accumulationLimit) {
          addErrorMessage(getHeartlandPlugin().getOnlyAllowAccumulationUpToMessage());
          return;
        }
      }

      // We proceed to execute the transaction.
      try {
        // The user is credited only after Heartland reports success. If performDebit throws, the
        // exception is logged, success stays false, and the error below has no suffix.
        TransactionResponse response = getHeartlandPlugin().performDebit(getUser(), amount);
        if (response.isSuccess()) {
          String txnComment = getHeartlandPlugin().getManualTransferTransactionComment();
          GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, txnComment);
          addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
          // Redirect to user summary page
          cycle.activate("UserSummary");
          success = true;
        } else {
          errorSuffix += " (Transaction declined by Heartland: " + response.getMessage() + ")";
        }
      } catch (Exception e) {
        logger.error("Unexpected error performing Heartland debit transaction for user: " + getUser().getUserName(), e);
      }

      // If we arrived here then the transaction failed.
      if (!success) {
        // errorSuffix holds the decline reason only on the declined path; on the exception path it
        // is still empty.
        addErrorMessage(getHeartlandPlugin().getManualTransferUserErrorMessage() + errorSuffix);
      }
    }
  }

  public boolean isAccessibleByUser() {
    return getHeartlandPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
  }
  
  public String getNoAccessMsg() {
    return getGatewayConfig().getNoAccessMessage();
  }

  /**
   * For example, user name "user1" with full name "User One" gives "user1 (User One)"; a blank
   * full name gives just "user1".
   */
  public String getUserAndFullName() {
    StringBuilder s = new StringBuilder();
    s.append(getUser().getUserName());
    if (StringUtils.isNotBlank(getUser().getFullName())) {
      s.append(" (");
      s.append(getUser().getFullName());
      s.append(")");
    }
    return s.toString();
  }

  public String getHeartlandBalanceLabel() {
    return getHeartlandPlugin().getBalanceDisplayLabel();
  }

  public String getHeartlandAvailableCreditLabel() {
    return getHeartlandPlugin().getBalanceDisplayAvailableCreditLabel();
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
  
  /**
   * The plugin is fetched from the plugin manager on each call; nothing is cached in the page.
   */
  private static HeartlandPlugin getHeartlandPlugin() {
    return (HeartlandPlugin) PluginManager.getInstance().getPluginByClass(HeartlandPlugin.class);
  }

}
