package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.NotificationUtils;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * The page the user is actually submitted to in order to enter payment details.
 */

public abstract class CyberSourceSARedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

  private static final Log logger = LogFactory.getLog(CyberSourceSARedirect.class);

  public static final String PAGE_NAME = "CyberSourceSARedirect";

  public abstract User getUser();

  public abstract void setUser(User user);

  public abstract double getAmount();

  public abstract void setAmount(double amount);

  public abstract String getOrderId();

  public abstract void setOrderId(String orderId);

  public abstract String getTimestamp();

  public abstract void setTimestamp(String timestamp);

  public AccessRightList getPageAccessRights() {
    return new AccessRightList(AccessRight.RegisteredUser);
  }

  /**
   * Called by the {@link ExtnCyberSourceSA} page when the user submits the transfer amount
   * request.
   */
  public void activate(IRequestCycle cycle, User user, double amount) {

    setUser(user);
    setAmount(amount);

    // The order is created before the page renders. Its id is reused as the fingerprint sequence,
    // as a signed field and in the return URL, so it must be set before cycle.activate below.
    String orderId = getCyberSourceSAPlugin().createNewOrder(user.getUserName(), amount);
    setOrderId(orderId);
    
    logger.debug("Created order " + orderId + " for user " + user.getUserName()  + ". Redirecting user to CyberSource SA.");

    // Activating this page runs pageBeginRender, which needs the user set above to get past its
    // redirect guard.
    cycle.activate(this);

  }

  public void pageBeginRender(PageEvent event) {

    // A null user means this page was reached without going through activate, so there is no order
    // to submit.
    if (getUser() == null) {
      /*
       * The page has been incorrectly accessed. Return to the submit amounts
       * page without processing.
       */
      throw new PageRedirectException(ExtnCyberSourceSA.PAGE_NAME);
    }
    
    TimeZone tz = TimeZone.getTimeZone("UTC");
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
    df.setTimeZone(tz);
    // The timestamp is set once per render, before getSignature reads it, so the signed value and
    // the submitted value are the same string.
    setTimestamp(df.format(Long.valueOf(System.currentTimeMillis())));

  }

  
  public String getSiteURL() {
    try {
      return getCyberSourceSAPlugin().getSiteURL().toString();
    } catch (Exception e) {
      String errorMsg = "Unable to parse site URL: " + e.getMessage();
      logger.error(errorMsg, e);
      returnToAddCreditPageAndLogError(errorMsg);
      // this should never be called but keep compiler happy
      throw new RuntimeException();
    }
  }
  
  public String getFingerprintSequence() {
    return getOrderId();
  }
  
  public String getRequestIP() {
    return getRequestCycle().getRequestContext().getRequest().getRemoteAddr();
  }

  public String getFormattedAmount() {
    // Two decimal places in US number format.
    String formattedAmount = GatewayUtils.formatNumber(getAmount(), 2, Locale.US, false);
    return formattedAmount;
  }
  
  public String getTransactionType() {
    // Sale is to process the transaction normally 
    return "sale"; 
    // authorization would be used to simply verify the transaction 
    // but not actually transfer the money.
  }
  
  public String getCurrency() {
    return getCyberSourceSAPlugin().getCurrency();
  }
  
  public String getProfileId() {
    return getCyberSourceSAPlugin().getProfileId();
  }
  
  public String getAccessKey() {
    return getCyberSourceSAPlugin().getAccessKey();
  }
  
  public String getSiteLocale() {
    return getCyberSourceSAPlugin().getSiteLocale();
  }
  
  /**
   * The signature covers these exact values. Changing how any of them is derived here or in the
   * form changes what gets signed.
   */
  public String getSignature() {
    try {
      return getCyberSourceSAPlugin().getTransactionSignature(
          getOrderId(),
          CyberSourceSAPlugin.getCyberSourceValidUserName(getUser().getUserName()),
          getCurrency(),
          getFormattedAmount(),
          getTimestamp(),
          getReturnRedirectURL());
    } catch (Exception e) {
      String errorMsg = "Unable to generate CyberSource SA signature: " + e.getMessage();
      logger.error(errorMsg, e);
      returnToAddCreditPageAndLogError(errorMsg);
      // this should never be called but keep compiler happy
      throw new RuntimeException();
    }
  }
  
  public String getPaymentDescription() {
    return getCyberSourceSAPlugin().getPaymentDescription();

  }

  /**
   * Only the displayed or submitted name is cut to 40 characters. getSignature passes the valid
   * user name without truncation.
   */
  public String getTruncatedUserName() {
    // CyberSource only accepts max 40 characters
    return StringUtils.left(CyberSourceSAPlugin.getCyberSourceValidUserName(getUser().getUserName()), 40);
  }
  
  public String getUserEmailAddress() {
    return NotificationUtils.getUserEmailAddress(getConfigManager(), getUser());
  }
  
  public String getSignedFieldNames() {
    return getCyberSourceSAPlugin().getSignedFieldNames();
  }
  
  /**
   * Get the URL the user should be redirected to from the CyberSource payment
   * page after completing the payment request.
   */
  public String getReturnRedirectURL() {

    HttpServletRequest request = getRequestCycle().getRequestContext().getRequest();
    // Built from the current request's scheme, host and port, with the port always written out.
    // The order id is appended as is, without encoding.
    String returnRedirectURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
        + "/app?service=external/" + ExtnCyberSourceSA.PAGE_NAME + "&order-id=" + getOrderId();

    if (logger.isDebugEnabled()) {
      logger.debug("Building redirect URL: " + returnRedirectURL);
    }

    return returnRedirectURL;
  }

  
  public boolean isIgnoreAvs() {
    return getCyberSourceSAPlugin().isIgnoreAvs();
  }

  
  /**
   * Callers throw right after this, so the page switch made here is the only way out of their
   * catch blocks.
   */
  protected void returnToAddCreditPageAndLogError(String errorMsg) {
    EventLog.getInstance().logEvent(errorMsg);
    addErrorMessage(getCyberSourceSAPlugin().getUserErrorMessage());
    getRequestCycle().activate(ExtnCyberSourceSA.PAGE_NAME);
  }
  
  /**
   * The plugin is looked up on every call rather than kept in a field.
   */
  private CyberSourceSAPlugin getCyberSourceSAPlugin() {
    return (CyberSourceSAPlugin) PluginManager.getInstance().getPluginByClass(CyberSourceSAPlugin.class);
  }
}
