/*
 * Tapestry page through which a logged-in user moves a chosen amount from their CBORD account into
 * their own account. pageBeginRender reloads the user from the visit and builds the
 * allowed-amounts dropdown when it is missing. Outside a form rewind, it shows licence and
 * configuration warnings and fetches the remote balance. On submit, doTransaction checks form
 * validation, the user's access and the amount, debits the remote account, and only when that
 * succeeds credits the local account and moves to the UserSummary page. The abstract accessors are
 * page properties supplied by Tapestry; CBORDPlugin and GatewayConfig are read from their
 * singletons on each use.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.domain.access.AccessRight;
import biz.brarorex.pcng.domain.access.AccessRightList;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.PatronInfo;
import biz.brarorex.pcng.ext.paymentgateway.cbord.CBORDConnection.TransactionInfo;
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

/**
 * The manual transfer page of the CBORD plugin: shows the user's CBORD balance for the configured
 * tender and transfers an allowed amount from it to the user's account.
 */
public abstract class ExtnCBORD extends BasePaperCutPage implements PageRenderListener
{
	protected static final Logger logger = LoggerFactory.getLogger(ExtnCBORD.class);

	private static final String DEFAULT_TRANSACTION_COMMENT = "Funds added from CBORD";
	private static final String DEFAULT_AVAILABLE_CREDIT_LABEL = "CBORD balance";

	public abstract User getUser();

	public abstract void setUser(User user);

	public abstract Double getCBORDBalance();

	public abstract void setCBORDBalance(Double balance);

	public abstract Double getAmount();

	public abstract void setAmount(Double amount);

	public abstract IPropertySelectionModel getAmountsModel();

	public abstract void setAmountsModel(IPropertySelectionModel model);

	public abstract AccountManager getAccountManager();

	public abstract CreditSourceManager getCreditSourceManager();

	public abstract UserManager getUserManager();

	/**
	 * Any registered user may open the page; the finer check by group is isAccessibleByUser, which
	 * doTransaction repeats.
	 */
	public AccessRightList getPageAccessRights() {
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	@Override
	public String getPageTitle() {
		// When the plugin configures no title, the page uses the default title from the base page.
		String title = getCBORDPlugin().getPageTitle();
		return title == null ? super.getPageTitle() : title;
	}

	public String getHeading() {
		return StringUtils.trimToEmpty(getGatewayConfig().getString(CBORDPlugin.CONFIG_PAGE_HEADING));
	}

	public double getUserBalance() {
		// The user is reloaded by id so that the shown balance reflects the stored state rather
		// than the page's copy.
		User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	public void pageBeginRender(PageEvent event) {
		// Reset on every render from the visit's username, so the page always acts on the
		// logged-in user.
		setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
		// The dropdown model is built only when it is not already set, which avoids re-reading the
		// allowed amounts on every render.
		if (getAmountsModel() == null) {
			setAmountsModel(GatewayUtils.createAllowedAmountsModel(CBORDPlugin.CONFIG_ALLOWED_AMOUNTS, this));
		}

		// During a rewind the page is only replaying the submitted form, so the remote inquiry and
		// the page messages are skipped.
		if (!getRequestCycle().isRewinding()) {
			if (!getCBORDPlugin().isLicensed()) {
				addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
			}

			String configError = getCBORDPlugin().isConfigured();
			if (configError != null) {
				addWarningMessage(configError);
				logger.error(configError);
				// Returning here means a misconfigured plugin never contacts the server, and the
				// balance stays unset.
				return;
			}

			CBORDResponse<PatronInfo> response = getCBORDPlugin().patronInquiry(getUser());
			if (response.isSuccess()) {
				setCBORDBalance(getCBORDPlugin().getAvailableBalance(response.getResult()));
			} else if (getErrorMessages().isEmpty()) {
				addErrorMessage(getCBORDPlugin().getUserErrorMessage() + " (Error retrieving CBORD balance: "
						+ response.getErrorMessage() + ")");
			}
		}
	}

	public void doTransaction(IRequestCycle cycle) {
		// Field validation errors collected by the form's delegate bean stop the transfer, and
		// only the first error is shown.
		ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");
		if (delegate.getHasErrors()) {
			addErrorMessage(delegate.getFirstError().toString());
			return;
		}

		// Repeated on submit because opening the page requires only a registered user, not
		// membership of the allowed groups.
		if (!isAccessibleByUser()) {
			addErrorMessage("You do not have permission to access this feature.");
			return;
		}

		// A null amount means no option was chosen; zero and negative amounts are refused the same
		// way.
		if (getAmount() == null || getAmount() <= 0) {
			addErrorMessage("Please select the amount to transfer to your account.");
			return;
		}

		double amount = getAmount();
		// The remote debit comes first and the local credit is added only when it succeeds, so a
		// declined debit leaves the user's account unchanged.
		CBORDResponse<TransactionInfo> response = getCBORDPlugin().deductCredit(getUser().getUserName(), amount);
		if (response.isSuccess()) {
			GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount,
					getTransactionComment());
			addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
			// On success the user is sent to the UserSummary page; on failure they stay on this
			// page and see the error.
			cycle.activate("UserSummary");
		} else {
			addErrorMessage(getCBORDPlugin().getUserErrorMessage() + " (Transaction declined by CBORD: "
					+ response.getErrorMessage() + ")");
		}
	}

	public boolean isAccessibleByUser() {
		return getCBORDPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
	}

	public String getNoAccessMsg() {
		return getGatewayConfig().getNoAccessMessage();
	}

	/**
	 * Builds, for example, "student1 (Student One)", or just "student1" when the full name is
	 * blank.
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

	public String getCBORDBalanceLabel() {
		// A blank or missing label falls back to "CBORD balance".
		String label = StringUtils.trimToNull(getGatewayConfig().getString(CBORDPlugin.CONFIG_AVAILABLE_CREDIT_LABEL));
		return label == null ? DEFAULT_AVAILABLE_CREDIT_LABEL : label;
	}

	public String getPageMessage() {
		return getGatewayConfig().getPageMessage();
	}

	public boolean getPageMessageAvailable() {
		return getGatewayConfig().getPageMessageAvailable();
	}

	/**
	 * The comment is the configured text, or "Funds added from CBORD" when that is blank, with the
	 * not-licensed notice appended when the plugin is unlicensed.
	 */
	private static String getTransactionComment() {
		String comment = StringUtils.trimToNull(getGatewayConfig().getString(CBORDPlugin.CONFIG_TRANSACTION_COMMENT));
		if (comment == null) {
			comment = DEFAULT_TRANSACTION_COMMENT;
		}
		if (!getCBORDPlugin().isLicensed()) {
			comment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
		}
		return comment;
	}

	private static GatewayConfig getGatewayConfig() {
		return GatewayConfig.getInstance();
	}

	private static CBORDPlugin getCBORDPlugin() {
		return PluginManager.getInstance().getPluginByClass(CBORDPlugin.class);
	}
}
