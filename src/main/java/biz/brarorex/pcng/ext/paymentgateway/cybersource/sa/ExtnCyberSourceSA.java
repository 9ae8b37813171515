/*
 * Tapestry page where the user picks an amount of credit, which also receives the user back from
 * CyberSource Secure Acceptance. formSubmit checks the amount and passes it to
 * CyberSourceSARedirect.activate, which creates the order and redirects. The return URL built by
 * that page calls this page as an external page. activateExternalPage then reads the request
 * parameters to show a status or an error, and on success a receipt. pageBeginRender loads the
 * user and the amounts model, and on a normal render warns when the plugin is unlicensed or
 * misconfigured.
 */
package biz.brarorex.pcng.ext.paymentgateway.cybersource.sa;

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

/**
 * This is the ExtnCyberSourceSA tapestry page. This allows the user to add credit using the CyberSource Secure Acceptance
 * web service.
 */
public abstract class ExtnCyberSourceSA extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage
{
	private static final Logger logger = LoggerFactory.getLogger(ExtnCyberSourceSA.class);

	public static final String PAGE_NAME = "ExtnCyberSourceSA";

	/**
	 * The receipt properties are set only when the return request reports success.
	 */
	public abstract void setShowReceipt(boolean showReceipt);

	public abstract void setReceiptOrderId(String receiptOrderId);

	public abstract void setReceiptAmount(String receiptAmount);

	public abstract void setReceiptRequestId(String receiptRequestId);

	public abstract void setReceiptReconciliationId(String receiptReconciliationId);

	public abstract void setReceiptTimestamp(String receiptTimestamp);

	@Override
	public abstract AccountManager getAccountManager();

	public double getUserBalance()
	{
		// The user is reloaded by id, so the balance comes from the stored user rather than from
		// the page property.
		User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	public void pageBeginRender(PageEvent event)
	{
		// Set user
		if (getUser() == null)
		{
			// Only set when missing, using the user name of the current visit.
			setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
		}

		// Set the amounts model
		if (getAmountsModel() == null)
		{
			setAmountsModel(createAmountsModel());
		}

		// Skipped while the form is rewinding, so these checks run only when the page is rendered
		// for display.
		if (!getRequestCycle().isRewinding())
		{
			if (!getCyberSourceSAPlugin().isLicensed()) addWarningMessage(GatewayUtils.getNotLicensedUserMessage());

			String configError = getCyberSourceSAPlugin().getIsConfigured();
			// A null result means the plugin is configured; otherwise it is the message to show.
			if (configError != null)
			{
				addWarningMessage(configError);
				logger.error(configError);
			}
		}
	}

	public void formSubmit(IRequestCycle cycle)
	{
		Double amount = getAmount();

		// A null amount (nothing selected) or a zero or negative amount is rejected before any
		// order is created.
		if ((amount == null) || (amount <= 0))
		{
			addErrorMessage("Please select an amount to add");
			return;
		}

		CyberSourceSARedirect redirectPage = (CyberSourceSARedirect) cycle
				.getPage(CyberSourceSARedirect.PAGE_NAME);
		redirectPage.activate(cycle, getUser(), amount);
	}

	public void redirectToSummaryPage(IRequestCycle cycle) { cycle.activate("UserSummary"); }

	@Override
	public BasePaymentGatewayPlugin getPlugin()
	{
		return getCyberSourceSAPlugin();
	}

	@Override
	public void activateExternalPage(Object[] objects, IRequestCycle cycle)
	{
		HttpServletRequest request = getRequest();

		String success = request.getParameter("success");
		String message = request.getParameter("message");

		// parseBoolean is true only for "true" in any case, so a missing or other value takes the
		// error branch, where message may itself be missing.
		if (Boolean.parseBoolean(success))
		{
			String statusMessage = "Funds have been added to your account";

			if (StringUtils.isNotBlank(message))
			{
				statusMessage += ". " + message;
			}

			addStatusMessage(statusMessage);

			setShowReceipt(true);

			setReceiptOrderId(request.getParameter("req_reference_number"));

			String receiptAmount = request.getParameter("req_amount");
			try
			{
				// A value such as "10.00" is shown through formatCost; a missing or non-numeric
				// value throws and is shown as received.
				double ra = Double.parseDouble(receiptAmount);
				setReceiptAmount(formatCost(ra));
			}
			catch (Exception e)
			{
				// show the amount as received if it can't be parsed
				setReceiptAmount(receiptAmount);
			}

			setReceiptRequestId(request.getParameter("transaction_id"));

			setReceiptReconciliationId(request.getParameter("auth_trans_ref_no"));

			setReceiptTimestamp(request.getParameter("signed_date_time"));
		}
		else
		{
			addErrorMessage(message);
		}
	}

	public String getReceiptHeader()
	{
		return getCyberSourceSAPlugin().getReceiptHeader();
	}

	public String getReceiptPaymentDescription()
	{
		return getCyberSourceSAPlugin().getPaymentDescription();
	}

	private CyberSourceSAPlugin getCyberSourceSAPlugin()
	{
		return (CyberSourceSAPlugin) PluginManager.getInstance().getPluginByClass(CyberSourceSAPlugin.class);
	}
}
