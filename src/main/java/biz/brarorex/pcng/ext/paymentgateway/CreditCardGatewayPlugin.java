package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.service.CreditSourceManager;
import biz.brarorex.pcng.service.CreditUtilities;
import biz.brarorex.pcng.service.UserManager;

import com.papercut.server.lang.service.TransactionHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Keeps track of pending payment gateway orders and adds credit to the
 * user's account when an order is confirmed.
 */
public class CreditCardGatewayPlugin implements SpringContextPlugin {

	private static final Logger logger = LoggerFactory.getLogger(CreditCardGatewayPlugin.class);

	/**
	 * Default number of seconds that orders will stay in the order table
	 */
	private static final int DEFAULT_MAX_ORDER_LIFE_SECONDS = 60 * 60 * 2;
	
	/**
	 * Seeded from the clock when the class loads. After a restart, new ids start above earlier
	 * ones as long as fewer than one id per millisecond was handed out before.
	 */
	@GuardedBy("this")
	private static long _currentOrderID = System.currentTimeMillis();
	
	/**
	 * Keyed by order id. Confirmed, failed and cancelled orders stay here until they expire, so a
	 * repeated callback still finds the earlier response.
	 */
	private final Map<String, CreditCardOrder> _orders = Collections.synchronizedMap(new HashMap<>());

	private ApplicationContext _ctx;

	public static synchronized long getUniqueOrderID() {
		return _currentOrderID++;
	}

	/**
	 * Drops every order older than two hours, whatever its response, measured from when the order
	 * was created.
	 */
	private synchronized void cleanUpOldOrders() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, -DEFAULT_MAX_ORDER_LIFE_SECONDS);
		Date oldestDate = cal.getTime();

		// Iterating a view of a synchronizedMap needs a manual lock on the map. Without it, a
		// concurrent put could break the iteration.
		synchronized (_orders) {
			Iterator<CreditCardOrder> i = _orders.values().iterator();
			while (i.hasNext()) {
				CreditCardOrder o = i.next();
				if (o != null && o.getCreationDate().before(oldestDate)) {
					i.remove();
				}
			}
		}
	}

	/**
	 * Creates and stores a new order in the global order table and returns an order id.
	 */
	public String createNewOrder(String username, double amount) {
		// -1 turns off the length limit.
		return createNewOrder(username, amount, -1);
	}
	
	/**
	 * Creates and stores a new order in the global order table and returns an order id.	
	 * @param maxOrderIdLength The maximum length of the order id, or -1 for no maximum. Note that if the length is too short, we will just generate an order id that is the minimum possible length.
	 */
	public String createNewOrder(String username, double amount, int maxOrderIdLength) {
		// Expired orders are purged on every new order. Nothing else prunes the table except
		// confirmation.
		cleanUpOldOrders();

		String uniqueOrderId = String.valueOf(getUniqueOrderID());
		
		// Remove problematic characters from usernames.
		String safeUsername = GatewayUtils.retainAlphanumericASCII(username);
		
		String orderID = safeUsername + uniqueOrderId;	
		// Make sure the ID is not too long for the gateway.	
		if (maxOrderIdLength > 0 && orderID.length() > maxOrderIdLength) {
			// The id part is never cut, only the username. For example, with "alice" and a
			// 13-digit id: a maximum of 15 gives "al" plus the id, and a maximum of 10 gives the
			// 13-digit id alone, over the limit.
			int remainingChars = maxOrderIdLength - uniqueOrderId.length();
			if (remainingChars < 0) {
				remainingChars = 0;
			}
			
			String trimmedUsername = StringUtils.left(safeUsername, remainingChars);
			orderID = trimmedUsername + uniqueOrderId;
		}
		
		// The order keeps the raw username for the account lookup. Only the id uses the stripped
		// form.
		CreditCardOrder order = new CreditCardOrder(username, amount, orderID);
		_orders.put(order.getOrderID(), order);
		
		String msg = "Created a new order for user " + username + ", order id: " + order.getOrderID();
		// An amount of 0 or less means the order sets no amount. The gateway's amount is then
		// credited at confirmation.
		if (order.getAmount() > 0) {
			msg = msg + ", amount: " + order.getAmount();
		}
		EventLog.getInstance().logEvent(msg);
		logger.debug(msg);

		return order.getOrderID();
	}

	public boolean isOrderExists(String orderId) {
		// This is also true for orders that were already confirmed, failed or cancelled, until
		// they expire.
		return _orders.get(orderId) != null;
	}
	
	@Nullable
	public OrderResponse getExistingOrderReponse(String orderId) {
		CreditCardOrder order = _orders.get(orderId);
		if (order == null) {
			return null;
		}
		return order.getResponse();
	}

	/**
	 * Look up the user and add the amount of credit given in the order to the
	 * user's account. If the user cannot be found, return a message indicating
	 * this problem. Orders are removed from the orders table once they expire.
	 * @return The result of the confirmOrder attempt. If no order is found, or the order has already been processed, the response is unsuccessful.
	 */
	public OrderResponse confirmOrder(String orderId) {
		// -1 never passes the positive-amount check, so the order's own amount is credited.
		return confirmOrder(orderId, -1);
	}
	
	/**
	 * Confirms the order and records the given payment reference in the transaction log.
	 */
	public OrderResponse confirmOrder(String orderId, @Nullable String paymentReference, double amountAdded) {
		cleanUpOldOrders();

		// The whole check-and-credit runs under the map lock. Two callbacks for one order
		// therefore cannot both credit it.
		synchronized (_orders) {
			CreditCardOrder order = _orders.get(orderId);
			if (order == null) {
				return new OrderResponse(false, "Unknown Order number: " + orderId);
			}
			
			// Any stored response means the order was already settled: confirmed, failed or
			// cancelled. It is refused so credit is never added twice.
			if (order.getResponse() != null) {
				return new OrderResponse(false, "Unknown Order number: " + orderId);
			}

			// Amounts are compared only when both are positive. A 0 order amount or a -1 gateway
			// amount skips the check.
			if (amountAdded > 0 && order.getAmount() > 0) {
				double difference = Math.abs(order.getAmount() - amountAdded);
				if (difference > 0.01) {
					OrderResponse response = new OrderResponse(false, "Unexpected order amount. Expected " + getCreditUtilities().formatCost(order.getAmount(), null)
							+ " but gateway returned " + getCreditUtilities().formatCost(amountAdded, null));
					// Storing the failure settles the order, so a later confirmation of the same
					// id is refused.
					order.setResponse(response);
					return response;
				}
			}

			// The larger amount is credited. For example, order 10.00 with gateway 10.005 passes
			// the 0.01 check and credits 10.005, and order 0 with gateway 25 credits 25.
			double amount = Math.max(amountAdded, order.getAmount());
			String transactionComment = getTransactionComment(orderId);

			logger.debug("Getting the user and accountId in a transaction");
			Optional<Long> accountId = getTransactionHelper().runInTransaction(() -> resolveAccountId(order));
			if (!accountId.isPresent()) {
				// An unknown user or missing account also settles the order as failed.
				OrderResponse response = new OrderResponse(false, "Unknown user " + order.getUsername());
				order.setResponse(response);
				return response;
			}
			logger.debug("Fetched accountId of the user: {}", accountId);
			
			GatewayUtils.addCreditToUserTxn(accountId.get(), getCreditSourceManager(), amount, transactionComment);
			
			logger.debug("Balance added to the account. Clearing off the Session");
			getUserManager().clearSession();

			EventLog.getInstance().logTransaction(order.getUsername(), order.getOrderID(), Double.valueOf(amount), "Credit Card", paymentReference);
			
			OrderResponse response = new OrderResponse(true, "");
			order.setResponse(response);
			return response;
		}
	}
		
	/**
	 * Resolves the user, by username, and account ID and returns it in an Optional object which might be empty if any item is null
	 * @return An optional of long (accountID)
	 */
	private Optional<Long> resolveAccountId(CreditCardOrder order) {

		User user = getUserManager().getUser(order.getUsername());
		if (user == null) {
			return Optional.empty();
		}

		return GatewayUtils.getPaymentAccountId(getAccountManager(), user);
	}

	public OrderResponse confirmOrder(String orderId, double amountAdded) {
		return confirmOrder(orderId, null, amountAdded);
	}
	
	private String getTransactionComment(String orderId) {
		String configComment = GatewayConfig.getInstance().getTransactionComment();
		String commentTemplate = StringUtils.isBlank(configComment) ? "External funds added by payment gateway" : configComment;
		// Every "%id%" in the template becomes the order id. For example, "Card %id%" with order
		// "al1700000000000" gives "Card al1700000000000".
		return StringUtils.replaceEach(commentTemplate, new String[] { "%id%" }, new String[] { orderId });
	}

	/**
	 * Calls confirmOrder(), but doesn't return an error if the same order is sent twice.
	 */
	public OrderResponse confirmOrderReentrant(String orderId, double amountAdded) {
		// Java monitors are reentrant, so confirmOrder can take this same lock again. A repeat
		// returns the stored response flagged as already processed, instead of the "unknown order"
		// failure.
		synchronized (_orders) {
			CreditCardOrder order = _orders.get(orderId);
			if (order == null) {
				return new OrderResponse(false, "Unknown Order number: " + orderId);
			}
			
			OrderResponse response;
			if (order.getResponse() != null) {
				response = order.getResponse();
				// This sets the flag on the stored response object itself, so every later reader
				// of this order sees it too.
				response.setAlreadyProcessed(true);
			} else {
				response = confirmOrder(orderId, amountAdded);
			}
			return response;
		}
	}

	/**
	 * Invalidates an order. It will be removed from the order table once it
	 * has expired.
	 */
	public void cancelOrder(String orderId) {
		synchronized (_orders) {
			CreditCardOrder order = _orders.get(orderId);
			if (order != null) {
				// A cancelled order counts as settled, so later confirmations are refused. Unknown
				// ids are ignored.
				order.setResponse(new OrderResponse(false, "Order was cancelled"));
			}
		}
	}

	/**
	 * Returns the stored order itself. Its response can still be set after this call returns.
	 */
	public CreditCardOrder getOrderReadOnly(String orderId) {
		synchronized (_orders) {
			return _orders.get(orderId);
		}
	}

	/**
	 * Holds user information, money they want to add, order ID, order status, and date created
	 */
	public static class CreditCardOrder {

		private final String _username;
		private final double _amount;
		private final String _orderID;
		private final Date _creationDate;
		private OrderResponse _response;

		public CreditCardOrder(String username, double amount, String orderID) {
			super();
			_username = username;
			_amount = amount;
			_orderID = orderID;
			_creationDate = new Date();
		}

		public double getAmount() {
			return _amount;
		}

		public Date getCreationDate() {
			// Returns a copy, so callers cannot move the creation time that expiry depends on.
			return new Date(_creationDate.getTime());
		}

		public String getOrderID() {
			return _orderID;
		}

		public String getUsername() {
			return _username;
		}

		@Nullable
		public synchronized OrderResponse getResponse() {
			return _response;
		}

		public synchronized void setResponse(OrderResponse response) {
			_response = response;
		}
	}

	/**
	 * Holds success and message info associated with the pending order
	 */
	public static class OrderResponse {

		private final boolean _success;
		private final String _message;
		/**
		 * Volatile, because the flag is set on a response that other threads may already be
		 * holding.
		 */
		private volatile boolean _alreadyProcessed;
		
		public OrderResponse(boolean success, String message) {
			_success = success;
			_message = message;
		}

		public String getMessage() {
			return _message;
		}

		public boolean isSuccess() {
			return _success;
		}
		
		public boolean isAlreadyProcessed() {
			return _alreadyProcessed;
		}
		
		public void setAlreadyProcessed(boolean alreadyProcessed) {
			_alreadyProcessed = alreadyProcessed;
		}
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}

	private CreditUtilities getCreditUtilities() {
		return _ctx.getBean("creditUtilities", CreditUtilities.class);
	}

	private UserManager getUserManager() {
		return _ctx.getBean("userManager", UserManager.class);
	}

	private AccountManager getAccountManager() {
		return _ctx.getBean("accountManager", AccountManager.class);
	}
	
	private CreditSourceManager getCreditSourceManager() {
		return _ctx.getBean("creditSourceManager", CreditSourceManager.class);
	}

	private TransactionHelper getTransactionHelper() {
		return _ctx.getBean("transactionHelper", TransactionHelper.class);
	}
}
