/*
 * Runs a Moneris Checkout payment in three stages, tracked by the PaymentStage property.
 * formSubmit asks the plugin to create an order for a positive amount and stores its ticket and
 * order ids, moving to PROCESSING_PAYMENT. paymentFormSubmit then reads the submitted result
 * string. On "complete" it verifies the order and fills the receipt; on cancel or error it cancels
 * the order and returns to SELECT_AMOUNT. The ticket and order ids stored by the first step are
 * what the second step uses, so the two submissions must happen in that order. pageBeginRender
 * sets up the user, the amounts model and the default stage, and adds licence and configuration
 * warnings.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.monerisCheckout.MonerisCheckoutPlugin;
import biz.brarorex.pcng.ext.paymentgateway.monerisCheckout.MonerisReceiptResponse;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.net.MalformedURLException;
import java.util.List;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnMonerisCheckout extends BasePaperCutPage
    implements PageRenderListener, IExternalPage {

  private final static Logger logger = LoggerFactory.getLogger(ExtnMonerisCheckout.class);

  /**
   * A null stage is replaced with SELECT_AMOUNT on the next render, and the three is... methods
   * test it by identity.
   */
  public enum PaymentStage {
    SELECT_AMOUNT, PROCESSING_PAYMENT, SHOW_RECEIPT
  }

  // Moneris Checkout payment result codes
  private final String PAYMENT_STATUS_COMPLETE = "complete";
  /**
   * Like the "complete" value above, these finals have literal initializers, so they are constant
   * expressions and can serve as case labels in paymentFormSubmit.
   */
  private final String PAYMENT_STATUS_CANCEL = "cancel";
  private final String PAYMENT_STATUS_ERROR = "error";

  public static final String PAGE_NAME = "ExtnMonerisCheckout";

  public abstract void setPaymentStage(PaymentStage paymentStage);

  public abstract PaymentStage getPaymentStage();

  public abstract User getUser();

  public abstract void setUser(User user);

  @CheckForNull
  public abstract Double getAmount();

  public abstract void setAmount(Double amount);

  public abstract IPropertySelectionModel getAmountsModel();

  public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

  /**
   * Holds the ticket id returned by createNewOrder once an order exists.
   */
  public abstract String getTokenID();

  public abstract void setTokenID(String tokenID);

  /**
   * First holds the id from createNewOrder for verification or cancellation; fillReceipt later
   * overwrites it with the order number on the receipt.
   */
  public abstract String getOrderID();

  public abstract void setOrderID(String orderID);

  /**
   * The result string submitted with the payment form, matched against the status constants in
   * paymentFormSubmit.
   */
  public abstract String getPaymentResult();

  public abstract void setPaymentResult(String paymentResult);

  public abstract String getReceiptTransactionType();

  public abstract void setReceiptTransactionType(String receiptTransactionType);

  public abstract String getTimestamp();

  public abstract void setTimestamp(String timestamp);

  public abstract String getTransactionAmount();

  public abstract void setTransactionAmount(String transactionAmount);

  public abstract String getCardholderName();

  public abstract void setCardholderName(String cardholderName);

  public abstract String getResponseCode();

  public abstract void setResponseCode(String responseCode);

  public abstract String getResponseMessage();

  public abstract void setResponseMessage(String responseMessage);

  public abstract String getBankReferenceNumber();

  public abstract void setBankReferenceNumber(String bankReferenceNumber);

  public abstract String getBankAuthCode();

  public abstract void setBankAuthCode(String bankAuthCode);

  public abstract String getISOCode();

  public abstract void setISOCode(String isoCode);

  public abstract UserManager getUserManager();

  public abstract AccountManager getAccountManager();

  public boolean isShowingReceipt() {
    return getPaymentStage() == PaymentStage.SHOW_RECEIPT;
  }

  public boolean isProcessingPayment() {
    return getPaymentStage() == PaymentStage.PROCESSING_PAYMENT;
  }

  public boolean isSelectAmount() {
    return getPaymentStage() == PaymentStage.SELECT_AMOUNT;
  }

  public AccessRightList getPageAccessRights() {
    return new AccessRightList(AccessRight.RegisteredUser);
  }

  @Override
  public String getPageTitle() {
    String title = getMonerisCheckoutPlugin().getPageTitle();
    return title == null ? super.getPageTitle() : title;
  }

  public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {}

  /**
   * The user and amounts model are set up only while null, so they survive later renders
   * unchanged.
   */
  public void pageBeginRender(PageEvent event) {
    if (getUser() == null) {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }

    /**
     * Add the amounts model
     */
    if (getAmountsModel() == null) {
      // Built once from "moneris-checkout.allowed-amounts", the key that getAllowedAmounts also
      // reads.
      setAmountsModel(GatewayUtils.createAllowedAmountsModel("moneris-checkout.allowed-amounts", this));
    }

    if(getPaymentStage() == null) {
      // A fresh page starts by asking for an amount.
      setPaymentStage(PaymentStage.SELECT_AMOUNT);
    }


    // Warnings are added only on a normal render, not during a rewind.
    if (!getRequestCycle().isRewinding()) {
      // check the license
      if (!getMonerisCheckoutPlugin().isLicensed()) {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }
      String configError = getMonerisCheckoutPlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
      }
    }
  }

  public void formSubmit(IRequestCycle cycle) {
    Double amount = getAmount();
    // Rejects null, zero and negative amounts; for example 10.0 starts an order, while 0.0 shows
    // "select-amount".
    if (amount != null && !(amount <= 0)) {
      // Initiate a payment session with Moneris
      MonerisCheckoutPlugin.MonerisOrder order = getMonerisCheckoutPlugin().createNewOrder(getUser().getUserName(), amount);
      // A null order means no payment session was created, so the user sees the generic error and
      // the stage stays unchanged.
      if (order == null) {
        addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
        return;
      }
      // The stage changes only after an order exists, and the ticket and order ids are kept for
      // paymentFormSubmit.
      setPaymentStage(PaymentStage.PROCESSING_PAYMENT);
      setTokenID(order.getTicketID());
      setOrderID(order.getOrderID());
    } else {
      addErrorMessage(getMessages().getMessage("select-amount"));
    }
  }

  /**
   * Maps a numeric response code to the approved or declined message: blank gives "", "027" parses
   * to 27 and shows approved, and "050" shows declined.
   */
  private String displayResponseCode(String responseCode) {
    if (StringUtils.isBlank(responseCode)) {
      return "";
    }
    int number = Integer.parseInt(responseCode);
    if (number < 50) {
      return getMessages().getMessage("approved");
    } else {
      return getMessages().getMessage("declined");
    }
  }

  /**
   * Copies receipt fields from both the receipt's credit-card section and the original request
   * section of the verification response.
   */
  private void fillReceipt(MonerisReceiptResponse response) {
    addStatusMessage(getMessages().getMessage("success-message"));

    setReceiptTransactionType(response.getReceipt().getCreditCard().getTransactionFinancialType());
    setTimestamp(response.getReceipt().getCreditCard().getTransactionDate());
    // The request amount goes through the plugin's static formatter rather than being stored raw.
    setTransactionAmount(MonerisCheckoutPlugin.formatTransactionAmount(response.getRequest().getTransactionAmount()));
    setOrderID(response.getReceipt().getCreditCard().getOrderNumber());
    setCardholderName(response.getRequest().getCardholder());
    setResponseCode(response.getReceipt().getCreditCard().getResponseCode());
    setResponseMessage(displayResponseCode(response.getReceipt().getCreditCard().getResponseCode()));
    setBankReferenceNumber(response.getReceipt().getCreditCard().getReferenceNumber());
    setBankAuthCode(response.getReceipt().getCreditCard().getApprovalCode());
    setISOCode(response.getReceipt().getCreditCard().getIsoResponseCode());
  }

  /**
   * Uses the order id stored by formSubmit to verify or cancel the order, and always ends in
   * either SHOW_RECEIPT or SELECT_AMOUNT.
   */
  public void paymentFormSubmit(IRequestCycle cycle) {
    String orderID = getOrderID();
    String result = getPaymentResult();
    switch (result) {
      case PAYMENT_STATUS_COMPLETE:
        MonerisReceiptResponse response = getMonerisCheckoutPlugin().verifyTransaction(orderID);
        // A missing response, a missing receipt or an unsuccessful verification call all count as
        // errors, before acceptance is even checked.
        if (response == null || response.getReceipt() == null || !response.isSuccess()) {
          addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
          setPaymentStage(PaymentStage.SELECT_AMOUNT);
        } else if (!response.getReceipt().isAccepted()) {
          // Transaction may have been started but was declined
          addWarningMessage(GatewayConfig.getInstance().getString("moneris-checkout.declined-message"));
          setPaymentStage(PaymentStage.SELECT_AMOUNT);
        } else {
          // The stage is set before the receipt is filled; fillReceipt also replaces the stored
          // order id.
          setPaymentStage(PaymentStage.SHOW_RECEIPT);
          fillReceipt(response);
        }
        break;
      case PAYMENT_STATUS_CANCEL:
        // The order is cancelled with the plugin before the page returns to amount selection.
        getMonerisCheckoutPlugin().cancelTransaction(orderID);
        addWarningMessage(getMessages().getMessage("transaction-cancelled"));
        setPaymentStage(PaymentStage.SELECT_AMOUNT);
        break;
      case PAYMENT_STATUS_ERROR:
      // Any result other than complete or cancel falls through to here, which cancels the order
      // and shows the generic error.
      default:
        getMonerisCheckoutPlugin().cancelTransaction(orderID);
        addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
        setPaymentStage(PaymentStage.SELECT_AMOUNT);
    }
  }

  public void redirectToSummaryPage(IRequestCycle cycle) {
    cycle.activate("UserSummary");
  }

  public String getSuccessMessage() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getString("moneris-checkout.success-message");
  }

  public String getNoAccessMsg() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getNoAccessMessage();
  }

  public String getHeading() {
    GatewayConfig conf = GatewayConfig.getInstance();
    String heading = conf.getString("moneris-checkout.page-heading");
    if (StringUtils.isBlank(heading)) {
      heading = "Add credit using a Credit Card";
    }
    return heading;
  }

  public String getReceiptPageCurrency() {
    return getMonerisCheckoutPlugin().getReceiptPageCurrency();
  }

  public String getEnvironment() {
    return getMonerisCheckoutPlugin().getEnvironment();
  }

  public String getPaymentPageJSClient() {
    try {
      // Wraps the plugin's client-script URL in a script tag; a malformed URL yields an empty
      // string, so no script is emitted.
      String url = getMonerisCheckoutPlugin().getPaymentPageJSClient().toString();
      return String.format("<script src=\"%s\"></script>", url);
    } catch (MalformedURLException e) {
      return "";
    }
  }

  public boolean isAccessibleByUser() {
    return getMonerisCheckoutPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
  }

  public List<Double> getAllowedAmounts() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getDoubleList("moneris-checkout.allowed-amounts");
  }

  protected MonerisCheckoutPlugin getMonerisCheckoutPlugin() {
    return (MonerisCheckoutPlugin) getPluginManager().getPluginByClass(MonerisCheckoutPlugin.class);
  }

  protected PluginManager getPluginManager() {
    return PluginManager.getInstance();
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
}
