/*
 * Adds funds to a user's account through the CyberSource plugin. On render it loads the user from
 * the visit and builds the amounts drop-down once. Outside a form rewind, it warns when the plugin
 * is unlicensed or not configured. Submitting a positive amount passes the user and amount to the
 * CyberSourceRedirect page. The gateway later returns here as an external page, and the request
 * parameters decide between a status message with receipt fields and an error message.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnCyberSource extends BasePaymentGatewayPage
    implements PageRenderListener, IExternalPage {

  private static final Logger logger = LoggerFactory.getLogger(ExtnCyberSource.class);

  public static final String PAGE_NAME = "ExtnCyberSource";

  public abstract void setShowReceipt(boolean showReceipt);

  public abstract void setReceiptOrderId(String id);

  public abstract void setReceiptAmount(String amount);

  public abstract void setReceiptRequestId(String id);

  public abstract void setReceiptReconciliationId(String id);

  public abstract void setReceiptTimestamp(String timestamp);

  @Override
  public abstract AccountManager getAccountManager();

  public double getUserBalance() {
    // Looks the user up again by id through the user manager before GatewayUtils computes the
    // balance from the account manager.
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  public void pageBeginRender(PageEvent event) {

    if (getUser() == null) {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }

    // Amounts drop down:
    if (getAmountsModel() == null) {
      setAmountsModel(createAmountsModel());
    }

    // Licence and configuration warnings are added only on the render pass, not while a submitted
    // form is being rewound.
    if (!getRequestCycle().isRewinding()) {

      if (!getCyberSourcePlugin().isLicensed()) {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }

      // A non-null result is the configuration error text; null means the plugin is configured.
      String configError = getCyberSourcePlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
      }
    }
  }

  public void formSubmit(IRequestCycle cycle) {

    Double amount = getAmount();
    // A missing amount, or one such as 0 or -5, stops here with an error and no redirect.
    if (amount == null || amount <= 0) {
      addErrorMessage("Please select an amount to add");
      return;
    }

    CyberSourceRedirect redirectPage = (CyberSourceRedirect) cycle.getPage("CyberSourceRedirect");
    redirectPage.activate(cycle, getUser(), amount);
  }

  public void redirectToSummaryPage(IRequestCycle cycle) {
    cycle.activate("UserSummary");
  }

  @Override
  public BasePaymentGatewayPlugin getPlugin() {
    return getCyberSourcePlugin();
  }

  public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {

    HttpServletRequest r = getRequest();

    String success = r.getParameter("success");
    String message = r.getParameter("message");

    // Boolean.parseBoolean is true only for "true" in any case, so a missing or other value takes
    // the error branch with whatever message parameter was sent.
    if (Boolean.parseBoolean(success)) {
      String statusMessage = "Funds have been added to your account";
      if (StringUtils.isNotBlank(message)) {
        statusMessage += ". " + message;
      }
      addStatusMessage(statusMessage);

      setShowReceipt(true);

      setReceiptOrderId(r.getParameter("orderNumber"));

      // Show the amount formatted as a cost, or as given if it is not a number
      String receiptAmount = r.getParameter("orderAmount");
      // For example, "12.5" is parsed and shown through formatCost, while "abc" or a missing
      // parameter throws and the raw value is shown instead.
      try {
        double ra = Double.parseDouble(receiptAmount);
        setReceiptAmount(formatCost(ra));
      } catch (Exception e) {
        setReceiptAmount(receiptAmount);
      }

      setReceiptRequestId(r.getParameter("requestID"));
      setReceiptReconciliationId(r.getParameter("reconciliationID"));
      setReceiptTimestamp(r.getParameter("ccAuthReply_authorizedDateTime"));

    } else {
      addErrorMessage(message);
    }
  }

  public String getReceiptHeader() {
    return getCyberSourcePlugin().getReceiptHeader();
  }

  public String getReceiptPaymentDescription() {
    return getCyberSourcePlugin().getPaymentDescription();
  }

  private CyberSourcePlugin getCyberSourcePlugin() {
    // Fetches the plugin from the PluginManager singleton on every call and casts it to
    // CyberSourcePlugin.
    return (CyberSourcePlugin)
        PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
  }
}
