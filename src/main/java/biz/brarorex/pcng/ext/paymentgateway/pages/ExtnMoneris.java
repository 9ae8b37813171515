/*
 * Lets a registered user pick an amount to add as credit through Moneris, and shows the outcome
 * when the browser comes back with a result in the query string. On each render, pageBeginRender
 * loads the user and the allowed-amounts model once. Outside a rewind it then adds licence and
 * configuration warnings and turns a response value in the query string into a message, plus
 * receipt fields when the payment was approved. formSubmit accepts only a positive amount and
 * hands it, with the user, to the MonerisRedirect page. Text settings come from the GatewayConfig
 * singleton, and the plugin is looked up through PluginManager on every call.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.MonerisPlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import javax.servlet.http.HttpServletRequest;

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

public abstract class ExtnMoneris extends BasePaperCutPage
    implements PageRenderListener, IExternalPage {

  private final static Logger logger = LoggerFactory.getLogger(ExtnMoneris.class);

  public static final String PAGE_NAME = "ExtnMoneris";

  /**
   * Set to true only in pageBeginRender, when the query string reports an approved response.
   */
  public abstract void setShowReceipt(boolean showReceipt);

  public abstract boolean isShowReceipt();

  public abstract User getUser();

  public abstract void setUser(User user);

  /**
   * Null until the user selects an amount, which is why formSubmit checks for null before
   * comparing.
   */
  @CheckForNull
  public abstract Double getAmount();

  public abstract void setAmount(Double amount);

  public abstract IPropertySelectionModel getAmountsModel();

  public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

  public abstract String getTransactionType();

  public abstract void setTransactionType(String transactionType);

  public abstract String getTimestamp();

  public abstract void setTimestamp(String timestamp);

  public abstract String getTransactionAmount();

  public abstract void setTransactionAmount(String transactionAmount);

  public abstract String getOrderId();

  public abstract void setOrderId(String orderId);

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

  public abstract String getInteracCardIssuerName();

  public abstract void setInteracCardIssuerName(String interacCardIssuerName);

  public abstract String getInteracIssuerConfirmation();

  public abstract void setInteracIssuerConfirmation(String interacIssuerConfirmation);

  public abstract String getInteracInvoiceNumber();

  public abstract void setInteracInvoiceNumber(String interacInvoiceNumber);

  public abstract UserManager getUserManager();

  public abstract AccountManager getAccountManager();

  /**
   * Fetches the user again by id instead of using the User held on the page since first render, so
   * the balance comes from the user as loaded now.
   */
  public double getUserBalance() {
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  /**
   * Only registered users may open this page.
   */
  public AccessRightList getPageAccessRights() {
    return new AccessRightList(AccessRight.RegisteredUser);
  }

  @Override
  public String getPageTitle() {
    String title = getMonerisPlugin().getPageTitle();
    // A null plugin title means none is configured, so the base page title is used.
    return title == null ? super.getPageTitle() : title;
  }

  /**
   * Left empty because results are read from the query string in pageBeginRender, not from
   * external-page arguments.
   */
  public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {}

  public void pageBeginRender(PageEvent event) {
    // The user is resolved from the visit's user name only while the property is still null, so
    // later renders keep the same object.
    if (getUser() == null) {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }
    /**
     * Add the amounts model
     */
    if (getAmountsModel() == null) {
      // Built only once, from the same "moneris.allowed-amounts" setting that getAllowedAmounts
      // reads.
      setAmountsModel(GatewayUtils.createAllowedAmountsModel("moneris.allowed-amounts", this));
    }

    // Warnings and result messages are added only on a normal render, not while a form submission
    // is being rewound.
    if (!getRequestCycle().isRewinding()) {
      // check the license
      if (!getMonerisPlugin().isLicensed()) {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }
      // Returns an error text when the plugin is not fully configured and null otherwise, so the
      // text is both shown and logged.
      String configError = getMonerisPlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
      }
      /**
       * If page requested with a query string and a transaction status
       */
      HttpServletRequest request = getRequest();
      String qs = request.getQueryString();
      // A blank or missing query string adds no result message.
      if (StringUtils.isNotBlank(qs)) {
        // The checks run in the order approve, decline, error, cancel, and the first substring
        // match wins; for example "response=approve&order-id=7" takes this branch. A query string
        // matching none of them adds nothing.
        if (qs.contains("response=approve")) {
          addStatusMessage(getMessages().getMessage("success-message"));
          setShowReceipt(true);
          // Each receipt field is copied verbatim from its request parameter, and a missing
          // parameter leaves that field null.
          setTransactionType(request.getParameter("transaction-type"));
          setTimestamp(request.getParameter("timestamp"));
          setTransactionAmount(request.getParameter("transaction-amount"));
          setOrderId(request.getParameter("order-id"));
          setCardholderName(request.getParameter("cardholder-name"));
          setResponseCode(request.getParameter("response-code"));
          setResponseMessage(request.getParameter("response-message"));
          setBankReferenceNumber(request.getParameter("bank-reference-number"));
          setBankAuthCode(request.getParameter("bank-auth-code"));
          setISOCode(request.getParameter("iso-code"));
          setInteracCardIssuerName(request.getParameter("interac-card-issuer-name"));
          setInteracInvoiceNumber(request.getParameter("interac-invoice-number"));
          setInteracIssuerConfirmation(request.getParameter("interac-issuer-confirmation"));
        } else if (qs.contains("response=decline")) {
          addWarningMessage(GatewayConfig.getInstance().getString("moneris.declined-message"));
        } else if (qs.contains("response=error")) {
          addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
        } else if (qs.contains("response=cancel")) {
          addWarningMessage(getMessages().getMessage("transaction-cancelled"));
        }
      }
    }
  }

  public void formSubmit(IRequestCycle cycle) {
    Double amount = getAmount();
    // Writing !(amount <= 0) rejects zero and negative amounts: 0.0 gives the "select-amount"
    // error, while 5.0 goes on to the redirect.
    if (amount != null && !(amount <= 0)) {
      // The page named "MonerisRedirect" must be a MonerisRedirect, or this cast fails.
      MonerisRedirect redirectPage = (MonerisRedirect) cycle.getPage("MonerisRedirect");
      redirectPage.activate(cycle, getUser(), amount);
    } else {
      addErrorMessage(getMessages().getMessage("select-amount"));
    }
  }

  public void redirectToSummaryPage(IRequestCycle cycle) {
    cycle.activate("UserSummary");
  }

  public String getSuccessMessage() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getString("moneris.success-message");
  }

  public String getNoAccessMsg() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getNoAccessMessage();
  }

  public String getHeading() {
    GatewayConfig conf = GatewayConfig.getInstance();
    String heading = conf.getString("moneris.page-heading");
    // A blank setting falls back to the built-in English heading.
    if (StringUtils.isBlank(heading)) {
      heading = "Add credit using a Credit Card";
    }
    return heading;
  }

  public String getReceiptPageCurrency() {
    return getMonerisPlugin().getReceiptPageCurrency();
  }

  public boolean isAccessibleByUser() {
    return getMonerisPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
  }

  public List<Double> getAllowedAmounts() {
    GatewayConfig conf = GatewayConfig.getInstance();
    return conf.getDoubleList("moneris.allowed-amounts");
  }

  protected MonerisPlugin getMonerisPlugin() {
    // Looked up on every call rather than cached on the page.
    return (MonerisPlugin) getPluginManager().getPluginByClass(MonerisPlugin.class);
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
