package biz.brarorex.pcng.ext.paymentgateway.cybersource;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Page that displays the information for the payment and forwards the user to the cybersource
 * gateway. Also includes functionality for processing the return of the user from cybersource.
 */
public abstract class ExtnCyberSource extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage {

  private static final Log logger = LogFactory.getLog(ExtnCyberSource.class);
  public static final String PAGE_NAME = "ExtnCyberSource";

  @SuppressWarnings("unused")
  public abstract void setShowReceipt(boolean showReceipt);

  @SuppressWarnings("unused")
  public abstract void setReceiptOrderId(String orderId);

  @SuppressWarnings("unused")
  public abstract void setReceiptAmount(String amount);

  @SuppressWarnings("unused")
  public abstract void setReceiptRequestId(String requestId);

  @SuppressWarnings("unused")
  public abstract void setReceiptReconciliationId(String reconciliationId);

  @SuppressWarnings("unused")
  public abstract void setReceiptTimestamp(String timestamp);

  public abstract AccountManager getAccountManager();

  /**
   * @return The current balance of the user
   */
  public double getUserBalance() {
    // The user is fetched again by id rather than reusing the page's user object.
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  /*
   * Before the page is displayed we want to ensure the correct user and amounts are set up.
   */
  @Override
  public void pageBeginRender(PageEvent event) {
    // When no user is set yet, it is loaded from the visit's user name.
    if (getUser() == null) {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }
    if (getAmountsModel() == null) {
      setAmountsModel(createAmountsModel());
    }

    // Warnings are added only on the render pass, not while a submitted form is rewound.
    if (!getRequestCycle().isRewinding()) {
      if (!getCyberSourcePlugin().isLicensed()) {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }

      // ensure the plugin is configured properly
      String configError = getCyberSourcePlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
      }
    }
  }

  /*
   * Check for a valid cost amount and redirect the user to the CyberSource page.
   */
  public void formSubmit(IRequestCycle cycle) {
    Double amount = getAmount();

    // A null, zero or negative amount keeps the user on this page with an error instead of
    // redirecting.
    if (amount != null && amount > 0) {
      CyberSourceRedirect redirectPage = (CyberSourceRedirect) cycle.getPage("CyberSourceRedirect");
      redirectPage.activate(cycle, getUser(), amount);
    } else {
      addErrorMessage("Please select an amount to add");
    }
  }

  /*
   * Returns the user to the account summary page
   */
  @SuppressWarnings("unused")
  public void redirectToSummaryPage(IRequestCycle cycle) {
    cycle.activate("UserSummary");
  }

  @Override
  public BasePaymentGatewayPlugin getPlugin() {
    return getCyberSourcePlugin();
  }

  /*
   * This is the page the user is sent to when CyberSource is done processing the
   * payment request.
   */
  public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
    HttpServletRequest r = cycle.getRequestContext().getRequest();

    String success = r.getParameter("success");
    String message = r.getParameter("message");

    // Boolean.valueOf gives true only for "true" in any letter case, so a missing or different
    // success value falls to the error branch.
    if (Boolean.valueOf(success)) {
      String statusMessage = "Funds have been added to your account";
      if (StringUtils.isNotBlank(message)) {
        statusMessage += ". " + message;
      }
      addStatusMessage(statusMessage);

      // add data to the page so we can display receipt details
      setShowReceipt(true);
      // Receipt fields are set only on success, and on failure none of them are touched.
      setReceiptOrderId(r.getParameter("orderNumber"));

      String receiptAmount = r.getParameter("orderAmount");
      // Double.valueOf throws when orderAmount is missing or not a number, and the raw parameter
      // text is then shown unformatted.
      try {
        double ra = Double.valueOf(receiptAmount);
        setReceiptAmount(formatCost(ra));
      } catch (Exception e) {
        setReceiptAmount(receiptAmount);
      }
      setReceiptRequestId(r.getParameter("requestID"));
      setReceiptReconciliationId(r.getParameter("reconciliationID"));
      setReceiptTimestamp(r.getParameter("ccAuthReply_authorizedDateTime"));
    } else {
      // The message goes out exactly as sent, so it is null when the request has no message
      // parameter.
      addErrorMessage(message);
    }
  }

  /**
   * @return The title for the receipt section
   */
  public String getReceiptHeader() {
    return getCyberSourcePlugin().getReceiptHeader();
  }

  /**
   * @return The payment description text to display on the receipt
   */
  public String getReceiptPaymentDescription() {
    return getCyberSourcePlugin().getPaymentDescription();
  }

  // --- INTERNAL METHODS ---

  private CyberSourcePlugin getCyberSourcePlugin() {
    // The plugin is looked up from the manager on every call and never cached here.
    return PluginManager.getInstance().getPluginByClass(CyberSourcePlugin.class);
  }

}
