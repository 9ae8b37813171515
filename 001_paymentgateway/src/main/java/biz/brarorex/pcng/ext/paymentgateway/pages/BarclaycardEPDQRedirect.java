/*
 * Tapestry page that prepares a Barclaycard ePDQ payment form for a registered user. activate must
 * run first: it stores the user and the amount in minor units, and creates an order through the
 * plugin with a return URL on this server. It then fetches an encrypted form field for that order.
 * If no field comes back, it queues an error message and sends the user back to
 * ExtnBarclaycardEPDQ. The other getters read ePDQ settings, and getReturnURL appends the
 * configured security token to this server's gateway path.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.BarclaycardEPDQPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.request.RequestContext;

public abstract class BarclaycardEPDQRedirect extends BasePaperCutPage implements PageRenderListener, IExternalPage {

  private static final Log logger = LogFactory.getLog(BarclaycardRedirect.class);

  public abstract User getUser();

  public abstract void setUser(User user);

  public abstract void setAmount(String amountInMinorUnits);

  public abstract void setEncryptedDataInputTag(String tag);

  public abstract void setOrderId(String orderId);

  @Override
  public AccessRightList getPageAccessRights() {
    return new AccessRightList(AccessRight.RegisteredUser);
  }

  public void activate(final IRequestCycle cycle, final User user, final double amount) {

		setUser(user);

    // The pattern "0" prints no fraction digits, and DecimalFormat rounds half-even by default. So
    // 12.34 becomes "1234", and 0.125 (12.5 minor units) becomes "12".
    final DecimalFormat fmt = new DecimalFormat("0");
    final String amountStr = fmt.format(amount * 100d);

    setAmount(amountStr);

    final HttpServletRequest r = getRequestCycle().getRequestContext().getRequest();
    final String returnRedirectURL = r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort()
        + "/app?service=external/" + "ExtnBarclaycardEPDQ";

    final BarclaycardEPDQPlugin plugin = getBarclaycardEPDQPlugin();
    final String orderId = plugin.createNewOrder(user.getUserName(), amount, returnRedirectURL);
    setOrderId(orderId);

    final String encryptedDataInputTag = plugin.getEncryptedDataInputTag(orderId, amount);
    // A blank tag means the plugin produced no encrypted data for the form. The redirect exception
    // ends activate before the page is ever activated.
    if (StringUtils.isBlank(encryptedDataInputTag)) {
      addErrorMessage(GatewayConfig.getInstance().getUserErrorMessage());
      throw new PageRedirectException("ExtnBarclaycardEPDQ");
    }

    setEncryptedDataInputTag(encryptedDataInputTag);

		logger.debug("Associated return redirect URL " + returnRedirectURL + " with order " + orderId + " for user " + user.getUserName());
		
		// The page is activated only once the amount, order id and encrypted tag are all set for
		// the template.
		cycle.activate(this);
	}

	@Override
	public void pageBeginRender(final PageEvent event) {
		// Stops rendering when activate did not populate the page, for example when the page is
		// requested directly.
		if (getUser() == null) {
			throw new PageRedirectException("ExtnBarclaycardEPDQ");
		}
	}

	public String getPaymentPageURL() {
    return GatewayConfig.getInstance().getString("barclaycard-epdq.epdq-payment-page-url");
	}

  public String getReturnURL() {
    final RequestContext rc = getRequestCycle().getRequestContext();
    final String securityToken = GatewayConfig.getInstance().getString("barclaycard-epdq.security-token");
    // Uses the request's scheme, host and port, with the configured security token as the last
    // path segment.
    return rc.getScheme() + "://" + rc.getServerName() + ":" + rc.getServerPort() + "/rpc/gateway/barclaycardepdq/"
           + securityToken;
  }

  public String getMerchantName() {
    return GatewayConfig.getInstance().getString("barclaycard-epdq.merchant-name");
  }

  public String getPspId() {
    return GatewayConfig.getInstance().getString("barclaycard-epdq.client-id");
  }

  public String getLanguage() {
    return GatewayConfig.getInstance().getString("barclaycard-epdq.language");
  }

  public String getCurrency() {
    return GatewayConfig.getInstance().getString("barclaycard-epdq.currency-code");
  }

  private BarclaycardEPDQPlugin getBarclaycardEPDQPlugin() {
    return (BarclaycardEPDQPlugin) PluginManager.getInstance().getPluginByClass(BarclaycardEPDQPlugin.class);
  }

}
