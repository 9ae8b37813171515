/*
 * Tapestry page for a manual transfer that debits through Heartland and credits the user's
 * balance. pageBeginRender reloads the user from the visit and builds the amounts model from the
 * configured allowed amounts. On a normal render it then checks licensing and configuration before
 * asking HeartlandPlugin for the Heartland balance. doTransaction checks the form, access, amount
 * and accumulation limit, then asks the plugin to debit. Only when the debit succeeds does it
 * credit the user and move to the summary page. Page text and messages come from the plugin and
 * the shared GatewayConfig.
 */
package biz.brarorex.pcng.ext.paymentgateway.heartland;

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

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the ExtnHeartland tapestry page. This allows the user to make a manual transfer using the Heartland
 * web service.
 */
public abstract class ExtnHeartland extends BasePaperCutPage implements PageRenderListener
{
	protected static final Logger logger = LoggerFactory.getLogger(ExtnHeartland.class);

	public abstract User getUser();
	public abstract void setUser(User user);

	/**
	 * Set to null when the balance request fails.
	 */
	public abstract Double getHeartlandBalance();
	public abstract void setHeartlandBalance(Double heartlandBalance);

	public abstract Double getAmount();
	public abstract void setAmount(Double amount);

	@Nullable
	public abstract IPropertySelectionModel getAmountsModel();
	public abstract void setAmountsModel(IPropertySelectionModel amountsModel);

	public abstract AccountManager getAccountManager();
	public abstract CreditSourceManager getCreditSourceManager();

	public abstract UserManager getUserManager();

	@Override
	public AccessRightList getPageAccessRights()
	{
		return new AccessRightList(AccessRight.RegisteredUser);
	}

	@Override
	public String getPageTitle()
	{
		// use custom page title from user interface
		String title =  getHeartlandPlugin().getManualTransferPageTitle();
		// Falls back to the default page title when the plugin has no custom one.
		return (title == null ? super.getPageTitle() : title);
	}

	public String getHeading()
	{
		return 	getHeartlandPlugin().getManualTransferPageHeading();
	}

	public double getUserBalance()
	{
		// The user is reloaded by id, so the balance reflects the stored user.
		User user = getUserManager().getUserById(getUser().getId());
		return GatewayUtils.getUserBalance(getAccountManager(), user);
	}

	public void pageBeginRender(PageEvent event)
	{
		// Reset on every render from the visit, so the page always acts for the logged-in user.
		setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));

		// Built from the "heartland.manual-transfer.allowed-amounts" setting, only when no model
		// is set yet.
		if (getAmountsModel() == null) setAmountsModel(GatewayUtils.createAllowedAmountsModel(
			"heartland.manual-transfer.allowed-amounts", this));

		if(!getRequestCycle().isRewinding())
		{
			if (!getHeartlandPlugin().isLicensed()) addWarningMessage(GatewayUtils.getNotLicensedUserMessage());

			String configError = getHeartlandPlugin().getIsConfigured();
			if(configError != null)
			{
				addWarningMessage(configError);
				logger.error(configError);
				// Returning here skips the balance request when the plugin is misconfigured.
				return;
			}

			TransactionResponse response = getHeartlandPlugin().getBalance(getUser());

			if(response.isSuccess())
			{
				setHeartlandBalance(response.getBalance());
			}
			else
			{
				// Only set the error message if there isn't an error message already (so we don't clobber that error message)
				if (getErrorMessages().isEmpty())
				{
					addErrorMessage(
							getHeartlandPlugin().getManualTransferUserErrorMessage() + " (Error retrieving Heartland balance: " + response.getMessage() + ")");
				}
				setHeartlandBalance(null);
			}
		}
	}

	public void doTransaction(IRequestCycle cycle)
	{
		// The validation delegate bean holds field validation errors; only the first one is shown.
		ValidationDelegate delegate = (ValidationDelegate) getBeans().getBean("delegate");

		if(delegate.getHasErrors())
		{
			addErrorMessage(delegate.getFirstError().toString());
			return;
		}

		if (!isAccessibleByUser())
		{
			addErrorMessage("You do not have permission to access this feature.");
			return;
		}

		// A null or non-positive amount stops the transfer before any limit check or debit.
		if (getAmount() == null || getAmount() <= 0D)
		{
			addErrorMessage("Please select the amount to transfer to your account.");
			return;
		}

		double amount = getAmount();
		User user = getUser();
		boolean success = false;
		String errorSuffix = "";

		// Check to see whether the plugin has a "Accumulation limit" - (a.k.a. "Only allow accumulation up to" setting)
		Double accumulationLimit = getHeartlandPlugin().getOnlyAllowAccumulationUpTo();

		// With a balance of 40, an amount of 20 and a limit of 50, 40 + 20 = 60 > 50 is refused; a
		// total of exactly 50 is allowed.
		if (accumulationLimit != null)
		{
			double totalUserBalance = GatewayUtils.getUserBalance(getAccountManager(), user);
			if (totalUserBalance + amount > accumulationLimit)
			{
				addErrorMessage(getHeartlandPlugin().getOnlyAllowAccumulationUpToMessage());
				return; //Don't allow the transfer.
			}
		}

		try
		{
			// The Heartland debit comes first, and the user is credited only after it succeeds.
			TransactionResponse response = getHeartlandPlugin().performDebit(getUser(), amount);
			if (response.isSuccess())
			{
				String txnComment = getHeartlandPlugin().getManualTransferTransactionComment();
				GatewayUtils.addCreditToUser(getAccountManager(), getCreditSourceManager(), getUser(), amount, txnComment);
				addStatusMessage(formatBalance(amount) + " was successfully added to your account.");
				cycle.activate("UserSummary");
				success = true;
			}
			else
			{
				errorSuffix += " (Transaction declined by Heartland: " + response.getMessage() + ")";
			}
		}
		catch (Exception e)
		{
			// Any exception from the debit or the crediting leaves success false, so the user sees
			// the plugin's error message with no suffix.
			logger.error("Unexpected error performing Heartland debit transaction for user: {}", getUser().getUserName(), e);
		}

		if (!success)
		{
			addErrorMessage(getHeartlandPlugin().getManualTransferUserErrorMessage() + errorSuffix);
		}
	}

	public boolean isAccessibleByUser()
	{
		// Access is decided by the plugin from the visit's user name.
		return getHeartlandPlugin().isManualTransferAccessibleByUser(getPaperCutVisit().getUserName());
	}

	public String getNoAccessMsg()
	{
		return getGatewayConfig().getNoAccessMessage();
	}

	/**
	 * Gives "user1 (Full Name)", or just "user1" when the full name is blank.
	 */
	public String getUserAndFullName()
	{
		StringBuilder s = new StringBuilder();
		s.append(getUser().getUserName());
		if (StringUtils.isNotBlank(getUser().getFullName()))
		{
			s.append(" (");
			s.append(getUser().getFullName());
			s.append(")");
		}

		return s.toString();
	}

	public String getHeartlandBalanceLabel()
	{
		return getHeartlandPlugin().getBalanceDisplayLabel();
	}

	public String getHeartlandAvailableCreditLabel()
	{
		return getHeartlandPlugin().getBalanceDisplayAvailableCreditLabel();
	}

	private static GatewayConfig getGatewayConfig()
	{
		return GatewayConfig.getInstance();
	}

	public String getPageMessage()
	{
		return getGatewayConfig().getPageMessage();
	}

	public boolean getPageMessageAvailable()
	{
		return getGatewayConfig().getPageMessageAvailable();
	}

	/**
	 * Looked up from PluginManager on every call.
	 */
	private static HeartlandPlugin getHeartlandPlugin()
	{
		return (HeartlandPlugin) PluginManager.getInstance().getPluginByClass(HeartlandPlugin.class);
	}
}
