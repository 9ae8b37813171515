/*
 * Tapestry page on which a registered user transfers money by hand from Blackboard into their own
 * account. Each render reloads the user from the visit's user name and builds the allowed-amounts
 * list once. Outside form rewinds, it fetches the Blackboard balance, and optionally the available
 * credit, into page properties that are queried only while still unset. Submitting the form calls
 * doTransaction, which validates, debits Blackboard, then credits the user with the
 * manual-transfer comment. Labels, titles and messages are read from the BlackboardPlugin and
 * GatewayConfig on each call.
 */
package biz.brarorex.pcng.ext.paymentgateway.blackboard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.web.pages.BasePaperCutPage;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtnBlackboard extends BasePaperCutPage implements PageRenderListener {

	protected static final Logger logger = LoggerFactory.getLogger(ExtnBlackboard.class);

	/**
	 * Any registered user may open the page; doTransaction applies the per-user manual-transfer
	 * rule separately.
	 */
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	@Override
	public String getPageTitle() {
		String title = getBlackboardPlugin().getManualTransferPageTitle();
		// Falls back to the default title when the plugin has none configured.
		return title == null ? super.getPageTitle() : title;
	}

	public String getHeading() {
		return getBlackboardPlugin().getManualTransferPageHeading();
	}

	public abstract User getUser();

	public abstract void setUser(User user);

	/**
	 * Looks the user up again by id and passes that record, not the page's User property, to
	 * GatewayUtils.
	 */
	public double getUserBalance() {
		User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	/**
	 * These formatted values act as a cache: pageBeginRender queries Blackboard only while they
	 * are null.
	 */
	public abstract String getFormattedBlackboardBalance();

	public abstract void setFormattedBlackboardBalance(String formattedBalance);

	public abstract String getFormattedBlackboardAvailableCredit();

	public abstract void setFormattedBlackboardAvailableCredit(String formattedAvailableCredit);

	public abstract Double getAmount();

	public abstract void setAmount(Double amount);

	public abstract IPropertySelectionModel getAmountsModel();

	public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

	public void pageBeginRender(PageEvent event) {
		setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

		if (getAmountsModel() == null) {
			setAmountsModel(createAmountsModel());
		}

		// Remote lookups and warnings run only on a real render, not while the request cycle is
		// rewinding a submitted form.
		if (!getRequestCycle().isRewinding()) {
			if (!getBlackboardPlugin().isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}

			String configError = getBlackboardPlugin().getIsConfigured();
			if (configError != null) {
				addWarningMessage(configError);
				logger.error(configError);
				// A configuration error ends the render here, so neither balance nor available
				// credit is fetched.
				return;
			}

			if (getFormattedBlackboardBalance() == null) {
				BlackboardResponse response = getBlackboardPlugin().getBalance(getUser(), null);
				if (response.isSuccess()) {
					String formattedBalance;
					// An unlimited account shows "Unrestricted" instead of a number.
					if ("SUCCESS_UNLIMITED".equals(response.getStatus())) {
						formattedBalance = "Unrestricted";
					} else {
						formattedBalance = formatBalance(response.getBalance());
					}
					setFormattedBlackboardBalance(formattedBalance);
				} else if ("NO_ID".equals(response.getStatus())) {
					addErrorMessage(response.getStatusMessage());
				} else if (getErrorMessages().isEmpty()) {
					addErrorMessage(getBlackboardPlugin().getManualTransferUserErrorMessage() + " (Error retrieving Blackboard balance: " + response.getStatusMessage() + ")" );
				}
			}

			// Available credit is fetched only after a balance was obtained and when the page is
			// set to show it, so a failed balance lookup is not followed by a second call.
			if (getFormattedBlackboardAvailableCredit() == null && getFormattedBlackboardBalance() != null && getBlackboardPlugin().isShowManualTransferAvailableCredit()) {
				BlackboardResponse response = getBlackboardPlugin().getAvailableCredit(getUser(), null);
				if (response.isSuccess()) {
					String formattedAvailableCredit;
					if ("SUCCESS_UNLIMITED".equals(response.getStatus())) {
						formattedAvailableCredit = "Unrestricted";
					} else {
						formattedAvailableCredit = formatBalance(response.getAvailableCredit());
					}
					setFormattedBlackboardAvailableCredit(formattedAvailableCredit);
				} else if (getErrorMessages().isEmpty()) {
					addErrorMessage(getBlackboardPlugin().getManualTransferUserErrorMessage() + " (Error retrieving Blackboard available credit: " + response.getStatusMessage() + ")" );
				}
			}
		}
	}

	/**
	 * Rejects validation errors, users without manual-transfer access, and missing or non-positive
	 * amounts, in that order, each with its own message. The local credit is added only after
	 * Blackboard accepts the debit, and success moves to UserSummary with a status message.
	 */
	public void doTransaction(IRequestCycle cycle) {
		ValidationDelegate delegate = (ValidationDelegate)getBeans().getBean("delegate");
		if ( delegate.getHasErrors() ) {
			addErrorMessage(delegate.getFirstError().toString());
			return;
		}

		if (!isAccessibleByUser()) {
			addErrorMessage("You do not have permission to access this feature.");
			return;
		}

		if (getAmount() == null || getAmount() <= 0) {
			addErrorMessage("Please select the amount to transfer to your account.");
			return;
		}

		double amount = getAmount();

		boolean success = false;
		// Stays empty when an exception is thrown, so the user then sees only the configured error
		// while the detail goes to the log.
		String errorSuffix = "";
		try {
			BlackboardResponse response = getBlackboardPlugin().performDebit(getUser(), null, amount);
			if (response.isSuccess()) {
				String txnComment = getBlackboardPlugin().getManualTransferTransactionComment();
				GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, txnComment);
				addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
				cycle.activate("UserSummary");
				success = true;
			} else {
				errorSuffix += " (Transaction declined by Blackboard: " + response.getStatusMessage() + ")";
			}
		} catch (Exception e) {
			logger.error("Unexpected error performing Blackboard debit transaction for user: {}", getUser().getUserName(), e);
		}

		if (!success) {
			addErrorMessage(getBlackboardPlugin().getManualTransferUserErrorMessage() + errorSuffix);
		}
	}

	public boolean isAccessibleByUser() {
		return getBlackboardPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
	}

	public String getNoAccessMsg() {
		return getGatewayConfig().getNoAccessMessage();
	}

	public abstract AccountManager getAccountManager();

	public abstract CreditSourceManager getCreditSourceManager();

	public abstract UserManager getUserManager();

	/**
	 * Builds "user1 (Full Name)", or just "user1" when the full name is blank.
	 */
	public String getUserAndFullName() {
		StringBuilder s = new StringBuilder();
		s.append(getUser().getUserName());
		if (StringUtils.isNotBlank(getUser().getFullName())) {
			s.append(" (");
			s.append(getUser().getFullName());
			s.append(")");
		}
		return s.toString();
	}

	public String getBlackboardBalanceLabel() {
		return getBlackboardPlugin().getManualTransferBalanceLabel();
	}

	public boolean isShowBlackboardAvailableCredit() {
		return getBlackboardPlugin().isShowManualTransferAvailableCredit();
	}

	public String getBlackboardAvailableCreditLabel() {
		return getBlackboardPlugin().getManualTransferAvailableCreditLabel();
	}

	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}

	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}

	/**
	 * Turns the plugin's allowed amounts into the selection model for the amount field.
	 */
	private IPropertySelectionModel createAmountsModel() {
		return GatewayUtils.createAllowedAmountsModel(getBlackboardPlugin().getManualTransferAllowedAmounts(), this);
	}

	private static GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}

	private static BlackboardPlugin getBlackboardPlugin() {
		return (BlackboardPlugin) PluginManager.getInstance().getPluginByClass(BlackboardPlugin.class);
	}

}
