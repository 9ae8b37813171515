/*
 * Runs a Tapestry page where a registered user tops up their account from a CardSmith card.
 * pageBeginRender loads the current user and the amount choices on every render, then, outside a
 * form rewind, reports licensing and configuration problems and fills in the card number from the
 * user's details. formSubmit checks validation, access, the chosen amount and the card number in
 * that order before asking the CardSmith plugin to withdraw the amount, and on success moves to
 * the UserSummary page. The plugin and gateway config are looked up afresh on each call rather
 * than held by the page.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The CardSmith IPSX add-credit page. The user picks an amount, and the amount is withdrawn from the
 * user's card through the CardSmith POST URL. The card number entry mode says where the card number
 * comes from: the user enters it, or it is the user's card number, hidden, shown or editable.
 */
public abstract class ExtnCardSmithIpsx extends BasePaperCutPage implements PageRenderListener {

  private static final Logger logger = LoggerFactory.getLogger(ExtnCardSmithIpsx.class);

  public static final String PAGE_NAME = ExtnCardSmithIpsx.class.getSimpleName();

  /**
   * Abstract page properties are supplied by Tapestry; the user is set again from the visit's user
   * name on each render.
   */
  public abstract User getUser();

  public abstract void setUser(User user);

  @CheckForNull
  public abstract String getCardNumber();

  public abstract void setCardNumber(@Nullable String cardNumber);

  public abstract Double getAmount();

  @Nullable
  public abstract IPropertySelectionModel getAmountsModel();

  public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

  public abstract AccountManager getAccountManager();

  public abstract UserManager getUserManager();

  @Override
  public AccessRightList getPageAccessRights() {
    return (new AccessRightList(AccessRight.RegisteredUser));
  }

  @Override
  public String getPageTitle() {
    String title = getCardSmithPlugin().getPageTitle();
    // Falls back to the standard page title when the plugin has none configured.
    return (title == null ? super.getPageTitle() : title);
  }

  public String getHeading() {
    return (StringUtils.trimToEmpty(getGatewayConfig().getString(CardSmithPlugin.CONFIG_PAGE_HEADING)));
  }

  public double getUserBalance() {
    return (GatewayUtils.getUserBalance(getAccountManager(), getUser()));
  }

  /**
   * @return whether the user types the card number (entered or editable)
   */
  public boolean isCardNumberEditable() {
    CardNumberEntryMode mode = getCardSmithPlugin().getCardNumberEntryMode();
    // The remaining entry modes use the card number from the user's details, which formSubmit
    // reads again instead of taking the submitted field.
    return (mode == CardNumberEntryMode.UserEntered || mode == CardNumberEntryMode.DatabaseEditable);
  }

  public boolean isCardNumberShown() {
    return (getCardSmithPlugin().getCardNumberEntryMode() == CardNumberEntryMode.DatabaseShown);
  }

  @Override
  public void pageBeginRender(PageEvent event) {
    setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

    // The amount model is built once per page instance and must exist before the rewind check,
    // because the amount selection decodes the submitted value against it while the form is
    // rewound.
    if (getAmountsModel() == null) {
      setAmountsModel(GatewayUtils.createAllowedAmountsModel(CardSmithPlugin.CONFIG_ALLOWED_AMOUNTS, this));
    }

    // While a submitted form is rewound only the user and model are needed, so warnings and card
    // number prefilling are skipped.
    if (getRequestCycle().isRewinding()) {
      return;
    }

    if (!getCardSmithPlugin().isLicensed()) {
      // An unlicensed plugin only adds a warning; the page still goes on to check configuration
      // and can still be submitted.
      addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
    }

    String configError = getCardSmithPlugin().getIsConfigured();
    // A configuration error is shown and logged, and the card number is then not prefilled.
    if (configError != null) {
      addWarningMessage(configError);
      logger.error(configError);
      return;
    }

    // the card number from the user's details, unless the user enters it
    if (getCardNumber() == null && getCardSmithPlugin().getCardNumberEntryMode() != CardNumberEntryMode.UserEntered) {
      // Only fills an empty field, so a number already set is kept; a blank stored number becomes
      // null and shows the no-card-number error.
      setCardNumber(StringUtils.trimToNull(getUser().getCardNumber()));
      if (getCardNumber() == null) {
        addErrorMessage(getNoCardNumberMessage());
      }
    }
  }

  public void formSubmit(IRequestCycle cycle) {
    ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");
    if (delegate.getHasErrors()) {
      addErrorMessage(delegate.getFirstError().toString());
      return;
    }

    if (!isAccessibleByUser()) {
      addErrorMessage(getMessages().getMessage("no-permission"));
      return;
    }

    // A null amount means none was selected; zero or negative amounts are refused as well.
    if (getAmount() == null || getAmount() <= 0) {
      addErrorMessage(getMessages().getMessage("select-amount"));
      return;
    }

    // a card number the user does not type is always the one in the user's details
    String cardNumber = StringUtils.trimToNull(isCardNumberEditable() ? getCardNumber() : getUser().getCardNumber());
    if (cardNumber == null) {
      addErrorMessage(getNoCardNumberMessage());
      return;
    }

    double amount = getAmount();
    // Passes the caller's remote address to the plugin along with the user name, card number and
    // amount.
    CardSmithPlugin.TransactionResponse response = getCardSmithPlugin().withdrawCredit(getUser().getUserName(),
        cardNumber, amount, getRequest().getRemoteAddr());
    if (response.isSuccess()) {
      addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
      cycle.activate("UserSummary");
    } else {
      // Uses the plugin's message when there is one, otherwise the localized transaction-declined
      // text.
      addErrorMessage(response.getMessage() != null ? response.getMessage() : getMessages().getMessage("transaction-declined"));
    }
  }

  @Override
  public boolean isAccessibleByUser() {
    return (getCardSmithPlugin().isAccessibleByUser(getPaperCutVisit().getUserName()));
  }

  public String getNoAccessMsg() {
    return (getGatewayConfig().getNoAccessMessage());
  }

  public boolean getPageMessageAvailable() {
    return (getGatewayConfig().getPageMessageAvailable());
  }

  public String getPageMessage() {
    return (getGatewayConfig().getPageMessage());
  }

  private String getNoCardNumberMessage() {
    String message = StringUtils.trimToNull(getGatewayConfig().getString(CardSmithPlugin.CONFIG_ERROR_WHEN_NO_CARD_NUMBER));
    // A blank configured message falls back to the localized no-card-number text.
    return (message == null ? getMessages().getMessage("no-card-number") : message);
  }

  private static GatewayConfig getGatewayConfig() {
    return (GatewayConfig.getInstance());
  }

  private static CardSmithPlugin getCardSmithPlugin() {
    return (PluginManager.getInstance().getPluginByClass(CardSmithPlugin.class));
  }
}
