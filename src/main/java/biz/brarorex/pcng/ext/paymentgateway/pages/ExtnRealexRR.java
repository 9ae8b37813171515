/*
 * Lets a user add credit through the Realex RR gateway, with optional 3-D Secure form fields,
 * building on ThreeDSecurePaymentGatewayPage for the user, amount, model and form-data properties.
 * On render it loads the user and the amounts model, and once builds the form data from the
 * plugin's 3-D Secure settings. Outside a rewind it adds licence and configuration warnings.
 * formSubmit checks the amount and the 3-D Secure field list, fills a default currency, and hands
 * everything to RealexRRRedirect. The result comes back through external-page activation as
 * success and message request parameters.
 */
package biz.brarorex.pcng.ext.paymentgateway.pages;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.ThreeDSecureFormData;
import biz.brarorex.pcng.ext.paymentgateway.realex.RealexRRPlugin;
import biz.brarorex.pcng.plugin.PluginManager;

import javax.servlet.http.HttpServletRequest;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * This page displays the form and accepts amount entry, and displays the result returned from
 * realex.
 * 
 */
public abstract class ExtnRealexRR extends ThreeDSecurePaymentGatewayPage
		implements PageRenderListener, IExternalPage {

	private static final Log logger = LogFactory.getLog(ExtnRealexRR.class);

	public static final String PAGE_NAME = "ExtnRealexRR";

	public boolean isAccessibleByUser() {
		return getRealexRRPlugin().isAccessibleByUser(getPaperCutVisit().getUserName());
	}

	/**
	 * Exposes the RealexRR plugin through the base plugin type.
	 */
	public BasePaymentGatewayPlugin getPlugin() {
		return getRealexRRPlugin();
	}

	@Override
	public String getPageTitle() {
		String title = getRealexRRPlugin().getPageTitle();
		return title == null ? super.getPageTitle() : title;
	}

	public String getHeading() {
		return getRealexRRPlugin().getPageHeading();
	}

	/**
	 * Fetches the user again by id, so the balance comes from the user as loaded now, not the
	 * cached User.
	 */
	public double getUserBalance() {
		User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	public void pageBeginRender(PageEvent event) {
		if (getUser() == null) {
			setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
		}

		/**
		 * Add the amounts model
		 */
		if (getAmountsModel() == null) {
			setAmountsModel(GatewayUtils.createAllowedAmountsModel("realex-rr.allowed-amounts", this));
		}

		// Built only while null, so settings changed later are not picked up by this page
		// instance.
		if (getFormData() == null) {
			setFormData(buildForm());
		}

		if (!getRequestCycle().isRewinding()) {
			// check the license
			if (!getRealexRRPlugin().isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}
			String configError = getRealexRRPlugin().getIsConfigured();
			if (configError != null) {
				addWarningMessage(configError);
				logger.error(configError);
			}

		}
	}

	/**
	 * Element names come from a comma-separated setting split without trimming: "currency,email"
	 * gives ["currency","email"], while "currency, email" gives " email". The prompt is set only
	 * when the plugin returns one.
	 */
	private ThreeDSecureFormData buildForm() {
		ThreeDSecureFormData formData = new ThreeDSecureFormData();
		formData.setEnabled(getRealexRRPlugin().getThreeDSecureEnabled());

		if(formData.isEnabled()) {
			String elements = getRealexRRPlugin().getThreeDSecureFormElements();
			if (elements != null) {
				formData.setFormElements(elements.split(","));
			}

			if (getRealexRRPlugin().getThreeDSecurePromptString() != null) {
				formData.setPromptString(getRealexRRPlugin().getThreeDSecurePromptString());
			}
		}

		return formData;
	}

	public void formSubmit(IRequestCycle cycle) {
		Double amount = getAmount();
		// Null, zero and negative amounts all stop here before any 3-D Secure checks.
		if (amount == null || amount <= 0) {
			addErrorMessage("Please select an amount to add");
			return;
		}

		ThreeDSecureFormData formData = getFormData();

		// Tests the plugin's current 3-D Secure flag rather than the enabled flag stored in the
		// form data.
		if (getRealexRRPlugin().getThreeDSecureEnabled()) {
			if(formData.getFormElements() == null) {
				addErrorMessage("Please configure the form fields for 3DS/SCA compliance.");
				return;
			}

			List<String> elements = formData.getFormElements();
			// The plugin's currency is filled in only when a currency field is listed and the user
			// has not supplied one.
			if(elements.contains("currency") && formData.getCurrency() == null) {
				formData.setCurrency(getRealexRRPlugin().getCurrency());
			}
		}

		RealexRRRedirect redirectPage = (RealexRRRedirect) cycle.getPage("RealexRRRedirect");
		redirectPage.activate(cycle, getUser(), amount, formData);
	}

	public void redirectToSummaryPage(IRequestCycle cycle) {
		cycle.activate("UserSummary");
	}

	/**
	 * Shows the message passed in the request as a status or error message, depending on the
	 * success attribute. This is so that the RealexRR request response can be displayed
	 */
	public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
		// Boolean.parseBoolean is true only for "true", ignoring case, so a missing or different
		// success value takes the error path. A blank message is replaced by the default text for
		// the chosen path.
		HttpServletRequest request = getRequest();
		String success = request.getParameter("success");
		String message = request.getParameter("message");

		if (Boolean.parseBoolean(success)) {
			addStatusMessage(StringUtils.isBlank(message) ? "Funds have been added to your account" : message);
		} else {
			// The failure is logged with the submitted message followed by the generic user error
			// text.
			EventLog.getInstance().logEvent("Failure reason " + message + GatewayConfig.getInstance().getUserErrorMessage());
			addErrorMessage(StringUtils.isBlank(message) ? GatewayConfig.getInstance().getUserErrorMessage() : message);
		}
	}

	private RealexRRPlugin getRealexRRPlugin() {
		return (RealexRRPlugin) PluginManager.getInstance().getPluginByClass(RealexRRPlugin.class);
	}
}
