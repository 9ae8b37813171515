package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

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
 * Amount entry page. It is also the external page that CyberSource returns to, using the URL built
 * in CyberSourceSARedirect.
 */
public abstract class ExtnCyberSourceSA extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage {

  private static final Log logger = LogFactory.getLog(ExtnCyberSourceSA.class);

  public static final String PAGE_NAME = "ExtnCyberSourceSA";

  /**
   * Indicates if the receipt should be shown.
   */
  public abstract void setShowReceipt(boolean show);

  /**
   * Defined from when the transaction completes.
   */
  public abstract void setReceiptOrderId(String receiptOrderId);

  /**
   * Defined from when the transaction completes.
   */
  public abstract void setReceiptAmount(String receiptAmount);

  /**
   * Defined from when the transaction completes.
   */
  public abstract void setReceiptRequestId(String receiptRequestId);

  /*
   * Defined from when the transaction completes.
   */
  public abstract void setReceiptReconciliationId(String receiptReconciliationId);
  
  
 /*
  * Defined from when the transaction completes.
  */
  public abstract void setReceiptTimestamp(String receiptTimestamp);
  
  
  public abstract AccountManager getAccountManager();

  public double getUserBalance() {
    User user = getUserManager().getUserById(getUser().getId());
    return GatewayUtils.getUserBalance(getAccountManager(), user);
  }

  public void pageBeginRender(PageEvent event) {

    // An existing user is kept. Only a missing one is loaded from the visit's user name.
    if (getUser() == null) {
      setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
    }

    if (getAmountsModel() == null) {
      setAmountsModel(createAmountsModel());
    }

    // Warnings are added only on the render pass, not while the form rewinds.
    if (!getRequestCycle().isRewinding()) {    
      // If not licensed add a warning
      if (!getCyberSourceSAPlugin().isLicensed()) {
        addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
      }
      String configError = getCyberSourceSAPlugin().getIsConfigured();
      if (configError != null) {
        addWarningMessage(configError);
        logger.error(configError);
      }
    }

  }

  /**
   * Called when the form is submitted.
   */
  public void formSubmit(IRequestCycle cycle) {

    Double amount = getAmount();
    if (amount == null || amount <= 0) {
      // Should not happen as null and negative values should be ruled out by
      // validation.
      addErrorMessage("Please select an amount to add");
    } else {
      // redirect away to the actual form page
      CyberSourceSARedirect redirectPage = (CyberSourceSARedirect) cycle.getPage(CyberSourceSARedirect.PAGE_NAME);
      // The redirect page creates the order and takes over the request cycle from here.
      redirectPage.activate(cycle, getUser(), amount);
    }
  }

  public void redirectToSummaryPage(IRequestCycle cycle) {
    cycle.activate("UserSummary");
  }

  @Override
  public BasePaymentGatewayPlugin getPlugin() {
    return getCyberSourceSAPlugin();
  }
  
  /**
   * Handles the return from the CyberSource payment page. On success the
   * receipt details are taken from the request parameters, otherwise the
   * returned message is shown as an error.
   */
  public void activateExternalPage(java.lang.Object[] arguments, IRequestCycle cycle) {

    HttpServletRequest request = cycle.getRequestContext().getRequest();
    
    String success = request.getParameter("success");
    String message = request.getParameter("message");
    
    // Boolean.valueOf is true only for "true", ignoring case. A missing or other value of success
    // is treated as a failed payment.
    if (Boolean.valueOf(success)) {
      String statusMessage = "Funds have been added to your account";
      if (StringUtils.isNotBlank(message)) {
        statusMessage += ". " + message;
      }
      addStatusMessage(statusMessage);

      setShowReceipt(true);
      
      setReceiptOrderId(request.getParameter("req_reference_number"));
      
      // We take the amount from the CyberSource response and display it on the
      // receipt.
      // This amount should match the amount the credit was added for.
      String receiptAmount = request.getParameter("req_amount"); // in case parsing fails, default value
      try {
        // A missing req_amount makes Double.valueOf throw, so the receipt amount becomes null. An
        // unparsable value is shown raw, and "12.5" is passed through formatCost.
        double ra = Double.valueOf(receiptAmount);
        setReceiptAmount(formatCost(ra));
      } catch (Exception e) {
        setReceiptAmount(receiptAmount);
      }
      
      setReceiptRequestId(request.getParameter("transaction_id"));
      setReceiptReconciliationId(request.getParameter("auth_trans_ref_no"));
      setReceiptTimestamp(request.getParameter("signed_date_time"));
    } else {
      // The message parameter may be absent here, so a null is passed on.
      addErrorMessage(message);
    }
  }

  public String getReceiptHeader() {
    return getCyberSourceSAPlugin().getReceiptHeader();
  }
  
  public String getReceiptPaymentDescription() {
    return getCyberSourceSAPlugin().getPaymentDescription();
  }
  
  private CyberSourceSAPlugin getCyberSourceSAPlugin() {  
    return (CyberSourceSAPlugin) PluginManager.getInstance().getPluginByClass(CyberSourceSAPlugin.class);
  }
}
